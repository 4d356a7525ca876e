/*
 * Loading placeholder that draws a moving light band over its inflated, skinned content.
 * onSizeChanged builds a gradient half the view's width, dispatchDraw paints it shifted by
 * progress after the children are drawn, and a repeating ValueAnimator advances progress and
 * invalidates. The animator exists only while the view is attached and shown; attach, detach and
 * visibility changes all start or stop it, and at most one animator runs at a time.
 */
package com.ralvator.john.hummingbird.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.ralvator.john.hummingbird.databinding.ViewShimmerLoadingBinding;
import com.ralvator.library.skins.SkinManager;

/**
 * Loading placeholder: the skinned view_shimmer_loading block with a light band sweeping across it
 * while the view is attached and visible.
 */
public class ShimmerLoadingView extends FrameLayout {

    /**
     * The shader is replaced on each size change; only its local matrix changes per frame.
     */
    private final Paint shimmerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix shimmerMatrix = new Matrix();
    private ValueAnimator animator;
    /**
     * Runs from 0 to 1 once per sweep and sets how far the band has moved.
     */
    private float progress;

    public ShimmerLoadingView(Context context) {
        this(context, null);
    }

    public ShimmerLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewShimmerLoadingBinding binding = ViewShimmerLoadingBinding.inflate(LayoutInflater.from(context), this, true);
        binding.setSkinManager(SkinManager.getInstance());
        // ViewGroups default to not drawing; clearing that flag lets the overlay be painted on
        // each invalidate.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The band is w/2 wide: clear, then white at alpha 0x55, then clear. CLAMP keeps the area
        // outside the band clear, so only the band shows.
        shimmerPaint.setShader(new LinearGradient(0, 0, w / 2f, 0,
                new int[]{0x00FFFFFF, 0x55FFFFFF, 0x00FFFFFF}, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // No shader before the first layout gives the view a size, so nothing extra is drawn.
        if (shimmerPaint.getShader() == null) {
            return;
        }
        // The band starts left of the view and leaves on the right.
        shimmerMatrix.setTranslate(-getWidth() / 2f + progress * getWidth() * 1.5f, 0);
        shimmerPaint.getShader().setLocalMatrix(shimmerMatrix);
        canvas.drawRect(0, 0, getWidth(), getHeight(), shimmerPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite repeat so the animator no longer keeps invalidating a view that has
        // left the window.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onVisibilityChanged(android.view.View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // isShown also checks every ancestor's visibility, so hiding a parent stops the sweep too.
        boolean run = isAttachedToWindow() && isShown();
        // The null check keeps repeated attach or visibility events from starting a second
        // animator.
        if (run && animator == null) {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // Each sweep takes 1200 ms and restarts at once with no pause.
            animator.setDuration(1200);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(a -> {
                progress = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else if (!run && animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
