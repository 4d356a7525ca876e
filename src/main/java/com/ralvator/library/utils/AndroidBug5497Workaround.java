/*
 * Shrinks an activity's content view to the visible window height while the soft keyboard covers
 * much of the screen, and restores the full height afterward. assistActivity attaches a global
 * layout listener to the first child of android.R.id.content. On each layout pass the visible
 * frame height is compared with the last seen value. Only on a change is the child's height
 * rewritten and a new layout requested.
 */
package com.ralvator.library.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {
    /**
     * Call after the content view is set, since the constructor takes child 0 of the content frame
     * and would throw if it is absent.
     */
    public static void assistActivity (Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * Starts at 0, so the first layout pass with a nonzero visible height counts as a change.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // a difference above a quarter of the screen means the keyboard is probably shown
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // This equals usableHeightNow. For example, root 2000 and visible 1200 give a
                // difference of 800, above 500, so the height becomes 1200.
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // For example, visible 1900 of 2000 gives a difference of 100, not above 500, so
                // the child fills the root height.
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Recording the height stops the layout pass caused by requestLayout from resizing
            // again.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int computeUsableHeight() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        return (r.bottom - r.top);
    }
}
