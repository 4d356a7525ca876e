/*
 * Shows one custom-styled toast at a time from anywhere in the app. init stores a context and a
 * first toast in static fields; each show method cancels the held toast, builds a new one around
 * an inflated layout holding the message, places it near the screen bottom (or centred when
 * rotated) and shows it. Any exception while building or showing is swallowed, so a failed call
 * shows nothing.
 */
package com.ralvator.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralvator.library.R;

public class ToastUtils {

    /**
     * The single live toast, replaced on each show, so cancelling it hides whatever message is on
     * screen.
     */
    private static Toast toast;
    private static Context context;
    /**
     * Computed once at class load from the system display density, e.g. 191 dp at density 2.0
     * gives 382 px.
     */
    private static int BOTTOM_MARGIN = dp2px(191); //距离底部距离

    public static void init(Context context) {
        // Only the first call takes effect; later calls keep the stored context and toast, and
        // every show method builds with this context.
        if (toast == null) {
            ToastUtils.context = context;
            toast = Toast.makeText(context, "", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.BOTTOM, 0, dp2px(156));
        }
    }

    public static void showMessageBlackBg(Object msg) {
        // msg + "" turns null into the text "null", so the null test is what rejects null, while
        // isEmpty rejects empty text.
        if (TextUtils.isEmpty(msg + "") || msg == null) {
            return;
        }

        try {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg.toString(), Toast.LENGTH_LONG);
            final View view = View.inflate(context, R.layout.view_toast_black_bg, null);
            TextView mTv = view.findViewById(R.id.tv_toast_content);
            mTv.setText(msg.toString());
            try {
                // Old-man mode levels above 1 set the text to 15 sp; if the mode cannot be read,
                // the layout's size stays.
                if (HawkUtil.getOldManMode() > 1) {
                    mTv.setTextSize(12 + 3);
                }
            } catch (Exception e) {
            }

            toast.setView(view);
            toast.setDuration(Toast.LENGTH_LONG);
            int navtHeight = getNavigationBarHeight(context);
            // The offset is measured up from the bottom edge, e.g. BOTTOM_MARGIN 382 minus a 96 px
            // navigation bar places the toast 286 px up.
            toast.setGravity(Gravity.BOTTOM, 0, BOTTOM_MARGIN - navtHeight);
            toast.show();
        } catch (Exception e) {

        }

    }

    public static void showMessageWhiteBg(Object msg) {
        if (TextUtils.isEmpty(msg + "") || msg == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(msg + "") && msg != null) {
                if (toast != null) {
                    toast.cancel();
                }
                toast = Toast.makeText(context, msg.toString(), Toast.LENGTH_LONG);
                final View view = View.inflate(context, R.layout.view_toast_black_bg, null);
                TextView mTv = view.findViewById(R.id.tv_toast_content);
                mTv.setText(msg.toString());
                try {
                    if (HawkUtil.getOldManMode() > 1) {
                        mTv.setTextSize(12 + 3);
                    }
                } catch (Exception e) {
                }
                toast.setView(view);
                toast.setDuration(Toast.LENGTH_LONG);
                int navtHeight = getNavigationBarHeight(context);
                toast.setGravity(Gravity.BOTTOM, 0, BOTTOM_MARGIN - navtHeight);
                toast.show();
            }

        } catch (Exception e) {

        }
    }

    public static void showMessage(Object msg) {
        showMessageBlackBg(msg);
    }

    public static void showMessageAngle(Object msg) {
        showMessageAngle(msg, 0);
    }

    /**
     * The black toast with its text turned by angle degrees, to be read when the phone is held
     * sideways on the work screens.
     */
    public static void showMessageAngle(Object msg, int angle) {
        if (TextUtils.isEmpty(msg + "") || msg == null) {
            return;
        }
        try {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(context, msg.toString(), Toast.LENGTH_LONG);
            final View view = View.inflate(context, R.layout.view_toast_black_bg, null);
            TextView mTv = view.findViewById(R.id.tv_toast_content);
            mTv.setText(msg.toString());
            // Only the inflated view is rotated; a non-zero angle centres the toast with no
            // offset, while 0 uses the same bottom offset as the other methods, and no old-man
            // text size is applied.
            view.setRotation(angle);
            toast.setView(view);
            toast.setGravity(angle == 0 ? Gravity.BOTTOM : Gravity.CENTER, 0, angle == 0 ? BOTTOM_MARGIN - getNavigationBarHeight(context) : 0);
            toast.show();
        } catch (Exception e) {

        }
    }

    public static void cancelMessage() {
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * 底部提示语
     */
    public static void showMessageBottom(Object msg, int btnVisible) {
        if (TextUtils.isEmpty(msg + "") || msg == null) {
            return;
        }
        try {
            toast.cancel();
            // Uses the short duration and the main toast layout in place of the black one.
            toast = Toast.makeText(context, msg.toString(), Toast.LENGTH_SHORT);
            final View toastRoot = View.inflate(context, R.layout.view_toast_main, null);
            TextView mTv = toastRoot.findViewById(R.id.tv_toast_content);
            try {
                if (HawkUtil.getOldManMode() > 1) {
                    mTv.setTextSize(13 + 3);
                }
            } catch (Exception e) {
            }

            mTv.setText(msg.toString());
            toast.setView(toastRoot);
            toast.setDuration(Toast.LENGTH_SHORT);
            if (btnVisible < 0) {
                // Placed 191 dp above the bottom with no navigation-bar adjustment.
                toast.setGravity(Gravity.BOTTOM, 0, dp2px(191));
            } else {
                toast.setGravity(Gravity.BOTTOM, 0, dp2px(191));
            }
            toast.show();
        } catch (Exception e) {

        }
    }


    public static int dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // The cast truncates, e.g. 191 dp at density 1.5 is 286.5 and becomes 286 px.
        return (int) (dp * scale);
    }


    public static int getNavigationBarHeight(Context context) {
        int navigationBarHeight = 0;
        // A non-positive stored height counts as no navigation bar, so the result is never
        // negative.
        if (NavigationBarUtils.NAVITATION_HEIGHT > 0) {
            navigationBarHeight = NavigationBarUtils.NAVITATION_HEIGHT;
        }
        return navigationBarHeight;
    }
}
