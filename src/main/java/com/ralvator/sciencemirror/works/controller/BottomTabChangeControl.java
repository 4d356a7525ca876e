/*
 * Services a parent video view gives its children: ear toggling, mode switching, the shared mode
 * and screen metrics, and closing.
 */
package com.ralvator.sciencemirror.works.controller;

import android.util.DisplayMetrics;

public interface BottomTabChangeControl {
    /**
     * 耳朵点击监听
     */
    void earChangeListenner();
    /**
     * 获取耳朵状态
     */
    boolean getEarStatus();
    /***
     * 模式切换监听
     */
    void workTopScrollViewListenner(int mode);

    int getTopScrollViewStatus();

    DisplayMetrics getScreenMetrics();

    void finishClick();
}
