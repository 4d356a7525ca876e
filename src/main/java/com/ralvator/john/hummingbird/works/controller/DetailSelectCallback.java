package com.ralvator.john.hummingbird.works.controller;

/**
 * Reports a work mode together with the selected position.
 */
public interface DetailSelectCallback {

    void selectDetailCallBack(int workMode, int selectPosition);
}
