/*
 * Clips the image, but not the background, to a rounded rectangle that covers the whole view. The
 * radius is read once from styled attributes in the three-argument constructor, which the other
 * two constructors reach through chained this(...) calls. onDraw rebuilds the clip path from the
 * current size on every draw, so size changes need no extra handling.
 */
package com.ralvator.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ralvator.library.R;

/**
 * ImageView whose picture is clipped to a rounded rectangle (radius from riv_radius, 5 dp by
 * default). The background is drawn unclipped.
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();
    private float radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView, defStyleAttr, 0);
        // density converts the 5 dp fallback to pixels, e.g. 15 px at density 3.
        radius = a.getDimension(R.styleable.RoundImageView_riv_radius, 5 * getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // Restoring to the returned count keeps the clip from leaking into whatever draws after
        // this view.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
