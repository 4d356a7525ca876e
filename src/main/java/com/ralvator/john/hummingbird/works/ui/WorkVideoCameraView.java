/*
 * Hosts a square live video surface and an MjpegView recorder, and in modes 2 and 5 also a camera
 * fragment beneath the surface. changeMode is the main entry point. It recomputes the top area
 * size from the screen size held on MainActivityScience and updates the ear buttons on the bottom
 * tab. It then either builds the split layout (screenStatusChange plus addCamera) or restores the
 * single square view (setNoAcneMode, which removes the camera). recording() toggles capture, and a
 * one-second Timer feeds a Handler that updates the shown record time and stops the recording at
 * 3600 ticks. setBaseVideoView should run first, because recording and camera code use the
 * activity it stores without null checks.
 */
package com.ralvator.john.hummingbird.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.FragmentManager;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity.WorkActivity20;
import com.ralvator.john.hummingbird.activity.WorkParentActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.fragments.CameraZFragment;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.views.SurfaceView;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.ModeChangeListenner;
import com.ralvator.john.hummingbird.works.controller.ScreenStatusChangeListenner;
import com.ralvator.john.hummingbird.works.ui2.WorkBottomTabView2;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.library.utils.TimeUtils;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.sciencemirror.activitys.ArrowTipAcenActivity;
import com.ralvator.sciencemirror.views.mjpegviews.mjpegviewer.MjpegView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Becomes a video control and mode listener only when setBaseVideoView registers it; the click
 * handler does nothing.
 */
public class WorkVideoCameraView extends FrameLayout implements ScreenStatusChangeListenner, ModeChangeListenner, BaseVideoControl, View.OnClickListener {
    private String TAG = WorkVideoCameraView.class.getSimpleName();

    private SurfaceView ml_surfaceView;
    private FrameLayout rl_top_view;
    private ConstraintLayout cl_video;
    public Context context;
    /**
     * Seconds shown as elapsed record time; the handler increments it once per tick, and stopping
     * resets it to 0.
     */
    public int limitRecordTime = 0;
    private BebirdTubeInterface bebirdTubeInterface;
    /**
     * Created fresh on each recording start and cancelled and nulled on stop or in destroyView.
     */
    Timer timers;
    TimerTask timerTask = null;

    /**
     * Flipped by recording(); MyTast only posts ticks while it is true.
     */
    public boolean isRecording = false;

    private CameraZFragment cameraZFragment = null;
    WorkBottomTabView2 workBottomTabView2 = null;
    /**
     * Starts at 1, so a first changeMode(1) is ignored by the equality check there.
     */
    int currentMode = 1;
    int angle = 0;
    /**
     * Width and height of the area above the bottom tab, filled in by changeMode; both stay 0
     * until a mode change sees a known screen size.
     */
    int rl_top_width = 0;
    int rl_top_height = 0;
    private BaseVideoView baseVideoView;
    private BaseActivity activity;
    private FrameLayout fl_camera2;
    public static final String FRAGMENT_TAG = "camera";
    private static final int REQUEST_CAMERA_PERMISSIONS = 931;
    private final float percent9 = 0.9f;
    private final float percent85 = 0.85f;
    private final float percent7 = 0.7f;
    /**
     * Fraction of rl_top_width used as the square surface side in modes 2 and 5, reselected by
     * screenStatusChange.
     */
    private float surfaceview_percent = percent9;  //默认0.9
    /**
     * Set by earChangeListenner; it decides which ear call changeMode makes and whether the
     * surface is mirrored.
     */
    boolean isLeftEar = false;
    String videoPath = "";
    File file = null;
    private MjpegView mjpegview;
    private View view_cover;
    private View view_cover_camera;
    private View view_back;

    public WorkVideoCameraView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WorkVideoCameraView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WorkVideoCameraView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public SurfaceView getSurfaceView() {
        return ml_surfaceView;
    }

    /**
     * Registers this view with the video view as control and mode listener, and keeps the
     * activity. initView runs from the constructor while activity is still null, so the host
     * activity is handed to mjpegview again here.
     */
    public void setBaseVideoView(BaseVideoView baseVideoView, BaseActivity activity) {
        this.baseVideoView = baseVideoView;
        this.baseVideoView.addBaseVideoControl(this);
        this.baseVideoView.addModeChangeListenner(this, 0);
        this.activity = activity;
        if (mjpegview != null) {
            mjpegview.setHostActivity(activity);
        }
    }

