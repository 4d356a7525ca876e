/*
 * Callbacks for Bluetooth discovery: each device found with its signal strength, the start and
 * finish of discovery with a device list, and the adapter being switched on or off.
 */
package com.ralvator.john.hummingbird.autoconnect.interfaces;

import android.bluetooth.BluetoothDevice;

import java.util.List;

public interface BluetoothActionListener {

    void onDeviceFound(BluetoothDevice bluetoothDevice, int rssi);

    void onDiscoveryStart();

    void onDiscoveryFinish(List<BluetoothDevice> pairedDevices);

    void onBluetoothStateChange(boolean enabled);

}
