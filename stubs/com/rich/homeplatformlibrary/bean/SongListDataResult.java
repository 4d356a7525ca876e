// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): the answer to songlistRecommend: the song lists offered.
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class SongListDataResult extends Result {

    private List<SongList> data;

    public List<SongList> getData() { return data; }
}
