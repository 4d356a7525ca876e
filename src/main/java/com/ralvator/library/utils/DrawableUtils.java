/*
 * Builds GradientDrawable rectangles and ovals, plus a pressed/normal StateListDrawable, from
 * colours and sizes. Radii and stroke widths are scaled by this file's dp2px, which uses the
 * system density and keeps fractions; getCircleDrawable's stroke is the one value left unscaled.
 * The corner helpers fill GradientDrawable's eight-value radii array with one x/y pair per corner,
 * in top-left, top-right, bottom-right, bottom-left order. In the two-radius variants, a negative
 * radius switches to one uniform radius.
 */
package com.ralvator.library.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class DrawableUtils {

    /**
     * A stroke is added only when strokeWith is positive. Its pixel width is truncated, so 1.5 dp
     * at density 3 gives 4.5, which becomes 4 px.
     */
    public static Drawable getShapeDrawable(int backgroundColor, int strokeColor, float strokeWith, float radius) {
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        mGradientDrawable.setCornerRadius(dp2px(radius));
        mGradientDrawable.setColor(backgroundColor);
        if (strokeWith > 0f) {
            mGradientDrawable.setStroke((int) dp2px(strokeWith), strokeColor);
        }
        return mGradientDrawable;
    }

    /**
     * Neither state gets a stroke, because a width of 0 skips it.
     */
    public static StateListDrawable getSelectors(int normalColor, int pressColor, int radiusDp) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Normal
        Drawable normal = getShapeDrawable(normalColor, normalColor, 0, radiusDp);
        // Pressed
        Drawable pressed = getShapeDrawable(pressColor, pressColor, 0f, radiusDp);

        // StateListDrawable uses the first entry that matches, and the empty state array matches
        // every state. The pressed entry has to be added first or it would never be chosen.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateListDrawable.addState(new int[]{}, normal);

        return stateListDrawable;
    }

    public static Drawable getShapeDrawable(int color, float topCornerRadius, float bottomCornerRadius) {
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The top radius fills top-left and top-right, and the bottom radius fills bottom-right
        // and bottom-left. If either is negative, the whole shape uses topCornerRadius as one
        // uniform radius.
        if (topCornerRadius >= 0 && bottomCornerRadius >= 0) {
            mGradientDrawable.setCornerRadii(new float[]{dp2px(topCornerRadius), dp2px(topCornerRadius), dp2px(topCornerRadius), dp2px(topCornerRadius),
                    dp2px(bottomCornerRadius), dp2px(bottomCornerRadius), dp2px(bottomCornerRadius), dp2px(bottomCornerRadius)});
        } else {
            mGradientDrawable.setCornerRadius(dp2px(topCornerRadius));
        }
        mGradientDrawable.setColor(color);
        return mGradientDrawable;
    }

    public static Drawable getShapeDrawable4Radius(int color, float topLeftCornerRadius, float topRightCornerRadius, float bottomLeftCornerRadius, float bottomRightCornerRadius) {
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);

        // The array runs bottom-right before bottom-left, so the parameters are reordered here to
        // match.
        mGradientDrawable.setCornerRadii(new float[]{dp2px(topLeftCornerRadius), dp2px(topLeftCornerRadius), dp2px(topRightCornerRadius), dp2px(topRightCornerRadius),
                dp2px(bottomRightCornerRadius), dp2px(bottomRightCornerRadius), dp2px(bottomLeftCornerRadius), dp2px(bottomLeftCornerRadius)});
        mGradientDrawable.setColor(color);
        return mGradientDrawable;
    }

    public static Drawable getShapeDrawableRight(int color, float topRightCornerRadius, float bottomRightCornerRadius) {
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Traced through the radii order, topRightCornerRadius lands on top-left and bottom-left,
        // and bottomRightCornerRadius lands on top-right and bottom-right. The first value rounds
        // the left edge and the second the right edge, so (8, 0) rounds only the two left corners.
        // With a negative value, the uniform fallback uses bottomRightCornerRadius.
        if (topRightCornerRadius >= 0 && bottomRightCornerRadius >= 0) {
            mGradientDrawable.setCornerRadii(new float[]{dp2px(topRightCornerRadius), dp2px(topRightCornerRadius), dp2px(bottomRightCornerRadius), dp2px(bottomRightCornerRadius), dp2px(bottomRightCornerRadius),
                    dp2px(bottomRightCornerRadius), dp2px(topRightCornerRadius), dp2px(topRightCornerRadius)});
        } else {
            mGradientDrawable.setCornerRadius(dp2px(bottomRightCornerRadius));
        }
        mGradientDrawable.setColor(color);
        return mGradientDrawable;
    }

    /**
     * Same corner handling as the three-argument getShapeDrawable, plus a stroke when strokeWith
     * is positive, with strokeWith taken in dp.
     */
    public static Drawable getShapeStrokeDrawable(int backgroundColor, float topCornerRadius, float bottomCornerRadius, int strokeWith, int strokeColor) {
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        if (topCornerRadius >= 0 && bottomCornerRadius >= 0) {
            mGradientDrawable.setCornerRadii(new float[]{dp2px(topCornerRadius), dp2px(topCornerRadius), dp2px(topCornerRadius), dp2px(topCornerRadius),
                    dp2px(bottomCornerRadius), dp2px(bottomCornerRadius), dp2px(bottomCornerRadius), dp2px(bottomCornerRadius)});
        } else {
            mGradientDrawable.setCornerRadius(dp2px(topCornerRadius));
        }
        mGradientDrawable.setColor(backgroundColor);
        if (strokeWith > 0) {
            mGradientDrawable.setStroke((int) dp2px(strokeWith), strokeColor);
        }
        return mGradientDrawable;
    }

    public static Drawable getShapeLeftRightDrawable(int color, float topRightCornerRadius, float bottomRightCornerRadius) {
        GradientDrawable mGradientDrawable = new GradientDrawable();
        mGradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Same radii layout as getShapeDrawableRight, except that the negative-value fallback uses
        // topRightCornerRadius.
        if (topRightCornerRadius >= 0 && bottomRightCornerRadius >= 0) {
            mGradientDrawable.setCornerRadii(new float[]{dp2px(topRightCornerRadius), dp2px(topRightCornerRadius), dp2px(bottomRightCornerRadius), dp2px(bottomRightCornerRadius), dp2px(bottomRightCornerRadius),
                    dp2px(bottomRightCornerRadius), dp2px(topRightCornerRadius), dp2px(topRightCornerRadius)});
        } else {
            mGradientDrawable.setCornerRadius(dp2px(topRightCornerRadius));
        }
        mGradientDrawable.setColor(color);
        return mGradientDrawable;
    }

    /**
     * strokeWidth is used as raw pixels, unlike the dp-scaled strokes above. OVAL fills the
     * bounds, so it is only a circle when width equals height.
     */
    public static Drawable getCircleDrawable(int strokeWidth, int strokeColor, int fillColor) {
        GradientDrawable gd = new GradientDrawable();       // 创建drawable
        gd.setShape(GradientDrawable.OVAL);

        if (strokeWidth > 0) {
            gd.setStroke(strokeWidth, strokeColor);
        }
        gd.setColor(fillColor);
        return gd;
    }

    /**
     * Returns the unrounded float, so 2.5 dp at density 2 gives 5.0; callers that need an int
     * truncate it themselves.
     */
    public static float dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return dp * scale;
    }

}
