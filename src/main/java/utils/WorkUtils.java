/*
 * Animates and positions views: it flies a large ImageView onto a small one and hands the bitmap
 * over, slides two views down, fades an image, and lays a background ImageView over a SurfaceView.
 * The methods are independent and share no state besides the log tag.
 */
package utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welnonia.devicelibrary.views.SurfaceView;
import com.ralvator.library.utils.StringUtil;

public class WorkUtils {

    private static String TAG = "WorkUtils";

    /**
     * Shrinks the large view onto the small one in 500 ms, then shows the bitmap in the small view
     * and resets and hides the large one; returns at once if either view or the bitmap is null.
     */
    public static void animateImageView(ImageView imageViewLarge, ImageView imageViewSmall, Bitmap bitmap) {
        try {
            if (imageViewLarge == null) {
                return;
            }
            if (imageViewSmall == null) {
                return;
            }
            if (bitmap == null) {
                return;
            }
            int[] location = new int[2];
            int[] location2 = new int[2];
            //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
            imageViewLarge.setVisibility(View.VISIBLE);
            imageViewLarge.getLocationOnScreen(location);
            imageViewSmall.getLocationOnScreen(location2);
            // Scaling pivots on the view centre by default, so the shift is the left-edge gap
            // minus half the width difference. Example: large at x 0, width 1000; small at x 800,
            // width 200: 800 - 0 - 400 = 400, moving the large centre from 500 to 900, the small
            // centre. The halving is integer division.
            float translationX = location2[0] - location[0] - (imageViewLarge.getWidth() - imageViewSmall.getWidth()) / 2;
            float translationY = location2[1] - location[1] - (imageViewLarge.getHeight() - imageViewSmall.getHeight()) / 2;
            // Float division: a large view of width 0 gives infinity or NaN rather than an
            // exception.
            float scale1 = (float) imageViewSmall.getWidth() / (float) imageViewLarge.getWidth();
            float scale2 = (float) imageViewSmall.getHeight() / (float) imageViewLarge.getHeight();

            ObjectAnimator translationXObjectAnimator = ObjectAnimator.ofFloat(imageViewLarge, "translationX", translationX);
            ObjectAnimator translationYObjectAnimator = ObjectAnimator.ofFloat(imageViewLarge, "translationY", translationY);
            ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(imageViewLarge, "scaleX", scale1);
            ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(imageViewLarge, "scaleY", scale2);
            AnimatorSet translationXYAnimatorSet = new AnimatorSet();
            translationXYAnimatorSet.playTogether(translationXObjectAnimator, translationYObjectAnimator, scaleXObjectAnimator, scaleYObjectAnimator);
            translationXYAnimatorSet.setDuration(500);
            translationXYAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    try {
                        // Transforms are reset before hiding so the large view starts from its
                        // laid-out place on the next call.
                        imageViewLarge.setTranslationX(0f);
                        imageViewLarge.setTranslationY(0f);
                        imageViewLarge.setScaleX(1f);
                        imageViewLarge.setScaleY(1f);
                        imageViewSmall.setImageBitmap(bitmap);
                        imageViewLarge.setImageBitmap(null);
                        imageViewLarge.setVisibility(View.INVISIBLE);
                    } catch (Exception e) {
                    }
                }
            });

            translationXYAnimatorSet.start();
        } catch (Exception e) {
            Log.e("animateImageView", e.getMessage());
        }
    }

    /**
     * Moves both views' translationY from its current value to screenHeight over 300 ms; nothing
     * resets it, so the views stay moved and a repeat call with the same height moves them no
     * further.
     */
    public static void animateSurfaceView(SurfaceView surfaceView, View viewBottom, int screenHeight) {
        ObjectAnimator translationY1ObjectAnimator = ObjectAnimator.ofFloat(surfaceView, "translationY", (float) screenHeight);
        ObjectAnimator translationY2ObjectAnimator = ObjectAnimator.ofFloat(viewBottom, "translationY", (float) screenHeight);
        AnimatorSet translationXYAnimatorSet = new AnimatorSet();
        translationXYAnimatorSet.playTogether(translationY1ObjectAnimator, translationY2ObjectAnimator);
        translationXYAnimatorSet.setDuration(300);
        translationXYAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

            }
        });
        translationXYAnimatorSet.start();
    }

    /**
     * Fades from opaque to transparent over 500 ms; fillAfter keeps the last frame, but as a view
     * animation it leaves the view's alpha and visibility properties unchanged.
     */
    public static void startAlphaAnim(ImageView bg) {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        bg.startAnimation(animation);
    }

    /**
     * Subtracts dp2px(3.0F) from each SurfaceView dimension for the background and sets its
     * margins to the SurfaceView's screen position, so it lines up only when the parent
     * FrameLayout starts at the screen's top-left; layout params of another type make the cast
     * throw, which is logged.
     */
    public static void refreshPhotoLocation(SurfaceView surfaceView, ImageView imageViewBg) {
        try {
            if (surfaceView == null) return;
            if (imageViewBg == null) return;
            int[] surfaceViewLocation = new int[2];
            //获取控件在屏幕中的位置，返回的数组分别为控件左顶点的 x、y 的值
            surfaceView.getLocationOnScreen(surfaceViewLocation);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageViewBg.getLayoutParams();

            //给子控件ImageView设置宽高
            params.width = surfaceView.getWidth() - StringUtil.dp2px(3.0F);
            params.height = surfaceView.getHeight() - StringUtil.dp2px(3.0F);
            //设置子控件ImageView 在父控件Layout 中的位置
            params.topMargin = surfaceViewLocation[1];
            params.leftMargin = surfaceViewLocation[0];
            //设置完属性后，应用到控件上
            imageViewBg.setLayoutParams(params);
            imageViewBg.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }
}
