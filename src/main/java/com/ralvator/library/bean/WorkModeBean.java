/*
 * Holds a mode name and an int id, both set in the constructor and afterwards only read through
 * getters.
 */
package com.ralvator.library.bean;

public class WorkModeBean {
    private String modeName;
    private int modeId;

    public WorkModeBean(String modeName, int modeId) {
        this.modeName = modeName;
        this.modeId = modeId;
    }

    public String getModeName() {
        return modeName;
    }

    public int getModeId() {
        return modeId;
    }
}
