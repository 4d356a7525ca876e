/*
 * Floating music bar that the user can drag around inside its FrameLayout parent and that drives a
 * bound MusicService. A host calls bindServiceConnection to bind the service; the connection
 * callback takes the service instance from the binder and initializes its media player. Until that
 * callback arrives, playback calls are skipped while the view's own state still changes. Tapping
 * the song logo toggles play or pause and the title marquee, changeSongs loads a new title and
 * track from a JSON object, and tapping the close icon is reported to the host through
 * MusicViewInterface. destroy stops playback and unbinds through the context saved at bind time.
 */
package com.ralvator.john.hummingbird.views;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.sciencemirror.services.MusicService;

/**
 * Draggable view that shows the current song and controls the music service.
 */

public class MusicView extends FrameLayout implements View.OnClickListener{

    private String TAG = MusicView.class.getSimpleName();
    private MusicService musicService;
    private ImageView iv_close_music;
    private ImageView iv_song_logo;
    private RelativeLayout ll_top_content;
    private int width = 0;
    private int height = 0;
    /**
     * Raw screen coordinates of the previous touch event, stored at the end of every onTouchEvent
     * call, so the first move is measured from the ACTION_DOWN point.
     */
    private int mLastX;
    private int mLastY;
    private TextView tv_song_name;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only when the service returns its MyBinder, as an in-process bind
            // does; the player is initialized as soon as the instance is available.
            MusicService.MyBinder binder = (MusicService.MyBinder) service;
            musicService = binder.getService();

            musicService.initMediaPlayer();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the reference cleared, play, change and stop calls do nothing until a new
            // connection arrives.
            musicService = null;
        }
    };
    private MusicViewInterface musicviewInterface;
    /**
     * Context the service was bound on, kept so quit unbinds on the same one; it stays null if
     * bindServiceConnection never got a non-null context, and then quit does nothing.
     */
    private Context contextApp = null;
    private Context context;
    /**
     * Local play state that is never read back from the service: playOrPause flips it and
     * changeSongs forces it true, and it only decides whether the title scrolls.
     */
    private boolean isPlaying = false;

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

    /**
     * Portrait dragging compares the view's right and bottom edges against these values as given,
     * while landscape compares them swapped, right edge against height and bottom against width.
     */
    public void setWidthHeight(int width, int height) {
        this.width = width;
        this.height = height;
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout's views children of this FrameLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_music, this, true);

        iv_song_logo = findViewById(R.id.iv_song_logo);
        tv_song_name = findViewById(R.id.tv_song_name);
        iv_close_music = findViewById(R.id.iv_close_music);
        ll_top_content = findViewById(R.id.ll_top_content);

        iv_close_music.setOnClickListener(this);
        iv_song_logo.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:   // Click
                break;
            case MotionEvent.ACTION_MOVE: { // Drag
                int dx = x - mLastX;
                int dy = y - mLastY;
                // The cast requires the parent to hand out FrameLayout.LayoutParams; the view
                // moves by having its margins rewritten and a new layout requested.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)getLayoutParams();
                // Candidate position is the current left or top plus the finger's movement, e.g.
                // left 100 and dx -30 give 70, and a move is taken only while both stay above 0;
                // right and bottom are the current edges, not shifted by dx.
                int leftMargin = getLeft() + dx;
                int topMargin = getTop() + dy;
                int rightMargin = getRight();
                int bottomMargin = getBottom();

                if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (leftMargin > 0 && topMargin > 0) {
                        // Once the right edge reaches width or the bottom reaches height, only moves
                        // toward the left or top are taken; both values stay 0 until
                        // setWidthHeight is called.
                        if (rightMargin >= width || bottomMargin >= height) {
                            if (dx < 0 || dy < 0) {
                                layoutParams.leftMargin = getLeft() + dx;
                                layoutParams.topMargin = getTop() + dy;
                            }
                        } else {
                            layoutParams.leftMargin = getLeft() + dx;
                            layoutParams.topMargin = getTop() + dy;
                        }
                    }
                } else if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    // In landscape the move is taken only when the new left and top are above 0
                    // and the current edges are within the swapped bounds; otherwise the view
                    // keeps its position.
                    if(leftMargin > 0 && topMargin > 0 && rightMargin <= height && bottomMargin <= width) {
                        layoutParams.leftMargin = getLeft() + dx;
                        layoutParams.topMargin = getTop() + dy;
                    }
                }
                requestLayout();
                break;
            }
            case MotionEvent.ACTION_UP: // Move up
                break;
        }

        mLastX = x;
        mLastY = y;
        // Returning true consumes the whole gesture, so this view keeps receiving MOVE events
        // after DOWN.
        return true;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close_music) {
            if(musicviewInterface != null) {
                musicviewInterface.closeMusicInterface();
            }
        } else if(v.getId() == R.id.iv_song_logo) {
            playOrPause();
        }
    }

    public void bindServiceConnection(Context context) {
        if(context != null) {
            contextApp = context;
            Intent bindIntent = new Intent(context, MusicService.class);
            // BIND_AUTO_CREATE starts the service if needed; the connection arrives later, so
            // calls made right after this still find musicService null.
            context.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    public void playOrPause() {
        if(musicService != null) {
            musicService.playOrPause();
        }
        // The flag flips even when no service is connected yet.
        isPlaying = !isPlaying;
        startMarquee();
    }

    private void startMarquee() {
        if(isPlaying) {
            tv_song_name.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        } else {
            tv_song_name.setEllipsize(null);
        }
    }

    public void changeSongs(JSONObject jsonObject) {
        if(jsonObject != null) {
            // The object must carry nameMarquee for the shown title and namePath for the track;
            // the title and marquee update even without a connected service.
            String nameMarquee = jsonObject.getString("nameMarquee");
            tv_song_name.setText(nameMarquee);
            isPlaying = true;
            startMarquee();
            if(musicService != null) {
                musicService.changeSongs(jsonObject.getString("namePath"), -1);
            }
        }
    }

    public void stop() {
        // Any exception from the service is dropped so destroy still goes on to unbind.
        try {
            if (musicService != null)
                musicService.stop();
        } catch (Exception e) {
        }
    }

    private void quit() {
        // Unbinding follows the bind, whether or not the service is connected at this point.
        if(contextApp != null) {
            contextApp.unbindService(serviceConnection);
        }
    }

    public void destroy() {
        // Stop runs while the view is still bound, before quit releases the binding.
        stop();
        quit();
    }

    public void setMusicviewInterface(MusicViewInterface musicviewInterface) {
        this.musicviewInterface = musicviewInterface;
    }

    public int dip2px(float dipValue){
        // Converts dp to pixels with the application's display metrics and truncates: at density
        // 1.5, 3dp gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dipValue, AppApplication.getInstance().getResources().getDisplayMetrics());
    }

    public interface MusicViewInterface {
        public void closeMusicInterface();
    }

}
