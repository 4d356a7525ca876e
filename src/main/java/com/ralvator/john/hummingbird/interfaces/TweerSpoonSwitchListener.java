/*
 * Callback contract that passes a boolean switch status to its implementer.
 */
package com.ralvator.john.hummingbird.interfaces;

public interface TweerSpoonSwitchListener {
    public void tweerSpoonSwitch(boolean status);
}
