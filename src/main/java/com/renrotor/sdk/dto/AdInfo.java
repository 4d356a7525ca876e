package com.renrotor.sdk.dto;

import java.util.List;

/**
 * The ad configuration of the app: status "0" means ads are on; chose lists the service-id endings that get the
 * secondary sources.
 */
public class AdInfo {
    private String status;
    private String chose;
    private String showLogo;
    private List<AdItem> adUnits;

    public String getStatus() {
        return status;
    }

    public String getChose() {
        return chose;
    }

    public String getShowLogo() {
        return showLogo;
    }

    public List<AdItem> getAdUnits() {
        return adUnits;
    }
}
