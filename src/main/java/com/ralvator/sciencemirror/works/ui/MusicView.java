/*
 * Displays a music panel and controls playback through a bound MusicService. bindServiceConnection
 * starts and binds the service through the given activity. playOrPause and stop forward to the
 * service only after onServiceConnected has stored it, and do nothing before that. destroy unbinds
 * and drops the activity reference.
 */
package com.ralvator.sciencemirror.works.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.services.MusicService;

public class MusicView extends FrameLayout {
    /**
     * Null until connected and again after disconnection; every call on it is null-checked.
     */
    private MusicService musicService;
    private BaseActivity activity;
    private Context context;
    private ImageView iv_song_logo;

    private TextView tv_song_name;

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

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_music, this, true);
    }


    /**
     * A null activity does nothing. startService keeps the service running after unbind, while
     * BIND_AUTO_CREATE creates it on binding if needed.
     */
    public void bindServiceConnection(BaseActivity activity) {
        if (activity != null) {
            this.activity = activity;
            Intent bindIntent = new Intent(activity, MusicService.class);
            activity.startService(bindIntent); // 启动服务
            activity.bindService(bindIntent, serviceConnection, Context.BIND_AUTO_CREATE); // 绑定服务
        }
    }

    public void playOrPause() {
        if (musicService != null) {
            musicService.playOrPause();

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
            // Cleared so that a second destroy does not unbind again.
            activity = null;
        }
    }

    public void destroy() {
        quit();
    }

    private ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // 与MusicService 连接成功时回调
            // 在此我们获取到了MusicService.MyBinder实例
            MusicService.MyBinder myBinder = (MusicService.MyBinder) service;
            // 有了MusicService.MyBinder，便能获取到MusicService
            musicService = myBinder.getService();
            // The player is initialised on every connection, including a reconnection after the
            // service was restarted.
            musicService.initMediaPlayer();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Called when the service's process dies; playback calls do nothing until the service
            // reconnects.
            musicService = null;
        }
    };
}
