package com.ralvator.figuredoctor.db;

import java.util.List;

/**
 * One section of the album picker: a title (the day, or "其它") and its photos.
 */
public class PhotosFigureBean {

    private String title;
    private List<PhotoBean> list;

    public PhotosFigureBean(String title, List<PhotoBean> list) {
        this.title = title;
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public List<PhotoBean> getList() {
        return list;
    }
}
