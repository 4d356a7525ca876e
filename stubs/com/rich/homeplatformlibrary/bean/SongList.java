// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): a song list (id, name, cover, tags).
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class SongList {

    private int songlistId;
    private String songlistName, pic;
    private List<String> tag;

    public int getSonglistId() { return songlistId; }
    public String getSonglistName() { return songlistName; }
    public String getPic() { return pic; }
    public List<String> getTag() { return tag; }
}
