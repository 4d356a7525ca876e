/*
 * Callback with a single method for outside code to implement.
 */
package com.ralvator.john.hummingbird.viewmodels;

public interface WorkViewClickListener {
    void toSetAcClick();
}
