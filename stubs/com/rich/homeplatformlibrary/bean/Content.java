// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): an item of a search, recommendation, collection or song list; its detail names the singers.
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class Content {

    private String contentId, contentName;
    private int contentType;
    private List<String> pic;
    private Detail content;

    public String getContentId() { return contentId; }
    public String getContentName() { return contentName; }
    public int getContentType() { return contentType; }
    public List<String> getPic() { return pic; }
    public Detail getContent() { return content; }

    public static class Detail {
        private SongExtend songExtend;

        public SongExtend getSongExtend() { return songExtend; }
    }

    public static class SongExtend {
        private List<ExtendInfo> singer;

        public List<ExtendInfo> getSinger() { return singer; }
    }
}
