/*
 * A single no-argument callback, touchView, that implementers supply.
 */
package com.ralvator.john.hummingbird.interfaces;

public interface TouchViewInterface {
    void touchView();
}
