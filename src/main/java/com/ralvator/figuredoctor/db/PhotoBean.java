/*
 * Holds one photo's URL together with either selection flags or a left/top position. Each
 * constructor fills only one of those groups, so the other keeps Java defaults: false for the
 * flags and 0 for the coordinates.
 */
package com.ralvator.figuredoctor.db;

public class PhotoBean {

    private String url;
    private boolean selected;

    private boolean selectKeyByOther;

    private int left;
    private int top;

    public PhotoBean(String url, boolean selected, boolean selectKeyByOther) {
        this.url = url;
        this.selected = selected;
        this.selectKeyByOther = selectKeyByOther;
    }

    /**
     * Left and top have no setters, so this constructor is the only place they get values; both
     * flags stay false here.
     */
    public PhotoBean(String url, int left, int top) {
        this.url = url;
        this.left = left;
        this.top = top;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getSelectKeyByOther() {
        return selectKeyByOther;
    }

    public void setSelectKeyByOther(boolean selectKeyByOther) {
        this.selectKeyByOther = selectKeyByOther;
    }
}
