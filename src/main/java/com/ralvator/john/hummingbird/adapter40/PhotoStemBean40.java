package com.ralvator.john.hummingbird.adapter40;

/**
 * One row of the 4.0 album grid: type "1" a photo, "2" a video, "3" a date header (no url).
 * title is the date the row belongs to; positionTag is the row's index in the flattened list.
 */
public class PhotoStemBean40 {
    private String url;
    private String title;
    private String type;
    private boolean selected;
    private int positionTag;

    public PhotoStemBean40(String url, String title, String type) {
        this.url = url;
        this.title = title;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPositionTag() {
        return positionTag;
    }

    public void setPositionTag(int positionTag) {
        this.positionTag = positionTag;
    }
}
