/*
 * Runs a camera capture screen: it picks one of two stream types from the "deviceType" extra,
 * starts and stops that stream with the activity's resume and stop, and releases it on destroy. A
 * tap on the centre button flashes a cover view, may play a shutter sound, grabs a frame from the
 * surface view and hands it to PersonalChargePictureUtil. When that callback succeeds, the image
 * is written as a JPEG and a preview screen opens 500 ms later. The first window focus starts a
 * tip that alternates every four seconds and sets up the light control. The static userfulDevice
 * value is shared across instances and chooses the stream branch in every lifecycle method.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.welnonia.devicelibrary.views.PersonalChargePictureUtil;
import com.welnonia.devicelibrary.views.SurfaceView;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.StreamSelf;
import com.tornelio.libbb.StreamSelfLiu;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.figuredoctor.activies.BigSinglePicActivity;
import com.ralvator.figuredoctor.activies.SelectPicFromAlbumActivity;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.databinding.ActivityWorkFigureBinding;
import com.ralvator.john.hummingbird.popupwindows.FigureAdjustLightPopuwindow;
import com.ralvator.john.hummingbird.viewmodels.WorkViewModelFigure;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseCommonActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.limitclick.OnLimitClickHelper;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.ToastUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class WorkFigureActivity extends BaseCommonActivity implements View.OnClickListener {
    private ActivityWorkFigureBinding binding;
    WorkViewModelFigure workViewModelFigure;
    private String TAG = "WorkFigureActivity";
    /**
     * Static, so it outlives the activity: onDestroy sets it to -10, and a later launch whose
     * extra is missing or not above 0 keeps that stale value, so no stream is created.
     */
    public static int userfulDevice = -1;
    /**
     * Host passed to StreamSelfLiu when userfulDevice is 260.
     */
    public String bbHostAddress = "";
    public boolean canAdjustCameraLight = false;

    SurfaceView surfaceView = null;
    private StreamSelf mStreamSelf;
    StreamSelfLiu streamSelfLiu;
    private Handler handlerStreamLiu = null;
    /**
     * Never left null after initActivity, since a missing "model" extra becomes "", so it can be
     * handed straight to the light check and the picture utility.
     */
    public String model_name = "";
    /**
     * Makes the focus-driven setup in onWindowFocusChanged run once per activity instance, however
     * often focus is regained.
     */
    boolean initByFocus = false;
    boolean isLeftEar = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the display on while the live stream is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The decor view gets its view-model store and lifecycle owners before super.onCreate, so
        // views inflated later can resolve them from the view tree.
        ViewTreeViewModelStoreOwner.set(getWindow().getDecorView(), this);
        ViewTreeLifecycleOwner.set(getWindow().getDecorView(), this);
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this)
                .navigationBarColor(R.color.black)
                .autoNavigationBarDarkModeEnable(true, 0)
                .navigationBarDarkIcon(true)
                .navigationBarColorTransform(R.color.white)
                .statusBarDarkFont(false)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();


        // Forces this window to full brightness; see resetLight.
        resetLight();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_figure;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Binds the layout directly, replacing any content view the base class may have set from
        // getLayoutId.
        binding = DataBindingUtil.setContentView(activity, R.layout.activity_work_figure);
        // Sizes the top spacer to the status bar height. If the parent is not a LinearLayout the
        // cast throws, the error is swallowed, and the spacer keeps its XML height.
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.viewTopStatus.getLayoutParams();
            params.height = getStatusBarHeight();
        } catch (Exception e) {
        }

        workViewModelFigure = new ViewModelProvider(getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WorkViewModelFigure.class);
        surfaceView = binding.mlSurfaceView;
        binding.setWorkViewModelFigure(workViewModelFigure);
        binding.setSkinManager(SkinManager.getInstance());
        binding.setLifecycleOwner(this);
        binding.getLifecycleOwner();
        Intent intent = getIntent();


        // Only a positive extra overwrites the static device value. With the default -1, the value
        // left by an earlier instance is kept.
        int deviceType = intent.getIntExtra("deviceType", -1);
        if (deviceType > 0) {
            userfulDevice = intent.getIntExtra("deviceType", -1);
        }
        bbHostAddress = intent.getStringExtra("bbHostAddress");
        model_name = intent.getStringExtra("model");
        if (TextUtils.isEmpty(model_name) || model_name == null) model_name = "";
        // 258 and 260 are the only values that create a stream. Any other value leaves both stream
        // fields null, and the lifecycle methods then do nothing.
        if (userfulDevice == 258) {
            mStreamSelf = new StreamSelf(getApplicationContext(), surfaceView, null);
        } else if (userfulDevice == 260) {
            // A message with what == 1 on this handler starts the stream. The handler is given to
            // StreamSelfLiu below and is cleared in onDestroy.
            handlerStreamLiu = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        streamSelfLiu.startStream();
                    }
                }

            };
            streamSelfLiu = new StreamSelfLiu(surfaceView, handlerStreamLiu, bbHostAddress, false, AppApplication.getInstance().getBaseContext());
            // For this device variant, the surface view is rotated by an angle derived from the
            // connected board's info.
            if (surfaceView.getIsTw100Device()) {
                surfaceView.setRotateAngleFowTw100(BebirdTubeHelpter.getAngle(AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB()));
            }
        }
        int cam_brightness = intent.getIntExtra("cam_brightness", -1);
        // The product check decides whether the light control is shown. The two model checks below
        // force it on regardless of that result.
        canAdjustCameraLight = BoardUtils.getCanAdjustLightByProduct(userfulDevice, model_name, false,cam_brightness );
        if (BoardUtils.getIsUltraYaDang(model_name) || BoardUtils.getIsUltraXYaDang(model_name)) {
            canAdjustCameraLight = true;
        }

        binding.ivGobackFigureDoctor.setOnClickListener(this);
        binding.rlCenter.setOnClickListener(this::onClick);
        binding.rlEar.setOnClickListener(this::onClick);
        binding.rlToAblum.setOnClickListener(this::onClick);

        // This listener replaces the plain onClick set on rlCenter above, so a tap on the centre
        // goes to takePhoto and never reaches onClick.
        binding.rlCenter.setOnClickListener(new OnLimitClickHelper(new OnLimitClickHelper.OnLimitClickListener() {
            @Override
            public void onClickLimit(View v) {
                takePhoto();


            }
        }));
        // Ear type 1 means left and 2 means right. Any other value leaves the title unchanged and
        // isLeftEar at false, so the ear tip shows the right-ear text.
        if (AppStore.getInstance().getFigureDoctorInfo().getEarType() == 1) {
            binding.tvFigureDoctor.setText(getResources().getString(R.string.ear_canal_evaluation_left_ear));
        } else if (AppStore.getInstance().getFigureDoctorInfo().getEarType() == 2) {
            binding.tvFigureDoctor.setText(getResources().getString(R.string.ear_canal_evaluation_right_ear));
        }
        if (AppStore.getInstance().getFigureDoctorInfo().getEarType() == 1) {
            isLeftEar = true;
        } else if (AppStore.getInstance().getFigureDoctorInfo().getEarType() == 2) {
            isLeftEar = false;
        }
        resetConstraint();
    }

    /**
     * Applies only to device 260 when the board needs cropping: it enables cropping on the surface
     * view and draws a circular edge. Its margin is one twentieth of the screen width, and only if
     * the width exceeds 200.
     */
    private void resetConstraint() {
        try {
            if (userfulDevice != 260) return;
            boolean isCropBitmap = BoardUtils.getIsCropBitmap(AppStore.getInstance().getDeviceConnectInfo().getFirmware(), BoardUtils.getModelNameByJson(AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB()));
            if (isCropBitmap) {

                surfaceView.setIsNeedCropBit(true);
                int baseMarginLeftAndRightWhenView4Wei = 0;
                if (MainActivityScience.widthSc > 200) {
                    baseMarginLeftAndRightWhenView4Wei = (MainActivityScience.widthSc / 20);
                }
                // Worked cases: width 400 gives 20 and the generated circle drawable. Width 210
                // gives 10, which is not above 10, so the fixed black circle shape is used. Width
                // 200 or less gives 0, which also uses the fixed shape.
                if (baseMarginLeftAndRightWhenView4Wei > 10) {

                    Drawable drawable = DrawableUtils.getCircleDrawable(baseMarginLeftAndRightWhenView4Wei, Color.parseColor("#000000"), ActivityCompat.getColor(getBaseContext(), R.color.transparent));
                    binding.viewCircleEdge.setBackground(drawable);
                } else
                    binding.viewCircleEdge.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.shape_work_black_circle3));

                binding.viewCircleEdge.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {

        }

    }

    @Override
    public void initListener() {
        super.initListener();

    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Starts the stream each time the screen comes back to the foreground, matching the
            // stop in onStop.
            if (userfulDevice == 258) {
                if (mStreamSelf != null) mStreamSelf.startStream();
            } else if (userfulDevice == 260) {
                if (streamSelfLiu != null) streamSelfLiu.startStream();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!hasFocus || initByFocus) return;
        initByFocus = true;
        try {
            // Copies the pending flag from the shared store into the view model, then clears it in
            // the store so the flag is used only once.
            workViewModelFigure.needUpToFigureDoctor.setValue(AppStore.getInstance().getFigureDoctorInfo().isNeedUpToFigureDoctor());
            AppStore.getInstance().getFigureDoctorInfo().setNeedUpToFigureDoctor(false);
            workViewModelFigure.needUpToFigureDoctor.getValue().booleanValue();
            String tip1 = getResources().getString(R.string.figure_doctor_pic_shoot_with_circle);
            String tip2 = getResources().getString(R.string.figure_doctor_pic_shoot_adjust_distance);
            workViewModelFigure.figureDoctorTip.setValue(tip1);

            // Switches the tip every 4 seconds, starting from tip1: tip2 at 4 s, tip1 at 8 s, and
            // so on. The subscription is tied to the activity and ends at DESTROY.
            Observable.interval(4, TimeUnit.SECONDS)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            if (workViewModelFigure.figureDoctorTip.getValue().equals(tip1)) {
                                workViewModelFigure.figureDoctorTip.setValue(tip2);
                            } else {
                                workViewModelFigure.figureDoctorTip.setValue(tip1);
                            }
                        }
                    });
            // Runs here rather than in initActivity, once the window has focus, so the popup has
            // an attached anchor view.
            setCameraLight(activity, canAdjustCameraLight);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            if (userfulDevice == 258) {
                if (mStreamSelf != null) mStreamSelf.stopStream();
            } else if (userfulDevice == 260) {
                if (streamSelfLiu != null) streamSelfLiu.stopStream();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Queued messages are removed first so that a pending what == 1 cannot restart the
            // stream after the activity is gone.
            if (handlerStreamLiu != null) {
                handlerStreamLiu.removeMessages(1);
                handlerStreamLiu.removeMessages(0);
                handlerStreamLiu.removeCallbacksAndMessages(null);
            }
            super.onDestroy();
            if (userfulDevice == 258) {
                if (mStreamSelf != null) mStreamSelf.destroy();
            } else if (userfulDevice == 260) {
                if (streamSelfLiu != null) streamSelfLiu.destroy();
            }
            // -10 marks the shared value as unused until a later launch passes a positive
            // deviceType.
            userfulDevice = -10;

        } catch (Exception e) {
            super.onDestroy();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_goback_figure_doctor) {
            finish();
        } else if (v.getId() == R.id.rlEar) {
            // The ear tip text follows isLeftEar, which initActivity set from the stored ear type.
            ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getBaseContext(), isLeftEar ? R.string.work_figure_tip_left_ear : R.string.work_figure_tip_right_ear));
        } else if (v.getId() == R.id.rl_to_ablum) {
            // Opens album selection for the same ear type as the current capture.
            SelectPicFromAlbumActivity.open(activity, AppStore.getInstance().getFigureDoctorInfo().getEarType());
        }
    }


    public void takePhoto() {
        // The cover view fades from opaque to 10% alpha over 300 ms. It is visible during the
        // animation and becomes INVISIBLE when it ends, which gives a shutter flash.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        binding.viewCoverCamera.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.viewCoverCamera.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                binding.viewCoverCamera.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        binding.viewCoverCamera.startAnimation(alphaAnimation);
        try {
            AudioManager audioManager = (AudioManager) AppApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
            int cur = audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // The shutter sound plays only when the system stream volume is not zero. Each player
            // releases itself on completion, and any audio failure is swallowed so the capture
            // still goes ahead.
            if (cur != 0) {  //不是静音时才播放
                MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.shutter);
                if (player != null && player.isPlaying()) {
                    player.stop();
                }
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        } catch (Exception e) {
        }
        // The file name is the current time in milliseconds plus ".jpg", so captures taken in
        // different milliseconds get different names.
        String fileName = System.currentTimeMillis() + ".jpg";
        Bitmap photo = surfaceView.getPhoto();
        File file = null;
        try {
            // If the external files directory cannot be resolved, the exception is swallowed and
            // file stays null. The write in onSuccess then throws, is caught, and no preview
            // opens.
            String dir = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;//获取存放所有截图的文件夹
            File path = new File(dir);
            if (!path.exists()) {    //不存在则创建
                path.mkdirs();              //创建多级目录
            }
            file = new File(path, fileName);         //单个图片的名称
            // An empty file is created only when a frame was actually captured.
            if (photo != null && !file.exists()) {
                file.createNewFile();       //创建一个新的文件
            }
        } catch (Exception e) {

        }
        // getPhoto may return null, in which case takePhotoGalnovik does nothing.
        takePhotoGalnovik(file, fileName, photo);
    }


    /**
     * The bitmap goes to PersonalChargePictureUtil along with model_name. Only the bitmap returned
     * by its onSuccess callback is saved, so the raw frame is never written to disk by this
     * method.
     */
    public void takePhotoGalnovik(File finalFile, String finalFileName, Bitmap bitmap) {
        if (bitmap != null) {
            PersonalChargePictureUtil pictureUtil=new PersonalChargePictureUtil(activity,bitmap, model_name);
            pictureUtil.setListener(new PersonalChargePictureUtil.Listener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    try {
                        FileOutputStream out = new FileOutputStream(finalFile);
                        // Written at JPEG quality 100. Any write error is logged, and the method
                        // returns before the preview is scheduled.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        Log.e(TAG, Thread.currentThread().getName());
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }

                    // After 500 ms the preview screen opens with the saved path on the main
                    // thread. The timer is dropped if the activity is destroyed first.
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                            .toFlowable(BackpressureStrategy.DROP)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Throwable {
                                    try {
                                        BigSinglePicActivity.open(activity, finalFile.getAbsolutePath());

                                    } catch (Exception e) {

                                    }
                                }
                            });
                }
                @Override
                public void onFail() {
                    Log.e(TAG,"保存图片失败");
                }
            });
            pictureUtil.startDraw();
        }
    }

    /**
     * When adjustment is allowed, the light view is shown and wired to the activity, and the hint
     * popup appears only while the stored flag is true. Because the flag is cleared before the
     * popup opens, later calls skip it. Otherwise the view is hidden but still takes its layout
     * space.
     */
    public void setCameraLight(BaseActivity activity, boolean canAdjustLightByProduct) {
        if (binding.workAdjustLightView != null) {
            if (canAdjustLightByProduct) {
                binding.workAdjustLightView.setVisibility(View.VISIBLE);
                binding.workAdjustLightView.adjustLight(activity);
                if (HawkUtil.getShowFigureDoctorAdjustLight()) {
                    HawkUtil.setShowFigureDoctorAdjustLight(false);
                    FigureAdjustLightPopuwindow popuwindow = new FigureAdjustLightPopuwindow(activity);
                    popuwindow.showPopuwindow(binding.workAdjustLightView);
                }
            } else {
                binding.workAdjustLightView.setVisibility(View.INVISIBLE);
            }
        }
    }


    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // Either event closes this screen: one for a picture added in the figure flow, the other
        // for a device change.
        if (eventCenter.getEventCode() == EventBusConst.FIGURE_DOCTOR_ADD_ONE_PIC) {
            finish();
        } else if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
            finish();
        }
    }


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    //亮度
    public void resetLight() {
        final Window window = activity.getWindow();
        WindowManager.LayoutParams winParams = window.getAttributes();
        // 1f is the top of the 0–1 range for a window brightness override, so this window runs at
        // full brightness regardless of the system setting.
        winParams.screenBrightness = 1f;
        window.setAttributes(winParams);
    }

}
