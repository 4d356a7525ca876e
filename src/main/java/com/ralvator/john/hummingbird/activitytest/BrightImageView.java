/*
 * Gives an image view a pressed look. When the view is built, it takes the drawable already set on
 * the view and draws a darker copy of its bitmap through a colour-matrix filter. It then installs
 * a StateListDrawable that shows the dark copy while the view is pressed and enabled, and the
 * original otherwise. The selector is built only inside the constructors, so a drawable set later
 * through setImageDrawable or similar calls replaces the selector and gets no pressed state.
 */
package com.ralvator.john.hummingbird.activitytest;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 功能：对图像控件增加按下态，按下时图片变暗。
 */
public class BrightImageView extends ImageView {

    /**
     * Kept to supply the Resources for the darkened BitmapDrawable.
     */
    private Context context;

    public BrightImageView(Context context) {
        super(context);
        this.context = context;
        initAlphaView();
    }

    public BrightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAlphaView();
    }

    public BrightImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        initAlphaView();
    }

    private void initAlphaView() {
        setImageDrawable(newSelector());
    }

    /**
     * 用于根据ImageView或ImageButton未点击状态下的图片，生成一张点击后的图片。
     * 点击后的图片效果为原图片变暗。
     *
     * @param bitmap 未点击状态下的图片。
     * @return 经过变暗处理的图片。
     */
    private Drawable changeBrightnessBitmap(final Bitmap bitmap) {
        Bitmap bmpout = Bitmap.createBitmap(bitmap.getWidth(),
                bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix matrix = new ColorMatrix();

        // R, G and B each keep their value and have 67 subtracted, while alpha is unchanged;
        // results clamp to 0..255, so a pixel (200, 100, 50) becomes (133, 33, 0).
        matrix.set(new float[]{1, 0, 0, 0, -67,
                0, 1, 0, 0, -67,
                0, 0, 1, 0, -67,
                0, 0, 0, 1, 0});

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        Canvas canvas = new Canvas(bmpout);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return new BitmapDrawable(context.getResources(), bmpout);
    }

    /**
     * 用于生成ImageButton点击与未点击的图片选择器。
     *
     * @return 返回点击与未点击的图片选择器StateListDrawable对象。
     */
    private StateListDrawable newSelector() {
        StateListDrawable imgDraw = new StateListDrawable();
        // With the one-argument constructor no drawable has been set yet, so this is null and an
        // empty selector is installed; with attributes, the superclass may already have set one
        // from the layout. Any drawable found here must be a BitmapDrawable or the cast throws.
        final Drawable drawable = getDrawable();
        if (drawable != null) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            final Drawable bmpClick = changeBrightnessBitmap(bitmap);
            // Order matters because a StateListDrawable uses the first matching entry:
            // pressed-and-enabled must come before the enabled-only entry, and the empty set,
            // which matches every state, is last so it covers the disabled case.
            imgDraw.addState(new int[]{
                    android.R.attr.state_pressed, android.R.attr.state_enabled},
                    bmpClick);
            imgDraw.addState(new int[]{android.R.attr.state_enabled}, drawable);
            imgDraw.addState(new int[]{}, drawable);
        }
        return imgDraw;
    }
}
