// Stand-in for the UVCCamera library's preview view (com.serenegiant.widget): a TextureView that
// keeps the preview's aspect ratio when measured.
package com.serenegiant.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class UVCCameraTextureView extends TextureView implements CameraViewInterface {
    private double aspectRatio = -1;

    public UVCCameraTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOrientation(boolean vertical, int width, int height) {
        requestLayout();
    }

    @Override
    public void setAspectRatio(int width, int height) {
        if (width > 0 && height > 0) {
            aspectRatio = (double) width / height;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (aspectRatio > 0 && getMeasuredWidth() > 0) {
            setMeasuredDimension(getMeasuredWidth(), (int) (getMeasuredWidth() / aspectRatio));
        }
    }

    /**
     * Empty in this stub, as is onResume below; the UVCCamera library's view releases its render
     * handler in onPause and creates it again in onResume when a surface exists.
     */
    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }
}
