/*
 * Runs a screen that previews and records video from a USB (UVC) camera, takes still photos, plays
 * music over the preview, and hides its controls after a period without touches. USBMonitor
 * reports device events: attaching asks permission for the first matching device, and connecting
 * opens mCameraHandler and starts preview on the texture view's SurfaceTexture after a short
 * delay. onStart registers the monitor and onStop closes the camera and unregisters it, so the
 * camera is live only while the activity is visible. Recording toggles through recording(), which
 * keeps isRecording, a one-second Timer and the on-screen clock in step. Camera sensor angles
 * rotate the preview through a main-thread handler, and orientation changes re-lay out the
 * controls.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.john.hummingbird.views.MusicView;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabChangeControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabClickListener;
import com.ralvator.john.hummingbird.works.ui.WorkBottomTabViewUSB;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.TimeUtils;
import com.ralvator.sciencemirror.dialogs.MusicDialog;
import com.serenegiant.usb.DeviceFilter;
import com.serenegiant.usb.USBMonitor;
import com.serenegiant.usbcamera.TextureVideoViewOutlineProvider;
import com.serenegiant.usbcameracommon.AbstractUVCCameraHandler;
import com.serenegiant.usbcameracommon.UVCCameraHandler;
import com.serenegiant.utils.HandlerThreadHandler;
import com.serenegiant.widget.CameraViewInterface;
import com.serenegiant.widget.UVCCameraTextureView;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePalApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements the bottom tab, music view and music dialog callbacks itself, so those widgets call
 * back into this activity for photo, record, music and ear-side actions.
 */
