/*
 * Single callback that BluetoothScanCallback fires when its scan timer expires.
 */
package com.ralvator.john.hummingbird.autoconnect;

public interface BluetoothScanListenner {
    void onScanFinish();
}
