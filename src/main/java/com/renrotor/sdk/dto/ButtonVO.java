package com.renrotor.sdk.dto;

/**
 * Style of an ad unit's skip button; sizes and font size as numbers in text.
 */
public class ButtonVO {
    private String type;
    private String text;
    private String width;
    private String height;
    private String fontSize;

    public String getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getFontSize() {
        return fontSize;
    }
}