public class WorkForUsbActivity extends WorkParentActivity implements BottomTabClickListener, MusicView.MusicViewInterface, MusicDialog.MusicClickCallBack, BottomTabChangeControl {
    private String TAG = WorkForUsbActivity.class.getSimpleName();
    private Context context = this;
    private static final boolean USE_SURFACE_ENCODER = false;
    protected UVCCameraHandler mCameraHandler;
    /**
     * Set once a permission request has been sent for an attached device and cleared on
     * disconnect, so repeated attach events don't raise repeated requests.
     */
    protected boolean mHasRequest = false;
    protected USBMonitor mUSBMonitor;
    @BindView(R.id.camera_view)
    public UVCCameraTextureView mUVCCameraTextureView;
    protected CameraViewInterface mUVCCameraView;
    /**
     * The view's aspect ratio and the camera handler both use these constants, so the two stay
     * matched.
     */
    private final int PREVIEW_WIDTH = 640;
    private final int PREVIEW_HEIGHT = 480;
    private final int PREVIEW_MODE = 1;
    private Handler mWorkerHandler;
    /**
     * Id of the worker looper's thread, -1 until initActivity creates the handler; queueEvent
     * compares it with the caller's thread to decide whether to run a task inline.
     */
    private long mWorkerThreadID = -1;
    @BindView(R.id.workBottomPortrait)
    public WorkBottomTabViewUSB workBottomPortraitUbs;
    /**
     * Seconds elapsed in the current recording; timerHandler shows the value and then increments
     * it, and recordingAction resets it to 0 on stop.
     */
    public int limitRecordTime = 0;
    /**
     * Number of one-second ticks the controls stay visible after the last touch or configuration
     * change.
     */
    public static final int VISIBLE_GONE_TIME = 10;
    @BindView(R.id.iv_to_set)
    public ImageView iv_to_set;
    @BindView(R.id.musicView)
    public MusicView musicView;
    TimerTask timerTask = null;
    MusicDialog musicDialog;
    @BindView(R.id.view_cover)
    public View view_cover;
    MyOrientationListener myOrientationListener;
    /**
     * Coarse device rotation (0, 90, 180 or 270) written by MyOrientationListener; because it is
     * static, every instance shares it and it keeps its value after this activity ends.
     */
    public static int lastAngle = -1;
    /**
     * True between the start and the stop of a recording; while it is true the hide countdown is
     * held at its full value.
     */
    boolean isRecording = false;
    @BindView(R.id.iv_goback)
    public ImageView iv_goback;
    Timer timers;
    String videoPath = "";
    /**
     * Hide countdown, decremented each second by the interval set up in initActivity; static like
     * lastAngle.
     */
    public static int visible_gone_time = 10;
    @BindView(R.id.tv_record_time)
    public TextView tv_record_time;
    /**
     * Short and long screen sides in pixels, filled in initActivity and used to place the music
     * view.
     */
    private int width = 0;
    private int height = 0;
    /**
     * When true, camera sensor angles no longer rotate the preview; read from HawkUtil at creation
     * and again after the settings screen returns.
     */
    private boolean sensorLocked = false;
    BaseVideoControl baseVideoControl = null;
    /**
     * Which side the landscape back bar and record clock sit on; it also drives the horizontal
     * mirror of the preview.
     */
    boolean isLeftEar = false;
    @BindView(R.id.rl_goback)
    public RelativeLayout rl_goback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on while this window is shown; set before the superclass creates the
        // content.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        hideNavigatStatusBlackground(activity);
        // Cached here because usbHandler checks it on every sensor message.
        sensorLocked = HawkUtil.getSensorLocked();
        resetLight();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideNavigatStatusBlackground(activity);
        // Restarts the hide countdown and shows the controls, because setVisibleGone shows them
        // whenever the counter is above zero.
        visible_gone_time = VISIBLE_GONE_TIME;
        setVisibleGone();
        // Lets the bottom tab view adjust itself to the new orientation.
        if (baseVideoControl != null) {
            baseVideoControl.orientationChangeListenner(newConfig.orientation, -1);
        }
        // The dialog's style is picked by orientation in openMusic, so an open dialog is dismissed
        // rather than carried across the change.
        if (musicDialog != null && musicDialog.isShowing()) {
            musicDialog.dismiss();
        }
       // The back bar, settings icon and record clock are placed by hand for each orientation, so
       // their layout must be redone after every change.
       changeIvGoBackLocation();
        changeRecordTimePosi();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Creates the worker looper only once; queueEvent drops tasks while it is null.
        if (mWorkerHandler == null) {
            mWorkerHandler = HandlerThreadHandler.createHandler(TAG);
            mWorkerThreadID = mWorkerHandler.getLooper().getThread().getId();
        }
        initView();
        // Stores the short side as width and the long side as height whatever the current
        // orientation; for example, a 1920x1080 landscape display gives width 1080 and height
        // 1920. A square display matches neither branch and leaves both at 0, which makes
        // setMusicViewPosition skip placement.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.widthPixels < dm.heightPixels) {
            width = dm.widthPixels;
            height = dm.heightPixels;
        } else if (dm.widthPixels > dm.heightPixels) {
            width = dm.heightPixels;
            height = dm.widthPixels;
        }
        setMusicViewPosition();
        musicView.setWidthHeight(width, height);
        musicView.setMusicviewInterface(this);

        changeIvGoBackLocation();
        // Ticks once a second on the main thread until onDestroy. While not recording, the counter
        // falls 10, 9, and so on, and at exactly 0 the controls are hidden; it keeps falling to -2
        // and then stops, so hiding happens once per countdown. While recording, the counter is
        // pinned at 10 so the controls stay up.
        Observable.interval(1000, TimeUnit.MILLISECONDS).compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (visible_gone_time > -2) {
                    if (!isRecording) {
                        visible_gone_time--;
                    } else {
                        visible_gone_time = VISIBLE_GONE_TIME;
                    }
                }
                if (visible_gone_time == 0) {
                    setVisibleGone();
                }
            }
        });
        // Starts orientation tracking; onDestroy disables it again.
        myOrientationListener = new MyOrientationListener(this);
        myOrientationListener.enable();
        // The portrait bottom tab view doubles as the video control that receives orientation and
        // ear-side changes, and it calls back here for music, tab changes and clicks.
        baseVideoControl = workBottomPortraitUbs;
        workBottomPortraitUbs.setMusicClickCallBack(this);
        workBottomPortraitUbs.setBottomTabChangeControl(this);
        workBottomPortraitUbs.setBottomTabClickListener(this);
        // Requests base permissions at start-up; all three callbacks are empty, so the screen
        // carries on the same way whatever the outcome.
        new PermissionUtil().openBasePermission(activity, new PermissionUtil.PermissionCallBack() {
            @Override
            public void success() {

            }

            @Override
            public void fail() {

            }

            @Override
            public void onSetting() {

            }
        });

    }

    private void initView() {
        // Without the bound texture view, nothing camera-related is created and mCameraHandler and
        // mUSBMonitor stay null; onStart, onStop and onDestroy check for that.
        if (mUVCCameraTextureView == null)
            return;
        mUVCCameraView = mUVCCameraTextureView;

        // The outline and the view orientation are set up from the current screen size, not from
        // the preview size.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        mUVCCameraTextureView.setOutlineProvider(new TextureVideoViewOutlineProvider(width / 2, true));
        mUVCCameraTextureView.setClipToOutline(true);
        ((UVCCameraTextureView) mUVCCameraView).setAspectRatio(PREVIEW_WIDTH, PREVIEW_HEIGHT);
        mUVCCameraTextureView.setOrientation(true, width, height);
        // The camera handler renders into mUVCCameraView at 640x480; apart from sensor angles, its
        // callbacks only log.
        mCameraHandler = UVCCameraHandler.createHandler(this, mUVCCameraView, PREVIEW_MODE, PREVIEW_WIDTH, PREVIEW_HEIGHT, 1);
        mCameraHandler.addCallback(mCameraCallback);
        // Device events go to mOnDeviceConnectListener; the monitor is registered in onStart and
        // unregistered in onStop.
        mUSBMonitor = new USBMonitor(this, mOnDeviceConnectListener);
    }

    @OnClick({R.id.iv_to_set})
    public void onViewClicked(View view) {
        // Opens the settings screen; a return carrying SET_ACTIVITY_CODE makes onActivityResult
        // reload the light and sensor-lock settings.
        if (view.getId() == R.id.iv_to_set) {
            SetActivity.open(activity, userfulDevice, "", false, -1, 75);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stopUsbCamera in onStop, so device events and preview run only while the
        // activity is visible.
        startUsbCamera();
    }

    @Override
    protected void onPause() {
        // Ends an active recording before the activity leaves the foreground; recording() flips
        // isRecording to false and stops the encoder, timer and clock.
        if (isRecording) {
            recording();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        // Runs before super.onStop. It stops any recording inside the handler, closes the camera,
        // pauses the view and stops device events.
        stopUsbCamera();
        super.onStop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch restarts the hide countdown, but only ACTION_DOWN re-applies visibility, so
        // a drag doesn't redo it on each move.
        visible_gone_time = VISIBLE_GONE_TIME;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            setVisibleGone();
        }
        return super.dispatchTouchEvent(ev);
    }

    private void setVisibleGone() {
        // When hidden, the bottom bar becomes INVISIBLE and keeps its space, while the two icons
        // become GONE.
        if (visible_gone_time <= 0) {
            if (workBottomPortraitUbs != null) {
                workBottomPortraitUbs.setVisibility(View.INVISIBLE);
            }
            if (iv_goback != null) {
                iv_goback.setVisibility(View.GONE);
            }
            if (iv_to_set != null) {
                iv_to_set.setVisibility(View.GONE);
            }
        } else {
            if (workBottomPortraitUbs != null) {
                workBottomPortraitUbs.setVisibility(View.VISIBLE);
            }
            if (iv_goback != null) {
                iv_goback.setVisibility(View.VISIBLE);
            }
            if (iv_to_set != null) {
                iv_to_set.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Tears down in order: the worker looper, the camera handler and the USB monitor, then
        // pending sensor messages, so no queued rotation reaches a released view.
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

        // Also finishes WorkCoverActivity20 if it is still in the app's activity stack.
        if (AppManager.getInstance().containActivity(WorkCoverActivity20.class)) {
            AppManager.getInstance().finishActivity(WorkCoverActivity20.class);
        }
        if (myOrientationListener != null) {
            myOrientationListener.disable();
        }
        super.onDestroy();
    }

    /**
     * Registers for USB events and resumes the camera view; an exception from onResume is only
     * logged, so the registration stays in effect.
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
        // Recording is stopped first, but only when the camera is open and recording; close() then
        // runs whenever a handler exists.
        if (mCameraHandler != null && mCameraHandler.isOpened() && mCameraHandler.isRecording()) {
            mCameraHandler.stopRecording();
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
     * Toggles recording on the camera handler: it starts into videoPath when idle, stops
     * otherwise, and does nothing if the camera isn't open. The stop branch ignores the path,
     * which is why recordingAction passes an empty string to stop.
     */
    private void takeUsbVideo(String videoPath) {
        if (mCameraHandler.isOpened()) {
            if (!mCameraHandler.isRecording()) {
                mCameraHandler.startRecording(videoPath);
            } else {
                mCameraHandler.stopRecording();
            }
        }
    }

    /**
     * Runs a task on the worker looper. Any pending copy of the same Runnable is removed first, so
     * repeated calls keep at most one queued. A positive delay posts the task late; with no delay
     * it runs inline when already on the worker thread and is posted otherwise. It returns
     * silently when the task or the handler is null, and it swallows exceptions.
     */
    protected final synchronized void queueEvent(final Runnable task, final long delayMillis) {
        if ((task == null) || (mWorkerHandler == null)) return;
        try {
            mWorkerHandler.removeCallbacks(task);
            if (delayMillis > 0) {
                mWorkerHandler.postDelayed(task, delayMillis);
            } else if (mWorkerThreadID == Thread.currentThread().getId()) {
                task.run();
            } else {
                mWorkerHandler.post(task);
            }
        }catch (Exception e){}

    }

    /**
     * Device lifecycle: attach requests permission, connect opens the camera and starts preview,
     * disconnect closes the camera on the worker thread, and detach ends the process.
     */
    protected final USBMonitor.OnDeviceConnectListener mOnDeviceConnectListener = new USBMonitor.OnDeviceConnectListener() {
        @Override
        public void onAttach(UsbDevice device) {
            // currentVid is taken from the attached device before permission is requested.
            currentVid = device.getVendorId();
            setDefaultUsbDevice();
        }

        @Override
        public void onConnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock, boolean createNew) {
            // Opening and preview start share one try. Any exception is logged.
            try {
                if (mCameraHandler != null) {
                    // The camera is opened before the delayed preview start is scheduled.
                    mCameraHandler.open(ctrlBlock);
                }
                startUSBPreview();
            }catch (Exception e){
                Log.e(TAG, "onConnect: " + e.getMessage(), e);
            }
        }

        @Override
        public void onDisconnect(UsbDevice device, USBMonitor.UsbControlBlock ctrlBlock) {
            // Cleared so that the next attach asks for permission again.
            mHasRequest = false;
            if (mCameraHandler != null) {
                // Closing runs on the worker thread with a delay of 0. The handler is checked
                // again inside the task because onDestroy may null it before the task runs.
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraHandler != null)
                            mCameraHandler.close();
                    }
                }, 0);
            }
        }

        @Override
        public void onDettach(UsbDevice device) {
            // Detaching the device ends the whole process with System.exit(0), posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    System.exit(0);
                }
            });

        }

        @Override
        public void onCancel(UsbDevice device) {

        }

    };

    /**
     * Reads the device filters from R.xml.device_filter and lists the attached devices that match
     * the first filter. Permission is requested for the first match only, and at most once until a
     * disconnect clears mHasRequest. An empty device list requests nothing; an empty filter list
     * or a null monitor throws into the empty catch, again with no request.
     */
    protected final void setDefaultUsbDevice() {
        List<DeviceFilter> deviceFilters = null;
        try {
            deviceFilters = DeviceFilter.getDeviceFilters(this, R.xml.device_filter);
            List<UsbDevice> usbDevices = mUSBMonitor.getDeviceList(deviceFilters.get(0));
            if (usbDevices.size() > 0) {
                UsbDevice usbDevice = usbDevices.get(0);
                if (!mHasRequest) {
                    mUSBMonitor.requestPermission(usbDevice);
                    mHasRequest = true;
                    Log.e(TAG, "requestPermission");
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * Waits 400 ms, then on the main thread wraps the view's SurfaceTexture in a Surface and
     * starts preview. The timer is bound to DESTROY, so it never fires after the activity is gone;
     * a null texture or handler at that moment is only logged.
     */
    protected void startUSBPreview() {
        if (mUVCCameraView != null) {
            Observable.timer(400, TimeUnit.MILLISECONDS).compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (mUVCCameraView != null) {
                        SurfaceTexture st = mUVCCameraView.getSurfaceTexture();
                        if (st != null && mCameraHandler != null) {
                            mCameraHandler.startPreview(new Surface(st));
                        } else {
                            Log.e(TAG, "st or mCameraHandler is null");
                        }
                    }
                }
            });
        }
    }

    /**
     * Apart from onGotSensorDegree, every callback only logs.
     */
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
        public void onGotSensorDegree(float value) {
            // Turns the sensor reading into a view rotation relative to getPluginAngle(), negated
            // when mirrored. For example, a plugin angle of 90 and a reading of 30 give 60, or -60
            // when isMirror is set. The result goes to usbHandler as message 0x1120, so the view
            // is changed on the main thread.
            Message message = usbHandler.obtainMessage();
            if (!isMirror) {
                message.arg1 = (int) (getPluginAngle() - value);
            } else {
                message.arg1 = (int) (value - getPluginAngle());
            }

            message.what = 0x1120;
            usbHandler.sendMessage(message);
        }

        @Override
        public void onError(Exception e) {
            Log.e("WorkActivity", "onError:" + e.getMessage());

        }
    };

    /**
     * Bound to the looper of the thread that constructs the activity, the main thread. For message
     * 0x1120 it applies arg1 as the preview rotation in degrees unless sensorLocked is set; every
     * message is reported as handled.
     */
    private Handler usbHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0x1120) {
                int angle = msg.arg1;
                if (mUVCCameraTextureView != null) {
                    if (sensorLocked) {
                        return true;
                    }
                    mUVCCameraTextureView.setRotation(angle);

                }

            }
            return true;
        }
    });

    /**
     * Maps the device's physical rotation to one of four angles stored in lastAngle.
     */
    class MyOrientationListener extends OrientationEventListener {

        private Context context;

        public MyOrientationListener(Context context) {
            super(context);
            this.context = context;
        }

        @Override
        public void onOrientationChanged(int orientation1) {
            try {
                Log.i("TAG", "orention" + orientation1);
                int orientation = context.getResources().getConfiguration().orientation;
                // Buckets: 226 to 314 gives 0, 46 to 134 gives 180, and 136 to 224 gives 270;
                // below 45 or above 315 gives 90, which includes the -1 reported when the device
                // lies flat. The exact boundaries 45, 135, 225 and 315 match no inner branch and
                // leave lastAngle unchanged. For example, 100 gives 180 and 10 gives 90.
                if (orientation1 >= 45 && orientation1 <= 315) {
                    if (orientation1 > 225 && orientation1 < 315) {
                        if (lastAngle != 0) {
                            lastAngle = 0;
                        }
                    } else if (orientation1 > 45 && orientation1 < 135) {
                        if (lastAngle != 180) {
                            lastAngle = 180;
                        }
                    } else if (orientation1 > 135 && orientation1 < 225) {
                        if (lastAngle != 270) {
                            lastAngle = 270;
                        }
                    }

                } else {
                    if (lastAngle != 90) {
                        lastAngle = 90;
                    }
                }
            }catch (Exception e){

            }
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_for_usb;
    }

    @Override
    public void initListener() {

    }

    public DisplayMetrics getScreenMetrics() {
        return null;
    }

    @Override
    public int getTopScrollViewStatus() {
        return 0;
    }

    @Override
    public void workTopScrollViewListenner(int status) {

    }

    @Override
    public void takePhoto() {
        Log.e(TAG, "takePhoto");
        // Photo taking goes through a runtime permission check first.
        takePhotoPermiss();
    }

    @Override
    public void record() {
        Log.e(TAG, "record");
        // With audio permission the tap toggles recording at once. Otherwise permission is
        // requested, and because success() is empty, recording starts only on a later tap.
        if (PermissionUtil.hasAudioPermissions(activity)) {
            recording();
        } else {
            PermissionUtil.openAudioPermission(activity, new PermissionUtil.PermissionCallBack() {
                        @Override
                        public void success() {

                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void onSetting() {

                        }
                    }
                    , new PermissionUtil.PermissionCallBackNoAsk() {
                        @Override
                        public void failAndNoAsk() {
                            // Shown when the user denied the permission and chose not to be asked
                            // again.
                            showMessage(getResources().getString(R.string.permission_read_wright));
                        }
                    });
        }
    }

    @Override
    public void finishClick() {
    }

    @Override
    public void toProductPhotos() {
        Log.e(TAG, "toProductPhotos");
        ProductPhotosActivity.open(activity);
    }

    @Override
    public void tweezerChange() {
        Log.e(TAG, "toProductPhotos");
    }

    @Override
    public void potraitLandscapChange() {
        Log.e(TAG, "toProductPhotos");
    }

    @Override
    public void openMusic() {
        // The music service connection is bound once per activity, guarded by the bindService
        // flag.
        if (!bindService) {
            musicView.bindServiceConnection(activity);
            bindService = true;
        }
        // A new dialog is built on each open, with the bottom2top style in portrait and right2left
        // otherwise.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            musicDialog = new MusicDialog(context, R.style.dialog_theme_bottom2top);
        } else {
            musicDialog = new MusicDialog(context, R.style.dialog_theme_right2left);
        }
        musicDialog.setMusicClickCallBack(this);
        musicDialog.show();
    }

    @Override
    public void recordLongClick(String type) {
        Log.e(TAG, "type:" + type);
    }

    /**
     * Set after the music view first binds its service connection; nothing here resets it.
     */
    boolean bindService = false;

    @OnClick({R.id.rl_goback})
    public void onViewClick(View v) {
        // Tapping the back bar finishes the activity; onPause and onStop then stop recording and
        // the camera.
        switch (v.getId()) {
            case R.id.rl_goback:
                finish();
                break;
        }
    }

    /**
     * In portrait, the back bar spans the top below the status bar and is work_k10_top_height
     * tall, with the back icon at left centre and the settings icon at right centre. In landscape,
     * it spans the full height and is work_k10_top_height wide, offset by the status-bar height
     * and placed left when isLeftEar is set, else right; the back icon sits at the top and
     * settings at the bottom. Each branch removes the other branch's rules, so switching
     * orientation doesn't leave conflicting rules.
     */
    private void changeIvGoBackLocation() {
        int orientation = getResources().getConfiguration().orientation;
        FrameLayout.LayoutParams layoutPrams = (FrameLayout.LayoutParams) rl_goback.getLayoutParams();
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutPrams.gravity = Gravity.TOP | Gravity.LEFT;
            layoutPrams.setMargins(0, getStatusBarHeight(), 0, 0);
            layoutPrams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutPrams.height = (int) getResources().getDimension(R.dimen.work_k10_top_height);
            rl_goback.setLayoutParams(layoutPrams);
            RelativeLayout.LayoutParams layoutPrams1 = (RelativeLayout.LayoutParams) iv_goback.getLayoutParams();
            layoutPrams1.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutPrams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutPrams1.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutPrams1.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams layoutPrams2 = (RelativeLayout.LayoutParams) iv_to_set.getLayoutParams();

            layoutPrams2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);;
            layoutPrams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutPrams2.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutPrams2.removeRule(RelativeLayout.CENTER_HORIZONTAL);

        } else {
            layoutPrams.setMargins(getStatusBarHeight(), 0, 0, 0);
            layoutPrams.width = (int) getResources().getDimension(R.dimen.work_k10_top_height);
            layoutPrams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            if (isLeftEar) {
                layoutPrams.gravity = Gravity.LEFT;
            } else {
                layoutPrams.gravity = Gravity.RIGHT;
            }

            rl_goback.setLayoutParams(layoutPrams);

            RelativeLayout.LayoutParams layoutPrams1 = (RelativeLayout.LayoutParams) iv_goback.getLayoutParams();
            layoutPrams1.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutPrams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            layoutPrams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutPrams1.removeRule(RelativeLayout.CENTER_VERTICAL);
            RelativeLayout.LayoutParams layoutPrams2 = (RelativeLayout.LayoutParams) iv_to_set.getLayoutParams();

            layoutPrams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);;
            layoutPrams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutPrams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutPrams2.removeRule(RelativeLayout.CENTER_VERTICAL);
        }
    }

    /**
     * The single toggle point: it flips isRecording and lets recordingAction start or stop
     * everything to match.
     */
    private void recording() {
        isRecording = !isRecording;
        recordingAction();
    }

    private void recordingAction() {
        Log.e(TAG, "" + isRecording);
        if (isRecording) {
            // The Timer ticks from 0 ms and then every second on its own thread; MyTast forwards
            // each tick to timerHandler.
            timers = new Timer();
            timerTask = new MyTast();
            timers.schedule(timerTask, 0, 1000);
            if(workBottomPortraitUbs!=null) {
                this.workBottomPortraitUbs.setRecordTime(new SpannableStringBuilder("00:00"), -1);
                workBottomPortraitUbs.setRecordTimeVG(true);
            }
            changeRecordTimePosi();
            // Output goes to the external cache directory plus BaseConfig.videoFolder, as a file
            // named after the current milliseconds with .mp4; the directory is created when
            // missing.
            String dir1 = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
            try {
                File dir = new File(dir1);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                file = new File(dir, System.currentTimeMillis() + ".mp4");
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {

            }
            // The path is also saved as a PhotoStemBean with second argument "2", at the start of
            // recording rather than at the stop.
            videoPath = Uri.fromFile(file).getPath();
            takeUsbVideo(videoPath);
            PhotoStemBean photoStemBean = new PhotoStemBean(videoPath, "2");
            photoStemBean.save();
        } else {
            // Stop path: cancels the timer and task, resets the second counter, clears both clock
            // displays, stops camera recording, and passes the file path to refreshMedia.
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
            if(workBottomPortraitUbs!=null) {
                this.workBottomPortraitUbs.setRecordTime(new SpannableStringBuilder("00:00"), -1);
                workBottomPortraitUbs.setRecordTimeVG(false);
                tv_record_time.setVisibility(View.GONE);
            }
            changeRecordTimePosi();
            takeUsbVideo("");
            refreshMedia(videoPath);
        }

    }

    @Override
    public void onMusicSelect(JSONObject jsonObject) {
        // Shows and places the music view before handing it the selected song JSON.
        if (musicView.getVisibility() != View.VISIBLE) {
            musicView.setVisibility(View.VISIBLE);
            setMusicViewPosition();
        }
        musicView.changeSongs(jsonObject);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the settings screen's result code triggers reloading the light and sensor-lock
        // settings.
        if (resultCode == BaseConfig.SET_ACTIVITY_CODE) {
            resetLight();
            sensorLocked = HawkUtil.getSensorLocked();
        }
    }


    @Override
    public void earChangeListenner() {
        // Switches sides by flipping isLeftEar and isMirror together, then re-lays out the back
        // bar and clock and mirrors the preview to match.
        isLeftEar = !isLeftEar;
        changeIvGoBackLocation();
        isMirror = !isMirror;
        if (isLeftEar) {
            // Scaling by (-1, 1) and then shifting by the view width maps x to width minus x, a
            // horizontal flip that stays on screen; for example, with width 640, x 0 goes to 640
            // and x 160 goes to 480.
            Matrix matrix = mUVCCameraTextureView.getTransform(new Matrix());
            matrix.setScale(-1, 1);
            matrix.postTranslate(mUVCCameraTextureView.getWidth(), 0);
            mUVCCameraTextureView.setTransform(matrix);
        } else {
            // setScale(1, 1) replaces the whole matrix with identity, which undoes the flip.
            Matrix matrix = mUVCCameraTextureView.getTransform(new Matrix());
            matrix.setScale(1, 1);
            matrix.postTranslate(0, 0);
            mUVCCameraTextureView.setTransform(matrix);
        }
        changeRecordTimePosi();
        if (baseVideoControl != null) {
            baseVideoControl.earChangeListenner(isLeftEar);
        }

    }

    @Override
    public boolean getEarStatus() {
        return isLeftEar;
    }

    private void takePhotoPermiss() {
        // Runtime permissions exist from API 23; older versions take the photo directly.
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionUtil.openTakePhotoPermission(activity, new PermissionUtil.PermissionCallBack() {
                        @Override
                        public void success() {
                            takePhotoAction();
                        }

                        @Override
                        public void fail() {

                        }

                        @Override
                        public void onSetting() {

                        }
                    }
                    , new PermissionUtil.PermissionCallBackNoAsk() {
                        @Override
                        public void failAndNoAsk() {
                            showMessage(getResources().getString(R.string.permission_read_wright));
                        }
                    });
        } else {
            takePhotoAction();
        }


    }

    @Override
    public void closeMusicInterface() {
        // Stops playback and hides the view; onMusicSelect shows it again.
        if (musicView != null) {
            musicView.stop();
            musicView.setVisibility(View.GONE);
        }

    }

    /**
     * Flashes view_cover from fully opaque toward 0.1 alpha over 300 ms and hides it at the end,
     * then plays the shutter sound and captures a still.
     */
    private void takePhotoAction() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.1f);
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
            // Plays the system camera click sound only when the system stream volume is non-zero.
            // The player releases itself on completion, and any failure skips the sound without
            // stopping the capture.
            AudioManager audioManager = ((AudioManager) LitePalApplication.getContext().getSystemService(Context.AUDIO_SERVICE));
            if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) != 0) {
                final MediaPlayer mp = MediaPlayer.create(LitePalApplication.getContext(), Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                if (mp != null) {
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                }
            }
        } catch (Exception e) {

        }
        // The photo goes to the external cache directory plus BaseConfig.PHOTO_PATH_NEW, named
        // after the current milliseconds with .jpg, and the empty file is created beforehand.
        String fileName = System.currentTimeMillis() + ".jpg";
        File photoFile = null;
        try {
            String dir1 = LitePalApplication.getContext().getExternalCacheDir().getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
            File dir = new File(dir1);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            photoFile = new File(dir, fileName);
            if (!photoFile.exists()) {
                photoFile.createNewFile();
            }
        } catch (Exception e) {

        }
        takeUSBPhoto(photoFile);
        // The thumbnail is refreshed from the file straight after the capture is requested;
        // refreshComplete leaves it unchanged when decoding gives null, as it does for an empty
        // file.
        refreshComplete(photoFile.getPath());

    }

    /**
     * Skips the capture when there is no file or the camera isn't open.
     */
    private void takeUSBPhoto(File photoFile) {
        if (photoFile == null) {
            return;
        }
        if (mCameraHandler.isOpened()) {
            mCameraHandler.captureStill(photoFile.getPath());
        }
    }

    public void refreshComplete(String path) {
        // Decodes the whole file into a Bitmap for the bottom bar's thumbnail.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        if(workBottomPortraitUbs!=null){
            workBottomPortraitUbs.setTakePhotoBitmap(bitmap);
        }


    }

    /**
     * 设置MusicView的位置
     */
    private void setMusicViewPosition() {
        // A GONE view is not placed; onMusicSelect calls this again once the view becomes visible.
        if (musicView.getVisibility() == View.GONE) {
            return;
        }
        FrameLayout.LayoutParams layoutPrams = (FrameLayout.LayoutParams) musicView.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {

            // Portrait: centred horizontally using the measured width, or 100 dp before the first
            // layout; for example, width 1080 and a dp2px(100) of 300 give a left margin of 390.
            // The top margin is the long side minus the dialog height and 30 dp.
            if (height > 0 && width > 0) {
                int width1 = 0;
                if (musicView.getWidth() == 0) {
                    width1 = (width - StringUtil.dp2px(100)) / 2;
                } else {
                    width1 = (width - musicView.getWidth()) / 2;
                }
                layoutPrams.topMargin = height - musicDialog.getHeight() - StringUtil.dp2px(30);
                layoutPrams.leftMargin = width1;
                musicView.setLayoutParams(layoutPrams);
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape: leftMargin centres the view along the long side and topMargin is half the
            // short side; for example, height 1920 and a measured width of 300 give a left margin
            // of 810, and width 1080 gives a top margin of 540.
            if (height > 0 && width > 0) {
                int height1 = 0;
                if (musicView.getWidth() == 0) {
                    height1 = (height - StringUtil.dp2px(100)) / 2;
                } else {
                    height1 = (height - musicView.getWidth()) / 2;
                }
                layoutPrams.leftMargin = height1;
                layoutPrams.topMargin = width / 2;
                musicView.setLayoutParams(layoutPrams);
            }
        }
    }

    /**
     * 更新录制时间的位置
     */
    private void changeRecordTimePosi() {
        // While recording, portrait shows the clock inside the bottom bar and hides
        // tv_record_time. Landscape does the reverse and pins tv_record_time to the top corner on
        // the ear side.
        if (isRecording) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if(workBottomPortraitUbs!=null) {
                    this.workBottomPortraitUbs.setRecordTimeVG(true);
                }
                tv_record_time.setVisibility(View.GONE);
            } else {
                if(workBottomPortraitUbs!=null) {
                    this.workBottomPortraitUbs.setRecordTimeVG(false);
                }
                tv_record_time.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutPrams = (FrameLayout.LayoutParams) tv_record_time.getLayoutParams();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    layoutPrams.gravity = Gravity.TOP | Gravity.LEFT;
                    tv_record_time.setLayoutParams(layoutPrams);
                } else {
                    if (isLeftEar) {
                        layoutPrams.gravity = Gravity.TOP | Gravity.LEFT;
                        tv_record_time.setLayoutParams(layoutPrams);
                    } else {
                        layoutPrams.gravity = Gravity.TOP | Gravity.RIGHT;
                        tv_record_time.setLayoutParams(layoutPrams);
                    }

                }
            }
        } else {
            tv_record_time.setVisibility(View.GONE);
        }

    }

    /**
     * Output file of the current or last recording, the source of videoPath.
     */
    File file = null;

    /**
     * Formats a second count with TimeUtils.formatSeconds36.
     */
    private String formatSeconds(long seconds) {
        return TimeUtils.formatSeconds36(seconds);
    }

    /**
     * 定时任务
     */
    public class MyTast extends TimerTask {
        @Override
        public void run() {
            // Runs on the Timer thread, so it only posts message 0 to timerHandler; the
            // isRecording check drops ticks that arrive after a stop.
            if (timerHandler != null && isRecording) {
                Log.e(TAG, "录屏计时");
                timerHandler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Runs on the main thread. Each message 0 shows a red dot and the elapsed time, then counts
     * one second: the first tick, sent at once, shows 0 and leaves the counter at 1.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isRecording) {
                return;
            }
            if (msg.what == 0) {
                String minute = formatSeconds(limitRecordTime);
                String res = "●" + " " + minute;
                SpannableStringBuilder builder = new SpannableStringBuilder(res);
                //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
                ForegroundColorSpan redSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_background2));
                // Colours only index 0, the dot, with btn_background2.
                builder.setSpan(redSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                if(workBottomPortraitUbs!=null) {
                    workBottomPortraitUbs.setRecordTime(builder, limitRecordTime);
                }
                tv_record_time.setText(builder.toString());
                limitRecordTime++;

                // At 3600 seconds, one hour, recording is stopped through the same toggle a tap
                // uses.
                if (limitRecordTime >= 60 * 60) {
                    if (isRecording) {
                        recording();
                    }

                }

            }
        }
    };
}
