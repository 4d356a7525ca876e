package com.ralvator.john.hummingbird.works.controller;

/**
 * BaseVideoView implements this for the bottom tab and top scroll views.
 */
public interface BottomTabChangeControl {
    void earChangeListenner();
    boolean getEarStatus();
    void workTopScrollViewListenner(int mode);
    int getTopScrollViewStatus();
    void finishClick();
}
