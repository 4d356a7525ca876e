package com.ralvator.john.hummingbird.works.controller;

public interface BaseVideoControl {

    /**
     * earChangeListenner receives the side after BaseVideoView toggles it.
     */
    void orientationChangeListenner(int orientation,int angle);
    void earChangeListenner(boolean isLeftEar);
}
