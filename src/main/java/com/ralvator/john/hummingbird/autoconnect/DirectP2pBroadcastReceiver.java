/*
 * Relays Wi-Fi Direct changes to one listener and fetches the details the broadcasts themselves
 * lack. Peer changes and new connections start asynchronous requests on the manager and channel
 * given to the constructor, and their answers reach the listener later. The state, a disconnection
 * and this device's details are passed on at once. The caller registers the receiver with the
 * filter from getIntentFilter.
 */
package com.ralvator.john.hummingbird.autoconnect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;

import com.ralvator.john.hummingbird.autoconnect.interfaces.DirectP2pActionLisener;

import java.util.ArrayList;

/**
 * Turns the system's Wi-Fi Direct broadcasts into DirectP2pActionLisener calls, asking the manager
 * for the peer list and the connection info when they change.
 */
public class DirectP2pBroadcastReceiver extends BroadcastReceiver {
    private WifiP2pManager mWifiP2pManager;
    private WifiP2pManager.Channel mChannel;
    private DirectP2pActionLisener mDirectActionListener;

    public DirectP2pBroadcastReceiver(WifiP2pManager wifiP2pManager, WifiP2pManager.Channel channel,
                                      DirectP2pActionLisener directActionListener) {
        this.mWifiP2pManager = wifiP2pManager;
        this.mChannel = channel;
        this.mDirectActionListener = directActionListener;
    }

    public IntentFilter getIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        intentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        return intentFilter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener nothing is done, not even a request to the manager.
        if (mDirectActionListener == null || intent == null || intent.getAction() == null) {
            return;
        }
        try {
            switch (intent.getAction()) {
                case WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION: {
                    // -1 is used when the extra is missing, and it is reported as disabled.
                    int state = intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
                    mDirectActionListener.wifiP2pEnabled(state == WifiP2pManager.WIFI_P2P_STATE_ENABLED);
                    break;
                }
                case WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION:
                    // The peer list arrives later in this callback and is copied into a new
                    // ArrayList for the listener.
                    mWifiP2pManager.requestPeers(mChannel, new WifiP2pManager.PeerListListener() {
                        @Override
                        public void onPeersAvailable(WifiP2pDeviceList peers) {
                            mDirectActionListener.onPeersAvailable(new ArrayList<>(peers.getDeviceList()));
                        }
                    });
                    break;
                case WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION: {
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                    // A missing network info counts as a disconnection, the same as a network that
                    // is not connected.
                    if (networkInfo != null && networkInfo.isConnected()) {
                        mWifiP2pManager.requestConnectionInfo(mChannel, new WifiP2pManager.ConnectionInfoListener() {
                            @Override
                            public void onConnectionInfoAvailable(WifiP2pInfo info) {
                                mDirectActionListener.onConnectionInfoAvailable(info);
                            }
                        });
                    } else {
                        mDirectActionListener.onDisConnection();
                    }
                    break;
                }
                case WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION: {
                    // The device is passed on even when the extra is missing, so the listener may
                    // get null.
                    WifiP2pDevice device = intent.getParcelableExtra(WifiP2pManager.EXTRA_WIFI_P2P_DEVICE);
                    mDirectActionListener.onSelfDeviceAvailable(device);
                    break;
                }
                default:
                    break;
            }
        } catch (SecurityException e) {
            // The manager's requests throw SecurityException when the app lacks a permission they
            // need, and the listener is told instead of the receiver crashing.
            mDirectActionListener.onNoPermission();
        }
    }
}
