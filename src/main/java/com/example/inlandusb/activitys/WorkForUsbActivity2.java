/*
 * Shows a live preview from a USB camera and lets the user take photos, record videos and mirror
 * the picture. The USB monitor reports attach, connect, disconnect and detach events; attach asks
 * permission for the first matching device, and connect opens the camera handler and starts
 * preview on the layout's texture view. onStart registers the monitor and onStop closes the camera
 * and unregisters it, so the camera lives between those two calls. A background worker thread runs
 * delayed camera work, and two main-thread handlers apply sensor rotation and update the recording
 * clock that a Timer ticks once per second.
 */
package com.example.inlandusb.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.inlandusb.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.serenegiant.usb.DeviceFilter;
import com.serenegiant.usb.USBMonitor;
import com.serenegiant.usbcamera.TextureVideoViewOutlineProvider;
import com.serenegiant.usbcameracommon.AbstractUVCCameraHandler;
import com.serenegiant.usbcameracommon.UVCCameraHandler;
import com.serenegiant.utils.HandlerThreadHandler;
import com.serenegiant.widget.CameraViewInterface;
import com.serenegiant.widget.UVCCameraTextureView;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePalApplication;

public class WorkForUsbActivity2 extends BaseActivity {

    private static final boolean USE_SURFACE_ENCODER = false;

    private String TAG = WorkForUsbActivity2.class.getSimpleName();
    public ImageView iv_goback;
    ImageView iv_ear;
    public RelativeLayout rl_goback;
    private Context context = this;

