/*
 * Callback contract for child views that follow ear-side toggles and screen orientation changes.
 */
package com.ralvator.sciencemirror.works.controller;

public interface BaseVideoControl {

    /**
     * 耳朵切换事件
     * @param isLeftEar
     */
    void earChangeListenner(boolean isLeftEar);
    /**
     * 切换屏幕方向监听
     */
    void orientationChangeListenner(int orientation);

}
