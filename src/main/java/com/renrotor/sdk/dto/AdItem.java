package com.renrotor.sdk.dto;

import java.util.List;

/**
 * One ad unit of the configuration (type "Splash" for a splash ad) with its sources in priority order.
 */
public class AdItem {
    private String adUnitId;
    private String type;
    private boolean enable;
    private boolean openLogs;
    private ButtonVO button;
    private List<SourceVO> adSource;

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getType() {
        return type;
    }

    public boolean isEnable() {
        return enable;
    }

    public boolean isOpenLogs() {
        return openLogs;
    }

    public ButtonVO getButton() {
        return button;
    }

    public List<SourceVO> getAdSource() {
        return adSource;
    }
}
