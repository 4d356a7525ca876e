/*
 * Callback reporting a tap on one song within a list of songs.
 */
package com.ralvator.sciencemirror.interfaces;

import com.ralvator.library.db.SongBean;

import java.util.List;

public interface MusicClickCallBack {

    void clickSong(List<SongBean> songs, int position);
}
