/*
 * Landscape, full-screen video player: open() puts the address under "url", onGetBundle reads it
 * back, and initActivity builds a StandardVideoController with prepare, control, completion,
 * error, gesture and title components, attaches it and starts playback, falling back to a packaged
 * raw resource. onResume, onPause and onDestroy resume, pause and release the same VideoView, and
 * back presses finish only while the controller is unlocked.
 */
package com.ralvator.sciencemirror.activitys;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.jzvd.JZUtils;

import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.sciencemirror.R;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.GestureView;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videocontroller.component.VodControlView;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoLandPlayActivity extends BaseActivity {

    public VideoView doikki_video;
    StandardVideoController controller;
    private String TAG = VideoLandPlayActivity.class.getSimpleName();
    private String url;
    public static void open(BaseActivity activity, String url) {
        Bundle data = new Bundle();
        data.putString("url", url);
        activity.startActivity(data, VideoLandPlayActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_play_land;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        url = bundle.getString("url");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideStatusNavigationBlackBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        setTitleBar(false, "", true,
                false);
        // Shifts the top bar right by the status bar height; the cast expects fl_top to sit in a
        // LinearLayout, and a ClassCastException or missing view is only logged so setup
        // continues.
        try {
        FrameLayout frlayout = findViewById(R.id.fl_top);
        LinearLayout.LayoutParams flparams =
                (LinearLayout.LayoutParams) frlayout.getLayoutParams();
            flparams.leftMargin = getStatusBarHeight();
        }catch (Exception ex){
            Log.e(TAG,ex.getMessage());
        }

        doikki_video  = findViewById(R.id.doikki_video);
        doikki_video.startFullScreen();

        //创建控制器
        controller = new StandardVideoController(this);
        //根据屏幕方向自动进入/退出全屏
        controller.setEnableOrientation(true);
        PrepareView prepareView = new PrepareView(this);//准备播放界面
        prepareView.setClickStart();
        VodControlView vodControlView=new VodControlView(this);
        vodControlView.showBottomProgress(true);//是否显示进度条
        controller.addControlComponent(vodControlView);
        controller.addControlComponent(prepareView);
        controller.addControlComponent(new CompleteView(this)); //自动完成播放界面
        controller.addControlComponent(new ErrorView(this)); //错误界面
        controller.addControlComponent(new GestureView(this));//手势
        TitleView titleView = new TitleView(this);

        // Both this title back button and iv_back2 below close the activity; iv_back2 is
        // null-checked so a layout without it still works.
        titleView.findViewById(R.id.back).setOnClickListener(v -> finish());
        controller.addControlComponent(titleView);//标题
        doikki_video.setVideoController(controller); //设置控制器
        // When onGetBundle supplied no url, the packaged R.raw.test resource is what plays.
        if (url == null) {
            url = "android.resource://" + getPackageName() + "/" + R.raw.test;;
        }
        doikki_video.setUrl(url);
        doikki_video.setScreenScaleType(VideoView.SCREEN_SCALE_16_9);

        doikki_video.start();


        ImageView back_img_4 = findViewById(R.id.iv_back2);
        if(back_img_4 != null) {
            back_img_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * 注意对应Activity的生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The try covers doikki_video being unset if initActivity hasn't run; any failure is
        // swallowed.
        try {
            doikki_video.resume();
            Log.e(TAG, "onResume");
        } catch (Exception ex) {

        }
    }

    @Override
    protected void onPause() {
        // Each step is wrapped so super.onPause still runs, which Android requires; a failure
        // while clearing saved progress is caught separately so the log line still runs, while a
        // failure in pause skips both.
        try {
            doikki_video.pause();
            try {
                JZUtils.clearSavedProgress(activity.getBaseContext(), null);
            } catch (Exception ex) {

            }
            Log.e(TAG, "onPause");
        } catch (Exception ex) {

        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // release frees the player before super.onDestroy; exceptions are ignored so teardown
        // still completes.
        try {
            doikki_video.release();
            Log.e(TAG, "onDestroy");
        } catch (Exception ex) {

        }
        super.onDestroy();
    }

    @Override
    public void onBackPressedMy() {
        // controller is assigned in initActivity, so this depends on that having run.
        if (!controller.isLocked()) { //没有锁住的时候才可以退出
            finish();
        }
    }

}
