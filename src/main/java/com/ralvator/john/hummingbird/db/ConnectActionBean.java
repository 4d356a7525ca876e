/*
 * Stores one device connection as a LitePal row. The row holds a unique hisId, start and end
 * times, duration, location, product and device ids, activation date, screen orientation, firmware
 * version and phone model. Both constructors fix agentType to "android". After construction only
 * activationDate, hisId, endTime, duration and deviceVersion have setters. Only hisId,
 * activationDate and deviceVersion have getters.
 */
package com.ralvator.john.hummingbird.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

// 设备连接行为类，用于保存连接状况
public class ConnectActionBean extends LitePalSupport {

    /**
     * With unique set, two stored records cannot share the same hisId.
     */
    @Column(defaultValue = "", nullable = false, unique = true)
    private String hisId;
    @Column(defaultValue = "", nullable = false)
    private String duration;
    @Column(defaultValue = "", nullable = false)
    private String startTime;
    @Column(defaultValue = "", nullable = false)
    private String endTime;
    @Column(defaultValue = "")
    private String lon;
    @Column(defaultValue = "")
    private String lat;
    @Column(defaultValue = "", nullable = false)
    private String productId;
    @Column(defaultValue = "", nullable = false)
    private String deviceId;
    /**
     * The column default only affects the database. Both constructors also assign "android", so
     * the field is never null on a newly built object.
     */
    @Column(defaultValue = "android", nullable = true)
    private String agentType;
    @Column(defaultValue = "", nullable = true)
    private String activationDate;

    /**
     * The "portrait" default lives only on the column. Neither constructor fills this field unless
     * it is passed in, so it is null on an object from the no-arg constructor.
     */
    @Column(defaultValue = "portrait", nullable = true)
    private String screenOrientation;

    @Column(defaultValue = "", nullable = true)
    private String deviceVersion;//设备固件版本

    @Column(defaultValue = "", nullable = true)
    private String phoneModel;//手机型号

    /**
     * Sets only agentType. Every other field stays null, and startTime, lon, lat, productId,
     * deviceId, screenOrientation and phoneModel have no setter to fill them afterwards.
     */
    public ConnectActionBean() {
        this.agentType = "android";
    }

    /**
     * Takes every column except agentType, which is always "android" here.
     */
    public ConnectActionBean(String hisId, String duration, String startTime, String endTime, String lon, String lat, String productId, String deviceId, String activationDate, String screenOrientation, String deviceVersion, String phoneModel) {
        this.hisId = hisId;
        this.duration = duration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.lon = lon;
        this.lat = lat;
        this.productId = productId;
        this.deviceId = deviceId;
        this.agentType = "android";
        this.activationDate = activationDate;
        this.screenOrientation = screenOrientation;
        this.deviceVersion = deviceVersion;
        this.phoneModel = phoneModel;
    }

    public String getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(String activationDate) {
        this.activationDate = activationDate;
    }

    public String getHisId() {
        return hisId;
    }

    public void setHisId(String hisId) {
        this.hisId = hisId;
    }

    /**
     * The end time and the duration can be updated after construction. The start time cannot.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public void setDeviceVersion(String deviceVersion) {
        this.deviceVersion = deviceVersion;
    }

    @Override
    public String toString() {
        // Prints every column except phoneModel.
        return "ConnectActionBean{" +
                "hisId='" + hisId + '\'' +
                ", duration='" + duration + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", lon='" + lon + '\'' +
                ", lat='" + lat + '\'' +
                ", productId='" + productId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", agentType='" + agentType + '\'' +
                ", activationDate='" + activationDate + '\'' +
                ", screenOrientation='" + screenOrientation + '\'' +
                ", deviceVersion='" + deviceVersion + '\'' +
                '}';
    }
}
