/*
 * A control component for a VideoView player that inflates its own layout and wires two buttons.
 * One toggles playback through the ControlWrapper handed over in attach, and the other calls the
 * SkipCallback the host sets. Play-state changes from the player switch the first button's label;
 * the interface's other callbacks are left empty.
 */
package com.ralvator.sciencemirror.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvator.sciencemirror.R;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.controller.IControlComponent;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * A player control component with a start/pause button and a skip button; a tap on skip calls the skip callback.
 */
public class VideoStartPauseView extends FrameLayout implements IControlComponent {

    private ControlWrapper mControlWrapper;
    private SkipCallback skipCallback;
    private final TextView tv_start_pause;

    public VideoStartPauseView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.dkplayer_layout_start_pause_view, this, true);
        tv_start_pause = findViewById(R.id.tv_start_pause);
        tv_start_pause.setOnClickListener(v -> {
            // Taps before attach do nothing, since the wrapper is only set there.
            if (mControlWrapper != null) {
                mControlWrapper.togglePlay();
            }
        });
        findViewById(R.id.tv_skip).setOnClickListener(v -> {
            // Without a callback set, taps on skip are ignored.
            if (skipCallback != null) {
                skipCallback.skip();
            }
        });
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    @Override
    public void onPlayStateChanged(int playState) {
        // Shows the pause label while the video is playing or buffered, and the play label for any
        // other state.
        tv_start_pause.setText(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_BUFFERED
                ? R.string.video_pause : R.string.video_play);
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
        this.mControlWrapper = controlWrapper;
    }

    public void setSkipCallback(SkipCallback skipCallback) {
        this.skipCallback = skipCallback;
    }

    public interface SkipCallback {
        void skip();
    }
}
