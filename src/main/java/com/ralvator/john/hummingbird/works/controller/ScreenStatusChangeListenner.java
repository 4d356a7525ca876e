package com.ralvator.john.hummingbird.works.controller;

public interface ScreenStatusChangeListenner {

    void screenStatusChange(int status);
}
