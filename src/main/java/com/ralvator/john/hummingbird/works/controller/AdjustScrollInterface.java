/*
 * Callback contract that reports a position together with a progress value.
 */
package com.ralvator.john.hummingbird.works.controller;

public interface AdjustScrollInterface {

    void adjustScrollCallBack(int positoin, int progress);
}
