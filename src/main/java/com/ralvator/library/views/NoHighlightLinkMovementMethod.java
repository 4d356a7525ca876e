/*
 * Handles taps on links in a TextView and then clears the selection the base class leaves on the
 * tapped span.
 */
package com.ralvator.library.views;

import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * LinkMovementMethod that opens links but leaves no highlighted selection on the tapped link.
 */
public class NoHighlightLinkMovementMethod extends LinkMovementMethod {

    /**
     * Created lazily on the first getInstance call and shared by every TextView that uses it.
     */
    private static NoHighlightLinkMovementMethod sInstance;

    public static NoHighlightLinkMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new NoHighlightLinkMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean handled = super.onTouchEvent(widget, buffer, event);
        // Selection is removed after the base class has handled the touch, so the link still
        // opens.
        Selection.removeSelection(buffer);
        return handled;
    }
}
