/*
 * Runs the live view screen for three device codes held in userfulDevice: 258 streams through
 * StreamSelf, 260 through StreamSelfLiu with a BebirdTube link, and 259 through a USB UVC camera
 * driven by USBMonitor and UVCCameraHandler. initActivity builds the WorkUiFragment for the
 * current orientation, sends its clicks back into fragmentViewClickListener, and starts the stream
 * and battery polling for the device; addFragment later swaps between the portrait and landscape
 * fragments on configuration changes. Battery readings reach the fragments either from a
 * background loop through connectMainAcHandler or from an Rx timer on the main thread, and
 * repeated failures or an empty battery end the page. Photos and recordings come from the surface
 * view's bitmaps or from the USB camera handler, timerHandler counts recording seconds, and a
 * one-second Rx tick hides the controls when a countdown runs out.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.hardware.usb.UsbDevice;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.NativeLibs;
import com.tornelio.libbb.StreamSelf;
import com.tornelio.libbb.StreamSelfLiu;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.fragments.WorkUiFragment;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.interfaces.TweerSpoonSwitchListener;
import com.welnonia.devicelibrary.views.PersonalChargePictureUtil;
import com.ralvator.john.hummingbird.views.SurfaceView;
import com.ralvator.john.hummingbird.views.TagScrollView;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.PowerWarnDialog;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil;
import com.ralvator.library.utils.TimeUtils;
import com.ralvator.sciencemirror.views.mjpegviews.mjpegviewer.MjpegView;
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
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.litepal.LitePalApplication;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import utils.RemaiTimeAndPowerUtil;

import static com.ralvator.john.hummingbird.activity.CommonPowerActivity.lastRemainPower;

/**
 * Implements TweerSpoonSwitchListener so each WorkUiFragment can report tweezer mode changes back
 * through tweerSpoonSwitch.
 */
public class WorkActivity extends WorkParentActivity implements TweerSpoonSwitchListener {
    private static final String TAG = WorkActivity.class.getSimpleName();
    @BindView(R.id.ml_surfaceView)
    public SurfaceView ml_surfaceView;
    @BindView(R.id.view_cover)
    public View view_cover;
    @BindView(R.id.tv_fps)
    public TextView tv_fps;
    @BindView(R.id.mjpegview)
    public MjpegView mjpegview;
    @BindView(R.id.rl_usb)
    public RelativeLayout rl_usb;
    @BindView(R.id.cl_ml)
    public ConstraintLayout cl_ml;
    @BindView(R.id.fl_top)
    public FrameLayout fl_top;
    /**
     * Start value in seconds for the auto-hide countdown in visible_gone_time; the one-second tick
     * in initActivity hides the controls when the countdown reaches zero, so with 20 they go away
     * on about the 21st tick after the last reset.
     */
    public final int VISIBLE_GONE_TIME = 20;

    /**
     * Found in initWidget for device 259 only and null for the other devices, so the code that
     * mirrors or rotates it runs on 259 paths or behind null checks.
     */
    public UVCCameraTextureView mUVCCameraTextureView;

    FragmentManager fragmentManager;//fragment管理者
    /**
     * addFragment compares against this to decide whether a hide and show is needed, so it has to
     * point at the fragment actually on screen.
     */
    Fragment currentFragment;//当前显示的Fragment

    /**
     * Stream object for device 258; it is created in initActivity and started, stopped and
     * destroyed in onResume, onStop and onDestroy, and getPowerPercent polls only once it exists.
     */
    private StreamSelf mStreamSelf;
    /**
     * Stream object for device 260; the fragments reach it through the BebirdTubeInterface handed
     * to them.
     */
    StreamSelfLiu streamSelfLiu;
    private int viewMaxWidth = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕在工作页面常亮
        super.onCreate(savedInstanceState);
        hideNavigationBlackBackground(activity);
        Window window = activity.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window brightness is raised to at least 0.75. The window default of -1, meaning no
        // override, is also below the bound, so a window with no override is set to 0.75 as well;
        // a brighter setting is left alone.
        float mBiaoScreenBrightness = 0.75f;
        if ((double) layoutParams.screenBrightness < 0.75) {
            layoutParams.screenBrightness = mBiaoScreenBrightness;
            window.setAttributes(layoutParams);
        }
        // Landscape makes cl_ml wrap its width and fill the height, portrait does the reverse;
        // onConfigurationChanged applies the same rule on each turn.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) cl_ml.getLayoutParams();
            layoutParams1.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams1.height = FrameLayout.LayoutParams.MATCH_PARENT;
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) cl_ml.getLayoutParams();
            layoutParams1.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams1.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        }
        // The worker handler is made once; its thread id is kept so queueEvent can run a task
        // inline when it is already on that thread instead of posting it.
        if (mWorkerHandler == null) {
            mWorkerHandler = HandlerThreadHandler.createHandler(TAG);
            mWorkerThreadID = mWorkerHandler.getLooper().getThread().getId();
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        hideStatusNavigationBar(activity);
        // mOrientation keeps the latest orientation; addFragment does nothing for values other
        // than landscape and portrait.
        mOrientation = newConfig.orientation;
        addFragment(mOrientation);
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cl_ml.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            cl_ml.setLayoutParams(layoutParams);
        } else if (mOrientation == Configuration.ORIENTATION_PORTRAIT) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cl_ml.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            cl_ml.setLayoutParams(layoutParams);
        }
        // A dismissed warning can come back only through showPowerDialog, which shows it again
        // only for a lower level than the last one warned about.
        if (powerWarnDialog != null) {
            if (powerWarnDialog.isShowing()) {//如果正在显示就关闭
                powerWarnDialog.dismiss();
            }
        }
        visible_gone_time = VISIBLE_GONE_TIME;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        Log.e(TAG, "initActivity time:"+System.currentTimeMillis());
        fl_top.setBackgroundColor(getResources().getColor(R.color.black));
        // The saved tweezer selection seeds both the selected status and the current status.
        currentSelectTwStatus = HawkUtil.getCurrentSelectedOpen();
        tweezerStatus = currentSelectTwStatus;
        fragmentManager = getSupportFragmentManager();

        int orientation = getResources().getConfiguration().orientation;
        // Both branches wire the same click, scroll and tube callbacks; only the landscape bundle
        // carries the orientation key. replace is used here, while addFragment later uses hide
        // with add or show, so after the first turn both fragments stay attached.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            workUiFragmentLand = new WorkUiFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", orientation);
            bundle.putInt("device", userfulDevice);
            bundle.putBoolean("multimode", multiMode);
            workUiFragmentLand.setArguments(bundle);
            workUiFragmentLand.setActivity(this);
            workUiFragmentLand.setTagScrollViewCallBack(tagScrollCallBack);
            workUiFragmentLand.addTweerSpoonSwitchListener(WorkActivity.this);
            workUiFragmentLand.setViewClickListener(new WorkUiFragment.ViewClickListener() {
                @Override
                public void initFragmentUiListener(int id, boolean isPressed) {
                    fragmentViewClickListener(id, isPressed);
                }
            });
            // The fragment reads mBebirdTube and streamSelfLiu through this interface at call
            // time, so it gets null until the background loop or later setup fills them in.
            workUiFragmentLand.setBebirdTubeInterface(new BebirdTubeInterface() {
                @Override
                public BebirdTube getBebirdTube() {
                    return mBebirdTube;
                }

                @Override
                public StreamSelfLiu getStreamSelfLiu() {
                    return streamSelfLiu;
                }

                @Override
                public BaseActivity getBaseActivity() {
                    return activity;
                }
            });
            // commitAllowingStateLoss lets the transaction go through even when the activity state
            // has already been saved.
            fragmentManager.beginTransaction().replace(R.id.frameLayout_ui, workUiFragmentLand).commitAllowingStateLoss();
            currentFragment = workUiFragmentLand;
            refreshBBFry();
        } else {
            workUiFragmentPortait = new WorkUiFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("device", userfulDevice);
            bundle.putBoolean("multimode", multiMode);
            workUiFragmentPortait.setArguments(bundle);
            workUiFragmentPortait.setActivity(this);
            workUiFragmentPortait.setTagScrollViewCallBack(tagScrollCallBack);
            workUiFragmentPortait.addTweerSpoonSwitchListener(WorkActivity.this);
            workUiFragmentPortait.setViewClickListener(new WorkUiFragment.ViewClickListener() {
                @Override
                public void initFragmentUiListener(int id, boolean isPressed) {
                    fragmentViewClickListener(id, isPressed);
                }
            });
            workUiFragmentPortait.setBebirdTubeInterface(new BebirdTubeInterface() {
                @Override
                public BebirdTube getBebirdTube() {
                    return mBebirdTube;
                }

                @Override
                public StreamSelfLiu getStreamSelfLiu() {
                    return streamSelfLiu;
                }

                @Override
                public BaseActivity getBaseActivity() {
                    return activity;
                }
            });
            fragmentManager.beginTransaction().replace(R.id.frameLayout_ui, workUiFragmentPortait).commitAllowingStateLoss();
            currentFragment = workUiFragmentPortait;
            refreshBBFry();
        }
        super.initActivity(savedInstanceState);

        ml_surfaceView.setCurrent_board_id(current_board_id, userfulDevice);
        // Only the USB device shows the USB layout; initWidget then binds its camera view.
        if (userfulDevice == 259) {
            rl_usb.setVisibility(View.VISIBLE);
        }
        initWidget();
        if (userfulDevice == 260) {
            // This handler runs on the thread that calls initActivity; StreamSelfLiu is given it,
            // and a message with what 1 starts the stream.
            handlerStreamLiu = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 1) {
                        Log.e(TAG, "startStream");
                        streamSelfLiu.startStream();
                    }
                }
            };
            streamSelfLiu = new StreamSelfLiu(ml_surfaceView, handlerStreamLiu, bbHostAddress, isTwoChannel, this.getApplicationContext());
            // Each frame callback from the surface view clears connectFailedTime, so a live
            // picture can keep the background battery loop from ending the page even while battery
            // reads fail.
            ml_surfaceView.setCallBackData(new SurfaceView.CallBackData() {
                @Override
                public void callBackData() {
                    connectFailedTime = 0;
                }
            });
        } else if (userfulDevice == 258) {
            // Device 258 gets its stream here with no handler; onResume starts it.
            mStreamSelf = new StreamSelf(this.getApplicationContext(), ml_surfaceView, null);
        }
