/*
 * Holds one song entry: names, an id, a remote url, local file paths, a picture url and several UI
 * flags. Nothing in the class links the flags or fields to each other; callers set and read each
 * one separately.
 */
package com.ralvator.library.db;

public class SongBean {


    private String contentId;
    private String contentName;
    private String singerName;
    private String url;
    private boolean selected;
    private boolean isPlaying = false;
    /**
     * -1 until a value comes through the seven-argument constructor or setType; number likewise
     * stays 0 unless given.
     */
    private int type = -1;
    private int number = 0;


    /**
     * The local paths and picUrlNet start as empty strings, so their getters return an empty
     * string rather than null until set.
     */
    private String localMp3Url = "";
    private String localPicUrl = "";

    private String picUrlNet = "";

    public boolean getCollectFlag() {
        return collectFlag;
    }

    public void setCollectFlag(boolean collectFlag) {
        this.collectFlag = collectFlag;
    }

    /**
     * collectFlag and paused sit next to their accessors and, like isPlaying, start false;
     * selected is set by both constructors.
     */
    private boolean collectFlag = false;

    public boolean getPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    private boolean paused = false;

    /**
     * Short form: singerName and contentId stay null, type stays -1 and number 0.
     */
    public SongBean(String contentName, String url, boolean selected) {
        this.contentName = contentName;
        this.url = url;
        this.selected = selected;
    }

    public String getPicUrlNet() {
        return picUrlNet;
    }

    public void setPicUrlNet(String picUrlNet) {
        this.picUrlNet = picUrlNet;
    }

    /**
     * Argument order differs from field order: name, url, selected, singer, id, then type and
     * number.
     */
    public SongBean(String contentName, String url, boolean selected, String singerName, String contentId, int type, int number) {
        this.contentName = contentName;
        this.url = url;
        this.selected = selected;
        this.singerName = singerName;
        this.contentId = contentId;
        this.type = type;
        this.number = number;
    }

    public String getLocalPicUrl() {
        return localPicUrl;
    }

    public void setLocalPicUrl(String localPicUrl) {
        this.localPicUrl = localPicUrl;
    }

    public String getLocalMp3Url() {
        return localMp3Url;
    }

    public void setLocalMp3Url(String localMp3Url) {
        this.localMp3Url = localMp3Url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }

    public String getContentName() {
        return contentName;
    }

    public void setContentName(String contentName) {
        this.contentName = contentName;
    }

    public String getSingerName() {
        return singerName;
    }

    public void setSingerName(String singerName) {
        this.singerName = singerName;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
