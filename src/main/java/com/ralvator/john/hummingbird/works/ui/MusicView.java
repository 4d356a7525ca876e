/*
 * A draggable floating music panel that inflates view_music, binds to MusicService through an
 * activity, and forwards play/pause, song-change and stop requests to the bound service. Touch
 * moves reposition the view by rewriting its FrameLayout margins within bounds given by
 * setWidthHeight. Its own isPlaying flag flips on each play/pause and is set true on a song
 * change, switching the song name's marquee on or off. Callers bind with bindServiceConnection
 * before playback reaches the service, and call destroy to stop and unbind; the close button is
 * only reported through MusicViewInterface.
 */
package com.ralvator.john.hummingbird.works.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.sciencemirror.services.MusicService;

public class MusicView extends FrameLayout implements View.OnClickListener {
    private String TAG = MusicView.class.getSimpleName();
    private Context context;

    private ImageView iv_song_logo;
    private TextView tv_song_name;
    private ImageView iv_close_music;
    private LinearLayout ll_top_content;

    //屏幕触摸移动滑动事件获取上一个位置坐标点
    private int mLastX;
    /**
     * Raw screen coordinates of the previous touch event, updated after every event so each move
     * applies only the delta since the last one.
     */
    private int mLastY;
    // 屏幕宽度
    private int width = 0;
    // 屏幕高度
    private int height = 0;

    /**
     * While both are 0, any right edge counts as past the bound, so portrait only applies moves
     * going left or up, and landscape applies none.
     */
    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;

    }
    public MusicView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public MusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public MusicView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private MusicService musicService;
    /**
     * Casts the binder to MusicService.MyBinder, keeps the service and initializes its player;
     * until this arrives, playback calls skip the service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MyBinder binder = (MusicService.MyBinder) service;
            musicService = binder.getService();
            musicService.initMediaPlayer();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicService = null;
        }
    };

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_music, this, true);
        iv_song_logo = findViewById(R.id.iv_song_logo);
        tv_song_name = findViewById(R.id.tv_song_name);
        iv_close_music = findViewById(R.id.iv_close_music);
        ll_top_content = findViewById(R.id.ll_top_content);
        Drawable drawable = DrawableUtils.getShapeDrawable(
                Color.parseColor("#232327"), Color.parseColor("#232327"), 0, 15);
        ll_top_content.setBackground(drawable);
        iv_close_music.setOnClickListener(this);
        iv_song_logo.setOnClickListener(this);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Only ACTION_MOVE repositions; DOWN and UP just record coordinates below, so a new drag
        // starts from the finger rather than the last gesture's end.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            int offsetX = rawX - mLastX;
            int offsetY = rawY - mLastY;


            // Assumes the parent is a FrameLayout; requestLayout below applies the new margins.
            FrameLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
            // left and top are the proposed edges, but right and bottom are the current ones, so
            // the far-edge test uses the position before this move.
            int left = getLeft() + offsetX;
            int top = getTop() + offsetY;
            int right = getRight();
            int bottom = getBottom();

            /* 上左边界为0，右下边界为传入的宽高值*/
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (left > 0 && top > 0) { // 上左边界
                    if (right >= width || bottom >= height) {  // 右下边界
                        // At or past the far bound a move is applied if either axis goes left or
                        // up; e.g. offsetX=-5, offsetY=+3 still moves both.
                        if (offsetX < 0 || offsetY < 0) {
                            layoutParams.leftMargin = getLeft() + offsetX;
                            layoutParams.topMargin = getTop() + offsetY;
                        }
                    } else {
                        layoutParams.leftMargin = getLeft() + offsetX;
                        layoutParams.topMargin = getTop() + offsetY;
                    }
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // Landscape compares right with height and bottom with width, moving only when all
                // four checks pass.
                if (left > 0 && top > 0 && right <= height && bottom <= width) {
                    layoutParams.leftMargin = getLeft() + offsetX;
                    layoutParams.topMargin = getTop() + offsetY;
                }
            }
            requestLayout();
        }
        mLastX = rawX;
        mLastY = rawY;
        // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture coming to
        // this view.
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_music) {
             // Neither stops playback nor unbinds; that is left to destroy().
             if (musicviewInterface != null) musicviewInterface.closeMusicInterface();
        } else if (v.getId() == R.id.iv_song_logo) {
            playOrPause();
        }
    }
    private BaseActivity activity;

    public void bindServiceConnection(BaseActivity activity) {
        if (activity != null) {
            this.activity = activity;
            Intent intent = new Intent(activity, MusicService.class);
            // The connection arrives later through serviceConnection, so musicService can still be
            // null right after this call.
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private boolean isPlaying = false;

    public void playOrPause() {
        if (musicService != null) musicService.playOrPause();
        // Flips even with no service bound, so it tracks taps rather than the service's real
        // state.
        isPlaying = !isPlaying;
        startMarquee();
    }

    private void startMarquee() {
        if (isPlaying) {
            tv_song_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            tv_song_name.setEllipsize(null);
        }
    }

    public void changeSongs(JSONObject data) {
        if (data != null) {
            // Reads nameMarquee for the displayed text and namePath for the path handed to the
            // service.
            String marqueeText = data.getString("nameMarquee");

            tv_song_name.setText(marqueeText);
            // A song change always counts as playing, whatever isPlaying held before.
            isPlaying = true;
            startMarquee();
            if (musicService != null) musicService.changeSongs(data.getString("namePath"));
        }
    }

    public void stop() {
        if (musicService != null) {
            musicService.stop();
        }
    }


    private void quit() {
        // Unbinds whenever a binding was requested, whether or not a connection arrived.
        if (activity != null) {
            activity.unbindService(serviceConnection);
            // Clearing activity makes a repeated quit() skip unbindService.
            activity = null;
        }
    }

    public void destroy() {
        // Stops while musicService is still set; a second destroy() calls stop again but skips the
        // unbind.
        stop();
        quit();
    }

    private MusicViewInterface musicviewInterface;
    public interface MusicViewInterface {
        void closeMusicInterface();
    }
    public void setMusicviewInterface(MusicViewInterface musicviewInterface) {
        this.musicviewInterface = musicviewInterface;
    }
}
