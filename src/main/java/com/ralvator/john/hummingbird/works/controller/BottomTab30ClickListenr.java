package com.ralvator.john.hummingbird.works.controller;

/**
 * What the 40-series bottom bar asks its activity to do: take a photo, start or stop recording,
 * switch ear, show more.
 */
public interface BottomTab30ClickListenr {

    void takePhoto();

    void record();

    void earChangeListenner(boolean isEar);

    void showMore();
}
