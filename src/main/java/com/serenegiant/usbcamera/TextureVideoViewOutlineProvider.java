/*
 * Clips a view to a rounded rectangle of radius mRadius. Its size comes from the view's visible
 * on-screen rectangle, and it is shifted right by half the difference between the view's width and
 * height. The two orientation branches differ only in the right edge: the vertical branch adds the
 * shift and the horizontal branch subtracts it.
 */
package com.serenegiant.usbcamera;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

public class TextureVideoViewOutlineProvider extends ViewOutlineProvider {

    private float mRadius;
    private boolean isVertical;

    public TextureVideoViewOutlineProvider(float radius,boolean isVertical) {
        mRadius = radius;
        this.isVertical = isVertical;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        Rect rect = new Rect();
        // Only the width and height of this screen rectangle are used, so a partly hidden view
        // gets a smaller outline.
        view.getGlobalVisibleRect(rect);
        if (isVertical){//竖屏
            // For example, with width 400 and height 300 fully visible, the shift is 50 and the
            // rectangle is (50, 0, 450, 300). If the height exceeds the width, the shift is
            // negative.
            int leftMargin = (view.getWidth()- view.getHeight())/2;
            int topMargin = 0;
            Rect selfRect = new Rect(leftMargin, topMargin,
                    rect.right - rect.left+leftMargin, rect.bottom - rect.top-topMargin);
            outline.setRoundRect(selfRect, mRadius);
        }else {//横屏
            // With the same 400 by 300 view, the rectangle is (50, 0, 350, 300), a centred 300 by
            // 300 square.
            int leftMargin = (view.getWidth()- view.getHeight())/2;
            int topMargin = 0;
            Rect selfRect = new Rect(leftMargin, topMargin,
                    rect.right - rect.left- leftMargin, rect.bottom - rect.top-topMargin);
            outline.setRoundRect(selfRect, mRadius);
        }

    }
}
