/*
 * The builder fills the fields, and create() then builds the PopupWindow around the content view,
 * so setView must come before create(). Each showAsDropDown first adds a black overlay to the
 * activity's decor view when darkening is on. The dismiss listener removes that overlay and then
 * calls the caller's listener. mDarkOverlay is the state shared by showing and dismissing: it is
 * non-null only while the overlay is in place.
 */
package com.ralvator.library.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

/**
 * PopupWindow built with PopupWindowBuilder: wraps its view, closes on an outside touch and, if
 * enableBackgroundDark, darkens the activity behind it to setBgDarkAlpha brightness while shown.
 */
public class CustomPopWindow {

    private final Context mContext;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private boolean mIsBackgroundDark = false;
    /**
     * The overlay alpha is 255 * (1 - mBgDarkAlpha), so the default 0.7 gives (int) 76.5 = 76.
     */
    private float mBgDarkAlpha = 0.7f;
    private PopupWindow.OnDismissListener mOnDismissListener;
    private ViewGroupOverlay mDarkOverlay;
    private ColorDrawable mDarkDrawable;

    private CustomPopWindow(Context context) {
        mContext = context;
    }

    public PopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /** Height of the content at the popup's width (unbounded width while that is wrap_content). */
    public int getHeight() {
        // build() sets the width to WRAP_CONTENT, which is negative, so unless the width was
        // changed later the content is measured with an UNSPECIFIED width.
        int width = mPopupWindow.getWidth();
        int widthSpec = width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mContentView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return mContentView.getMeasuredHeight();
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff) {
        // The overlay is added before the popup appears, so the activity is already dim when the
        // popup shows.
        darkenBackground();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return this;
    }

    public CustomPopWindow showAsDropDown(View anchor, int xOff, int yOff, int gravity) {
        darkenBackground();
        mPopupWindow.showAsDropDown(anchor, xOff, yOff, gravity);
        return this;
    }

    public void dissmiss() {
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    private void build() {
        mPopupWindow = new PopupWindow(mContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A non-null background together with setOutsideTouchable lets a touch outside close the
        // popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mDarkOverlay != null) {
                    mDarkOverlay.remove(mDarkDrawable);
                    // Clearing the field lets the next show add a fresh overlay. Without it,
                    // darkenBackground would return early and the activity would stay bright.
                    mDarkOverlay = null;
                }
                if (mOnDismissListener != null) {
                    mOnDismissListener.onDismiss();
                }
            }
        });
    }

    private void darkenBackground() {
        // Only an Activity has a decor view to dim. A present overlay means the popup is already
        // darkened, which stops a second show from stacking another layer.
        if (!mIsBackgroundDark || mDarkOverlay != null || !(mContext instanceof Activity)) {
            return;
        }
        ViewGroup root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
        mDarkDrawable = new ColorDrawable(Color.BLACK);
        // The bounds are the decor view's size when the popup is shown.
        mDarkDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDarkDrawable.setAlpha((int) (255 * (1 - mBgDarkAlpha)));
        mDarkOverlay = root.getOverlay();
        mDarkOverlay.add(mDarkDrawable);
    }

    public static class PopupWindowBuilder {
        private final CustomPopWindow mCustomPopWindow;

        public PopupWindowBuilder(Context context) {
            mCustomPopWindow = new CustomPopWindow(context);
        }

        public PopupWindowBuilder setView(View view) {
            mCustomPopWindow.mContentView = view;
            return this;
        }

        public PopupWindowBuilder enableBackgroundDark(boolean isDark) {
            mCustomPopWindow.mIsBackgroundDark = isDark;
            return this;
        }

        /** Brightness of the darkened activity, 0 (black) to 1 (unchanged). */
        public PopupWindowBuilder setBgDarkAlpha(float darkValue) {
            mCustomPopWindow.mBgDarkAlpha = darkValue;
            return this;
        }

        public PopupWindowBuilder setOnDissmissListener(PopupWindow.OnDismissListener onDismissListener) {
            mCustomPopWindow.mOnDismissListener = onDismissListener;
            return this;
        }

        public CustomPopWindow create() {
            mCustomPopWindow.build();
            return mCustomPopWindow;
        }
    }
}
