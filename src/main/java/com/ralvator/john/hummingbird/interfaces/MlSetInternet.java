/*
 * Callback contract that passes a network SSID and password to its implementer.
 */
package com.ralvator.john.hummingbird.interfaces;

public interface  MlSetInternet {
    public void setConnect(String ssid,String pwd);
}
