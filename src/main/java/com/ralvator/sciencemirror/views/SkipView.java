/*
 * A video player control component that inflates a layout with a tappable area. It gives that area
 * a rounded black background with a white border and forwards taps to a SkipCallback. Each
 * constructor repeats this setup in a try block that logs and swallows any exception. The player
 * state callbacks do nothing, and attach only stores the ControlWrapper.
 */
package com.ralvator.sciencemirror.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.ralvator.sciencemirror.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;

public class SkipView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private SkipCallback skipCallback;


    public SkipView(Context context) {
        super(context);
        try {
            // With attachToRoot set to true, the layout becomes children of this FrameLayout, so
            // findViewById below finds rl_timer inside it.
            LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_skip_view, this, true);
            findViewById(R.id.rl_timer).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on every tap, so setting the callback after construction is enough.
                    // Taps before that are ignored.
                    if (skipCallback != null) {
                        skipCallback.skip();
                    }
                }
            });

            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setShape(GradientDrawable.RECTANGLE);
            // An 18 dp radius converted with the system density and kept as a float.
            gd.setCornerRadius(dp2px(18));
            gd.setColor(Color.parseColor("#000000"));
            // setStroke takes an int width, so the converted value is truncated. Example: 1 dp at
            // density 1.5 gives 1 px.
            gd.setStroke((int) dp2px(1), Color.parseColor("#ffffff"));
            findViewById(R.id.rl_timer).setBackground(gd);

        } catch (Exception error) {
            // Any failure in inflating or styling is logged here and the view is still created,
            // possibly without its content.
            Log.e("SkipView", error.getMessage());
        }
    }


    public SkipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            // Repeats the setup of the one-argument constructor.
            LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_skip_view, this, true);
            findViewById(R.id.rl_timer).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (skipCallback != null) {
                        skipCallback.skip();
                    }
                }
            });
            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(dp2px(18));
            gd.setColor(Color.parseColor("#000000"));
            gd.setStroke((int) dp2px(1), Color.parseColor("#ffffff"));
            findViewById(R.id.rl_timer).setBackground(gd);

        } catch (Exception error) {
            Log.e("SkipView", error.getMessage());
        }
    }

    public SkipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            // Repeats the setup of the one-argument constructor.
            LayoutInflater.from(getContext()).inflate(R.layout.dkplayer_layout_skip_view, this, true);
            findViewById(R.id.rl_timer).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (skipCallback != null) {
                        skipCallback.skip();
                    }
                }
            });
            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setShape(GradientDrawable.RECTANGLE);
            gd.setCornerRadius(dp2px(18));
            gd.setColor(Color.parseColor("#000000"));
            gd.setStroke((int) dp2px(1), Color.parseColor("#ffffff"));
            findViewById(R.id.rl_timer).setBackground(gd);

        } catch (Exception error) {
            Log.e("SkipView", error.getMessage());
        }
    }


    @Override
    public View getView() {
        // Returns this view itself as the component the player shows.
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {

    }

    @Override
    public void onPlayStateChanged(int playState) {

    }

    @Override
    public void setProgress(int duration, int position) {

    }

    @Override
    public void onLockStateChanged(boolean isLocked) {

    }

    @Override
    public void onPlayerStateChanged(int playerState) {

    }

    @Override
    public void attach(ControlWrapper controlWrapper) {
        // Stored only. None of the callbacks here use it.
        this.mControlWrapper = controlWrapper;
    }

    /**
     * Unlike HorizontalSelectedView.dp2px, this returns the unrounded float.
     */
    public static float dp2px(float dp) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return dp * scale;
    }


    /**
     * Replaces any earlier callback. Null makes taps do nothing.
     */
    public void setSkipCallback(SkipCallback skipCallback) {
        this.skipCallback = skipCallback;
    }


    public interface SkipCallback {
        public void skip();
    }

}
