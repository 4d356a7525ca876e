package com.renrotor.sdk.dto;

/**
 * One ad source of a unit: the network (UNAD.TENCENT, BYTEDANCE or KUAISHOU) and its code id there.
 */
public class SourceVO {
    private String source;
    private String id;
    private int index;

    public String getSource() {
        return source;
    }

    public String getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
