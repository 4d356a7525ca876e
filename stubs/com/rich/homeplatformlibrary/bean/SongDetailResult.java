// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the answer to contentSongDetail: the song with its play addresses and collect flag.
package com.rich.homeplatformlibrary.bean;

public class SongDetailResult extends Result {

    private ContentSection data;

    public ContentSection getData() { return data; }
}
