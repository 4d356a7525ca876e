/*
 * Groups a folder name with a list of strings, keeping its own list instance that getDatas hands
 * out directly.
 */
package com.ralvator.library.db;

import java.util.ArrayList;
import java.util.List;

public class PhotoGroupItem {
    private String foldName = "";
    private List<String> datas = new ArrayList<>();

    public PhotoGroupItem() {
        super();
    }

    public PhotoGroupItem(String foldName, List<String> datas) {
        this.foldName = foldName;
        this.datas.addAll(datas);
    }

    public String getFoldName() {
        return foldName;
    }

    public void setFoldName(String foldName) {
        this.foldName = foldName;
    }

    public List<String> getDatas() {
        return datas;
    }

    public void setDatas(List<String> datas) {
        // Copying first keeps this working when the argument is the list from getDatas, which
        // clear() would otherwise empty before addAll runs.
        List<String> copy = new ArrayList<>(datas);
        this.datas.clear();
        this.datas.addAll(copy);
    }


}
