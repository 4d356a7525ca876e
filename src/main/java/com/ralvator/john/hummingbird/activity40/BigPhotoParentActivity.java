/*
 * Shows full-size images in a pager that grow out of, and move back toward, a thumbnail's
 * on-screen rectangle. initData builds the adapter and, after the first layout pass, reads the
 * thumbnail's left, top, width and height from the launch intent. It then places the current
 * page's photo view over that rectangle by translation and scale, and animates it back to full
 * size. When the adapter reports a drag exit, the origin is refreshed by URL from the shared
 * PhotoPathUtils list, the view slides toward it, and the activity finishes with a result carrying
 * the delete flag. The geometry fields hold real values only after the first layout, and
 * mViewPager must be set before initData runs.
 */
package com.ralvator.john.hummingbird.activity40;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewTreeObserver;

import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.ralvator.john.hummingbird.adapter40.BigPictureAdapter40;
import com.ralvator.figuredoctor.db.PhotoBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.DragPhotoView;

import java.util.List;

import utils.PhotoPathUtils;

public class BigPhotoParentActivity extends BaseActivity {

    /**
     * Passed to the adapter inside initData, so it must be assigned before that call for the
     * adapter to receive it.
     */
    protected DragPhotoView.MoveCallback moveCallback;
    protected String TAG = "BigPhotoParentActivity";

    /**
     * Thumbnail geometry in screen pixels, taken from the "left", "top", "width" and "height"
     * intent extras; left and top can later be replaced from PhotoPathUtils on exit.
     */
    protected int mOriginCenterX;
    protected int mOriginCenterY;
    protected int mOriginWidth;
    protected int mOriginHeight;
    protected int mOriginLeft;
    protected int mOriginTop;
    /**
     * Measured size of the current page's photo view, used as the denominator of the scale ratios.
     */
    protected float mTargetWidth;
    protected float mTargetHeight;
    /**
     * Offset from the photo view's center to the thumbnail's center.
     */
    protected float mTranslationX;
    protected float mTranslationY;
    /**
     * Thumbnail size divided by photo view size; zero when the width or height extra is missing.
     */
    protected float mScaleX;
    protected float mScaleY;

    protected BigPictureAdapter40 adapter;
    protected ViewPager mViewPager;
    /**
     * Reported back to the caller under the "delete" key by finishLocal.
     */
    protected boolean delete = false;
    protected int currentItem = 0;

