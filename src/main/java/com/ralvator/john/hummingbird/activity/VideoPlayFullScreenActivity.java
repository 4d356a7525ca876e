/*
 * Plays a bundled clip full screen with the doikki VideoView and a locked StandardVideoController,
 * choosing the exit control by mode. DIRECT_EXERCISE_MODE30 gets a start/pause view whose skip
 * records the exercise as watched and posts SHOW_DIRECT_COVER on EventBus. CHILD_MODE30 and
 * LOVE_MODE30 get a SkipView only when their stored watch counter reads "1" or "2".
 * VIDEO_PLAY_STATUS is posted as true once playback is set up and as false in onPause, and
 * onDestroy releases the player.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.util.Log;

import cn.jzvd.JZUtils;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.StandardVideoController;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.sciencemirror.views.SkipView;
import com.ralvator.sciencemirror.views.VideoStartPauseView;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayFullScreenActivity extends BaseActivity {

    public static void open(BaseActivity activity, Bundle mode30Bundle) {
        activity.startActivity(mode30Bundle, VideoPlayFullScreenActivity.class);
    }

    public VideoView doikki_video;
    private String url;
    private String TAG = "VideoPlayFullScreenActivity";
    /**
     * Kept only when non-null. initActivity falls back to the stored home mode when it is null or
     * lacks "mode30Play".
     */
    private Bundle bundle = null;
    StandardVideoController controller;
    @Override
    public int getLayoutId() {
        return R.layout.activity_fullscreen_video;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        this.bundle = bundle;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBlackBackground(activity);
    }

    /**
     * Holds -1 until initActivity resolves it. The skip callbacks, the state listener and onPause
     * all read it afterwards.
     */
    int mode = -1;
    @Override
    public void initActivity(Bundle savedInstanceState) {
        doikki_video = findViewById(R.id.doikki_video);
        // Full screen is entered before the controller is built. The controller is locked and does
        // not switch orientation by video size.
        doikki_video.startFullScreen();
        controller = new StandardVideoController(this);
        controller.setEnableOrientation(false);//是否根据视频尺寸，自动选择竖屏全屏或者横屏全屏
        controller.setLocked(true);
        if(this.bundle != null && this.bundle.containsKey("mode30Play")){
            mode = this.bundle.getInt("mode30Play");
        }else{
            mode = HawkUtil.getCurrentModeHome30S();
        }
        String video_url= "";
        if(mode == GenerateWorkData.DIRECT_EXERCISE_MODE30){
            // 练习模式：增加带跳过按钮的开始/暂停控件
            final VideoStartPauseView videoStartPauseView = new VideoStartPauseView(this);
            videoStartPauseView.setSkipCallback(new VideoStartPauseView.SkipCallback() {
                @Override
                public void skip() {
                    HawkUtil.setWatchExerciseTimes();//记录视频已看
                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.SHOW_DIRECT_COVER));
                    finish();
                }
            });
            controller.addControlComponent(videoStartPauseView);
        }else if(getNeedShowSkip(mode)){
            SkipView skipView = new SkipView(this);
            skipView.setSkipCallback(new SkipView.SkipCallback() {
                @Override
                public void skip() {
                    saveWhatchTimes(mode,"2");
                    toWork();
                    finish();
                }
            });
            controller.addControlComponent(skipView);//增加自定义的控制器
        }
        doikki_video.setVideoController(controller);
        try {
            // Both branches build the same raw-resource URI, so every mode plays the same clip.
            if(mode == GenerateWorkData.CHILD_MODE30){
                video_url =  "android.resource://" + getPackageName() + "/" + com.ralvator.sciencemirror.R.raw.test;
            }else {
                video_url =  "android.resource://" + getPackageName() + "/" + com.ralvator.sciencemirror.R.raw.test;
            }
            url=video_url;
            doikki_video.setUrl(url);
            doikki_video.start();
            doikki_video.addOnStateChangeListener(new BaseVideoView.OnStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    Log.e(TAG, "onPlayerStateChanged:" + playerState);
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // 5：播放完成，-1：播放出错
                    if(playState == 5 || playState == -1) {
                        // On completion or error, exercise mode records the viewing and posts the
                        // cover event just as its skip button does. Other modes call toWork. Every
                        // mode then finishes.
                        if(mode == GenerateWorkData.DIRECT_EXERCISE_MODE30){
                            HawkUtil.setWatchExerciseTimes();//记录视频已看
                            EventBus.getDefault().post(new EventCenter<>(EventBusConst.SHOW_DIRECT_COVER));
                        }else {
                            toWork();
                        }
                        finish();
                    }
                    Log.e(TAG, "onPlayStateChanged:" + playState);
                }
            });
            // Posted only if setup above succeeded. An exception earlier skips this post and only
            // logs the message.
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.VIDEO_PLAY_STATUS, Boolean.valueOf(true)));
        }catch (Exception e){
            Log.e(TAG,e.getMessage());

        }
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            doikki_video.resume();
            Log.e(TAG, "onResume");
        }catch (Exception e){

        }
    }

    /**
     * Reads the counter key for the given mode. Other modes keep "0" and get no skip view. For
     * example, if a love-mode run was paused and stored "1", the next love-mode run shows the skip
     * view.
     */
    private boolean getNeedShowSkip(int mode){
        String video_times = "0";
        if(mode == GenerateWorkData.CHILD_MODE30){
            video_times = HawkUtil.getWhatchVideoTimes("whatChildVideoTimes");
        }else if(mode == GenerateWorkData.LOVE_MODE30){
            video_times = HawkUtil.getWhatchVideoTimes("whatLoveVideoTimes");
        }
        if("1".equalsIgnoreCase(video_times)||"2".equalsIgnoreCase(video_times)){
            return true;
        }
        return false;
    }

    private void saveWhatchTimes(int mode,String times){
        if(mode == GenerateWorkData.CHILD_MODE30){
            HawkUtil.setWhatchVideoTimes("whatChildVideoTimes",times);
        }else if(mode == GenerateWorkData.LOVE_MODE30){
            HawkUtil.setWhatchVideoTimes("whatLoveVideoTimes",times);
        }
    }

    /**
     * Writes "1" to the mode's counter on every pause and pauses playback. Clearing the JZ saved
     * progress has its own try, so a failure there does not stop the VIDEO_PLAY_STATUS false post.
     */
    @Override
    protected void onPause() {
        try {
            saveWhatchTimes(mode,"1");
            doikki_video.pause();
            try {
                JZUtils.clearSavedProgress(activity.getBaseContext(), null);
            } catch (Exception e) {
            }
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.VIDEO_PLAY_STATUS, Boolean.valueOf(false)));
            Log.e(TAG, "onPause");
        }catch (Exception e){

        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        try {
            doikki_video.release();
            Log.e(TAG, "onDestroy");
        }catch (Exception e){

        }
        super.onDestroy();
    }

    private void toWork(){
    }

    /**
     * Back press finishes directly, without recording the viewing or posting the cover event.
     */
    @Override
    public void onBackPressedMy() {
        finish();
    }
}
