/*
 * Holds one content Uri together with a long date_add value; the constructor sets both and each
 * field has a plain getter and setter.
 */
package com.ralvator.library.db;

import android.net.Uri;

public class ContentBean {
    private Uri uri;
    private long date_add;

    public ContentBean(Uri uri, long date_add) {
        this.uri = uri;
        this.date_add = date_add;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public long getDate_add() {
        return date_add;
    }

    public void setDate_add(long date_add) {
        this.date_add = date_add;
    }
}
