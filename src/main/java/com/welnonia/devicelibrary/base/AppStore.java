/*
 * Lazily builds one shared AppStore with double-checked locking, so every caller of getInstance
 * gets the same DeviceConnectInfo and FigureDoctorInfo objects created in the constructor.
 */
package com.welnonia.devicelibrary.base;

import com.ralvator.library.base.DeviceConnectInfo;
import com.ralvator.library.base.FigureDoctorInfo;

public class AppStore {

    /**
     * volatile is needed for the double-checked locking in getInstance so another thread never
     * sees a reference to a partly constructed instance.
     */
    private static volatile AppStore INSTANCE;

    private volatile DeviceConnectInfo deviceConnectInfo;

    private FigureDoctorInfo figureDoctorInfo;
    private AppStore() {
        deviceConnectInfo = new DeviceConnectInfo();
        figureDoctorInfo = new FigureDoctorInfo();
    }

    public DeviceConnectInfo getDeviceConnectInfo() {
        return deviceConnectInfo;
    }

    public FigureDoctorInfo getFigureDoctorInfo(){
        return figureDoctorInfo;
    }

    public static AppStore getInstance() {
        if (INSTANCE == null) {
            synchronized (AppStore.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppStore();
                }
            }
        }
        return INSTANCE;
    }
}
