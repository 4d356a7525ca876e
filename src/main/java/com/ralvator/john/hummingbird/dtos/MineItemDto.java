/*
 * Holds one section for MineItemsAdapter: a title, an optional right-side text with its click
 * listener, and the service entries shown in the section's inner grid. The adapter shows the right
 * text only when it is non-empty and attaches the listener only when it is non-null.
 */
package com.ralvator.john.hummingbird.dtos;

import android.view.View;

import java.util.List;

public class MineItemDto {
    private String title;
    private String title_right;
    private List<MineServiceDto> list;
    /**
     * Public and also settable; null means the right text has no click handler.
     */
    public View.OnClickListener right_listener; //默认都没有

    /**
     * Arguments come in the order title, list, right text, listener, which differs from the field
     * order.
     */
    public MineItemDto(String title, List<MineServiceDto> list, String title_right, View.OnClickListener right_listener) {
        this.list = list;
        this.title = title;
        this.title_right = title_right;
        this.right_listener = right_listener;
    }

    public String getTitle_right() {
        return title_right;
    }

    public void setTitle_right(String title_right) {
        this.title_right = title_right;
    }

    public String getTitle() {
        return title;
    }

    public View.OnClickListener getRight_listener() {
        return right_listener;
    }

    public void setRight_listener(View.OnClickListener right_listener) {
        this.right_listener = right_listener;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MineServiceDto> getList() {
        return list;
    }

    public void setList(List<MineServiceDto> list) {
        this.list = list;
    }


}
