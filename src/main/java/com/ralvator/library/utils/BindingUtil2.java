/*
 * View helpers that set visibility, compound drawables, text colours and backgrounds from resource
 * ids, plus a dp-to-pixel conversion. The resource setters treat an id of 0 as nothing to set and
 * return without touching the view.
 */
package com.ralvator.library.utils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.app.ActivityCompat;

import com.ralvator.library.R;

public class BindingUtil2 {

    private static String TAG = "BindingUtil2";

    /**
     * A null view is ignored. False maps to GONE, so the view also gives up its layout space.
     */
    public static void setVisible(View view, boolean flag) {
        if (view != null) {
            view.setVisibility(flag ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Places drawableRes above the button text. A zero id or a drawable that fails to load leaves
     * the button unchanged.
     */
    public static void setDrawableTopRes(RadioButton button, int drawableRes, int width) {
        if (drawableRes == 0) {
            return;
        }
        Drawable drawable = AppCompatResources.getDrawable(button.getContext(), drawableRes);
        if (drawable == null) {
            return;
        }
        // A positive width forces a square whatever the drawable's own aspect: 48 gives bounds
        // 0,0,48,48.
        if (width > 0) {
            drawable.setBounds(0, 0, width, width);
        } else {
            //这一步必须要做,否则不会显示.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
        }
        button.setCompoundDrawables(null, drawable, null, null);
    }

    public static void setDrawableTopResTv(TextView textView, int drawableRes) {
        if (drawableRes == 0) {
            return;
        }
        Drawable drawable = AppCompatResources.getDrawable(textView.getContext(), drawableRes);
        // Unlike setDrawableTopRes, the bounds come from the drawable's intrinsic size, and a null
        // drawable is passed through, which clears the top drawable.
        textView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    public static void setTextColorBa(TextView textView, int colorResId) {
        if (colorResId == 0) {
            return;
        }
        // A ColorStateList is used so that state-dependent colours from a selector resource apply.
        textView.setTextColor(AppCompatResources.getColorStateList(textView.getContext(), colorResId));
    }

    public static void setRadioButtonColor(RadioButton radioButton, int colorResId) {
        if (colorResId == 0) {
            return;
        }
        radioButton.setTextColor(AppCompatResources.getColorStateList(radioButton.getContext(), colorResId));
    }

    /**
     * Integer lets the caller pass null, and both null and 0 leave the background as it is.
     */
    public static void setBackgroundBa(View textView, Integer drawableResId) {
        if (drawableResId == null || drawableResId == 0) {
            return;
        }
        textView.setBackgroundResource(drawableResId);
    }

    public static void setStyleTypeBg(View view, int styleType) {
        // styleType 1 selects gray_666; every other value, including 0 and negatives, gives white.
        if (styleType != 1) {
            view.setBackgroundColor(ActivityCompat.getColor(view.getContext(), R.color.white));
        } else {
            view.setBackgroundColor(ActivityCompat.getColor(view.getContext(), R.color.gray_666));
        }
    }

    public static int dp2px(float dp) {
        // Uses the system display density and truncates the result: 1.5 dp at density 2.75 gives
        // 4.125, which becomes 4 px.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * scale);
    }

}
