package com.ralvator.john.hummingbird.works.controller;

/**
 * BaseVideoView hands this to the bottom tab view. recordLongClick passes its state as a String.
 */
public interface BottomTabClickListener {

    void takePhoto();

    void potraitLandscapChange();

    void record();

    void recordLongClick(String recordState);

    void openMusic();

    void toProductPhotos();

    void tweezerChange();
}
