/*
 * A video player view that inflates its own layout, creates one ExoPlayer and drives a play/pause
 * button, a SeekBar and two time labels in place of the player's built-in controller. setVideoUri
 * loads and prepares a media item; the button and startPlay start or resume it. The player
 * listener keeps the button icon, the duration label and the seek bar range in step with playback.
 * The seek bar's range and progress are in milliseconds, so a user drag seeks directly to that
 * position. During playback the bar moves only when the host calls updateProgress; the listener
 * updates it only on position jumps such as seeks.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.ralvator.john.hummingbird.R;

public class CustomPlayerView extends FrameLayout {

    private String  TAG = "CustomPlayerView";

    private ExoPlayer player;
    public ImageView ivPlayOrPause;
    private PlayerView playerView;
    private SeekBar seekBar;
    private TextView currentTimeText;
    private TextView totalTimeText;

    public CustomPlayerView(Context context) {
        super(context);
        init(context);
    }

    public CustomPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_custom_player_view, this, true);
        playerView = findViewById(R.id.player_view);
        seekBar = findViewById(R.id.seek_bar);
        currentTimeText = findViewById(R.id.current_time);
        totalTimeText = findViewById(R.id.total_time);
        ivPlayOrPause = findViewById(R.id.ivPlayOrPause);
        // One player per view instance; releasePlayer frees it.
        player = new ExoPlayer.Builder(context).build();
        playerView.setPlayer(player);
        //隐藏控制器
        playerView.setUseController(false);
        ivPlayOrPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pausing leaves the item prepared; resuming goes through startPlay, which also
                // prepares a player left idle, for example after an error.
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    startPlay();
                }
            }
        });

        player.addListener(new Player.Listener() {

            @Override
            public void onPlaybackStateChanged(int state) {
               // Duration is read once the player is ready and sets both the label and the seek
               // bar max in ms; 95000 ms shows 01:35.
               if(state == Player.STATE_READY){
                   totalTimeText.setText(formatTime(player.getDuration()));
                   seekBar.setMax((int) player.getDuration());
               }
            }

            @Override
            public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                try {
                    Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
                    // Fires on seeks and other jumps, so the bar and label follow a jump even
                    // while paused, when updateProgress does nothing.
                    seekBar.setProgress((int) player.getCurrentPosition());
                    currentTimeText.setText(formatTime(player.getCurrentPosition()));
                } catch (Exception e) {
                    Log.e(TAG,e.getMessage());
                }
            }


            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                updateUi();
            }
        });

        //监听进度条拖动
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek; progress set from code is skipped, so updateProgress and
                // the listener do not feed a seek back into the player.
                if (fromUser) {
                    Log.e(TAG,"player.seekTo()" + progress);
                    player.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 开始拖动
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 停止拖动
            }
        });
    }

    /**
     * The item does not start playing until startPlay sets playWhenReady.
     */
    public void setVideoUri(Uri videoUi) {
        MediaItem mediaItem = MediaItem.fromUri(videoUi);
        player.setMediaItem(mediaItem);
        //手动准备好
        player.prepare();
    }


    /**
     * Does nothing while paused; the bar moves only as often as this is called.
     */
    public void updateProgress() {
        if (player != null && player.isPlaying()) {
            seekBar.setProgress((int) player.getCurrentPosition());
            currentTimeText.setText(formatTime(player.getCurrentPosition()));
        }
    }

    public void updateUi() {
        if (player != null) {
            if (player.isPlaying()) {
                ivPlayOrPause.setImageDrawable(getContext().getDrawable(R.drawable.video_click_pause_selector));
            } else {
                ivPlayOrPause.setImageDrawable(getContext().getDrawable(R.drawable.video_click_play_selector));
            }
        }
    }

    public void startPlay() {
        if (player != null) {
            player.setPlayWhenReady(true);
            player.prepare();
        }
    }

    public void releasePlayer() {
        player.release();
    }

    public void onPause() {
        player.pause();
    }

    private String formatTime(long millis) {
        // Integer division truncates: 61999 ms gives 61 s, shown as 01:01; minutes are not split
        // into hours, so 3725000 ms shows 62:05.
        long seconds = millis / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%02d:%02d", minutes, seconds);
    }
}
