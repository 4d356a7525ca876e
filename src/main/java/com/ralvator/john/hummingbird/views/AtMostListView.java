/*
 * Subclasses ListView and adds no behavior of its own: each of the four constructors passes its
 * arguments straight to the matching ListView constructor, so it measures, lays out and scrolls
 * like a plain ListView.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Useless, just extends ListView.
 */

public class AtMostListView extends ListView {

    public AtMostListView(Context context) {
        super(context);
    }

    public AtMostListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AtMostListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AtMostListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
