// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the answer to deviceStatus: 1 not activated, 3 activated; whether the device is logged in.
package com.rich.homeplatformlibrary.bean;

public class DeviceStatusDataResult extends Result {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private int deviceStatus;
        private boolean logined;

        public int getDeviceStatus() { return deviceStatus; }
        public boolean isLogined() { return logined; }
    }
}
