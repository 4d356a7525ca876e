/*
 * Image view that reports visibility changes made through setVisibility: it logs each change and
 * passes the new value to ViewVisibleInterface. Changes that come from a parent's visibility, or
 * that bypass setVisibility, are not reported.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.appcompat.widget.AppCompatImageView;

public class ObservableImageView extends AppCompatImageView {
    public ObservableImageView(Context context) {
        super(context);
    }

    public ObservableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ViewVisibleInterface viewVisibleInterface;

    public interface ViewVisibleInterface {
        void onVisible(int visibility);
    }

    @Override
    public void setVisibility(int visibility) {
        int currentVisibility = getVisibility();
        super.setVisibility(visibility);

        // Only real changes notify, after super has applied them. Going from VISIBLE to GONE
        // reports GONE, while setting VISIBLE twice in a row reports nothing the second time.
        if (currentVisibility != visibility) {
            onVisibilityChanged(visibility);
            if (viewVisibleInterface != null) {
                viewVisibleInterface.onVisible(visibility);
            }
        }
    }

    private void onVisibilityChanged(int visibility) {
        if (visibility == VISIBLE) {
            Log.e("ImageView", "显示了");
        } else {
            Log.e("ImageView", "隐藏了");
        }
    }


    public void setViewVisibleInterface(ViewVisibleInterface viewVisibleInterface) {
        this.viewVisibleInterface = viewVisibleInterface;
    }
}
