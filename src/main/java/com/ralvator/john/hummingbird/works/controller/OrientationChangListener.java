package com.ralvator.john.hummingbird.works.controller;

public interface OrientationChangListener {
    /**
     * BaseVideoView.refreshOrientation forwards each angle to every listener.
     */
    void orientationAngleChange(int angle);
}
