package com.ralvator.john.hummingbird.works.controller;

/**
 * BaseVideoView.finishClick forwards here only when a callback is set.
 */
public interface FinishCallback {
    void finishActivity();
}
