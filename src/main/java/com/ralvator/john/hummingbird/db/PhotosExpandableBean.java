/*
 * Pairs a title with its own copy of a media item list for one parent row. Passing a null list
 * makes addAll throw NullPointerException.
 */
package com.ralvator.john.hummingbird.db;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册可扩展列表的父条目对象
 */

public class PhotosExpandableBean {

    String title;
    List<PhotoStemBean> list = new ArrayList<>();

    public PhotosExpandableBean(String title, List<PhotoStemBean> list) {
        this.title = title;
        this.list.addAll(list);
    }

    public List<PhotoStemBean> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }
}
