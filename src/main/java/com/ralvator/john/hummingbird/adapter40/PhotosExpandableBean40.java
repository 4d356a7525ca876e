/*
 * Holds one titled group of PhotoStemBean40 items; the constructor copies the items into its own
 * list, which getList hands out directly.
 */
package com.ralvator.john.hummingbird.adapter40;

import java.util.ArrayList;
import java.util.List;

public class PhotosExpandableBean40 {

    String title;
    List<PhotoStemBean40> list = new ArrayList<>();

    public PhotosExpandableBean40(String title, List<PhotoStemBean40> list) {
        this.title = title;
        this.list.addAll(list);
    }

    public List<PhotoStemBean40> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }
}
