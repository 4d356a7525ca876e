package com.ralvator.john.hummingbird.works.controller;

/**
 * BaseVideoView calls this after storing the new current mode.
 */
public interface ModeChangeListenner {

    void changeMode(int mode);
}
