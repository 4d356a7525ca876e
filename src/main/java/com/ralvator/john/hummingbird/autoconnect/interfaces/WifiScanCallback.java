/*
 * Receives the filtered access point list that WifiScanBroadcastReceiver builds from each scan it
 * accepts.
 */
package com.ralvator.john.hummingbird.autoconnect.interfaces;

import com.ralvator.john.hummingbird.autoconnect.WifiBean;

import java.util.List;

public interface WifiScanCallback {
    void scanCallback(List<WifiBean> wifiBeans);
}