    public UVCCameraTextureView mUVCCameraTextureView;
    protected UVCCameraHandler mCameraHandler;
    protected USBMonitor mUSBMonitor;
    protected boolean mHasRequest = false;
    private final int PREVIEW_WIDTH = 640;
    private final int PREVIEW_HEIGHT = 480;
    ImageView iv_take_photo;
    private final int PREVIEW_MODE = 1;
    private Handler mWorkerHandler;
    private long mWorkerThreadID = -1;
    RelativeLayout rl_record;
    TextView tv_record_time_bottom;
    public static final int VISIBLE_GONE_TIME = 10;
    public static int visible_gone_time = VISIBLE_GONE_TIME;
    public int limitRecordTime = 0;
    Timer timers;
    TimerTask timerTask = null;
    boolean isRecording = false;
    String videoPath = "";
    public View view_cover;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The keep-screen-on flag is set before super.onCreate, so it is already on the window
        // when the base class builds the layout.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        hideNavigatStatusBlackground(activity);
        // Applies the brightness stored through HawkUtil as soon as the window exists.
        resetLight();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_work_for_usb2;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The worker thread is created only once, and its thread id is kept so that queueEvent can
        // run a task inline when it is already on this thread.
        if (mWorkerHandler == null) {
            mWorkerHandler = HandlerThreadHandler.createHandler(TAG);
            mWorkerThreadID = mWorkerHandler.getLooper().getThread().getId();
        }
        initLocalView();
        initView();
    }

    private int width = 0;
    private int height = 0;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // initByFocus makes the display size get read only on the first focus change and not on
        // later ones.
        if (!initByFocus) {
            initByFocus = true;
            //在onCreate和onResume之间没有完整的布局参数，只能在onWindowFocusChanged中获取宽高等参数
            try {
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                // Width always gets the shorter side and height the longer side, whatever the
                // rotation; a 1920x1080 display gives width 1080 and height 1920, and a square
                // display leaves both at 0.
                if (dm.widthPixels < dm.heightPixels) {
                    width = dm.widthPixels;
                    height = dm.heightPixels;
                } else if (dm.widthPixels > dm.heightPixels) {
                    width = dm.heightPixels;
                    height = dm.widthPixels;
                }
            } catch (Exception e) {
            }
        }
    }

    boolean initByFocus = false;

    private void initLocalView() {
        view_cover= findViewById(R.id.view_cover);
        rl_goback = findViewById(R.id.rl_goback);
        mUVCCameraTextureView = findViewById(R.id.camera_view);
        iv_goback = findViewById(R.id.iv_goback);
        iv_goback.setOnClickListener(onClickListener);
        iv_ear = findViewById(R.id.iv_ear);
        iv_ear.setOnClickListener(onClickListener);
        iv_take_photo = findViewById(R.id.iv_take_photo);
        iv_take_photo.setOnClickListener(onClickListener);

        rl_record = findViewById(R.id.rl_record);
        rl_record.setOnClickListener(onClickListener);
        tv_record_time_bottom = findViewById(R.id.tv_record_time_bottom);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_goback.getLayoutParams();
        // The top margin equals the status bar height, which keeps the back button out from under
        // the status bar.
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);

    }

    /**
     * 初始化界面显示
     */
    private void initView() {
        if (mUVCCameraTextureView == null) {
            return;
        }
        mUVCCameraView = mUVCCameraTextureView; //这里就不再初始化一个用于显示的textureview了，直接用布局文件中的
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        // The outline provider gets half the screen width, so on a 1080-pixel-wide screen it
        // receives 540; clipToOutline on the next line makes the view mask its content to that
        // outline.
        mUVCCameraTextureView.setOutlineProvider(new TextureVideoViewOutlineProvider(screenWidth / 2, true));
        mUVCCameraTextureView.setClipToOutline(true); //设置此view是否应用其轮廓来显示或遮罩其内容。

        // 640 by 480 sets a 4:3 aspect ratio, the same size later passed to the camera handler, so
        // the preview frames match the view.
        mUVCCameraTextureView.setAspectRatio(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        mUVCCameraTextureView.setOrientation(true, screenWidth, screenHeight);
        mCameraHandler = UVCCameraHandler.createHandler(this, mUVCCameraView,
                PREVIEW_MODE, PREVIEW_WIDTH, PREVIEW_HEIGHT, 1);
        mCameraHandler.addCallback(mCameraCallback);

        // The monitor is only created here; it gets no events until startUsbCamera registers it in
        // onStart.
        mUSBMonitor = new USBMonitor(this, mOnDeviceConnectListener);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        startUsbCamera();
    }

    @Override
    protected void onPause() {
        // recording() toggles the flag, so calling it while recording stops the capture and saves
        // the file before the activity leaves the foreground.
        if (isRecording) {
            recording();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        stopUsbCamera();
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Teardown order: the worker looper quits first so no queued close runs afterwards, then
        // the camera handler and the USB monitor are released, and the rotation handler's pending
        // messages are removed.
        if (mWorkerHandler != null) {
            try {
                mWorkerHandler.getLooper().quit();
            } catch (Exception e) {
                Log.e("WorkActivity", "onDestroy6" + e.getMessage());
            }
            mWorkerHandler = null;
        }
        if (mCameraHandler != null) {
            mCameraHandler.release();
            mCameraHandler = null;
        }
        if (mUSBMonitor != null) {
            mUSBMonitor.destroy();
            mUSBMonitor = null;
        }
        mUVCCameraView = null;
        if (usbHandler != null) {
            usbHandler.removeCallbacksAndMessages(null);
            usbHandler = null;
        }

        super.onDestroy();
    }

    protected final USBMonitor.OnDeviceConnectListener mOnDeviceConnectListener = new USBMonitor.OnDeviceConnectListener() {
        /**
         *
         * 插入时
         * @param device
         */
        @Override
        public void onAttach(final UsbDevice device) {
            // The vendor id is stored before the permission request because getPluginAngle uses it
            // later for every rotation update.
            currentVid = device.getVendorId();
            setDefaultUsbDevice();
        }

        /**
         *
         *连接时
         * @param creatNew 是否新创建
         */
        @Override
        public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean creatNew) {
            try {
                if (mCameraHandler != null) {
                    // Opening the control block happens before preview starts; startUSBPreview
                    // itself waits 400 ms before it asks for the surface.
                    mCameraHandler.open(ctrlBlock);
                }
                startUSBPreview();
            } catch (Exception e) {
            }
        }

        /**
         *
         *断开时
         */
        @Override
        public void onDisconnect(final UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
            // Clearing mHasRequest lets the next attach ask for permission again.
            mHasRequest = false;
            if (mCameraHandler != null) {
                // The close runs on the worker thread 500 ms later, and mCameraHandler is checked
                // again inside because onDestroy may have cleared it by then.
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraHandler != null) {
                            mCameraHandler.close();
                        }
                    }
                }, 500);
            }
        }

        /**
         *
         *拔出时
         * @param device
         */
        @Override
        public void onDettach(UsbDevice device) {
            // Unplugging the device ends the activity; finish is posted to the UI thread because
            // the callback may arrive on another thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }

        /**
         *
         * 取消时
         * @param device
         */
        @Override
        public void onCancel(final UsbDevice device) {
        }
    };

    protected final AbstractUVCCameraHandler.CameraCallback mCameraCallback = new AbstractUVCCameraHandler.CameraCallback() {
        @Override
        public void onOpen() {
            Log.e(TAG, "Camera open");

        }

        @Override
        public void onClose() {
            Log.e(TAG, "Camera close");

        }

        @Override
        public void onStartPreview() {
            Log.e(TAG, "Camera start preview");

        }

        @Override
        public void onStopPreview() {
            Log.e(TAG, "Camera stop preview");

        }

        @Override
        public void onStartRecording() {
            Log.e(TAG, "Camera start record");
        }

        @Override
        public void onStopRecording() {
            Log.e(TAG, "Camera stop record");

        }

        @Override
        public void onGotSensorDegree(float degree) {
            // Rotation is worked out from the plugin angle and the sensor degree. Not mirrored
            // with vendor id 5075 and degree 30 gives 360 - 30 = 330; any other vendor gives 90 -
            // 30 = 60; mirrored reverses the sign, so 30 - 90 = -60. The result goes to the main
            // thread as message 4384.
            Message msg = usbHandler.obtainMessage();
            if (!isMirror)
                msg.arg1 = (int) (getPluginAngle() - degree);
            else {
                //翻转
                msg.arg1 = (int) (degree - getPluginAngle());
            }
            msg.what = 4384;
            usbHandler.sendMessage(msg);
        }

        @Override
        public void onError(Exception e) {
            Log.e("WorkActivity", "onError:" + e.getMessage());
        }

    };
    /**
     * Created while the activity is constructed, so it runs on the main thread, where view
     * rotation is allowed; it only acts on message code 4384.
     */
    private Handler usbHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 4384) {
                int i = msg.arg1;
                if (mUVCCameraTextureView != null) {
                    mUVCCameraTextureView.setRotation(i);
                }

            }
            return true;
        }
    });

    /**
     * Registering the monitor before resuming the view lets attach and connect events arrive; the
     * whole step is skipped if initView returned early and left the monitor null.
     */
    private void startUsbCamera() {
        if (mUSBMonitor != null) {
            mUSBMonitor.register();
            if (mUVCCameraView != null) {
                try {
                    mUVCCameraView.onResume();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    private void stopUsbCamera() {
        // A running recording is stopped before close so the handler finishes the file before the
        // camera goes away.
        if (mCameraHandler != null && mCameraHandler.isOpened()) {
            if (mCameraHandler.isRecording()) {
                mCameraHandler.stopRecording();
            }
        }
        if (mCameraHandler != null) {
            mCameraHandler.close();
        }
        if (mUVCCameraView != null) {
            mUVCCameraView.onPause();
        }
        if (mUSBMonitor != null) {
            mUSBMonitor.unregister();
        }
    }

    /**
     * Start or stop is chosen by the handler's own recording state, not by isRecording; the path
     * is used only when starting. Nothing happens if the camera is not open.
     */
    private void takeUsbVideo(String path) {
        if (mCameraHandler.isOpened()) {
            if (!mCameraHandler.isRecording()) {
                mCameraHandler.startRecording(path);
            } else {
                mCameraHandler.stopRecording();
            }
        }
    }

    protected CameraViewInterface mUVCCameraView;

    /**
     * Any pending copy of the same Runnable is removed first, so queueing it again replaces it. A
     * positive delay always posts, zero delay on the worker thread runs it at once, and zero delay
     * from any other thread posts it. Nothing runs once mWorkerHandler is null.
     */
    protected final synchronized void queueEvent(final Runnable task, final long delay) {
        if ((task == null) || (mWorkerHandler == null)) return;
        try {
            mWorkerHandler.removeCallbacks(task);
            if (delay > 0) {
                mWorkerHandler.postDelayed(task, delay);
            } else if (mWorkerThreadID == Thread.currentThread().getId()) {
                task.run();
            } else {
                mWorkerHandler.post(task);
            }
        } catch (Exception e) {
        }
    }

    protected final void setDefaultUsbDevice() {
        try {
            // Only the first filter in R.xml.device_filter and the first matching device are used.
            // With no device, nothing is asked; an empty filter list throws and the exception is
            // swallowed.
            final List<DeviceFilter> filter = DeviceFilter.getDeviceFilters(this, R.xml.device_filter);
            final List<UsbDevice> list = mUSBMonitor.getDeviceList(filter.get(0));
            if (list.size() > 0) {
                UsbDevice usbDevice = list.get(0);
                // mHasRequest keeps repeated attach events from asking for permission again until
                // a disconnect resets it.
                if (!mHasRequest) {
                    mUSBMonitor.requestPermission(usbDevice);
                    mHasRequest = true;
                    Log.e(TAG, "requestPermission");
                }
            }
        } catch (Exception e) {

        }
    }

    protected void startUSBPreview() {
        if (mUVCCameraView != null) {
            // The consumer checks mUVCCameraView and mCameraHandler again because either can be
            // cleared during the 400 ms wait.
            Consumer consumer = new Consumer<Long>() {
                @Override
                public void accept(Long time) throws Throwable {
                    if (mUVCCameraView != null) {
                        final SurfaceTexture st = mUVCCameraView.getSurfaceTexture();
                        if (st != null && mCameraHandler != null) {
                            mCameraHandler.startPreview(new Surface(st));
                        } else {
                            Log.e(TAG, "st or mCameraHandler is null");
                        }
                    }
                }
            };
            // A single tick after 400 ms, bound to the activity's DESTROY event so it does not
            // fire after destruction, and delivered on the main thread where the texture's
            // SurfaceTexture is read.
            Observable.timer(400, TimeUnit.MILLISECONDS)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))  //绑定生命周期
                    .toFlowable(BackpressureStrategy.DROP)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(consumer);
        }
    }

    File file = null;

    public void record() {
        // Recording only toggles when PermissionUtil2 reports the audio permissions; once they are
        // granted later, onPermissionsGranted with RC_AUDIO_PERMISSIONS_PERM calls record again.
        if (PermissionUtil2.hasAUTDIO_READ_WRIGHT(activity)) {
            recording();
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PermissionUtil2.RC_AUDIO_PERMISSIONS_PERM) {
            record();
        }
    }

    private void recording() {
        // isRecording is flipped before recordingAction so that the action picks the start or stop
        // branch from the new value.
        isRecording = !isRecording;
        recordingAction();
    }

    private void recordingAction() {
        if (isRecording) {
            // Timer schedules MyTast at once and then every 1000 ms; each tick posts to
            // timerHandler, which updates the clock on the main thread.
            timers = new Timer();
            timerTask = new MyTast();
            timers.schedule(timerTask, 0, 1 * 1000);
            if (tv_record_time_bottom != null) {
                tv_record_time_bottom.setVisibility(View.VISIBLE);
                String text = "00:00";
                tv_record_time_bottom.setText(new SpannableStringBuilder(text));
            }
            // Videos go under the app's external cache directory plus BaseConfig.videoFolder, each
            // named by the current time in milliseconds with .mp4, so file names do not repeat
            // across sessions.
            String savePath = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
            try {
                File dir = new File(savePath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, System.currentTimeMillis() + ".mp4");
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
            }
            Uri fileUri = Uri.fromFile(file);
            // videoPath is kept in a field so the stop branch can refresh the same file after the
            // camera stops writing it.
            videoPath = fileUri.getPath();
            takeUsbVideo(videoPath);
        } else {
            // The Timer and its task are cancelled and nulled here, so a later start builds new
            // ones.
            if (timers != null) {
                timers.cancel();
                timers.purge();
                timers = null;
            }

            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            // A stopped session resets the counter to 0, which formatSeconds shows as "00:00".
            limitRecordTime = 0;
            if (tv_record_time_bottom != null) {
                tv_record_time_bottom.setText("00:00:00");
                tv_record_time_bottom.setVisibility(View.GONE);
            }
            // The media refresh uses the path saved when recording started, after the camera is
            // told to stop.
            takeUsbVideo("");
            refreshMedia(videoPath);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 262 re-applies the stored screen brightness.
        if (262 == resultCode) {
            resetLight();
        }
    }

    /**
     * isLeftEar picks the ear icon and the transform, while isMirror changes the sign of the
     * rotation in onGotSensorDegree; earChangeListenner flips both together, so they stay equal.
     */
    boolean isLeftEar = false;
    protected boolean isMirror = false;
    int currentVid = -1;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_goback) {
                finish();
            } else if (v.getId() == R.id.iv_take_photo) {
                takePhotoPermiss();
            } else if (v.getId() == R.id.rl_record) {
                record();
            } else if (v.getId() == R.id.iv_ear) {
                earChangeListenner();
            }
        }
    };

    public void earChangeListenner() {
        isLeftEar = !isLeftEar;
        if (isLeftEar) {
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_left2));
        } else {
            iv_ear.setImageDrawable(getResources().getDrawable(R.drawable.work_ear_right2));
        }
        isMirror = !isMirror;
        if (isLeftEar) {
            Matrix m = mUVCCameraTextureView.getTransform(new Matrix());
            // setScale replaces the whole matrix, so the transform read from the view is not kept.
            // Scaling x by -1 flips the image around x = 0, and shifting by the view width brings
            // it back into view: with a width of 1080, a point at x = 100 ends at 980.
            m.setScale(-1, 1);
            m.postTranslate(mUVCCameraTextureView.getWidth(), 0);
            mUVCCameraTextureView.setTransform(m);
        } else {
            Matrix m = mUVCCameraTextureView.getTransform(new Matrix());
            m.setScale(1, 1);
            m.postTranslate(0, 0);
            mUVCCameraTextureView.setTransform(m);
        }
    }

    private void takePhotoPermiss() {
        // Before API 23 no runtime check is made and the photo is taken directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            if (PermissionUtil2.hasTAKE_PHOTO_PERMISSIONS(activity)) {
                takePhotoAction();
            }
        } else {
            takePhotoAction();
        }
    }

    private void takePhotoAction() {
        // The cover view fades from full opacity to 0.1 over 300 ms as a shutter flash and is
        // hidden when the animation ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0.1f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        view_cover.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        view_cover.startAnimation(alphaAnimation);
        try {
            final AudioManager audioManager = (AudioManager) LitePalApplication.getContext().getSystemService(AUDIO_SERVICE);
            // The shutter sound only plays when the system stream volume is not zero, and each
            // player releases itself on completion.
            if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) != 0) {
                final MediaPlayer shootMP = MediaPlayer.create(LitePalApplication.getContext(),
                        Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                if (shootMP != null) {
                    shootMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            mp.release();
                        }
                    });
                    shootMP.start();
                }
            }
        } catch (Exception e) {
        }
        String savePath = "";
        File photoPath = null;
        // Photos are named by the current time in milliseconds with .jpg and stored under the
        // external cache directory plus BaseConfig.PHOTO_PATH_NEW. If creating the folder or file
        // throws, photoPath can still be null, and takeUSBPhoto then does nothing.
        String currentTime = System.currentTimeMillis() + ".jpg";
        try {
            savePath = LitePalApplication.getContext().getExternalCacheDir().getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            photoPath = new File(dir, currentTime);
            if (!photoPath.exists()) {
                photoPath.createNewFile();
            }
        } catch (Exception e) {
        }
        takeUSBPhoto(photoPath);
        if (photoPath != null) {
            refreshComplete(photoPath.getPath());
        }
    }

    private void takeUSBPhoto(File file) {
        if (file == null) {
            return;
        }
        // A still image is captured only while the camera is open; if it is closed, the empty file
        // created earlier is left as it is.
        if (mCameraHandler.isOpened()) {
            mCameraHandler.captureStill(file.getPath());
        }
    }

    public void refreshComplete(final String imgPath) {
        // The file is decoded right after captureStill is asked for, so it may not hold the image
        // yet.
        Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
        if (bitmap == null) {
        }
    }

    public void resetLight() {
        Window localWindow = activity.getWindow();
        WindowManager.LayoutParams localLayoutParams = localWindow.getAttributes();
        // screenBrightness applies only to this window and takes its value from the brightness
        // stored through HawkUtil.
        localLayoutParams.screenBrightness = HawkUtil.getBackLight();
        localWindow.setAttributes(localLayoutParams);
    }


    /**
     * Runs on the Timer's own thread, so it only posts message 0 and leaves the view update to
     * timerHandler. It stops posting as soon as isRecording is false.
     */
    public class MyTast extends TimerTask {
        @Override
        public void run() {
            if (timerHandler != null) {
                if (!isRecording) {
                    return;
                }
                timerHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so it
     * can update the TextView directly.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isRecording) {
                return;
            }
            if (msg.what == 0) {
                // The text is shown before the counter goes up, so the first tick shows "● 00:00",
                // and the span turns only the dot red.
                String durationText = "● " + formatSeconds(limitRecordTime);
                SpannableStringBuilder sb = new SpannableStringBuilder(durationText);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_background2));
                sb.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if (tv_record_time_bottom != null) {
                    tv_record_time_bottom.setText(sb);
                }
                limitRecordTime++;
                // After 3600 ticks, the last one showing "● 59:59", the counter reaches 3600 and
                // recording() stops the capture, which limits a video to one hour.
                if (limitRecordTime >= 3600) {
                    if (isRecording) {
                        recording();
                    }
                }
            }
        }
    };


    protected int getPluginAngle() {
        // A stored vendor id of 5075 returns 360 and any other value, including the starting -1,
        // returns 90; onGotSensorDegree subtracts the sensor degree from this value.
        if (currentVid == 5075) {
            return 360;
        }
        return 90;
    }

    public String formatSeconds(long seconds) {
        // Zero and negative values give "00:00". Under a minute gives minutes as 00, so 45 becomes
        // "00:45"; under an hour gives minutes and seconds, so 75 becomes "01:15"; from 3600 up
        // hours are added, so 3725 becomes "01:02:05".
        if (seconds <= 0) {
            return "00:00";
        }
        if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60L);
        }
        if (seconds < 60 * 60) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60L, seconds % 60L);
        }
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600L, seconds % 3600L / 60L, seconds % 60L);
    }

    @Override
    public void initListener() {

    }
}