    /**
     * Inflates with attachToRoot true, so findViewById on this view reaches the layout's children.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_work_video_camera, this, true);
        cl_video = findViewById(R.id.cl_video);
        ml_surfaceView = findViewById(R.id.ml_surfaceView);
        mjpegview = findViewById(R.id.mjpegview);
        mjpegview.setHostActivity(activity);
        view_cover_camera = findViewById(R.id.view_cover_camera);
        fl_camera2 = findViewById(R.id.fl_camera2);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ml_surfaceView.getLayoutParams();
        // When WorkActivity20 has a recorded width, the surface becomes a square of that side;
        // otherwise the layout's own size stays.
        if (WorkActivity20.width > 0) {
            layoutParams.width = WorkActivity20.width;
            layoutParams.height = WorkActivity20.width;
        }

        rl_top_view = findViewById(R.id.rl_top_view);
        view_cover = findViewById(R.id.view_cover);
        view_back = findViewById(R.id.view_back);

        // The surface starts with the sensor lock state saved through HawkUtil.
        ml_surfaceView.setSensorLocked(HawkUtil.getSensorLocked());

    }

    public int getCurrentMode(){
        return currentMode;
    }

    /**
     * Does nothing when the mode is unchanged. Any exception during the switch is swallowed, which
     * can leave the layout half updated.
     */
    @Override
    public void changeMode(int mode) {
        try {
            if (currentMode != mode) {
                // Assigned before getBottomHeight runs, so the bottom tab height used below is the
                // one for the new mode.
                currentMode = mode;

                if (MainActivityScience.widthSc > 0 && MainActivityScience.heightSc > 0) {
                    rl_top_width = MainActivityScience.widthSc;
                    if (activity != null) {
                        // Top height is the screen height minus the bottom tab, the top margin
                        // and, when an activity is known, the status bar; for example 2000 - 300 -
                        // 50 - 80 = 1570.
                        rl_top_height = MainActivityScience.heightSc - getBottomHeight() - (int) getResources().getDimension(R.dimen.work_margin_top_horizontal) - activity.getStatusBarHeight();
                    } else {
                        rl_top_height = MainActivityScience.heightSc - getBottomHeight() - (int) getResources().getDimension(R.dimen.work_margin_top_horizontal) ;
                    }
                }


                if (baseVideoView != null) {
                    workBottomTabView2 = baseVideoView.getWorkBottomTabView2();
                }

                // In modes 2 and 5 the camera frame takes the top area, with width and height
                // swapped in landscape.
                if (mode == 2 || mode == 5) {
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_camera2.getLayoutParams();
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        layoutParams.height = rl_top_height;
                        layoutParams.width = rl_top_width;
                    } else {
                        //横屏 宽高切换
                        layoutParams.height = rl_top_width;
                        layoutParams.width = rl_top_height;
                    }

                    // In modes 2 and 5, right ear (isLeftEar false) triggers callEarBtn and left
                    // ear only updates the icon; in other modes this is reversed.
                    if (!isLeftEar) {
                        if (workBottomTabView2 != null) {
                            workBottomTabView2.callEarBtn(mode);
                        }
                    } else {
                        if (workBottomTabView2 != null) {
                            workBottomTabView2.setEarImage(isLeftEar, mode);
                        }
                    }

                    // Layout and camera insertion only happen once a video view is attached.
                    if (baseVideoView != null) {
                        screenStatusChange(mode);
                        //添加摄像头
                        addCamera();
                    }

                    // The tip activity opens on each entry into these modes while the stored count
                    // is 4 or less, and the count grows by one each time.
                    int showAcenCount = HawkUtil.getShowAcenTipTimes();
                    if (showAcenCount <= 4) {
                        HawkUtil.setShowAcenTipTimes(showAcenCount + 1);
                        ArrowTipAcenActivity.open(activity);
                    }
                } else {
                    if (isLeftEar) {
                        if (baseVideoView != null) {
                            workBottomTabView2 = baseVideoView.getWorkBottomTabView2();
                        }
                        if (workBottomTabView2 != null) {
                            workBottomTabView2.callEarBtn(mode);
                        }
                    } else {
                        if (workBottomTabView2 != null) {
                            workBottomTabView2.setEarImage(isLeftEar, mode);
                        }
                    }

                    // Leaving modes 2 and 5 removes the camera fragment and restores the full
                    // square surface.
                    setNoAcneMode();
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * While recording, tells the video view which record time display to use: true for portrait,
     * false for landscape. Other orientations change nothing.
     */
    @Override
    public void orientationChangeListenner(int orientation, int modeStatus) {
        if (isRecording) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime(true);
                }
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime(false);
                }
            }
        }
    }



    /**
     * Only modes 2 and 5 are handled. The top view gets the top margin plus status bar and a
     * bottom margin equal to the bottom tab height. The surface is then anchored to the bottom of
     * cl_video, centred horizontally and sized as a square.
     */
    @Override
    public void screenStatusChange(int oritentationStatus) {
        if (oritentationStatus == 2 || oritentationStatus == 5) {
            if (view_back != null && view_back.getVisibility() != View.VISIBLE) {
                view_back.setVisibility(View.VISIBLE);
            }
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
            int workbottom_marginBottom = getBottomHeight();
            layoutParams1.setMargins(0, (int) getResources().getDimension(R.dimen.work_margin_top_horizontal) + AppApplication.getInstance().getStatusBarHeight(), 0, workbottom_marginBottom);
            rl_top_view.setLayoutParams(layoutParams1);


            //视频image
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cl_video);
            constraintSet.clear(ml_surfaceView.getId(), ConstraintSet.TOP);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);

            // Picks the surface fraction from the spare height over a square of the full width.
            // With width 1000: height 1700 leaves 700 >= 600, so 1.0; height 1550 leaves 550 >=
            // 500, so 0.9 (side 900); height 1400 leaves 400, so 0.85.
            if (rl_top_height - rl_top_width >= rl_top_width * 0.6) {
                surfaceview_percent = 1f;
            } else {
                if (rl_top_height - rl_top_width >= rl_top_width * 0.5) {
                    surfaceview_percent = percent9;
                } else {
                    surfaceview_percent = percent85;
                }
            }
            constraintSet.constrainWidth(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));
            constraintSet.constrainHeight(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));
            // The width and height constraints set the square; the h,1:1 ratio keeps height tied
            // to width if either is relaxed.
            constraintSet.setDimensionRatio(ml_surfaceView.getId(), "h,1:1");

            // view_back spans from the surface top to the parent bottom across the full width, so
            // it sits behind the surface.
            constraintSet.connect(view_back.getId(), ConstraintSet.TOP, ml_surfaceView.getId(), ConstraintSet.TOP);
            constraintSet.connect(view_back.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(view_back.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.connect(view_back.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);


            constraintSet.applyTo(cl_video);
            // The cast applies to the difference before the integer halving; with height 1550,
            // width 1000 and fraction 0.9 this gives (1550 - 900) / 2 = 325.
            int bottom_margin = (int) (rl_top_height - (rl_top_width) * surfaceview_percent) / 2;

            //摄像头外边框
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_camera2.getLayoutParams();
            // The camera frame covers the whole top area but is lifted by that margin.
            layoutParams.width = rl_top_width;
            layoutParams.height = rl_top_height;
            layoutParams.setMargins(0, 0, 0, bottom_margin);
            fl_camera2.setLayoutParams(layoutParams);
        }

    }

    /**
     * 根据当前的模式来获取bottom 的高度
     */
    private int getBottomHeight() {
        int marginBottom;
        if (currentMode != 2&&currentMode!=5) {
            marginBottom = (int) getResources().getDimension(R.dimen.work_bottom_tab_height);
        } else {
            marginBottom = (int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen);
        }
        return marginBottom;
    }

    /**
     * Only read when recording stops, to choose between a bottom toast and a rotated one.
     */
    public void refreshAngle(int angle) {
        this.angle = angle;
    }

    @Override
    public void earChangeListenner(boolean isLeftEar) {
        this.isLeftEar = isLeftEar;
        // A left ear shows the surface mirrored.
        ml_surfaceView.setMirror(isLeftEar);
    }

    /**
     * Toggles recording. The timer starts before the frame check, so when the surface has no
     * bitmap yet the method returns with isRecording true and the timer ticking, but with no
     * capture file.
     */
    public void recording() {
        isRecording = !isRecording;
        if (isRecording) {
            timers = new Timer();
            timerTask = new MyTast();
            timers.schedule(timerTask, 0, 1000);

            if (ml_surfaceView.getBitmap() == null ) {
                return;
            }

            // The file goes in the external cache dir under BaseConfig.videoFolder and is named by
            // the current time in milliseconds, for example 1700000000000.mp4. A failure here is
            // swallowed, leaving file as before.
            String pathdir = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
            try {
                File dir = new File(pathdir);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, System.currentTimeMillis() + ".mp4");
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {

            }
            // The recorder stays hidden and is seeded with the current frame before capture
            // starts. After that, each bitmap the surface reports is forwarded to it through the
            // callback.
            mjpegview.setVisibility(GONE);
            mjpegview.setBitmap(ml_surfaceView.getBitmap());
            mjpegview.startCapturing(file);
            ml_surfaceView.setCallBackBitmap(new SurfaceView.CallBackBitmap() {
                @Override
                public void callBackBitmap(Bitmap bitmap) {
                    mjpegview.setBitmapRecord(bitmap);
                }
            });

            videoPath = Uri.fromFile(file).getPath();
            // Same portrait/landscape choice of record time display as orientationChangeListenner.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime(false);
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime(true);
                }
            }
        } else {
            // Stopping cancels the timer and its task, resets the counter and the shown time to
            // "00:00", stops the recorder and detaches the surface callback so no more frames
            // reach it.
            try {
                if (timers != null) {
                    timers.cancel();
                    timers.purge();
                    timers = null;
                }
                if (timerTask != null) {
                    timerTask.cancel();
                    timerTask = null;
                }
                limitRecordTime = 0;
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime("00:00", -1);
                    baseVideoView.setRecordTime(false);
                }

                mjpegview.stopRecorder();
                mjpegview.setBitmap(null);
                ml_surfaceView.setCallBackBitmap((SurfaceView.CallBackBitmap) null);

                //提示
                if (angle == 0) {
                    ToastUtils.showMessageBottom(activity.getResources().getString(R.string.saved_to_my_album), 170);
                } else {
                    ToastUtils.showMessageAngle(activity.getResources().getString(R.string.saved_to_my_album), angle);
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Runs on the Timer's background thread and only posts message 0. All view updates happen in
     * timerHandler, on the thread whose looper it was created with.
     */
    public class MyTast extends TimerTask {

        @Override
        public void run() {
            if (timerHandler != null && isRecording) {
                timerHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Created with the looper of the thread that constructs the view. Each tick shows the current
     * count and then increments it, so the immediate first tick shows 0.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String time = TimeUtils.formatSeconds36(limitRecordTime);
                SpannableStringBuilder style = new SpannableStringBuilder(time);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_background2));
                style.setSpan(foregroundColorSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime(time, limitRecordTime);
                }


                limitRecordTime++;
                // After showing 3599 the counter reaches 3600 and the recording stops itself,
                // about one hour at one tick per second.
                if (limitRecordTime >= 3600) {
                    if (isRecording) {
                        recording();
                    }
                }
            }
        }
    };

    /**
     * Keeps the camera fragment from being added twice; the fragment manager is fetched from the
     * activity the first time it is needed.
     */
    boolean isCameraAdded = false;
    FragmentManager fragmentManager = null;

    /**
     * Flashes view_cover from fully visible to 0.1 alpha over 300 ms and hides it at the end. It
     * plays a shutter sound when the system stream volume is not zero, then hands a timestamped
     * file and the surface photo to WorkActivity20.
     */
    public void takePhoto() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f); // 从完全可见到接近透明
        animation.setDuration(300);
        animation.setFillAfter(true); // 动画结束时保持最后状态

        view_cover.setAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                view_cover.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view_cover.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view_cover.startAnimation(animation);
        //声音
        try {
            // Each shutter player releases itself when playback completes.
            AudioManager manager = null; //获取系统音量
            manager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);

            //判断当前音量
            if (manager.getStreamVolume(AudioManager.STREAM_SYSTEM) != 0) {
                MediaPlayer mShootMP = MediaPlayer.create(getContext(), R.raw.shutter);
                if (null != mShootMP && mShootMP.isPlaying()) {
                    mShootMP.stop();
                }
                if (null != mShootMP) {
                    mShootMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                }
                mShootMP.start();
            }
        } catch (Exception e) {
        }

        //保存成Bitmap
        File file = null;
        String photoName = System.currentTimeMillis() + ".jpg";
        Bitmap photo = ml_surfaceView.getPhoto();
        try {
            String pathdir = getContext().getExternalCacheDir().getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
            File dir = new File(pathdir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            file = new File(dir, photoName);
            if (photo != null && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
        }
        // Only a WorkActivity20 host receives the photo; with any other host the bitmap is
        // dropped.
        if (activity != null && activity instanceof WorkActivity20) {
            ((WorkActivity20) activity).takePhotoGalnovik(file, photoName, photo);
        }
    }


    public void resume(){
        if(ml_surfaceView!=null){
            ml_surfaceView.setResume();
        }
    }

    /**
     * An active recording is stopped first, so the timer is cancelled and the recorder closed
     * before the surface pauses.
     */
    public void pause(){
        if(isRecording){
            recording();
        }
        if(ml_surfaceView!=null){
            ml_surfaceView.setPause();
        }
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Cancels the timer and clears and nulls the handler. Any tick already queued is discarded,
     * and later MyTast runs post nothing.
     */
    public void destroyView() {
        if (timers != null) {
            timers.cancel();
            timers.purge();
            timers = null;
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }

    }

    public void setSensorLocked(boolean isLocked) {
        if (ml_surfaceView != null) {
            ml_surfaceView.setSensorLocked(isLocked);
        }
    }

    public void setBebirdTubeInterface(BebirdTubeInterface bebirdTubeInterface) {
        this.bebirdTubeInterface = bebirdTubeInterface;
    }

    /**
     * From API 23 the camera is added only when the permission helper reports the permission, with
     * the string shown as its explanation; older versions grant permissions at install and add
     * directly.
     */
    public void addCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (PermissionUtil2.hasCAMERA_READ_WRIGHT_PERMISSION(activity, activity.getResources().getString(R.string.squeeze_blain_permissions_info))) {
                addCameraAction();
            }
        } else {
            addCameraAction();
        }
    }

    /**
     * Replaces whatever is in fl_camera2 with a new fragment tagged "camera".
     * commitAllowingStateLoss lets this run even after the activity saved its state. On an
     * exception the flag is still set true, so later calls do not retry.
     */
    public void addCameraAction() {
        try {
            if (fragmentManager == null) {
                fragmentManager = activity.getSupportFragmentManager();
            }
            view_cover_camera.setVisibility(GONE);
            if (!isCameraAdded) {
                cameraZFragment = new CameraZFragment();
                fragmentManager.beginTransaction().replace(R.id.fl_camera2, cameraZFragment,
                        FRAGMENT_TAG).commitAllowingStateLoss();
                isCameraAdded = true;
            }
        } catch (Exception e) {
            isCameraAdded = true;
        } finally {
            view_cover_camera.setVisibility(GONE);
        }
    }

    /**
     * Shows the cover over the camera frame, removes the fragment and clears the flag, so the next
     * addCameraAction creates a fresh fragment.
     */
    public void removeCamera() {
        try {
            if (cameraZFragment != null && isCameraAdded) {
                view_cover_camera.setVisibility(VISIBLE);
                if (fragmentManager == null) {
                    fragmentManager = activity.getSupportFragmentManager();
                }
                fragmentManager.beginTransaction().remove(cameraZFragment).commitAllowingStateLoss();
                isCameraAdded = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Hides view_back and removes the camera in every orientation, but rebuilds the layout only in
     * portrait.
     */
    public void setNoAcneMode() {
        if (view_back.getVisibility() == View.VISIBLE) {
            view_back.setVisibility(GONE);
        }
        removeCamera();
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cl_video.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The bottom margin uses the normal tab height here, not the one for modes 2 and 5.
            layoutParams1.setMargins(0, (int) getResources().getDimension(R.dimen.work_margin_top_horizontal) + AppApplication.getInstance().getStatusBarHeight(), 0, (int) getResources().getDimension(R.dimen.work_bottom_tab_height));
            rl_top_view.setLayoutParams(layoutParams1);
            //视频image
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cl_video);
            constraintSet.setDimensionRatio(ml_surfaceView.getId(), "h,1:1");
            // With a known width the surface becomes a square of that side, centred on all four
            // parent edges; before any width is known it fills the parent in both directions.
            if (rl_top_width > 0) {
                constraintSet.constrainWidth(ml_surfaceView.getId(), rl_top_width);
                constraintSet.constrainHeight(ml_surfaceView.getId(), rl_top_width);
            } else {
                constraintSet.constrainPercentWidth(ml_surfaceView.getId(), 1f);
                constraintSet.constrainPercentHeight(ml_surfaceView.getId(), 1f);
            }
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.applyTo(cl_video);
        }
    }

}
