/*
 * Plays the packaged raw test video in the platform VideoView and closes when it completes, fails,
 * or the skip text is tapped. onGetBundle takes the mode from the "mode30Play" extra or from
 * HawkUtil's stored home mode, and onPause uses it to record a watch count under
 * "whatChildVideoTimes" only in CHILD_MODE30. Every touch on the video is consumed, so tapping
 * never brings up the attached MediaController.
 */
package com.ralvator.sciencemirror.activitys;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseCommonActivity;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.base.BaseConfigEyeHandle;

public class VideoPlayForDirectActivity extends BaseCommonActivity {

    private String TAG = VideoPlayForDirectActivity.class.getSimpleName();
    private VideoView mVideoView;
    MediaController mMediaController;

    private RelativeLayout rl_timer;
    private TextView tv_skip;
    public static void open(BaseActivity activity, Bundle bundle) {
        activity.startActivity(bundle, VideoPlayForDirectActivity.class);
    }
    private Bundle bundle = null;

    @Override
    public void onGetBundle(Bundle bundle) {
        // With no bundle, mode stays -1 and needGoEyeHandle keeps its default of true.
        if (bundle != null) {
            this.bundle = bundle;
            if(bundle.containsKey("mode30Play")) {
                mode = bundle.getInt("mode30Play");
            }else {
                mode = HawkUtil.getCurrentModeHome30S();
            }

            if(bundle.containsKey(BaseConfigEyeHandle.goToEyeHandle)){
                needGoEyeHandle = bundle.getBoolean(BaseConfigEyeHandle.goToEyeHandle);
            }

        }
    }
    int mode = -1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            hideNavigationBlackBackground(activity);
        }catch (Exception ex){

        }
    }

    private boolean needGoEyeHandle = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_for_child;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mVideoView = findViewById(R.id.video);
        mMediaController = new MediaController(this);
        rl_timer = findViewById(R.id.rl_timer);
        tv_skip = findViewById(R.id.tv_skip);
        String language = getResources().getString(R.string.language);
        // The path is the same raw resource whichever language string is set.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.test;
        "zh-rcn".equalsIgnoreCase(language);

        tv_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toEyeHandleExperience();
            }
        });
        mVideoView.setVideoURI(Uri.parse(path));
        mMediaController.setMediaPlayer(mVideoView);

        // The timer row is hidden and the skip text shown on every launch.
        rl_timer.setVisibility(View.GONE);
        tv_skip.setVisibility(View.VISIBLE);

        mVideoView.setMediaController(mMediaController);
        mVideoView.start();
        // toWork leads to toEyeHandleExperience, which only calls finish(), so completion and
        // error both just close the activity.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                toWork();
                finish();
            }
        });
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                toWork();
                finish();
                // Returning true marks the error as handled, so VideoView shows no error dialog
                // on the finishing activity.
                return true;
            }
        });
        // Returning true consumes each touch before VideoView's own onTouchEvent, which is what
        // would toggle the MediaController, so taps only log.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG, "点击了屏幕");
                return true;
            }
        });
    }

    private void toWork() {
        toEyeHandleExperience();
    }

    private void toEyeHandleExperience() {
        finish();
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    //统计观看次数放到onPause
    @Override
    protected void onPause() {
        // Runs on every pause, so leaving mid-video counts as a view just like finishing;
        // exceptions are swallowed so super.onPause is always reached.
        try {
                saveWhatchTimes(mode,"1");
        }catch (Exception ex){

        }
        super.onPause();
    }

    /**
     * Uses the system display density, e.g. 10 dp at density 3.0 gives 30 px; no rounding is
     * applied.
     */
    public static float dp2px(float dp) {
        return (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    private void saveWhatchTimes(int mode,String isLoop){
       // Only CHILD_MODE30 writes; onPause always passes "1", stored under the
       // "whatChildVideoTimes" key.
       if(GenerateWorkData.CHILD_MODE30 == mode) {
           HawkUtil.setWhatchVideoTimes("whatChildVideoTimes",isLoop);
       }
    }

    private boolean getNeedShowSkip(){
        String times = HawkUtil.getWhatchVideoTimes("whatChildVideoTimes");
        // True when the stored count is "1" or "2"; null or any other value gives false.
        return "1".equalsIgnoreCase(times)||"2".equalsIgnoreCase(times);
    }
}
