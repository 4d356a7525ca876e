/*
 * Crossfades the activity window while the app theme flips between style 1 and style 2. It
 * snapshots the window into a bitmap and lays it over the window. Under that cover it switches the
 * SkinManager theme by the isFormalDevice flag, posts a skin-switch event and stores the style.
 * Then it fades the snapshot out and removes it.
 */
package com.ralvator.library.skins;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;

import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class SkinUtil {

    public static String TAG = "SkinUtil";

    /**
     * 是否是正式设备
     */
    public static boolean isFormalDevice = true;

    /**
     * 启动皮肤切换动画
     *
     * @param activity 上下文
     * @param delay    延迟时间
     */
    public static void startSkinAnimationDelay(final BaseActivity activity, long delay) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        if (decorView != null) {
            // Runs on the main thread after delay milliseconds, and the activity's state is
            // checked again when it runs.
            decorView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startSkinAnimation(activity);
                }
            }, delay);
        }
    }

    /**
     * 启动皮肤切换动画
     *
     * @param activity 上下文
     */
    public static void startSkinAnimation(BaseActivity activity) {
        try {
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            Log.e(TAG, "换肤开始：");
            final ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            if (rootView == null) {
                return;
            }
            // The drawing cache must be enabled and built before getDrawingCache holds a render of
            // the whole window, and that render is copied before the cache is turned off.
            rootView.setDrawingCacheEnabled(true);
            rootView.buildDrawingCache();

            if (rootView == null) {
                Log.e(TAG, "换肤失败：rootView = null");
                return;
            }

            final Bitmap oldBitmap = Bitmap.createBitmap(rootView.getDrawingCache());
            if (oldBitmap == null) {
                Log.e(TAG, "换肤失败：oldBitmap = null");
                return;
            }
            rootView.setDrawingCacheEnabled(false);

            //构建bitmap的遮盖view，添加到根view上
            final ImageView view = new ImageView(activity);
            view.setImageBitmap(oldBitmap);
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            // Added last at full size, the overlay draws over every other child, which hides the
            // theme change under it.
            rootView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            //切换皮肤
            if (SkinManager.getInstance().currentTheme.get().styleType == 1 && !isFormalDevice) {
                SkinManager.getInstance().switchToUltraX();
                ToastUtils.showMessageBlackBg(ActivityCompat.getString(activity.getBaseContext(), R.string.right_switch_skin_ultrax));
            } else if (SkinManager.getInstance().currentTheme.get().styleType == 2 && isFormalDevice) {
                SkinManager.getInstance().switchToBase();
                ToastUtils.showMessageBlackBg(ActivityCompat.getString(activity.getBaseContext(), R.string.right_switch_skin_formal));
            }
            //更新皮肤
            EventBus.getDefault().post(new EventCenter<String>(EventBusConst.SKIN_SWITCH));
            HawkUtil.setIsBaseStyle(SkinManager.getInstance().currentTheme.get().styleType);
            Log.e(TAG, "换肤结束");

            //动画
            view.animate().alpha(0.0f)
                    .setDuration(1400)
                    .setInterpolator(new LinearInterpolator())
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            Log.e(TAG, "换肤动画结束");
                            //移除遮盖的view，释放bitmap内存
                            rootView.removeView(view);
                            if (oldBitmap != null && !oldBitmap.isRecycled()) {
                                oldBitmap.recycle();
                            }
                        }
                    }).start();

        } catch (Exception e) {
            Log.e("SkinUtil", e.getMessage());
        }
    }
}
