/*
 * Callbacks for Wi-Fi Direct: this device's own details, the peer list, group connection info,
 * disconnection, whether P2P is enabled, and missing permission. Through ChannelListener,
 * implementers must also handle loss of the channel.
 */
package com.ralvator.john.hummingbird.autoconnect.interfaces;

import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import java.util.List;

public interface DirectP2pActionLisener extends WifiP2pManager.ChannelListener {
    void onSelfDeviceAvailable(WifiP2pDevice device);
    void onPeersAvailable(List<WifiP2pDevice> deviceList);
    void onConnectionInfoAvailable(WifiP2pInfo info);
    void onDisConnection();
    void wifiP2pEnabled(boolean enabled);
    void onNoPermission();
}
