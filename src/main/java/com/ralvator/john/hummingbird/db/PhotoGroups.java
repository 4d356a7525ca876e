/*
 * Groups media items under one folder name and carries a selection flag that starts false. The
 * constructor copies the given items into a fresh list and treats null as empty. getDatas and
 * setDatas hand the list back and forth without copying, so changes by a caller show up here.
 */
package com.ralvator.john.hummingbird.db;

import java.util.ArrayList;
import java.util.List;

public class PhotoGroups {
    private String foldName = "";//文件夹名字，主要是所目录名字
    private List<PhotoStemBean> datas;//放这个文件夹下面的所有多媒体信息列表
    private boolean isSelected;//是否被选中


    public PhotoGroups(String foldName, List<PhotoStemBean> datas) {
        this.datas = new ArrayList<>();
        this.isSelected = false;
        this.foldName = foldName;
        // A null argument leaves the group with an empty list rather than a null one.
        if(datas != null) {
            this.datas.addAll(datas);
        }
    }

    public String getFoldName() {
        return foldName;
    }

    public void setFoldName(String foldName) {
        this.foldName = foldName;
    }

    public List<PhotoStemBean> getDatas() {
        return datas;
    }

    public void setDatas(List<PhotoStemBean> datas) {
        this.datas = datas;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
