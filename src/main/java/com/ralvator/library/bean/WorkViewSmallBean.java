/*
 * One detail item of a coarse mode: its name, an off and an on picture, a value, its id and
 * whether it is working, which decides the picture getPic returns. name_length is taken from the
 * name at construction, and max_length is the shared width of a group of items. getId returns
 * idwb, a TYPE_DETAIL id when built by GenerateWorkData.
 */
package com.ralvator.library.bean;

public class WorkViewSmallBean extends BaseBean {
    private int idwb;//1镜一模式 2镜二模式 3. 笔模式 4.绿屏模式 5.滤镜模式
    private String name;
    private int picOff;
    private int picOn;
    private int value;
    private boolean isWork;
    /**
     * Set from name.length() in both constructors, so a null name throws.
     */
    private int name_length = -1;
    /**
     * Stays -1 unless the seven-argument constructor gives a width, e.g. the longest item name
     * length from getDefineLockData.
     */
    private int max_length = -1;

    public WorkViewSmallBean(String name, int picOff, int picOn, int value, int idwb, boolean isWork) {
        this.name = name;
        this.picOff = picOff;
        this.picOn = picOn;
        this.value = value;
        this.idwb = idwb;
        this.isWork = isWork;
        this.name_length = name.length();
    }

    public WorkViewSmallBean(String name, int picOff, int picOn, int value, int idwb, boolean isWork, int max_length) {
        this.name = name;
        this.picOff = picOff;
        this.picOn = picOn;
        this.value = value;
        this.idwb = idwb;
        this.isWork = isWork;
        this.name_length = name.length();
        this.max_length = max_length;
    }

    public int getIdwb() {
        return idwb;
    }

    public void setIdwb(int idwb) {
        this.idwb = idwb;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPicOff() {
        return picOff;
    }

    public void setPicOff(int picOff) {
        this.picOff = picOff;
    }

    @Override
    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public int getId() {
        return idwb;
    }

    /**
     * The picture of the item's state: picOn while it works, else picOff.
     */
    public int getPic() {
        return isWork ? picOn : picOff;
    }

    public int getPicOn() {
        return picOn;
    }

    public void setPicOn(int picOn) {
        this.picOn = picOn;
    }

    public boolean isWork() {
        return isWork;
    }

    public void setWork(boolean work) {
        isWork = work;
    }

    public int getName_length() {
        return name_length;
    }

    public void setName_length(int name_length) {
        this.name_length = name_length;
    }

    public int getMax_length() {
        return max_length;
    }

    public void setMax_length(int max_length) {
        this.max_length = max_length;
    }
}
