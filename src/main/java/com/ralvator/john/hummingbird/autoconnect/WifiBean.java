package com.ralvator.john.hummingbird.autoconnect;

/**
 * A device found by the Wi-Fi scan (ssid, bssid, capabilities) or by Bluetooth (addressForBlue
 * set, bssid possibly empty), with the product picture shown for it.
 */
public class WifiBean {
    private String ssid;
    private String bssid;
    private String capabilities;
    private String addressForBlue = "";
    private int drawable;

    public WifiBean(String ssid, String bssid) {
        this.ssid = ssid;
        this.bssid = bssid;
    }

    public String getSsid() {
        return ssid;
    }

    public String getBssid() {
        return bssid;
    }

    public void setBssid(String bssid) {
        this.bssid = bssid;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    public String getAddressForBlue() {
        return addressForBlue;
    }

    public void setAddressForBlue(String addressForBlue) {
        this.addressForBlue = addressForBlue;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }
}