/**********************************  不断检测蓝白设备电量 ********************************************/
        if (userfulDevice == 258) {
            // Every sleep_time seconds, 2 by default, getPowerPercent runs on the main thread
            // because observeOn moves the tick there; the subscription ends at DESTROY.
            Observable.interval(sleep_time * 1000, TimeUnit.MILLISECONDS).compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    getPowerPercent();
                }
            });
        }
        // A single runnable loops on its own HandlerThread, one pass every 2 seconds while
        // isRunning holds, and posts its results to connectMainAcHandler through sendMyMessage.
        if (userfulDevice == 260) {
            isRunning = true;
            connectThread = new HandlerThread("BBHandlerThread");
            connectThread.start();
            handlerConnectThread = new Handler(connectThread.getLooper());
            backgroundRunnable = new Runnable() {
                @Override
                public void run() {
                    while (isRunning) {
                        // The tube is looked up again on each pass until one is found, as long as
                        // an address is known.
                        if (!TextUtils.isEmpty(bbHostAddress) && mBebirdTube == null) {
                            mBebirdTube = BebirdTube.getInstance(bbHostAddress);
                        }
                        if (mBebirdTube != null) {
                            // The result packs a status in the high 16 bits and a level in the low
                            // 16 bits; a negative result counts as a failed read. For example
                            // 0x00010032 gives status 1 and level 50, which is sent as power 50
                            // with its remaining time.
                            int battery = mBebirdTube.GetBatteryVoltage();
                            if (battery >= 0) {
                                short status = (short) (battery >> 16);
                                int power = battery & 0xffff;
                                // Charging sends -1, which connectMainAcHandler shows as the
                                // charging state, and clears both the failure and the low-level
                                // counters.
                                if (status == 2) {//正在充电
                                    connectFailedTime = 0;
                                    lower5PowerTimesBB = 0;
                                    sendMyMessage(-1, "", 260);
                                } else if (status == 1 || status == 3) {//未充电
                                    connectFailedTime = 0;
                                    if (power >= 0) {//res不等于-1代表有电量
                                        // Levels 0 to 2 are counted; from the fifth such reading
                                        // in a row nothing more is sent, so the last shown level
                                        // stays on screen.
                                        if (power >= 0 && power <= 2) {
                                            lower5PowerTimesBB++;
                                        } else {
                                            lower5PowerTimesBB = 0;
                                        }
                                        if (lower5PowerTimesBB < 5) {
                                            String time = RemaiTimeAndPowerUtil.getRemainTimeBB(260, power);
                                            sendMyMessage(power, time, 260);
                                        }
                                    }
                                }
                            } else {
                                connectBbFialed();
                            }
                        } else {
                            connectBbFialed();
                        }
                        // connectBbFialed caps the counter at 10, so 8 failures with no reset in
                        // between, about 16 seconds at 2 seconds a pass, end the loop and ask the
                        // main thread to finish the page. A frame callback or a good read in
                        // between starts the count over.
                        if (connectFailedTime >= 8) {
                            isRunning = false;
                            sendMyMessage(FINISH, "", 0);
                            break;
                        } else {
                            try {
                                Thread.sleep(2000);
                            } catch (Exception e) {

                            }
                            // If onDestroy has already cleared connectMainAcHandler by this point,
                            // sendMyMessage posts nothing.
                            if (!isRunning) {
                                sendMyMessage(FINISH, "", 0);
                                break;
                            }
                        }
                    }
                }
            };
            handlerConnectThread.post(backgroundRunnable);
        }
        // When the cover page is due it opens first and its result later triggers
        // showTweezerUseHelp in onActivityResult; otherwise the help check runs now.
        if (HawkUtil.getShowWorkCover()) {
            WorkCoverActivity.open(activity);
        } else {
            showTweezerUseHelp();
        }
        // One-second tick for the auto-hide countdown. While a recording has counted any seconds
        // it returns before the decrement, holding the countdown at 0 until recording stops, and
        // recording(false) then restarts it. After hiding, the value falls to -2 and the tick does
        // nothing until the countdown is reset.
        Observable.interval(1000, TimeUnit.MILLISECONDS).compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (visible_gone_time >= -1) {
                    if (visible_gone_time == 0) {
                        if (limitRecordTime > 0) {//如果正在录视频，就不隐藏ui
                            return;
                        }
                        // Both fragments are told to hide, whichever one is on screen.
                        if (workUiFragmentLand != null) {
                            workUiFragmentLand.setUiVisibleGone(false);
                        }
                        if (workUiFragmentPortait != null) {
                            workUiFragmentPortait.setUiVisibleGone(false);
                        }
                    }
                    visible_gone_time--;
                }
            }
        });
    }


    /*****************百鸟连接不成功***********/
    private void connectBbFialed() {
        if (connectFailedTime < 10) {
            connectFailedTime++;
        }
    }


    /**
     * @param orientation 切换fragment并判断其是否为null或Fragment是否被添加
     */
    private void addFragment(int orientation) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏显示
            if (workUiFragmentLand == null) {
                Bundle bundle = new Bundle();
                bundle.putInt("orientation", orientation);
                bundle.putInt("device", userfulDevice);
                bundle.putBoolean("multimode", multiMode);
                workUiFragmentLand = new WorkUiFragment();
                workUiFragmentLand.setActivity(this);
                workUiFragmentLand.setArguments(bundle);
                workUiFragmentLand.setTagScrollViewCallBack(tagScrollCallBack);
                workUiFragmentLand.addTweerSpoonSwitchListener(WorkActivity.this);
                workUiFragmentLand.setViewClickListener(new WorkUiFragment.ViewClickListener() {
                    @Override
                    public void initFragmentUiListener(int id, boolean isPressed) {
                        fragmentViewClickListener(id, isPressed);
                    }
                });
                workUiFragmentLand.setBebirdTubeInterface(new BebirdTubeInterface() {
                    @Override
                    public BebirdTube getBebirdTube() {
                        return mBebirdTube;
                    }

                    @Override
                    public StreamSelfLiu getStreamSelfLiu() {
                        return streamSelfLiu;
                    }

                    @Override
                    public BaseActivity getBaseActivity() {
                        return activity;
                    }
                });
            }

            // isAdded decides between add and show: the first turn to an orientation adds its
            // fragment and later turns only show it, so neither fragment is rebuilt.
            if (currentFragment != workUiFragmentLand) {//与当前Fragment不同
                if (!workUiFragmentLand.isAdded()) {//未被添加
                    fragmentTransaction.hide(currentFragment).add(R.id.frameLayout_ui, workUiFragmentLand).commitAllowingStateLoss();
                } else {//已被添加
                    fragmentTransaction.hide(currentFragment).show(workUiFragmentLand).commitAllowingStateLoss();
                }
                currentFragment = workUiFragmentLand;
            }
            refreshBBFry();
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏显示
            if (workUiFragmentPortait == null) {
                workUiFragmentPortait = new WorkUiFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("device", userfulDevice);
                bundle.putBoolean("multimode", multiMode);
                workUiFragmentPortait.setArguments(bundle);
                workUiFragmentPortait.setActivity(this);
                workUiFragmentPortait.setTagScrollViewCallBack(tagScrollCallBack);
                workUiFragmentPortait.addTweerSpoonSwitchListener(WorkActivity.this);
                workUiFragmentPortait.setViewClickListener(new WorkUiFragment.ViewClickListener() {
                    @Override
                    public void initFragmentUiListener(int id, boolean isPressed) {
                        fragmentViewClickListener(id, isPressed);
                    }
                });
                workUiFragmentPortait.setBebirdTubeInterface(new BebirdTubeInterface() {
                    @Override
                    public BebirdTube getBebirdTube() {
                        return mBebirdTube;
                    }

                    @Override
                    public StreamSelfLiu getStreamSelfLiu() {
                        return streamSelfLiu;
                    }

                    @Override
                    public BaseActivity getBaseActivity() {
                        return activity;
                    }
                });
            }
            if (currentFragment != workUiFragmentPortait) {//与当前Fragment不同
                if (!workUiFragmentPortait.isAdded()) {//未被添加
                    fragmentTransaction.hide(currentFragment).add(R.id.frameLayout_ui, workUiFragmentPortait).commitAllowingStateLoss();
                } else {//已被添加
                    fragmentTransaction.hide(currentFragment).show(workUiFragmentPortait).commitAllowingStateLoss();
                }
                currentFragment = workUiFragmentPortait;
            }
            refreshBBFry();
        }
    }


    /**
     * For device 260 the brightness is read from the tube asynchronously and the settings page
     * opens only in that callback; with no tube connected nothing opens. Other devices pass the
     * camera PWM value read from NativeLibs directly.
     */
    public void toSetActivity() {
        if (userfulDevice == 260) {//如果链接了百鸟，就去获取亮度传过去
            if (mBebirdTube != null) {
                new BebirdTubeHelpter(activity).getBbBrightValue(mBebirdTube, new BebirdTubeHelpter.CallBackReTurnInt() {
                    @Override
                    public void callBackInt(int value) {
                        SetActivity.open(activity, userfulDevice, bbHostAddress, canAdjustCameraLight, 1, value);
                    }
                });
            }
        } else {
            SetActivity.open(activity, userfulDevice, bbHostAddress, canAdjustCameraLight, 1, NativeLibs.libBBCmdGetCameraPwm());
        }
    }

    /**
     * Sets up the USB camera chain for device 259 only: the texture view is rounded and given a
     * 640 by 480 aspect ratio, USBMonitor reports device events to mOnDeviceConnectListener, and
     * the camera handler draws into the view. It returns early if the layout has no camera_view,
     * leaving the USB fields null.
     */
    protected void initWidget() {
        if (userfulDevice == 259) {//如果是USB头
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            mUVCCameraTextureView = findViewById(R.id.camera_view);
            if (mUVCCameraTextureView == null) {
                return;
            }
            mUVCCameraTextureView.setOutlineProvider(new TextureVideoViewOutlineProvider(width / 2, true));
            mUVCCameraTextureView.setClipToOutline(true);
            mUVCCameraTextureView.setOrientation(true, width, height);

            mUVCCameraTextureView.setAspectRatio(PREVIEW_WIDTH, PREVIEW_HEIGHT);
            // mUVCCameraView is the interface view used by preview start and stop; it refers to
            // the same object as mUVCCameraTextureView.
            mUVCCameraView = mUVCCameraTextureView;
            mUSBMonitor = new USBMonitor(this, mOnDeviceConnectListener);
            Log.e(TAG, "new USBMonitor");
            mCameraHandler = UVCCameraHandler.createHandler(this, mUVCCameraView,
                    1, PREVIEW_WIDTH, PREVIEW_HEIGHT,
                    PREVIEW_MODE);

            mCameraHandler.addCallback(mCameraCallback);
        }
    }


    /**
     * Packs a power value and a remaining time into a message whose what is the device code and
     * posts it to connectMainAcHandler on the main thread. Power -1 means charging and FINISH ends
     * the page; once onDestroy has cleared the handler the call does nothing.
     */
    private void sendMyMessage(int pwer, String remainTime, int devicePosition) {
        Handler handler = connectMainAcHandler;
        if (handler != null) {
            Message msg = new Message();
            msg.what = devicePosition;
            Bundle bundle = new Bundle();
            bundle.putInt("remainPower", pwer);
            bundle.putString("remainTime", remainTime);
            msg.setData(bundle);
            handler.sendMessage(msg);
        }
    }



    /**
     * Reads the battery of device 258 through NativeLibs and updates both fragments directly,
     * since it already runs on the main thread. res[0] packs the charging flag in bit 16 and a
     * voltage in millivolts in its low 16 bits; res[1] holds a ready percentage, or -1 when only
     * the voltage is given. Exceptions are swallowed, so a read that throws changes no counter.
     */
    private void getPowerPercent() {
        if (userfulDevice == 258) {
            try {
                if (mStreamSelf != null) {
                    int[] res = NativeLibs.libBBCmdGetRemoteBattery2();
                    if (res != null && res.length >= 2) {
                        connectFailedTime = 0;
                        int style_ischarge_info = res[0];
                        int status = (style_ischarge_info >> 16) & 0x01;
                        // Charging hides the percentage, shows the charging icon and resets the
                        // stored last level and the empty counter.
                        if (status > 0) {//是否在充电
                            lastRemainPower = 0;
                            lastRemainPower = -1;
                            lower5PowerTimesML = 0;
                            if (workUiFragmentPortait != null) {
                                workUiFragmentPortait.set_iv_charging_visible(true);
                                workUiFragmentPortait.set_remaining_power("");
                            }
                            if (workUiFragmentLand != null) {
                                workUiFragmentLand.set_iv_charging_visible(true);
                                workUiFragmentLand.set_remaining_power("");
                            }
                            remainPowerPerStr = getResources().getString(R.string.work_charging_power);
                        } else {//----------未充电----------
                            // A direct percentage is shown as read, with no smoothing; a warning
                            // shows at 20 or below, and five readings in a row at 0 or below power
                            // the device off and end the page through connectMainAcHandler.
                            if (res[1] != -1) {//如果是正式版
                                int power = res[1];
                                RemaiTimeAndPowerUtil.getRemainTime(userfulDevice, style_ischarge_info, "" + power);
                                remainPowerPerStr = "" + power;
                                if (workUiFragmentPortait != null) {
                                    workUiFragmentPortait.set_iv_charging_visible(false);
                                    workUiFragmentPortait.set_remaining_power(remainPowerPerStr);
                                    workUiFragmentPortait.set_power_view(power);
                                }
                                if (workUiFragmentLand != null) {
                                    workUiFragmentLand.set_iv_charging_visible(false);
                                    workUiFragmentLand.set_remaining_power(remainPowerPerStr);
                                    workUiFragmentLand.set_power_view(power);
                                }
                                if (power <= 20) {
                                    showPowerDialog(power);
                                }
                                if (power <= 0) {
                                    lower5PowerTimesML++;
                                } else {
                                    lower5PowerTimesML = 0;
                                }
                                if (lower5PowerTimesML >= 5) {
                                    NativeLibs.libBBCmdSetDevicePowerOff();
                                    isRunning = false;
                                    sendMyMessage(FINISH, "", 0);
                                }
                            } else {
                                // Only the voltage is given: a positive res[0] is a good read,
                                // while zero or negative counts as a failure and drops the
                                // smoothing history.
                                if (style_ischarge_info > 0) {//如果正式读取到电量
                                    // connect_ml_times counts good reads up to 10; the smoothing
                                    // below starts from the fifth.
                                    if (connect_ml_times < 10) {
                                        connect_ml_times++;
                                    }
                                    connectFailedTime = 0;
                                    remainPower = 0xFFFF & style_ischarge_info;
                                    if ((style_ischarge_info >> 16 & 0x1) <= 0) {
                                        if (workUiFragmentPortait != null) {
                                            workUiFragmentPortait.set_iv_charging_visible(false);
                                        }
                                        if (workUiFragmentLand != null) {
                                            workUiFragmentLand.set_iv_charging_visible(false);
                                        }
                                        // 电压单位为毫伏：最低电压与满电到最低电压的差值
                                        float lowerVoltage;
                                        float voltageRange;
                                        // Board 13 maps 3700 to 4000 mV, product 11 maps 3600 to
                                        // 4000, product 21 maps 3450 to 4000 and anything else
                                        // maps 3400 to 4000; the board check is made before the
                                        // product checks.
                                        if (String.valueOf(current_board_id).equals("13")) {
                                            lowerVoltage = 3700;
                                            voltageRange = 300.0f;
                                        } else if ("11".equals(HawkUtil.getCurrentProductId())) {
                                            lowerVoltage = 3600;
                                            voltageRange = 400.0f;
                                        } else if ("21".equals(HawkUtil.getCurrentProductId())) {
                                            lowerVoltage = 3450;
                                            voltageRange = 550.0f;
                                        } else {
                                            lowerVoltage = 3400;
                                            voltageRange = 600.0f;
                                        }
                                        // The percentage is truncated toward zero and clamped to
                                        // 0..100. With the default range, 3700 mV gives (3700 -
                                        // 3400) / 600 = 0.5, so 50; 3350 mV gives -8.3, truncated
                                        // to -8 and clamped to 0.
                                        float battery = (remainPower - lowerVoltage) / voltageRange;
                                        BigDecimal bigDecimal = new BigDecimal(battery * 100 + "");
                                        int batty = bigDecimal.setScale(0, BigDecimal.ROUND_DOWN).intValue();

                                        if (batty > 100) {
                                            batty = 100;
                                        } else if (batty <= 0) {
                                            batty = 0;
                                        }
                                        // After five good reads the shown level can only fall, and
                                        // by at most 5 points a step. With a last value of 50, a
                                        // new 53 shows 50, a new 44 (a drop of 6) shows 50, and a
                                        // new 47 shows 47 and becomes the new last value. Before
                                        // that, each reading is shown as read and stored.
                                        if (lastRemainPower > 0 && connect_ml_times >= 5) {
                                            if (batty > lastRemainPower) {
                                                batty = lastRemainPower;
                                            } else {
                                                int minus = lastRemainPower - batty;
                                                if (minus > 5) {
                                                    batty = lastRemainPower;
                                                } else {
                                                    lastRemainPower = batty;
                                                }
                                            }
                                        } else {
                                            lastRemainPower = batty;
                                        }
                                        remainPowerPerStr = batty + "";
                                        if (workUiFragmentPortait != null) {
                                            workUiFragmentPortait.set_remaining_power(remainPowerPerStr);
                                            workUiFragmentPortait.set_power_view(batty);
                                        }
                                        if (workUiFragmentLand != null) {
                                            workUiFragmentLand.set_remaining_power(remainPowerPerStr);
                                            workUiFragmentLand.set_power_view(batty);
                                        }
                                        if (batty <= 20) {
                                            showPowerDialog(batty);
                                        }
                                        if (batty <= 0) {
                                            lower5PowerTimesML++;
                                        } else {
                                            lower5PowerTimesML = 0;
                                        }
                                    }
                                } else {
                                    // A failed voltage read clears the smoothing history and adds
                                    // one failure to the shared count.
                                    lastRemainPower = -1;
                                    connect_ml_times = 0;
                                    Log.e(TAG, "获取电量失败");
                                    connectFailedTime++;
                                }
                                AppApplication.getInstance();
                                if (connectFailedTime >= 3) {
                                    finish();
                                }
                                // Five readings in a row at 0 or below in the voltage path send
                                // the power-off command before the page closes.
                                if (lower5PowerTimesML >= 5) {
                                    NativeLibs.libBBCmdSetDevicePowerOff();
                                    finish();
                                }
                            }
                        }
                    } else {
                        // A missing or short result adds a failure; when the shared count reaches
                        // 3 the page closes.
                        connectFailedTime++;
                        AppApplication.getInstance();
                        if (connectFailedTime >= 3) {
                            finish();
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * @param viewId    fragment回调点击事件
     * @param isPressed
     */
    public void fragmentViewClickListener(int viewId, boolean isPressed) {
        switch (viewId) {
            case R.id.cb_video_record://录屏
                // isRecording is flipped first, and recording() takes the new state as its
                // argument; keep the two in step.
                if (PermissionUtil.hasAudioPermissions(activity)) {
                    isRecording = !isRecording;
                    recording(isRecording);
                } else {
                    // Without audio permission only the request is made and its success callback
                    // does nothing, so recording starts on the next tap once permission is
                    // granted.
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
                    }, new PermissionUtil.PermissionCallBackNoAsk() {
                        @Override
                        public void failAndNoAsk() {
                            showMessage(getResources().getString(R.string.permission_read_wright));
                        }
                    });
                }
                break;
            case R.id.tv_take_photo://拍照
                takePhotoPermiss();
                break;
            // Devices 258 and 260 mirror inside the surface view. Device 259 mirrors the texture
            // view with a matrix: scaling x by -1 flips the picture about the left edge, and
            // translating by the view width brings it back into view. isMirror flips on each tap
            // regardless of isPressed and sets the sign of the sensor rotation in mCameraCallback.
            case R.id.cb_ear_exchange://左右耳切换已知百鸟镊子
                if (userfulDevice == 258 || userfulDevice == 260) {
                    ml_surfaceView.setMirror(isPressed);
                } else if (userfulDevice == 259) {
                    isMirror = !isMirror;
                    if (isPressed) {
                        Matrix transform = mUVCCameraTextureView.getTransform(new Matrix());
                        transform.setScale(-1, 1);
                        transform.postTranslate(mUVCCameraTextureView.getWidth(), 0);
                        mUVCCameraTextureView.setTransform(transform);
                    } else {
                        Matrix transform = mUVCCameraTextureView.getTransform(new Matrix());
                        // setScale replaces the earlier transform, so this restores the unflipped
                        // picture.
                        transform.setScale(1, 1);
                        transform.postTranslate(0, 0);
                        mUVCCameraTextureView.setTransform(transform);
                    }
                }
                break;
            case R.id.iv_back://返回按钮
                finishWorkActivity();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        finishWorkActivity();
    }


    @Override
    protected void onResume() {
        lastRemainPower = -1;
        limitRecordTime = 0;
        connectFailedTime = 0;
        lower5PowerTimesBB = 0;
        visible_gone_time = VISIBLE_GONE_TIME;
        try {
            super.onResume();
            if (userfulDevice == 258) {
                mStreamSelf.startStream();
            } else if (userfulDevice == 260) {
                streamSelfLiu.startStream();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStart() {
        try {
            super.onStart();
            if (userfulDevice == 259) {
                startUsbCamera();
            }
        } catch (Exception e) {
        }
    }


    @Override
    protected void onPause() {
        try {
            if (isRecording) {
                isRecording = !isRecording;
                recording(isRecording);
            }
            super.onPause();
        } catch (Exception e) {
        }
    }

    @Override
    protected void onStop() {
        try {
            if (userfulDevice == 259) {
                stopUsbCamera();
            }
            super.onStop();
            if (userfulDevice == 258) {
                if (multiMode) {
                    if (workUiFragmentLand != null && workUiFragmentLand.isVisible()) {
                        if (tweezerStatus == tweezerStatusClose) {
                            workUiFragmentLand.tweezerStatusChange(0, tweezerStatusClose, -1);
                        }
                    } else if (workUiFragmentPortait != null && workUiFragmentPortait.isVisible()){
                        if (tweezerStatus == tweezerStatusClose) {
                            workUiFragmentPortait.tweezerStatusChange(0, tweezerStatusClose, -1);
                        }
                    }
                }
                mStreamSelf.stopStream();
            } else if (userfulDevice == 260) {
                streamSelfLiu.stopStream();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Clearing isRunning lets the background loop leave at its next check, after its
            // current sleep.
            isRunning = false;
            if (timerHandler != null) {
                timerHandler.removeMessages(0);
                timerHandler.removeMessages(257);
                timerHandler.removeMessages(258);
                timerHandler.removeCallbacksAndMessages(null);
                timerHandler = null;
            }
            if (mWorkerHandler != null) {
                try {
                    mWorkerHandler.getLooper().quit();
                } catch (Exception e) {
                    Log.e(TAG, "onDestroy6" + e.getMessage());
                }
                mWorkerHandler = null;
            }

            if (handlerStreamLiu != null) {
                handlerStreamLiu.removeMessages(1);
                handlerStreamLiu.removeCallbacksAndMessages(null);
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
            if (handlerConnectThread != null) {
                handlerConnectThread.removeCallbacksAndMessages(null);
                handlerConnectThread = null;
            }
            if (connectThread != null) {
                connectThread.quit();
                connectThread = null;
            }
            // Nulling connectMainAcHandler makes later sendMyMessage calls from the background
            // loop do nothing.
            if (connectMainAcHandler != null) {
                connectMainAcHandler.removeCallbacksAndMessages(null);
                connectMainAcHandler = null;
            }
            super.onDestroy();
            if (userfulDevice == 258) {
                mStreamSelf.destroy();
            } else if (userfulDevice == 260) {
                streamSelfLiu.destroy();
            }
            if (AppManager.getInstance().containActivity(WorkCoverActivity.class)) {
                AppManager.getInstance().finishActivity(WorkCoverActivity.class);
            }
        } catch (Exception e) {
        }

    }

    //录屏
    private void recording(final boolean recording) {
        if (recording) {
            timers = new Timer();
            timerTask = new MyTast();
            timers.schedule(timerTask, 0, 1000);
            String url = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
            try {
                //1.创建文件夹
                File fileTemp = new File(url);
                if (!fileTemp.exists()) {
                    fileTemp.mkdirs();
                }
                //2.创建文件
                file = new File(fileTemp, System.currentTimeMillis() + ".mp4");
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
            }
            // Devices 258 and 260 record the surface view's frames: the hidden mjpegview is seeded
            // with the current bitmap and fed each new frame through the callback. With no bitmap
            // yet, the timer is cancelled and isRecording is cleared, so the state shows nothing
            // recording.
            if (userfulDevice == 258 || userfulDevice == 260) {
                Bitmap bitmap = ml_surfaceView.getBitmap();
                if (bitmap != null) {
                    mjpegview.setVisibility(View.GONE);
                    mjpegview.setBitmap(ml_surfaceView.getBitmap());
                    mjpegview.startCapturing(file);
                    ml_surfaceView.setCallBackBitmap(new SurfaceView.CallBackBitmap() {
                        @Override
                        public void callBackBitmap(Bitmap t) {
                            mjpegview.setBitmapRecord(t);
                        }
                    });
                } else {
                    timers.cancel();
                    timers = null;
                    timerTask = null;
                    isRecording = false;
                    if (timerHandler != null) {
                        timerHandler.removeMessages(0);
                    }
                    return;
                }
                // videoPath is kept so the stop branch can hand it to refreshMedia.
                videoPath = Uri.fromFile(file).getPath();
            } else if (userfulDevice == 259) {
                videoPath = Uri.fromFile(file).getPath();
                takeUsbVideo(videoPath);
            }
        } else {//停止录制
            if (timers != null) {
                timers.cancel();
                timers.purge();
                timers = null;
            }
            if (timerTask != null) {
                timerTask.cancel();
                timerTask = null;
            }
            // Resetting limitRecordTime releases the auto-hide hold, and the countdown restarts
            // from VISIBLE_GONE_TIME below.
            limitRecordTime = 0;
            if (workUiFragmentPortait != null) {
                workUiFragmentPortait.setRecordingStatus(false, "");
            }
            if (workUiFragmentLand != null) {
                workUiFragmentLand.setRecordingStatus(false, "");
            }
            if (userfulDevice == 258 || userfulDevice == 260) {
                mjpegview.stopRecorder();
                mjpegview.setBitmap(null);
                ml_surfaceView.setCallBackBitmap((SurfaceView.CallBackBitmap) null);
                refreshMedia(videoPath);
            } else if (userfulDevice == 259) {
                // With the camera still recording, takeUsbVideo stops it and the empty path is not
                // used.
                takeUsbVideo("");
                refreshMedia(videoPath);
            }
            visible_gone_time = VISIBLE_GONE_TIME;
        }
    }

    //拍照
    private void takePhotoPermiss() {
        if (Build.VERSION.SDK_INT >= 23) {
            PermissionUtil.openTakePhotoPermission(activity, new PermissionUtil.PermissionCallBack() {
                @Override
                public void success() {
                    takePhoto();
                }

                @Override
                public void fail() {

                }

                @Override
                public void onSetting() {

                }
            }, new PermissionUtil.PermissionCallBackNoAsk() {
                @Override
                public void failAndNoAsk() {
                    showMessage(getResources().getString(R.string.permission_read_wright));
                }
            });
        } else {
            takePhoto();
        }
    }

    /**
     * Plays a 300 ms flash on view_cover and, when the system volume is not zero, a shutter sound,
     * then saves a timestamped .jpg under the external cache photo folder. The sound uses the
     * platform camera click file, and the player is released when playback completes.
     */
    private void takePhoto() {
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.1f);//0.1表示透明度
        animation.setDuration(300);//动画的时间
        animation.setFillAfter(true);//设置为true表示动画播放完后停在结束位置上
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

        try {
            AudioManager mgr = (AudioManager) LitePalApplication.getContext().getSystemService(Context.AUDIO_SERVICE);
            int streamVolume = mgr.getStreamVolume(AudioManager.STREAM_SYSTEM);
            // 播放声音
            if (streamVolume != 0) {
                MediaPlayer mp = MediaPlayer.create(LitePalApplication.getContext(), Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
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
        String name = System.currentTimeMillis() + ".jpg";
        File file = null;
        try {
            String url = LitePalApplication.getContext().getExternalCacheDir().getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
            File file1 = new File(url);
            if (!file1.exists()) {
                file1.mkdirs();
            }
            file = new File(file1, name);
            // 258 and 260 write the file only once a frame is drawn, so no empty file is left
            // when the surface has none.
            if (userfulDevice == 259 && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {

        }
        if (userfulDevice == 258 || userfulDevice == 260) {//百鸟蓝白
            takePhotoGalnovik(file, name, ml_surfaceView.getPhoto());
        } else if (userfulDevice == 259) {//USB拍照
            takeUSBPhoto(file);
        }

    }

    /**
     * 乐威平台百鸟画面取图片并处理
     * @param file 存放图片的路径
     * @param name 图片名
     */
    private void takePhotoGalnovik(final File file, final String name, Bitmap bitmap) {
        if (bitmap != null) {
            PersonalChargePictureUtil chargePictureUtil = new PersonalChargePictureUtil(activity, bitmap, model_name);
            chargePictureUtil.setListener(new PersonalChargePictureUtil.Listener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    FileOutputStream fout = null;
                    try {
                        fout = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fout);
                        fout.flush();
                        fout.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (fout != null) {
                            try {
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                @Override
                public void onFail() {
                    Log.e(TAG, "保存图片失败");
                }
            });
            chargePictureUtil.startDraw();
        }

    }


    /**
     * The camera handler writes the still only when the camera is open; a null file from a failed
     * folder setup is ignored.
     */
    private void takeUSBPhoto(File file) {
        if (file == null) {
            return;
        }
        if (mCameraHandler.isOpened()) {
            mCameraHandler.captureStill(file.getPath());
        }
    }


    /***********  录制视频的类*********************/
    public class MyTast extends TimerTask {
        @Override
        public void run() {
            if (timerHandler != null){
                if (isRecording){
                    timerHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Builds a path of the form external storage / name / current millis, creates the parent
     * folder and returns the path string; the file itself is not created.
     */
    private String getFirlUrl(String name) {
        File file = new File(Environment.getExternalStorageDirectory(), "/" + name + "/" + System.currentTimeMillis());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        return Uri.fromFile(file).getPath();
    }


    @Override
    public void tweerSpoonSwitch(boolean isTweezerMode) {

        this.isTweezerMode = isTweezerMode;
    }


/**********************************USB摄像头************************************/
    /**
     * 开启USB摄像头
     */
    protected void startUSBPreview() {
        if (mUVCCameraView != null) {
            Observable.timer(400, TimeUnit.MILLISECONDS).compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Long>() {
                @Override
                public void call(Long aLong) {
                    if (mUVCCameraView != null) {
                        final SurfaceTexture st = mUVCCameraView.getSurfaceTexture();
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
     * Registering lets the monitor deliver device events to mOnDeviceConnectListener; the camera
     * view is resumed alongside.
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

    /**
     * Stops any recording before closing the camera, then pauses the view and unregisters, undoing
     * startUsbCamera in reverse.
     */
    private void stopUsbCamera() {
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
     * Toggles recording on the opened camera: starts with url when idle, otherwise stops and
     * ignores url. Nothing happens while the camera is closed.
     */
    private void takeUsbVideo(String url) {

        if (mCameraHandler.isOpened()) {
            if (!mCameraHandler.isRecording()) {
                mCameraHandler.startRecording(url);
            } else {
                mCameraHandler.stopRecording();
            }
        }
    }

/**
 * Handler  USB通讯
 */
    protected final synchronized void queueEvent(final Runnable task, final long duration) {
        if ((task == null) || (mWorkerHandler == null)) return;
        try {
            mWorkerHandler.removeCallbacks(task);
            if (duration > 0) {
                mWorkerHandler.postDelayed(task, duration);
            } else {
                if (mWorkerThreadID == Thread.currentThread().getId()) {
                    task.run();
                } else {
                    mWorkerHandler.post(task);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Takes the first filter in device_filter and asks permission for the first matching device;
     * mHasRequest limits this to one request until onDisconnect clears it. Errors, such as an
     * empty filter list, are swallowed.
     */
    protected final void setDefaultUsbDevice() {

        try {
            final List<DeviceFilter> filter = DeviceFilter.getDeviceFilters(this, R.xml.device_filter);
            final List<UsbDevice> devices = mUSBMonitor.getDeviceList(filter.get(0));
            if (devices.size() > 0) {
                final UsbDevice device = devices.get(0);
                if (!mHasRequest) {
                    mUSBMonitor.requestPermission(device);
                    mHasRequest = true;
                    Log.e(TAG, "requestPermission");
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * USB显示 <<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<
     */
    protected USBMonitor mUSBMonitor;
    protected UVCCameraHandler mCameraHandler;
    protected CameraViewInterface mUVCCameraView;
    private static final boolean USE_SURFACE_ENCODER = false;
    /**
     * The same size sets the view's aspect ratio and the camera handler's preview, so the view
     * shape follows the camera frame.
     */
    private static final int PREVIEW_WIDTH = 640;
    private static final int PREVIEW_HEIGHT = 480;
    private static final int PREVIEW_MODE = 1;
    /**
     * Handler on a looper thread from HandlerThreadHandler; queueEvent uses it to close the camera
     * off the main thread, and onDestroy quits its looper.
     */
    private Handler mWorkerHandler;
    private long mWorkerThreadID = -1;
    protected boolean mHasRequest = false;

    /**
     * Monitor callbacks: attach asks permission, connect opens the camera and starts the preview,
     * disconnect closes the camera on the worker thread, and detach exits the whole process.
     */
    protected final USBMonitor.OnDeviceConnectListener mOnDeviceConnectListener = new USBMonitor.OnDeviceConnectListener() {
        @Override
        public void onAttach(final UsbDevice device) {
            // currentVid keeps the vendor id of the last attached device.
            currentVid = device.getVendorId();
            setDefaultUsbDevice();
        }

        @Override
        public void onConnect(final UsbDevice device, final USBMonitor.UsbControlBlock ctrlBlock, final boolean createNew) {
            try {
                if (mCameraHandler != null) {
                    // The camera is opened with the control block from the monitor, and the
                    // preview starts 400 ms later through startUSBPreview; errors are swallowed.
                    mCameraHandler.open(ctrlBlock);
                }
                startUSBPreview();
            } catch (Exception e) {}
        }

        @Override
        public void onDisconnect(final UsbDevice device, final USBMonitor.UsbControlBlock ctrlBlock) {
            // Clearing mHasRequest lets the next attach ask permission again.
            mHasRequest = false;
            if (mCameraHandler != null) {
                // Closing goes through queueEvent with no delay, so it runs on the worker thread.
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraHandler != null) {
                            mCameraHandler.close();
                        }
                    }
                }, 0);

            }
        }

        @Override
        public void onDettach(final UsbDevice device) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // System.exit ends the whole app process, not only this page, when the USB
                    // device is removed.
                    System.exit(0);
                }
            });
        }

        @Override
        public void onCancel(final UsbDevice device) {
        }
    };
    /**
     * Created with the activity on the main thread; message 4384 carries a rotation in degrees in
     * arg1, which is applied to the camera texture view. Every message is reported as handled.
     */
    private Handler usbHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 4384) {
                int data = msg.arg1;
                if (mUVCCameraTextureView != null) {
                    mUVCCameraTextureView.setRotation(data);
                }

            }
            return true;
        }

    });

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
        public void onGotSensorDegree(float data) {

            Message msg = usbHandler.obtainMessage();
            if (!isMirror) {
                msg.arg1 = (int) (getPluginAngle() - data);
            } else {
                msg.arg1 = (int) (data - getPluginAngle());
            }
            msg.what = 4384;
            usbHandler.sendMessage(msg);

        }


        @Override
        public void onError(Exception e) {
            Log.e("WorkActivity", "onError:" + e.getMessage());
        }
    };


/************** fragment的回调**********************/
    public boolean isLeftEar = false;//是否为左耳
    /**
     * Updated by the scroll view's fling callback below.
     */
    public boolean isWideMode = true;
    public boolean isLocked = false;//是否锁定屏幕、

    public int tweezerStatus = tweezerStatusClose;//防止当前状态跟到底部不一致
    public int currentSelectTwStatus = tweezerStatusMax;
    /**
     * The two tweezer status values; tweezerStatus starts closed and currentSelectTwStatus is
     * loaded from storage in initActivity.
     */
    public static final int tweezerStatusMax = 1;
    public static final int tweezerStatusClose = 2;
    public boolean isTweezerMode = false;//是否为镊子模式，，静态截图或者小十字准星

    /**
     * Stores the choice in Hawk, so initActivity restores it next time, and in memory.
     */
    public void setCurrentSelectTwStatus(int tweezerStatus) {
        HawkUtil.setCurrentSelectedOpen(tweezerStatus);
        this.currentSelectTwStatus = tweezerStatus;
    }


/******************************WorkUiFragment的回调**************************/
@Override
protected boolean isBindEventBusHere() {
    return true;
}

    WorkUiFragment workUiFragmentPortait;//竖屏fragment
    WorkUiFragment workUiFragmentLand;//横屏fragment
    /**
     * Gestures from the fragments' scroll view. A fling switches wide mode, which the surface view
     * shows as a percentage for devices 258 and 260, and it refreshes the visible fragment's focus
     * only when multi mode is off; rotation and clearing pass straight to the surface view.
     */
    TagScrollView.TagScrollCallBack tagScrollCallBack = new TagScrollView.TagScrollCallBack() {
        @Override
        public void onFlingCallBack(boolean isWide) {
            if ((userfulDevice == 258 || userfulDevice == 260) && ml_surfaceView != null) {
                ml_surfaceView.setShowPercent(isWide);
            }
            isWideMode = isWide;
            if (!multiMode){
                if (workUiFragmentLand != null && workUiFragmentLand.isVisible()) {
                    workUiFragmentLand.reFreshWideForcus();
                }
                if (workUiFragmentPortait != null && workUiFragmentPortait.isVisible()) {
                    workUiFragmentPortait.reFreshWideForcus();
                }
            }
        }

        @Override
        public void onRotateCallBack(float roate) {
            if (ml_surfaceView != null) {
                ml_surfaceView.setRotateAngle(roate);
            }
        }

        @Override
        public void onClearGestureAngle() {
            if (ml_surfaceView != null) {
                ml_surfaceView.clearGestureAngle();
            }
        }
    };

/*********************************录像计时*********************************/
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String time = "● " + formatSeconds(limitRecordTime);
                SpannableStringBuilder builder = new SpannableStringBuilder(time);
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(activity.getResources().getColor(R.color.btn_background));
                // The span covers only index 0, the dot.
                builder.setSpan(blueSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                if (workUiFragmentPortait != null) {
                    workUiFragmentPortait.setRecordTimer(builder);
                }
                if (workUiFragmentLand != null) {
                    workUiFragmentLand.setRecordTimer(builder);
                }
                limitRecordTime += 1;
                // At 3600 ticks, about an hour, a running recording is stopped; here
                // recording(false) runs before the flag flips, the reverse of the button order,
                // with the same end state.
                if (limitRecordTime >= 3600) {
                    if (isRecording) {
                        recording(!isRecording);
                        isRecording = !isRecording;
                    }
                }
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == WorkCoverActivity.WORKCOVER_RESULT_CODE) {
            showTweezerUseHelp();
        }
    }

    /**
     * Runs only in multi mode and portrait: the visit is counted under workNote3 before asking
     * whether help is still needed, so the count includes this visit.
     */
    private void showTweezerUseHelp() {
        if (multiMode){
            int orientation = getResources().getConfiguration().orientation;
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                AppApplication.getInstance().getClass();
                HawkUtil.setClickNumByName("workNote3");
                if (HawkUtil.getIsNeedShowHelp("workNote3")) {
                    UseingHelpActivity.open(activity);
                }
            }
        }

    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);
        if (eventCenter.getEventCode() == EventBusConst.FINISH_WORK_ACTIVITY_FACTORY) {
            Log.e(TAG, "收到关闭页面通知");
            Intent intent = new Intent();
            intent.putExtra("isConnected", false);
            finishResult(intent, BaseConfig.WORK_RESULT_CODE);
        }
    }

    /**
     * Seconds recorded so far; any non-zero value also holds the auto-hide countdown at zero.
     */
    public long limitRecordTime = 0; //录制视频的时间
    String videoPath = "";
    File file = null;
    private final int MAX_RECORD_TIME = 30;
    boolean isRecording = false;//是否正在录像
    TimerTask timerTask = null;
    Timer timers;
    /**
     * Seconds left before the controls hide; code that wants the controls to stay up longer sets
     * it back to VISIBLE_GONE_TIME, and the tick in initActivity counts it down.
     */
    public int visible_gone_time = VISIBLE_GONE_TIME;


    int mOrientation = -1;//横竖屏的监听器
    /**
     * Main-thread receiver for sendMyMessage. FINISH ends the page for any message, while
     * FINISH_DEVICE ends it only once a tube exists. For what 260, a power of 0 or more is shown
     * as a level and -1 as charging.
     */
    Handler connectMainAcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                Bundle data = msg.getData();
                if (data != null) {
                    int remainPower = data.getInt("remainPower");
                    // The FINISH check comes before the what check, so it also works for messages
                    // sent with what 0.
                    if (remainPower == FINISH) {
                        isRunning = false;
                        finish();
                        return;
                    } else if (remainPower == FINISH_DEVICE) {
                        if (mBebirdTube != null){
                            isRunning = false;
                            finish();
                        }
                    }
                }
                if (msg.what == 260) {//   百鸟镊子
                    if (data != null) {
                        int remainPower = data.getInt("remainPower");
                        String remainTime = data.getString("remainTime");
                        // Levels at 20 or below warn only from the fourth low reading in a row, so
                        // a short dip does not open the dialog; showPowerDialog then limits
                        // warnings to new lows.
                        if (remainPower >= 0) {//等于-1就是正在充电
                            remainPowerPerStr = remainPower + "";
                            WorkActivity.this.remainTime = remainTime;
                            if (workUiFragmentPortait != null) {
                                workUiFragmentPortait.set_iv_charging_visible(false);
                            }
                            if (workUiFragmentLand != null) {
                                workUiFragmentLand.set_iv_charging_visible(false);
                            }
                            if (workUiFragmentPortait != null) {
                                workUiFragmentPortait.set_remaining_power(remainPower + "");
                                workUiFragmentPortait.set_power_view(remainPower);
                            }
                            if (workUiFragmentLand != null) {
                                workUiFragmentLand.set_remaining_power(remainPower + "");
                                workUiFragmentLand.set_power_view(remainPower);
                            }
                            if (remainPower <= 20) {
                                if (lower20PercentTimes >= 3) {
                                    showPowerDialog(remainPower);
                                }
                                lower20PercentTimes++;
                            } else {
                                lower20PercentTimes = 0;
                            }
                        } else {//正在充电
                            lower20PercentTimes = 0;
                            remainPowerPerStr = getResources().getString(R.string.work_charging_power);
                            if (workUiFragmentPortait != null) {
                                workUiFragmentPortait.set_iv_charging_visible(true);
                                workUiFragmentPortait.set_remaining_power("");
                            }
                            if (workUiFragmentLand != null) {
                                workUiFragmentLand.set_iv_charging_visible(true);
                                workUiFragmentLand.set_remaining_power("");
                            }
                        }
                    }
                }
            }
        }
    };

    private void refreshBBFry() {
    }

    public boolean createdFirst = true;

    /**
     * Thread running the device 260 battery loop; onDestroy quits it.
     */
    HandlerThread connectThread = null;
    Runnable backgroundRunnable;
    Handler handlerConnectThread;//运行在后台子线程的Handler

    private BebirdTube mBebirdTube = null;
    private Map<InetAddress, String> mBebirdList = null;
    /**
     * FINISH and FINISH_DEVICE travel as the power value, outside the range of real levels and the
     * charging value -1, so connectMainAcHandler can tell them apart.
     */
    private static final int FINISH = -256;
    private static final int FINISH_DEVICE = -257;
    private static final int CONNECT_FAILED = -3;
    /**
     * Flag for the background battery loop; it is read on that thread and written from the main
     * thread.
     */
    private boolean isRunning = false;
    /**
     * Failed reads with no reset in between, shared by the 260 loop, the frame callback and
     * getPowerPercent.
     */
    private int connectFailedTime = 0;
    /**
     * Consecutive 260 readings at 0 to 2; at 5, level updates stop.
     */
    private int lower5PowerTimesBB = 0;
    /**
     * Consecutive 258 readings at 0 or below; at 5 the device is powered off.
     */
    private int lower5PowerTimesML = 0;
    private int connect_ml_times = 0;
    private Handler handlerStreamLiu = null;
    /**
     * Seconds between 258 battery polls.
     */
    private int sleep_time = 2;

    PowerWarnDialog powerWarnDialog;
    /**
     * Lowest level a warning has been shown for; -1 means none yet.
     */
    private int lastWarnedPower = -1;

    /**
     * Warns that the device battery is low (called at 20 % or less); it shows again only for a
     * lower level than it last showed.
     */
    private void showPowerDialog(int power) {
        // After a warning at 20, another 20 is skipped and 19 shows; while the page is finishing,
        // the dialog never shows.
        if (isFinishing() || (lastWarnedPower >= 0 && power >= lastWarnedPower)) {
            return;
        }
        lastWarnedPower = power;
        // The dialog is made once and reused; onConfigurationChanged dismisses it on rotation.
        if (powerWarnDialog == null) {
            powerWarnDialog = new PowerWarnDialog(activity);
        }
        powerWarnDialog.tv_remain_power.setText(power + "%");
        if (!powerWarnDialog.isShowing()) {
            powerWarnDialog.show();
        }
    }

    /**
     * Ends the page, handing the last power and remaining time to the main screen.
     */
    private void finishWorkActivity() {
        Intent intent = new Intent();
        intent.putExtra("powerPc", remainPowerPerStr);
        intent.putExtra("time", remainTime);
        // The caller receives powerPc and time with WORK_RESULT_CODE; both hold the last values
        // this page showed, and powerPc can be the charging label.
        finishResult(intent, BaseConfig.WORK_RESULT_CODE);
    }

    /**
     * Delegates to TimeUtils.formatSeconds36 for the clock text.
     */
    private String formatSeconds(long seconds) {
        return TimeUtils.formatSeconds36(seconds);
    }
}