    /**
     * Must run after mViewPager is assigned; currentItem picks the page whose view plays the enter
     * animation.
     */
    protected void initData(final List<String> images, int currentItem) {
        adapter = new BigPictureAdapter40(this, images);
        adapter.setBigPictureInterface(new BigPictureAdapter40.BigPictureInterface() {

            @Override
            public void onExit(final DragPhotoView view, float tranX, float tranY, float pivotX, float pivotY) {
                performExitAnimation(view, tranX, tranY, pivotX, pivotY);
            }

            @Override
            public void onTap(DragPhotoView view) {

            }
        });
        adapter.setMoveCallback(moveCallback);
        mViewPager.setAdapter(adapter);

        // The field copy is what performEnterAnimation later reads, so it must match the page
        // shown.
        mViewPager.setCurrentItem(currentItem);
        this.currentItem = currentItem;

        // The view's size and screen location are only valid after layout, so the geometry is
        // computed in a global layout callback.
        mViewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                try {
                    // Removed first so the setup runs once; otherwise every later layout would
                    // reset translation and scale and replay the enter animation.
                    mViewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    mOriginLeft = getIntent().getIntExtra("left", 0);
                    mOriginTop = getIntent().getIntExtra("top", 0);
                    mOriginHeight = getIntent().getIntExtra("height", 0);
                    mOriginWidth = getIntent().getIntExtra("width", 0);
                    Log.e(TAG, "mOriginLeft:" + mOriginLeft + ",mOriginTop:" + mOriginTop + ",mOriginHeight:" + mOriginHeight + ",mOriginWidth:" + mOriginWidth);
                    // Integer division: width 301 gives a half of 150, so left 100 yields center
                    // 250.
                    mOriginCenterX = mOriginLeft + mOriginWidth / 2;
                    mOriginCenterY = mOriginTop + mOriginHeight / 2;
                    int[] location = new int[2];
                    DragPhotoView photoView = adapter.getDragPhotoView(currentItem);
                    // If the adapter has no view for this page yet, nothing is positioned or
                    // animated and the photo simply shows at full size.
                    if (photoView == null) {
                        Log.e(TAG, "photoView == null");
                        return;
                    } else {
                        Log.e(TAG, "photoView != null");
                    }
                    photoView.getLocationOnScreen(location);
                    mTargetHeight = photoView.getHeight();
                    mTargetWidth = photoView.getWidth();
                    // Example: thumbnail 270x480 over a 1080x1920 view gives mScaleX 0.25 and
                    // mScaleY 0.25.
                    mScaleX = (float) mOriginWidth / mTargetWidth;
                    mScaleY = (float) mOriginHeight / mTargetHeight;
                    float centerX = location[0] + mTargetWidth / 2f;
                    float centerY = location[1] + mTargetHeight / 2f;
                    // Example: thumbnail center (250, 350) and view center (540, 960) give
                    // translation (-290, -610).
                    mTranslationX = mOriginCenterX - centerX;
                    mTranslationY = mOriginCenterY - centerY;
                    Log.e(TAG, "mTranslationX:" + mTranslationX + ",mTranslationY:" + mTranslationY);
                    photoView.setTranslationX(mTranslationX);
                    photoView.setTranslationY(mTranslationY);
                    Log.e(TAG, "mScaleX:" + mScaleX + ",mScaleY:" + mScaleY);
                    // Scale is only applied when both ratios are positive, so missing size extras
                    // leave the view unscaled but still offset.
                    if (mScaleX > 0 && mScaleY > 0) {
                        photoView.setScaleX(mScaleX);
                        photoView.setScaleY(mScaleY);
                    }

                    // The enter animation starts from the view's current x and y, which now
                    // include the translation just set.
                    performEnterAnimation();
                    // The adapter receives the thumbnail ratio as its minimum scale.
                    if (mScaleX > 0) {
                        Log.e(TAG, "mScaleX:" + mScaleX);
                        if (adapter != null)
                            adapter.setMinScale(mScaleX);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * The adapter's tranX and tranY arrive here as pivotX and pivotY.
     */
    private void performExitAnimation(final DragPhotoView view, final float pivotX, final float pivotY,
                                      float adjustedWidth, float adjustedHeight) {
        view.finishAnimationCallBack();
        // The view's tag must be non-null; its string form is the URL matched against the shared
        // list.
        String url = view.getTag().toString();
        Log.e(TAG, "url:" + url);
        List<PhotoBean> photoUiBeans = PhotoPathUtils.photoUiBeans;
        if (photoUiBeans != null) {
            for (int i = 0; i < photoUiBeans.size(); i++) {
                // The first matching entry wins; with no match, or a null list, the intent-derived
                // origin is kept, and width and height always stay from the intent.
                if (url.equals(photoUiBeans.get(i).getUrl())) {
                    mOriginLeft = photoUiBeans.get(i).getLeft();
                    mOriginTop = photoUiBeans.get(i).getTop();
                    mOriginCenterX = mOriginLeft + mOriginWidth / 2;
                    mOriginCenterY = mOriginTop + mOriginHeight / 2;
                    break;
                }
            }
        }
        // Places the view by its center offset minus half the scaled size: width 1080 and mScaleX
        // 0.25 give 540 + pivotX - 135, so pivotX -50 yields x 355.
        float adjustedPivotX = (mTargetWidth / 2f + pivotX) - ((mTargetWidth * mScaleX) / 2f);
        float adjustedPivotY = (mTargetHeight / 2f + pivotY) - ((mTargetHeight * mScaleY) / 2f);
        Log.e(TAG, "mTargetHeight / 2：" + mTargetHeight / 2f + ",y:" + pivotY + ",mTargetHeight * mScaleY / 2:" + mTargetHeight * mScaleY / 2f);
        view.setX(adjustedPivotX);
        view.setY(adjustedPivotY);
        // Uses the thumbnail size, not the view size, with integer halves as in the enter setup.
        float centerX = view.getX() + mOriginWidth / 2;
        float centerY = view.getY() + mOriginHeight / 2;
        float tranX = mOriginCenterX - centerX;
        float tranY = mOriginCenterY - centerY;

        // Both animations target translation values built from the view's current x and y plus the
        // remaining offset to the thumbnail center.
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", view.getX() + tranX);
        // A fixed 53dp is subtracted from the vertical target.
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", view.getY() + tranY - StringUtil.dp2px(53));
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translateX, translateY);
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Listeners are cleared before finishing so the end callback cannot fire twice;
                // any exception while finishing is ignored.
                try {
                    animatorSet.removeAllListeners();
                    finishLocal();
                } catch (Exception e) {
                }
            }
        });
        animatorSet.start();
    }

    /**
     * Reverses the enter motion with four independent 300 ms animators: x and y from 0 to the
     * stored translation, scale from 1 to the stored ratios.
     */
    private void finishWithAnimation(final DragPhotoView photoView) {
        if (photoView == null) {
            // A null view returns without finishing the activity.
            return;
        }

        ValueAnimator translateXAnimator = ValueAnimator.ofFloat(0, mTranslationX);
        translateXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Log.e(TAG, "translateX：" + value);
                photoView.setX(value);
            }
        });
        translateXAnimator.setDuration(300);
        translateXAnimator.start();

        ValueAnimator translateYAnimator = ValueAnimator.ofFloat(0, mTranslationY);
        translateYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Log.e(TAG, "translateY:" + value);
                photoView.setY(value);
            }
        });
        translateYAnimator.setDuration(300);
        translateYAnimator.start();

        ValueAnimator scaleYAnimator = ValueAnimator.ofFloat(1, mScaleY);
        scaleYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                Log.e(TAG, "scaleY:" + value);
                photoView.setScaleY(value);
            }
        });
        scaleYAnimator.setDuration(300);
        scaleYAnimator.start();

        ValueAnimator scaleXAnimator = ValueAnimator.ofFloat(1, mScaleX);
        scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                photoView.setScaleX(value);
            }
        });
        // Only the scale-X animator finishes the activity; since all four share one duration, the
        // others end at about the same moment.
        scaleXAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                animation.removeAllListeners();
                finishLocal();
                // Passing 0, 0 suppresses the default window transition so it does not play on top
                // of the custom one.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        scaleXAnimator.setDuration(300);
        scaleXAnimator.start();
    }

    /**
     * Animates the current page's view from wherever it sits to x and y 0 and scale 1, over 300 ms
     * with four separate animators.
     */
    private void performEnterAnimation() {
        final DragPhotoView photoView = adapter.getDragPhotoView(currentItem);
        if (photoView == null) {
            Log.e(TAG, "photoView == null");
            return;
        } else {
            Log.e(TAG, "photoView != null");
        }

        ValueAnimator xAnimator = ValueAnimator.ofFloat(photoView.getX(), 0);
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                photoView.setX(value);
            }
        });
        xAnimator.setDuration(300);
        xAnimator.start();

        ValueAnimator yAnimator = ValueAnimator.ofFloat(photoView.getY(), 0);
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                photoView.setY(value);
            }
        });
        yAnimator.setDuration(300);
        yAnimator.start();

        // Uses the same both-positive test as the layout callback, so the start scale matches what
        // was applied, or runs 1 to 1 when nothing was.
        ValueAnimator scaleYAnimator = ValueAnimator.ofFloat(mScaleX > 0 && mScaleY > 0 ? mScaleY : 1, 1);
        scaleYAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                photoView.setScaleY(value);
            }
        });
        scaleYAnimator.setDuration(300);
        scaleYAnimator.start();

        ValueAnimator scaleXAnimator = ValueAnimator.ofFloat(mScaleX > 0 && mScaleY > 0 ? mScaleX : 1, 1);
        scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                photoView.setScaleX(value);
            }
        });
        scaleXAnimator.setDuration(300);
        scaleXAnimator.start();
    }

    /**
     * The argument is only null-checked; the animation always acts on the adapter's view for
     * currentItem.
     */
    protected void refresh(PhotoView v) {
        if (null == v) {
            return;
        }

        performEnterAnimation();
    }

    /**
     * Sends the delete flag back with the picture request code through BaseActivity's
     * finishResult.
     */
    public void finishLocal() {
        Intent intent = new Intent();
        intent.putExtra("delete", delete);
        finishResult(intent, BaseConfig.BIGPICTURE_ACTIVITY_CODE);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }
}
