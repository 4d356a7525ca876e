/*
 * Filters BLE scan results to devices whose names start with "bebird" or "xlife" in any case. Each
 * match is forwarded over EventBus while AutoConnectActivity40 is open. A scanning flag is paired
 * with an 8-second timer: setBluetoothScanning(true) schedules a message, and when it arrives the
 * flag clears and the listener's onScanFinish runs. Turning scanning off, a scan failure, or
 * destroy cancels any pending timer message.
 */
package com.ralvator.john.hummingbird.autoconnect;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralvator.john.hummingbird.activity40.AutoConnectActivity40;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.AppManager;

import org.greenrobot.eventbus.EventBus;

import java.util.Locale;

public class BluetoothScanCallback extends ScanCallback {
    private boolean isBluetoothScanning = false; // 标记是否正在扫描
    public BluetoothScanListenner bluetoothScanListenner;
    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this object, so that
     * thread must have one. Only messages with arg1 == 1, which setBluetoothScanning sends, end
     * the scan.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            if(message != null && message.arg1 == 1){
                //停止扫描
                isBluetoothScanning = false;
                if (bluetoothScanListenner != null) {
                    bluetoothScanListenner.onScanFinish();
                }
            }
            return false;
        }
    });
    private BaseActivity activity;
    public BluetoothScanCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        super.onScanResult(callbackType,result);
        BluetoothDevice device = result.getDevice();
        if (device == null) {
            return;
        }
        String deviceName = device.getName();
        String deviceHardwareAddress = device.getAddress();
        // Devices with no advertised name or address are dropped before the prefix match. Matches
        // are not de-duplicated, so each scan result for the same device posts another event.
        if(TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(deviceHardwareAddress)) {
            return;
        }
        if(TextUtils.isEmpty(deviceName)) {
            return;
        }
        String lowName = deviceName.toLowerCase(Locale.ROOT);
        if(!(lowName.startsWith("bebird") || lowName.startsWith("xlife"))) {
            return;
        }
        // Matches found while that activity is absent from AppManager are dropped, not queued.
        if(AppManager.getInstance().containActivity(AutoConnectActivity40.class)) {
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_DISCOVERY_DEVICE_BY_BLUETOTH,device));
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
        super.onScanFailed(errorCode);
        Log.e("BLE", "扫描失败，错误码: " + errorCode);
        isBluetoothScanning = false;
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
        }
    }
    public boolean isBluetoothScanning() {
        return isBluetoothScanning;
    }

    /**
     * Each call with true queues another timer message, so two true calls with no false between
     * them fire onScanFinish twice. A false call removes every pending message.
     */
    public void setBluetoothScanning(boolean bluetoothScanning) {
        isBluetoothScanning = bluetoothScanning;

        if(isBluetoothScanning){
            if(handler != null){
                Message msg = Message.obtain();
                msg.arg1 = 1;
                handler.sendMessageDelayed(msg, 8000);
            }
        }else{
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Only clears the flag; a pending timer message is left in place and still fires onScanFinish.
     */
    public void setBluetoothEnableStatus(boolean status) {
        if(!status){
            this.isBluetoothScanning = false;
        }
    }

    public void setBluetoothScanListenner(BluetoothScanListenner bluetoothScanListenner) {
        this.bluetoothScanListenner = bluetoothScanListenner;
    }

    /**
     * With handler set to null, later setBluetoothScanning and onScanFailed calls skip all timer
     * handling.
     */
    public void destroy(){
        if(handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }
}
