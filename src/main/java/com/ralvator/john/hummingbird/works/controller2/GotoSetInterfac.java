package com.ralvator.john.hummingbird.works.controller2;

/**
 * BaseVideoView passes this on to its top scroll view.
 */
public interface GotoSetInterfac {

    void gotoSetAcCallback();

}
