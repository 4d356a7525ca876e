/*
 * Holds one entry of a service list: an icon resource id, label text, a click listener, two
 * separate badge values, a version string and a last-item flag. Values are stored as given, with
 * no checks or formatting.
 */
package com.ralvator.john.hummingbird.dtos;

import android.view.View;

public class MineServiceDto {

    /**
     * Numeric badge, 0 until set; it is independent of topNumberText.
     */
    private int topNumber = 0;

    /**
     * Empty string, not null, until setVersionNum is called.
     */
    private String versionNum = "";

    private int serviceImg;

    private String serviceContent;

    private View.OnClickListener onClickListener;

    /**
     * Defaults to false and changes only through setLastOne.
     */
    private boolean isLastOne = false;

    /**
     * With this constructor topNumberText stays null.
     */
    public MineServiceDto(int serviceImg, String serviceContent, View.OnClickListener onClickListener) {
        this.serviceImg = serviceImg;
        this.serviceContent = serviceContent;
        this.onClickListener = onClickListener;
    }

    /**
     * The earlier lists (adapter/MineItemsAdapter, fragments/MineFragment) give the badge as text:
     * "NEW", an order count, or empty for none.
     */
    private String topNumberText;

    public MineServiceDto(int serviceImg, String serviceContent, String topNumberText, View.OnClickListener onClickListener) {
        this(serviceImg, serviceContent, onClickListener);
        this.topNumberText = topNumberText;
    }

    public String getTopNumberText() {
        return topNumberText;
    }

    /**
     * Overload of setTopNumber(int). This String form writes topNumberText, read back by
     * getTopNumberText, while the int form writes topNumber, read by getTopNumber.
     */
    public void setTopNumber(String topNumberText) {
        this.topNumberText = topNumberText;
    }

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public int getTopNumber() {
        return topNumber;
    }

    public void setTopNumber(int topNumber) {
        this.topNumber = topNumber;
    }

    public int getServiceImg() {
        return serviceImg;
    }

    public void setServiceImg(int serviceImg) {
        this.serviceImg = serviceImg;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean isLastOne() {
        return isLastOne;
    }

    public void setLastOne(boolean lastOne) {
        isLastOne = lastOne;
    }
}
