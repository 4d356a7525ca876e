/*
 * Callback contract that receives the position of a clicked item.
 */
package com.ralvator.john.hummingbird.interfaces;

public interface ClickItemInterface {
    public void clickCallback(int position);
}
