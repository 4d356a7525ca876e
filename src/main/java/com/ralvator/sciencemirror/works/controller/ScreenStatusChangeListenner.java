/*
 * Callback that is told the new screen status as an integer.
 */
package com.ralvator.sciencemirror.works.controller;

public interface ScreenStatusChangeListenner {
   void  screenStatusChange(int screenStatus);
}
