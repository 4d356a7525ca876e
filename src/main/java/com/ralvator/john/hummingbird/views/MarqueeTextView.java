/*
 * A TextView that always reports itself as focused, whatever value the isFocused field holds.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView {

    public boolean isFocused = true;

    public MarqueeTextView(Context context) {
        super(context);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFocused(boolean isFocused) {
        this.isFocused = isFocused;
    }
    /**
     * TextView runs marquee scrolling only while focused or selected, so returning true lets the
     * MARQUEE ellipsize set by MusicView scroll without real focus.
     */
    @Override
    public boolean isFocused() {//(√)强制为true
        return true;
    }
}
