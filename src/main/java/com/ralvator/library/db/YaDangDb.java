/*
 * Holds a device's product name, uuid and start time, all fixed by the constructor, plus a sent
 * flag that starts false and is the only field with a setter.
 */
package com.ralvator.library.db;

/**
 * A YaDang device kept in Hawk until its rights are sent to the server.
 */
public class YaDangDb {
    private String productName;
    private String uuid;
    private String startTime;
    /**
     * Defaults to false for every newly constructed record.
     */
    private boolean haveSendService = false;

    public YaDangDb(String productName, String uuid, String startTime) {
        this.productName = productName;
        this.uuid = uuid;
        this.startTime = startTime;
    }

    public String getProductName() {
        return productName;
    }

    public String getUuid() {
        return uuid;
    }

    public String getStartTime() {
        return startTime;
    }

    public boolean isHaveSendService() {
        return haveSendService;
    }

    public void setHaveSendService(boolean haveSendService) {
        this.haveSendService = haveSendService;
    }
}
