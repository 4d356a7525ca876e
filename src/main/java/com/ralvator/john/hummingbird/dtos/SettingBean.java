package com.ralvator.john.hummingbird.dtos;

import android.view.View;

/**
 * One row of the personal settings list: its title, whether it is the language row, the page it
 * stands for and what a tap does.
 */
public class SettingBean {

    private String title;
    private boolean language;
    private String url;
    private View.OnClickListener onClickListener;

    public SettingBean(String title, boolean language, String url, View.OnClickListener onClickListener) {
        this.title = title;
        this.language = language;
        this.url = url;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public boolean isLanguage() {
        return language;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
