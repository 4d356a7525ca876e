package com.ralvator.john.hummingbird.works.controller;

/**
 * BaseVideoView passes this on to its WorkCenterView.
 */
public interface WorkCenterClickListener {

    void openMusicCenter();

    void clickLock(boolean lockOpen);
}
