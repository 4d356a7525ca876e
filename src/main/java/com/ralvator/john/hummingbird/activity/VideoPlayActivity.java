/*
 * Plays a single video URL passed in the bundle with the JZ standard player and starts playback as
 * soon as the screen is built. open rejects empty URLs, onGetBundle stores the URL, and
 * initActivity sizes the status-bar spacer and starts the player. The lifecycle callbacks then
 * resume, pause and release the player's global playback through static calls.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.jzvd.JZVideoPlayerStandard;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.StringUtil;

import java.io.File;

public class VideoPlayActivity extends BaseActivity {

    /**
     * Empty or null URLs return early, so the activity is never opened without something to play.
     */
    public static void open(BaseActivity activity, String url) {

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        if (TextUtils.isEmpty(url)) {
            return;
        }
        activity.startActivity(bundle, VideoPlayActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play;
    }

    private String url;

    @Override
    public void onGetBundle(Bundle bundle) {
        url = bundle.getString("url");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBlackBackground(activity);
    }

    public View view_top_status;
    public JZVideoPlayerStandard videoPlayer;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        videoPlayer = findViewById(R.id.videoPlayer);
        view_top_status = findViewById(R.id.view_top_status);
        // The spacer view is given the status-bar height so content sits below the bar. The cast
        // requires its parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_top_status.getLayoutParams();
        layoutParams.height = getStatusBarHeight();
        setTitleBar(true, "", true, false);
        videoPlayer.setUp(url, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        // Simulating a tap on the start button begins playback immediately, with no user action.
        videoPlayer.startButton.callOnClick();
        setProgressHeight();

        findViewById(R.id.iv_downLoad).setOnClickListener(this::onViewClicked);
    }

    private void setProgressHeight() {
        // The minimum height is only set on Android 10 (Q) and later. Older versions keep the
        // player's default progress-bar height.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            videoPlayer.bottomProgressBar.setMinHeight(StringUtil.dp2sp(3, activity));
        }
    }

    @Override
    public void initListener() {

    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_downLoad) {
            File file = null;
            try {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                file = new File(url);
                if (file.exists()) {

                }
            } catch (Exception e) {

            }

        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        try {
            JZVideoPlayerStandard.goOnPlayOnResume();
        } catch (Exception e) {
        }
    }

    /**
     * Playback is paused before super.onPause and released before super.onDestroy. Exceptions from
     * the static calls are swallowed so lifecycle handling always continues.
     */
    @Override
    protected void onPause() {
        try {
            JZVideoPlayerStandard.goOnPlayOnPause();
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            JZVideoPlayerStandard.releaseAllVideos();
        } catch (Exception e) {
        }
        super.onDestroy();
    }
}
