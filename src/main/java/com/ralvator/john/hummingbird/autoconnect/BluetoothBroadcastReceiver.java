/*
 * Collects the devices found during a Bluetooth discovery and reports to one listener each find,
 * the start and end of discovery, and the adapter turning on or off. The caller registers the
 * receiver with the filter from getBluetoothBroadcastReceiver and sets the listener. foundDevices
 * is the state shared by the found, started and finished broadcasts.
 */
package com.ralvator.john.hummingbird.autoconnect;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ralvator.john.hummingbird.autoconnect.interfaces.BluetoothActionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the system's Bluetooth discovery and adapter broadcasts into BluetoothActionListener
 * calls. The devices found since discovery started are handed over when it finishes.
 */
public class BluetoothBroadcastReceiver extends BroadcastReceiver {
    private Context context;
    private BluetoothActionListener bluetoothActionListener;
    /**
     * Devices found since the last discovery start, each held once.
     */
    private final List<BluetoothDevice> foundDevices = new ArrayList<>();

    public BluetoothBroadcastReceiver(Context context) {
        this.context = context;
    }

    public void setBluetoothActionListener(BluetoothActionListener bluetoothActionListener) {
        this.bluetoothActionListener = bluetoothActionListener;
    }

    /**
     * The filter to register this receiver with.
     */
    public IntentFilter getBluetoothBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Until a listener is set, every broadcast is dropped, found devices included, so those
        // devices are missing from the finish list.
        if (bluetoothActionListener == null || intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case BluetoothDevice.ACTION_FOUND: {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    // Short.MIN_VALUE marks a broadcast that carries no signal strength.
                    int rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE);
                    // BluetoothDevice equality goes by address, so a device found twice is kept
                    // once but reported to the listener each time.
                    if (!foundDevices.contains(device)) {
                        foundDevices.add(device);
                    }
                    bluetoothActionListener.onDeviceFound(device, rssi);
                }
                break;
            }
            case BluetoothAdapter.ACTION_DISCOVERY_STARTED:
                foundDevices.clear();
                bluetoothActionListener.onDiscoveryStart();
                break;
            case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                // A copy is passed, so the clear at the next discovery start does not empty the
                // listener's list.
                bluetoothActionListener.onDiscoveryFinish(new ArrayList<>(foundDevices));
                break;
            case BluetoothAdapter.ACTION_STATE_CHANGED: {
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                // Only the settled on and off states are reported; turning on, turning off and a
                // missing state are ignored.
                if (state == BluetoothAdapter.STATE_ON) {
                    bluetoothActionListener.onBluetoothStateChange(true);
                } else if (state == BluetoothAdapter.STATE_OFF) {
                    bluetoothActionListener.onBluetoothStateChange(false);
                }
                break;
            }
            default:
                break;
        }
    }
}
