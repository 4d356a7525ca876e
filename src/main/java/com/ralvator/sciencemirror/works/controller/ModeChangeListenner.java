/*
 * Receives the selected work mode each time the parent switches modes.
 */
package com.ralvator.sciencemirror.works.controller;

public interface ModeChangeListenner {
    void changMode(int mode);
}
