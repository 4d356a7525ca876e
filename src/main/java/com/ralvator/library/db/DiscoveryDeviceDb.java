/*
 * Pairs a long timestamp with an int discoveryTool value; both fields are public, so the getters
 * and setters are optional access paths.
 */
package com.ralvator.library.db;

public class DiscoveryDeviceDb {

    public long lastCurrentTime;
    public int discoveryTool;


    /**
     * The lastMills argument is stored in lastCurrentTime.
     */
    public DiscoveryDeviceDb(long lastMills, int discoveryTool) {
        this.lastCurrentTime = lastMills;
        this.discoveryTool = discoveryTool;
    }

    public long getLastCurrentTime() {
        return lastCurrentTime;
    }

    public void setLastCurrentTime(long lastCurrentTime) {
        this.lastCurrentTime = lastCurrentTime;
    }

    public int getDiscoveryTool() {
        return discoveryTool;
    }

    public void setDiscoveryTool(int discoveryTool) {
        this.discoveryTool = discoveryTool;
    }
}
