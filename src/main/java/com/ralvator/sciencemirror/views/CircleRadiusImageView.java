/*
 * An ImageView that clips its canvas to a rounded rectangle covering the whole view, then lets the
 * normal image drawing run inside that clip, which rounds the image corners.
 */
package com.ralvator.sciencemirror.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircleRadiusImageView extends ImageView {
    /**
     * Corner radius in pixels, used for both the x and y radius of the clip.
     */
    float radius = 5f;

    public CircleRadiusImageView(Context context) {
        super(context);
    }

    public CircleRadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleRadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Path clipPath = new Path();
        int w = this.getWidth();
        int h = this.getHeight();
        clipPath.addRoundRect(new RectF(0, 0, w, h), radius, radius, Path.Direction.CW);
        // The clip must be set before super.onDraw, or the image would be drawn with square
        // corners.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
