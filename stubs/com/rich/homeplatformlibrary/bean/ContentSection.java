// Stand-in for the bundled music SDK (com.rich.homeplatformlibrary): a playable item (song, audio chapter, book chapter) with its play addresses; the player keeps
// its queue of these. contentType 1 audio, 2 song, 3 book; a local item plays its localPath.
package com.rich.homeplatformlibrary.bean;

import java.util.List;

public class ContentSection {

    private String contentId, parentContentId, contentName, album, lrcUrl, lyricAuthor, songAuthor;
    private String playUrl, playBqUrl, playHqUrl, playSqUrl, localPath;
    private int contentType, contentIndex, collectFlag;
    private long duration;
    private boolean local;
    private List<Integer> contentPackageId;
    private List<String> pic, tag;
    private List<ExtendInfo> singer;

    public String getContentId() { return contentId; }
    public void setContentId(String contentId) { this.contentId = contentId; }
    public String getParentContentId() { return parentContentId; }
    public void setParentContentId(String parentContentId) { this.parentContentId = parentContentId; }
    public String getContentName() { return contentName; }
    public void setContentName(String contentName) { this.contentName = contentName; }
    public String getAlbum() { return album; }
    public void setAlbum(String album) { this.album = album; }
    public String getLrcUrl() { return lrcUrl; }
    public void setLrcUrl(String lrcUrl) { this.lrcUrl = lrcUrl; }
    public String getLyricAuthor() { return lyricAuthor; }
    public void setLyricAuthor(String lyricAuthor) { this.lyricAuthor = lyricAuthor; }
    public String getSongAuthor() { return songAuthor; }
    public void setSongAuthor(String songAuthor) { this.songAuthor = songAuthor; }
    public String getPlayUrl() { return playUrl; }
    public void setPlayUrl(String playUrl) { this.playUrl = playUrl; }
    public String getPlayBqUrl() { return playBqUrl; }
    public void setPlayBqUrl(String playBqUrl) { this.playBqUrl = playBqUrl; }
    public String getPlayHqUrl() { return playHqUrl; }
    public void setPlayHqUrl(String playHqUrl) { this.playHqUrl = playHqUrl; }
    public String getPlaySqUrl() { return playSqUrl; }
    public void setPlaySqUrl(String playSqUrl) { this.playSqUrl = playSqUrl; }
    public String getLocalPath() { return localPath; }
    public void setLocalPath(String localPath) { this.localPath = localPath; }
    public boolean isLocal() { return local; }
    public void setLocal(boolean local) { this.local = local; }
    public int getContentType() { return contentType; }
    public void setContentType(int contentType) { this.contentType = contentType; }
    public int getContentIndex() { return contentIndex; }
    public void setContentIndex(int contentIndex) { this.contentIndex = contentIndex; }
    public int getCollectFlag() { return collectFlag; }
    public void setCollectFlag(int collectFlag) { this.collectFlag = collectFlag; }
    public long getDuration() { return duration; }
    public void setDuration(long duration) { this.duration = duration; }
    public List<Integer> getContentPackageId() { return contentPackageId; }
    public void setContentPackageId(List<Integer> contentPackageId) { this.contentPackageId = contentPackageId; }
    public List<String> getPic() { return pic; }
    public void setPic(List<String> pic) { this.pic = pic; }
    public List<String> getTag() { return tag; }
    public void setTag(List<String> tag) { this.tag = tag; }
    public List<ExtendInfo> getSinger() { return singer; }
    public void setSinger(List<ExtendInfo> singer) { this.singer = singer; }
}
