// Stand-in for the UVCCamera library's USBMonitor (com.serenegiant.usb): lists the USB devices the
// system reports that match a DeviceFilter. No USB camera is attached here, so no permission is
// ever granted and onConnect is never called.
package com.serenegiant.usb;

import android.content.Context;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import java.util.ArrayList;
import java.util.List;

public class USBMonitor {
    public interface OnDeviceConnectListener {
        void onAttach(UsbDevice device);

        void onDettach(UsbDevice device);

        void onConnect(UsbDevice device, UsbControlBlock ctrlBlock, boolean createNew);

        void onDisconnect(UsbDevice device, UsbControlBlock ctrlBlock);

        void onCancel(UsbDevice device);
    }

    public static class UsbControlBlock {
    }

    private final Context context;
    private OnDeviceConnectListener listener;
    private boolean registered;

    public USBMonitor(Context context, OnDeviceConnectListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * Reports the devices present once; the library also hears attach and detach broadcasts.
     */
    public void register() {
        if (registered || listener == null) {
            return;
        }
        registered = true;
        for (UsbDevice device : getDeviceList(null)) {
            listener.onAttach(device);
        }
    }

    public void unregister() {
        registered = false;
    }

    public void destroy() {
        unregister();
        listener = null;
    }

    /**
     * Always cancels; the library asks UsbManager for permission, which may show a system dialog,
     * and calls onConnect once it is granted.
     */
    public void requestPermission(UsbDevice device) {
        if (listener != null) {
            listener.onCancel(device);
        }
    }

    public List<UsbDevice> getDeviceList(DeviceFilter filter) {
        List<UsbDevice> result = new ArrayList<>();
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        if (manager == null || manager.getDeviceList() == null) {
            return result;
        }
        for (UsbDevice device : manager.getDeviceList().values()) {
            if (filter == null || filter.matches(device)) {
                result.add(device);
            }
        }
        return result;
    }
}
