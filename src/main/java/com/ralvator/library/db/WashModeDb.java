/*
 * Describes one wash mode entry with an id, two int picture values, a title, an adaptation text, a
 * total time, a mode type, a power level and a selection flag. All of it is plain state read and
 * written through getters and setters.
 */
package com.ralvator.library.db;

public class WashModeDb {
    private int id;
    private boolean isSelected = false;
    private int pic;
    private String title;
    private String adaptation;
    private int totalTime;

    private int modeType;
    /**
     * Starts at 1 and is not touched by the constructor; only setPower changes it.
     */
    private int power =1;

    public int getWashingPic() {
        return washingPic;
    }

    public void setWashingPic(int washingPic) {
        this.washingPic = washingPic;
    }

    /**
     * 动画图片
     */
    private int washingPic;

    /**
     * Five int parameters come first (id, pic, totalTime, modeType, washingPic), so swapped
     * arguments compile without error; power and isSelected keep their defaults.
     */
    public WashModeDb(int id, int pic, int totalTime, int modeType, int washingPic, String title, String adaptation) {
        this.id = id;
        this.pic = pic;
        this.totalTime = totalTime;
        this.modeType = modeType;
        this.washingPic = washingPic;
        this.title = title;
        this.adaptation = adaptation;
    }
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getPic() {
        return pic;
    }

    public void setPic(int pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAdaptation() {
        return adaptation;
    }

    public void setAdaptation(String adaptation) {
        this.adaptation = adaptation;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getModeType() {
        return modeType;
    }

    public void setModeType(int modeType) {
        this.modeType = modeType;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }
}
