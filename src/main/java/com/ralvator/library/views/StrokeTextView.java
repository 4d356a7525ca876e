/*
 * Outlines a TextView's letters by drawing the text layout a second time, with the view's own
 * paint switched to stroking, before TextView draws the normal fill on top. Colour and width come
 * from styled attributes read once in the constructor. verticalOffset copies TextView's vertical
 * gravity placement so the outline lines up with the filled text.
 */
package com.ralvator.library.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.ralvator.library.R;

/**
 * TextView whose letters get an outline (stv_strokeColor, black by default; stv_strokeWidth,
 * 1 dp by default) drawn under the normal text.
 */
public class StrokeTextView extends AppCompatTextView {

    private final int strokeColor;
    private final float strokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        // Using textViewStyle as the default style keeps the theme's TextView look for views
        // inflated from XML.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView, defStyleAttr, 0);
        strokeColor = a.getColor(R.styleable.StrokeTextView_stv_strokeColor, Color.BLACK);
        strokeWidth = a.getDimension(R.styleable.StrokeTextView_stv_strokeWidth, getResources().getDisplayMetrics().density);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // With no layout yet, or a width of zero or less, the outline is skipped and only the
        // plain text is drawn.
        if (layout != null && strokeWidth > 0) {
            // The outline is the same layout drawn with a stroking paint, placed where TextView
            // places its text; super.onDraw then restores the text colour and fills the letters.
            TextPaint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(strokeColor);
            int save = canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop() + verticalOffset(layout));
            layout.draw(canvas);
            canvas.restoreToCount(save);
            // Style and width are reset because TextView fills the letters with this same paint,
            // which would otherwise still be stroking.
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
        }
        super.onDraw(canvas);
    }

    private int verticalOffset(Layout layout) {
        int gravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
        int boxHeight = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
        int textHeight = layout.getHeight();
        // Top gravity, or text at least as tall as the padded box, puts the text at the top of the
        // box.
        if (gravity == Gravity.TOP || textHeight >= boxHeight) {
            return 0;
        }
        // Any gravity other than top or bottom is centred: a 100 px box with 40 px text gives 60
        // for bottom and 30 otherwise.
        return gravity == Gravity.BOTTOM ? boxHeight - textHeight : (boxHeight - textHeight) / 2;
    }
}
