/*
 * Carries a song list together with its source type, a position and a direction value, exposed
 * through plain getters and setters.
 */
package com.ralvator.sciencemirror.dots;

import com.ralvator.library.db.SongBean;

import java.util.ArrayList;
import java.util.List;

public class SongEventBean {

    /**
     * Type values a caller can pass as line; the constructor accepts any string without checking.
     */
    public static final String LINE = "LINE";
    public static final String WORK = "WORK";
    public static final String LOCAL = "LOCAL";

    private String type_song = "";

    public SongEventBean(List<SongBean> list, String line) {
        // Field initializers run before this body, so list is already an empty ArrayList; entries
        // are copied in, so later changes to the caller's list don't reach this object, unlike
        // setList, which keeps the given reference.
        this.list.addAll(list);
        this.type_song = line;
    }

    private List<SongBean> list = new ArrayList<>();
    /**
     * index starts at -1 and oritation at 1 until a setter changes them.
     */
    private int index = -1;
    private int oritation = 1;


    public void setOritation(int oritation) {
        this.oritation = oritation;
    }

    public int getOritation() {
        return oritation;
    }

    public String getType_song() {
        return type_song;
    }

    public void setType_song(String type_song) {
        this.type_song = type_song;
    }

    public List<SongBean> getList() {
        return list;
    }

    public void setList(List<SongBean> list) {
        this.list = list;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
