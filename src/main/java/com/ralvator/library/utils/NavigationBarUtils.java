/*
 * Applies the current skin's bar styling to an activity through ImmersionBar, and finds the bottom
 * navigation bar height in pixels, caching it in a static field. The height comes first from the
 * decor view's window insets, and from the platform's navigation_bar_height dimension when the
 * insets give zero or less. Call initNavitationHeight before reading NAVITATION_HEIGHT.
 */
package com.ralvator.library.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.WindowInsets;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.skins.SkinManager;

/**
 * 沉浸式底部导航栏
 */
public class NavigationBarUtils {
    /**
     * Height in pixels written only by initNavitationHeight; it stays 0 until that runs, or when
     * neither source gives a value.
     */
    public static int NAVITATION_HEIGHT;

    /**
     * 修改底部导航栏背景
     */
    public static void manageNavigation(BaseActivity activity) {
        // Any exception while reading the theme or building the bars is swallowed, so the bars
        // keep their previous look.
        try {
            //初始化状态栏颜色
            if (SkinManager.getInstance().currentTheme.get().styleType == 1) {
                ImmersionBar.with(activity)
                        .navigationBarColor(R.color.white)
                        .autoNavigationBarDarkModeEnable(true,
                                0.0f)
                        .navigationBarDarkIcon(true)
                        .navigationBarColorTransform(R.color.black)
                        .statusBarDarkFont(true)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            } else {
                ImmersionBar.with(activity)
                        .transparentStatusBar().statusBarDarkFont(false)
                        .navigationBarColor(R.color.black)
                        .autoNavigationBarDarkModeEnable(true,
                                0.0f)
                        .navigationBarDarkIcon(true)
                        .navigationBarColorTransform(R.color.white)
                        .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                        .init();
            }
        } catch (Exception e) {
        }
    }


    /**
     * For example, if the decor view is not attached yet, the insets give 0 and the dimension
     * resource is used; if that lookup also fails, the field stays 0.
     */
    public static void initNavitationHeight(Activity activity) {
        NAVITATION_HEIGHT = getNavigationBarHeight(activity);
        if (NAVITATION_HEIGHT <= 0) {
            NAVITATION_HEIGHT = getNavitationHeight2(activity);
        }
    }


    /**
     * 获取底部导航栏高度
     */
    public static int getNavigationBarHeight(Activity activity) {
        // getRootWindowInsets returns null while the decor view is not attached to a window, and
        // that case returns 0.
        WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (windowInsets != null) {
            // From Android 11 the inset of the navigation bar type alone is used; older versions
            // fall back to the bottom stable system-window inset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
            }

            return windowInsets.getStableInsetBottom();
        }
        return 0;
    }


    /**
     * 获取底部导航栏高度放法2
     */
    public static int getNavitationHeight2(Activity activity) {
        try {
            Resources resources = activity.getBaseContext().getResources();
            // An id of 0 means the framework has no such dimension. The value comes from
            // resources, whether or not the bar is currently shown.
            int id = resources.getIdentifier("navigation_bar_height",
                    "dimen", "android");
            if (id > 0) {
                return resources.getDimensionPixelSize(id);
            }
        } catch (Exception e) {

        }
        return 0;
    }

}
