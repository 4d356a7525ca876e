/*
 * Plays a bundled raw video in a VideoView and offers an early exit whose form depends on the
 * mode. onGetBundle takes the mode from the "mode30Play" bundle key or from the stored home mode.
 * For DIRECT_EXERCISE_MODE30, initActivity shows a skip button. For other modes it shows a
 * timer-area exit only when the stored child watch counter reads "1" or "2". Completion or a
 * playback error ends the activity, and onPause records "1" as the watch state for CHILD_MODE30.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.sciencemirror.R;

public class VideoPlayForChildActivity extends BaseActivity {

    public static void open(BaseActivity activity, Bundle mode30Bundle) {
        activity.startActivity(mode30Bundle, VideoPlayForChildActivity.class);
    }

    private VideoView mVideoView;
    private RelativeLayout rl_timer;
    private TextView tv_skip;
    private String TAG = "VideoPlayForChildActivity";
    private Bundle bundle = null;
    /**
     * Stays -1 if onGetBundle received a null bundle.
     */
    int mode = -1;

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        this.bundle = bundle;
        if (this.bundle.containsKey("mode30Play")) {
            mode = this.bundle.getInt("mode30Play");
        }else{
            mode = HawkUtil.getCurrentModeHome30S();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            hideNavigationBlackBackground(activity);
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_for_child;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        mVideoView = findViewById(com.ralvator.john.hummingbird.R.id.video);
        mMediaController = new MediaController(this);
        rl_timer = findViewById(com.ralvator.john.hummingbird.R.id.rl_timer);
        tv_skip = findViewById(com.ralvator.john.hummingbird.R.id.tv_skip);
        String res = getResources().getString(com.ralvator.john.hummingbird.R.string.language);
        boolean zh = "zh-rcn".equalsIgnoreCase(res);
        // The raw-resource URI lets VideoView play a file packaged in the app. The same clip is
        // used for every mode.
        String video_url = "android.resource://" + getPackageName() + "/" + R.raw.test;
        mVideoView.setVideoURI(Uri.parse(video_url));
        mMediaController.setMediaPlayer(mVideoView);
        if(mode == GenerateWorkData.DIRECT_EXERCISE_MODE30) {
            rl_timer.setVisibility(View.GONE);
            tv_skip.setVisibility(View.VISIBLE);
            // The skip button gets a black rounded background with a thin grey border built by
            // DrawableUtils.
            Drawable drawableBg = DrawableUtils.getShapeDrawable(Color.parseColor("#000000"),Color.parseColor("#707070"),1f,23f);
            tv_skip.setBackground(drawableBg);
            tv_skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toEyeHandleExperience();
                }
            });
        }else {
            tv_skip.setVisibility(View.GONE);
            if(!getNeedShowSkip()) {
                rl_timer.setVisibility(View.GONE);
            }else {
                rl_timer.setVisibility(View.VISIBLE);
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                // The timer area gets an 18 dp corner radius converted by dp2px, a translucent
                // black fill and a 1 dp white border.
                gradientDrawable.setCornerRadius(dp2px(18));
                gradientDrawable.setColor(Color.parseColor("#33000000"));
                gradientDrawable.setStroke((int) (dp2px(1)), Color.parseColor("#ffffff"));
                rl_timer.setBackground(gradientDrawable);
                rl_timer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Writes "2" under the child counter key regardless of the current mode,
                        // because CHILD_MODE30 is passed explicitly, and then closes.
                        saveWhatchTimes(GenerateWorkData.CHILD_MODE30, "2");
                        finish();
                    }
                });
            }
        }
        mVideoView.setMediaController(mMediaController);
        mVideoView.start();

        // On normal completion, toWork is called first, which itself calls finish for
        // DIRECT_EXERCISE_MODE30, and then finish is called.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                toWork();
                finish();
            }
        });

        //当发生错误时回调onError方法
        mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // 返回false，让系统继续调用onCompletion方法
                toWork();
                finish();
                return false;
            }
        });
        // Returning true consumes every touch, so taps never reach the VideoView's own touch
        // handling, such as showing the MediaController.
        mVideoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.e(TAG,"点击了屏幕");
                return true;
            }
        });

    }

    @Override
    public void initListener() {

    }

    private void toWork() {
        if(mode == GenerateWorkData.CHILD_MODE30) {
        }else if(mode == GenerateWorkData.DIRECT_EXERCISE_MODE30){
            toEyeHandleExperience();
        }
    }

    private void toEyeHandleExperience(){
        finish();
    }

    MediaController mMediaController;

    @Override
    protected void onPause() {
        try{
            saveWhatchTimes(mode,"1");
        }catch (Exception e){
        }
        super.onPause();
    }

    /**
     * Uses the system display density. For example, 18 dp at density 3.0 gives 54 px.
     */
    public static float dp2px(float dp){
        return dp*Resources.getSystem().getDisplayMetrics().density;
    }

    /**
     * Only CHILD_MODE30 is persisted. Other modes write nothing.
     */
    private void saveWhatchTimes(int mode,String times){
        if(mode == GenerateWorkData.CHILD_MODE30){
            HawkUtil.setWhatchVideoTimes("whatChildVideoTimes",times);
        }
    }

    /**
     * Returns true only when the stored child counter is "1" or "2", which is written by onPause
     * or by the timer exit respectively. The default "0" and any other value hide the timer exit.
     */
    private boolean getNeedShowSkip(){
        String video_times = "0";
        if(GenerateWorkData.CHILD_MODE30 == GenerateWorkData.CHILD_MODE30){
            video_times = HawkUtil.getWhatchVideoTimes("whatChildVideoTimes");
        }
        if("1".equalsIgnoreCase(video_times)||"2".equalsIgnoreCase(video_times)){
            return true;
        }
        return false;
    }

}
