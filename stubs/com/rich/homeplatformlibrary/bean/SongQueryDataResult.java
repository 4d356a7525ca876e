// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the answer to contentSonglistSongQuery: the songs of a song list.
package com.rich.homeplatformlibrary.bean;

import java.util.ArrayList;

public class SongQueryDataResult extends Result {

    private Data data;

    public Data getData() { return data; }

    public static class Data {
        private ArrayList<Content> song;

        public ArrayList<Content> getSong() { return song; }
    }
}
