package com.ralvator.john.hummingbird.db;

import android.net.Uri;

import org.litepal.crud.LitePalSupport;

/**
 * One album photo (type "1") or video (type "2"), stored by LitePal. url is the file path; uri is
 * set instead for items that come from MediaStore and is not stored.
 */
public class PhotoStemBean extends LitePalSupport {
    private String url;
    private String type;
    private boolean selected;
    private transient Uri uri;

    public PhotoStemBean(String url, String type) {
        this.url = url;
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
