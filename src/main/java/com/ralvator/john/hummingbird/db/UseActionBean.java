/*
 * Stores one use record as a LitePal row. The start time is fixed by the constructor, while the
 * end time and duration have setters, so a record can be created first and filled in afterwards.
 * The empty constructor creates an object with no values set.
 */
package com.ralvator.john.hummingbird.db;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

// App use record: when a use started and ended and how many seconds it lasted
public class UseActionBean extends LitePalSupport {

    /**
     * All three columns are declared not null with an empty-string default, so a row saved without
     * a value gets "" instead of null.
     */
    @Column(defaultValue = "", nullable = false)
    private String startTime;
    @Column(defaultValue = "", nullable = false)
    private String endTime;
    @Column(defaultValue = "", nullable = false)
    private String duration;

    public UseActionBean() {
    }

    public UseActionBean(String startTime, String endTime, String duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
