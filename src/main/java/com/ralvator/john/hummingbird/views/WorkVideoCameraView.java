/*
 * Hosts a square live preview surface inside a constraint layout and lays it out again whenever
 * the working mode, screen state, orientation or ear side changes. A BaseVideoView, attached
 * through setBaseVideoView, drives it through the listener and control interfaces. The preview is
 * sized from screen dimensions held in static fields of the activities, and in mode 2 a camera
 * fragment is added next to the preview. The view also records the preview stream to an MP4 file
 * through an MjpegView, with a Timer ticking once a second into a Handler that updates the
 * elapsed-time labels. It takes still photos from the surface and switches a device power state
 * through native calls or a BebirdTube helper. setBaseVideoView should run before modes change,
 * because the camera, recording and layout steps use the activity and baseVideoView it stores.
 */
package com.ralvator.john.hummingbird.views;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.NativeLibs;
import com.github.florent37.camerafragment.CameraFragment;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity.WorkActivity20;
import com.ralvator.john.hummingbird.activity.WorkParentActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.fragments.CameraZFragment;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.works.controller.AdjustScrollInterface;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.DetailSelectCallback;
import com.ralvator.john.hummingbird.works.controller.ModeChangeListenner;
import com.ralvator.john.hummingbird.works.controller.ScreenStatusChangeListenner;
import com.ralvator.john.hummingbird.works.ui.BaseVideoView;
import com.ralvator.john.hummingbird.works.ui.ScrollSizeView;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil;
import com.ralvator.library.utils.TimeUtils;
import com.ralvator.sciencemirror.views.mjpegviews.mjpegviewer.MjpegView;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class WorkVideoCameraView extends FrameLayout implements ScreenStatusChangeListenner, ModeChangeListenner,
        BaseVideoControl, View.OnClickListener {
    /**
     * Log tag, taken from the class's simple name.
     */
    private String TAG = WorkVideoCameraView.class.getSimpleName();
    /**
     * Square preview surface; its size and anchors are rewritten by ConstraintSets in
     * screenStatusChange and setNoAcneMode.
     */
    private SurfaceView ml_surfaceView;
    private ScrollSizeView scroll_size;
    private FrameLayout fl_camera2;
    /**
     * Same value as the literal tag passed to replace() in addCameraAction.
     */
    public static final String FRAGMENT_TAG = "camera";
    private FrameLayout rl_top_view;

    private static final int REQUEST_CAMERA_PERMISSIONS = 931;

    private View view_cover;// 覆盖层，负责拍照的透明度动画

    // 声明UI控件
    private ConstraintLayout cl_video;

    private LinearLayout ll_factory;
    private TextView tv_wifi_name;
    private TextView tv_fry_device;
    /**
     * Power state shown by tv_fry_device: 1 and 0 give the two toggle labels, -1 gives the third
     * label, and other values leave the text unchanged.
     */
    private int fry_status = -1;
    private TextView tv_record_time;
    /**
     * Elapsed recording seconds; the handler shows this value and then adds one per tick, and
     * recording() resets it to 0 on stop.
     */
    public int limitRecordTime = 0;

    /**
     * Timer and task exist only while recording; recording() creates them on start and cancels and
     * nulls them on stop.
     */
    Timer timers;
    TimerTask timerTask = null;
    private MjpegView mjpegview;
    private ConstraintLayout cl_scroll_size;
    private TextView tv_scroll_times;
    private ImageView iv_plus_icon;
    private View view_back;

    private BaseVideoView baseVideoView;
    private BaseActivity activity;
    public boolean isRecording = false;

    /**
     * cameraZFragment is the fragment put into fl_camera2 in mode 2; orientation changes are
     * forwarded to it when it is non-null.
     */
    CameraFragment cameraFragment = null;
    CameraZFragment cameraZFragment = null;
    /**
     * Size of the top preview area, computed in changeMode from
     * MainActivityScience.widthSc/heightSc; both stay 0 until a mode change finds those statics
     * positive.
     */
    int rl_top_width = 0;
    int rl_top_height = 0;

    private final float percent9 = 0.9f;
    private final float percent85 = 0.85f;
    private final float percent7 = 0.7f;

    /**
     * Fraction of rl_top_width used for the preview side in screenStatusChange: 1.0, 0.9 or 0.85,
     * depending on how much taller than wide the top area is.
     */
    private float surfaceview_percent = percent9;//预览的比例，根据预览屏幕的宽高，动态调整
    private GetBaseActivityInterface getBaseActivityInterface;
    private BebirdTubeInterface bebirdTubeInterface;
    private int offset = 0;
    public Context context;
    /**
     * Starts at 1, so a first changeMode(1) does nothing and any other mode triggers a relayout.
     */
    int currentMode = 1;//进入模式时的模式
    BebirdTube bebirdTube = null;

    /**
     * All three constructors inflate the layout and then, when the device is not in portrait,
     * apply the landscape non-mode-2 layout at once. At this point activity and baseVideoView are
     * still null.
     */
    public WorkVideoCameraView(Context context) {
        super(context);
        this.context = context;
        initView();
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            setNoAcneMode();
        }
    }

    public WorkVideoCameraView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        initView();
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            setNoAcneMode();
        }
    }

    public WorkVideoCameraView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.context = context;
        initView();
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            setNoAcneMode();
        }
    }

    public SurfaceView getSurfaceView() {
        return ml_surfaceView;
    }

    boolean isLeftEar = false;

    /**
     * Inflates the layout, binds the child views and wires the zoom slider callbacks. The
     * surface's saved sensor-lock flag is restored, and the factory panel starts hidden.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_work_video_camera, this, true);

        cl_video = findViewById(R.id.cl_video);
        ml_surfaceView = findViewById(R.id.ml_surfaceView);

        // The surface is made square at WorkActivity20.width when that static is positive. The
        // params object is changed in place before the view's first layout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ml_surfaceView.getLayoutParams();
        if (WorkActivity20.width > 0) {
            layoutParams.width = WorkActivity20.width;
            layoutParams.height = WorkActivity20.width;
        }
        rl_top_view = findViewById(R.id.rl_top_view);
        view_cover = findViewById(R.id.view_cover);

        mjpegview = findViewById(R.id.mjpegview);
        // activity is still null when called from a constructor; setBaseVideoView passes the real
        // host later.
        mjpegview.setHostActivity(activity);

        cl_scroll_size = findViewById(R.id.cl_scroll_size);
        tv_scroll_times = findViewById(R.id.tv_scroll_times);
        // Fills the zoom label from the stored value before any user interaction.
        setScrollTimes();

        iv_plus_icon = findViewById(R.id.iv_plus_icon);
        iv_plus_icon.setOnClickListener(this);


        scroll_size = findViewById(R.id.scroll_size);
        tv_record_time = findViewById(R.id.tv_record_time);
        fl_camera2 = findViewById(R.id.fl_camera2);
        view_back = findViewById(R.id.view_back);

        tv_fry_device = findViewById(R.id.tv_fry_device);
        tv_fry_device.setOnClickListener(this::onClick);

        ll_factory = findViewById(R.id.ll_factory);
        tv_wifi_name = findViewById(R.id.tv_wifi_name);
        // Slider moves push the new zoom level to the surface and keep the bottom scroll view's
        // zoom display in step.
        scroll_size.setAdjustScrollInterface(new AdjustScrollInterface() {
            @Override
            public void adjustScrollCallBack(int scall, int times) {
                if (ml_surfaceView != null) {
                    ml_surfaceView.setScall(scall);
                }
                if (baseVideoView != null) {
                    if (baseVideoView.getWorkModeBottomScrollView() != null) {
                        baseVideoView.getWorkModeBottomScrollView().refreshScallTimes(scall);
                    }
                }
            }
        });
        // Sets the slider's right margin for the current orientation; orientationChangeListenner
        // calls this again after each rotation.
        setScrollSizePosition();
        // The zoom label and plus icon are shown only while the slider is hidden. Each branch
        // changes visibility only when the current state differs, and the label text is refreshed
        // in both cases.
        scroll_size.setScrollViewVisibleCallback(new ScrollSizeView.ScrollViewVisibleCallback() {
            @Override
            public void scrollViewVisible(boolean visible) {
                //visible true显示
                if (visible) {
                    if (tv_scroll_times.getVisibility() == View.VISIBLE) {
                        tv_scroll_times.setVisibility(View.GONE);
                        iv_plus_icon.setVisibility(View.GONE);
                    }
                } else {
                    if (tv_scroll_times.getVisibility() == View.GONE) {
                        tv_scroll_times.setVisibility(View.VISIBLE);
                        iv_plus_icon.setVisibility(View.VISIBLE);
                    }
                }
                setScrollTimes();
            }
        });


        ml_surfaceView.setSensorLocked(HawkUtil.getSensorLocked());

        ll_factory.setVisibility(View.GONE);
    }

    /**
     * 设置滚动视频的滚动放大倍数
     */
    private void setScrollTimes() {
        // The stored zoom index is 0-based and shown 1-based: a stored 0 reads "1x" and a stored 9
        // reads "10x".
        int scallTimes = HawkUtil.getScallTimes();
        tv_scroll_times.setText((scallTimes + 1) + "x");
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Registers this view with the BaseVideoView as a control and as a mode listener, and stores
     * the host activity that the camera, recording, photo and power paths need. It also handles
     * two operation codes from the bottom scroll view.
     */
    public void setBaseVideoView(BaseVideoView baseVideoView, BaseActivity baseActivity) {
        this.baseVideoView = baseVideoView;
        baseVideoView.addBaseVideoControl(this);
        baseVideoView.addModeChangeListenner(this, 0);
        this.activity = baseActivity;
        mjpegview.setHostActivity(baseActivity);

        baseVideoView.getWorkModeBottomScrollView().setDetailSelectCallback(new DetailSelectCallback() {
            @Override
            public void selectDetailCallBack(int index, int operation) {
                // Operation 104 steps the zoom index by one and wraps after 9: 8 becomes 9, then 9
                // becomes 0. The new value is stored, sent to the surface and to the bottom bar,
                // and the label is shown only while the slider is hidden.
                if (operation == 104) {
                    scroll_size.refreshUiOutside(false);
                    int scall = HawkUtil.getScallTimes();
                    if (scall < 9) {
                        scall += 1;
                        HawkUtil.setScallTimes(scall);
                    } else {
                        scall = 0;
                        HawkUtil.setScallTimes(scall);
                    }
                    ml_surfaceView.setScall(scall);
                    setScrollTimes();
                    if (baseVideoView != null) {
                        if (baseVideoView.getWorkModeBottomScrollView() != null) {
                            baseVideoView.getWorkModeBottomScrollView().refreshScallTimes(scall);
                        }
                    }
                    if (scroll_size.getScrollVisible()) {
                        tv_scroll_times.setVisibility(View.GONE);
                        iv_plus_icon.setVisibility(View.GONE);
                    } else {
                        tv_scroll_times.setVisibility(View.VISIBLE);
                        iv_plus_icon.setVisibility(View.VISIBLE);
                    }
                } else if (operation == 105) {
                    scroll_size.refreshUiOutside(false);
                    tv_scroll_times.setVisibility(View.VISIBLE);
                    iv_plus_icon.setVisibility(View.VISIBLE);
                }

                // Flips the BaseVideoView lock. When it becomes locked, the zoom label and plus
                // icon are hidden; when unlocked, they are shown. Without a BaseVideoView the
                // method returns before toggling.
                if (operation == 105) {
                    if (baseVideoView == null) {
                        return;
                    }
                    boolean isLocked = baseVideoView.getLocked();
                    isLocked = !isLocked;
                    baseVideoView.setLocked(isLocked);
                    if (isLocked) {
                        tv_scroll_times.setVisibility(View.GONE);
                        iv_plus_icon.setVisibility(View.GONE);
                    } else {
                        tv_scroll_times.setVisibility(View.VISIBLE);
                        iv_plus_icon.setVisibility(View.VISIBLE);
                    }
                    scroll_size.refreshUiOutside(false);
                }
            }
        });
    }

    /**
     * Runs only when the mode really changes. The top-area height is the screen height minus the
     * bottom bar, the top margin and (when an activity is known) the status bar. Mode 2 adds the
     * camera fragment, and every other mode removes it through setNoAcneMode.
     */
    @Override
    public void changeMode(int mode) {
        if (currentMode != mode) {
            // currentMode is updated before the size is computed, because getBottomHeight picks
            // the mode 2 bar height from it.
            currentMode = mode;
            if (MainActivityScience.widthSc > 0 && MainActivityScience.heightSc > 0) {
                rl_top_width = MainActivityScience.widthSc;
                // 这个应该为布局高度-底部view高度-分割view高度
                if (activity != null) {
                    // Example: heightSc 2000, bottom bar 300, top margin 40 and status bar 60 give
                    // rl_top_height 1600, and rl_top_width is widthSc.
                    rl_top_height = MainActivityScience.heightSc - getBottomHeight() - (int) getResources().getDimension(
                            R.dimen.work_margin_top_horizontal) - activity.getStatusBarHeight();
                } else {
                    rl_top_height = MainActivityScience.heightSc - getBottomHeight() - (int) getResources().getDimension(
                            R.dimen.work_margin_top_horizontal);
                }
            }

            if (mode == 2) {//辅眼模式下是显示摄像头的
                // In portrait the camera frame takes the top area's width and height; in landscape
                // the two are swapped to match the rotated screen.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_camera2.getLayoutParams();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//坚屏
                    layoutParams.height = rl_top_height;
                    layoutParams.width = rl_top_width;
                } else {
                    layoutParams.height = rl_top_width;
                    layoutParams.width = rl_top_height;
                }
                // If no activity was passed yet, it is fetched from the optional provider so the
                // fragment transaction and the MjpegView have a host.
                if (activity == null && getBaseActivityInterface != null) {
                    activity = getBaseActivityInterface.getBaseActivity();
                    mjpegview.setHostActivity(activity);
                }
                ml_surfaceView.setAcnMode(true);
                if (baseVideoView != null) {
                    // Applies the current screen state's layout and then adds the camera; both are
                    // skipped when no BaseVideoView is attached yet.
                    screenStatusChange(baseVideoView.getScreenStatus());//界面状态的显示
                    addCamera();
                }
                cl_scroll_size.setVisibility(GONE);
            } else {
                cl_scroll_size.setVisibility(VISIBLE);
                if (mode == 4) {
                    ml_surfaceView.setAcnMode(true);
                } else {
                    ml_surfaceView.setAcnMode(false);
                }

                setNoAcneMode();
                // Resetting to -1 clears the guard in screenStatusChange, so the next entry into
                // mode 2 lays itself out again even if the screen state value is the same.
                screenStatus = -1;
            }
        }
    }

    /**
     * On rotation, the landscape/portrait preview layout is applied again unless the top scroll
     * view reports status 2. While recording, the elapsed time moves to the BaseVideoView in
     * portrait and to the local tv_record_time label in landscape.
     */
    @Override
    public void orientationChangeListenner(int orientation, int orientationAngle) {
        // 横竖屏切换的时候，
        if (baseVideoView != null && baseVideoView.getTopScrollViewStatus() != 2) {
            //非辅眼模式下
            setNoAcneMode();
        }

        if (isRecording) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
                if (baseVideoView != null)
                    baseVideoView.setRecordTime(true);
                tv_record_time.setVisibility(GONE);
            } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime(false);
                }
                tv_record_time.setVisibility(VISIBLE);
            }
        }

        setScrollSizePosition();
        if (cameraZFragment != null) {
            cameraZFragment.setOrientationChange();
        }
    }

    /**
     * The plus icon hides the zoom label and calls refreshUiOutside(true). The power label toggles
     * the device state, and the path depends on the WorkActivity20.userfulDevice code.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_plus_icon) {
            tv_scroll_times.setVisibility(GONE);
            iv_plus_icon.setVisibility(GONE);
            scroll_size.refreshUiOutside(true);
        } else if (v.getId() == R.id.tv_fry_device) {
            // 判断当前的电源状态，设置新的状态
            if (fry_status == 1) {
                // 关闭电源
                if (WorkActivity20.userfulDevice == 0x102) {
                    // For device code 0x102, the native call's return value goes to
                    // closeFryResult; that method shows a message for 0 or 1 and then re-reads the
                    // state from the native library.
                    int fry_status = NativeLibs.libBBCmdSetAging(0);
                    closeFryResult(fry_status);
                } else if (WorkActivity20.userfulDevice == 0x104) {
                    // For device code 0x104, the change is asynchronous; the result arrives in
                    // triggerReliability's callback.
                    triggerReliability((byte) 0);
                }
            } else {
                // 打开电源
                if (WorkActivity20.userfulDevice == 0x104) {
                    triggerReliability((byte) 1);
                } else if (WorkActivity20.userfulDevice == 0x102) {
                    // Device code 0x102 only gets a message here; no open command is sent.
                    activity.showMessage("该设备不支持打开命令");
                }
            }
        }
    }

    /**
     * Takes the current BebirdTube from the provider if one is set, otherwise reusing the last
     * stored instance, and asks the helper to set the state. A callback result of -1 is ignored;
     * any other value becomes fry_status and is reported through closeFryResult.
     */
    private void triggerReliability(byte status) {
        if (bebirdTubeInterface != null) {
            // 先获取BebirdTube的实例
            bebirdTube = bebirdTubeInterface.getBebirdTube();
        }

        BebirdTubeHelpter bebirdTubeHelpter = new BebirdTubeHelpter(activity);
        bebirdTubeHelpter.TriggerReliability(bebirdTube, status, new BebirdTubeHelpter.CallBackReTurnInt() {
            @Override
            public void callBackInt(int status) {
                if (status != -1) {
                    fry_status = status;
                    closeFryResult(status);
                }
            }
        });
    }

    /**
     * Only 1 and 0 show a message and refresh the label; any other status is ignored silently.
     */
    private void closeFryResult(int status) {
        if (status == 1) {
            if (activity != null) {
                activity.showMessage("打开成功");
            }
            // 刷新电源状态
            refreshFryStatus();
        } else if (status == 0) {
            if (activity != null) {
                activity.showMessage("关闭成功");
            }
            refreshFryStatus();
        }
    }

    /**
     * Maps the switch flag to 1 or 0 and refreshes the label. For device code 0x102,
     * refreshFryStatus then overwrites the value with the native reading.
     */
    public void setFrgStatus(boolean isSwitchStatus) {
        if (isSwitchStatus) {
            fry_status = 1;
        } else {
            fry_status = 0;
        }
        refreshFryStatus();
    }

    /**
     * 刷新电源状态
     */
    protected void refreshFryStatus() {
        // Device code 0x102 is polled from the native library. For other codes the last value in
        // fry_status is kept.
        if (WorkActivity20.userfulDevice == 0x102) {
            fry_status = NativeLibs.libBBCmdGetAging();
        } else if (WorkActivity20.userfulDevice == 0x104) {

        }

        Log.e(TAG, "fry_status:" + fry_status);
        if (fry_status == 1) {
            tv_fry_device.setText("已打开");
        } else if (fry_status == 0) {
            tv_fry_device.setText("已关闭");
        } else if (fry_status == -1) {
            tv_fry_device.setText("非煲机");
        }
    }

    /**
     * 设置拖动进度条的位置
     */
    private void setScrollSizePosition() {
        // Changes the right margin in place, with a separate dimension for each orientation; other
        // orientation values leave the margin as it is.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) cl_scroll_size.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.scroll_size_margin_right_portrait);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutParams.rightMargin = (int) context.getResources().getDimension(R.dimen.scroll_size_margin_right_land);
        }
    }

    /**
     * Mirrors the preview for the left ear and, in landscape, lays it out again for the new side.
     * The landscape record-time label is moved to the left or right edge to match.
     */
    @Override
    public void earChangeListenner(boolean isLeftEar) {
        this.isLeftEar = isLeftEar;
        ml_surfaceView.setMirror(isLeftEar);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setNoAcneMode();
        }

        if (isLeftEar) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_record_time.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
        } else {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) tv_record_time.getLayoutParams();
            layoutParams.gravity = Gravity.RIGHT;
        }
    }

    /**
     * On API 23 and above the camera is added only after the permission callback succeeds, and
     * only if the view is still in mode 2 by then. A failed or redirected request adds nothing.
     */
    public void addCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PermissionUtil.openCameraPermission(activity, new PermissionUtil.PermissionCallBack() {
                @Override
                public void success() {
                    if (currentMode == 2) {
                        addCameraAction();
                    }
                }

                @Override
                public void fail() {

                }

                @Override
                public void onSetting() {

                }
            });
        } else {
            addCameraAction();
        }

    }

    /**
     * isCameraAdded stops repeated adds while in mode 2. An exception during the transaction also
     * sets the flag, so further calls do nothing until removeCamera clears it.
     */
    private void addCameraAction() {
        try {
            if (!isCameraAdded) {
                cameraZFragment = new CameraZFragment();
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_camera2, cameraZFragment, "camera").commitAllowingStateLoss();
                isCameraAdded = true;
            }
        } catch (Exception e) {
            isCameraAdded = true;
        }
    }

    boolean isCameraAdded = false;

    /**
     * Removes the fragment only when it is attached, and only then clears isCameraAdded so a later
     * addCamera can add a new one. Exceptions are swallowed.
     */
    public void removeCamera() {
        try {
            if (cameraZFragment != null && cameraZFragment.isAdded()) {
                activity.getSupportFragmentManager().beginTransaction().remove(cameraZFragment)
                        .commitAllowingStateLoss();
                isCameraAdded = false;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Last applied screen state; -1 means none, so the first real value is always applied.
     */
    int screenStatus = -1;

    @Override
    public void screenStatusChange(int moide) {
        if (this.screenStatus == moide) {
            return;
        }
        this.screenStatus = moide;
        if (view_back.getVisibility() != View.VISIBLE) {
            view_back.setVisibility(View.VISIBLE);
        }
        if (moide == 1) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
            int bottomHeight = getBottomHeight();
            layoutParams.setMargins(0, (int) getResources().getDimension(
                    R.dimen.work_margin_top_horizontal) + AppApplication.getInstance().getStatusBarHeight(), 0,
                    bottomHeight);
            rl_top_view.setLayoutParams(layoutParams);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cl_video);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP);
            constraintSet.clear(ml_surfaceView.getId(), ConstraintSet.BOTTOM);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT);

            // Example with rl_top_width 1000: a height of 1700 leaves 700 ≥ 600, giving 1.0; a
            // height of 1550 leaves 550 ≥ 500, giving 0.9; a height of 1400 gives 0.85.
            if ((rl_top_height - rl_top_width) >= (0.6 * rl_top_width)) {
                surfaceview_percent = 1.0f;
            } else if ((rl_top_height - rl_top_width) >= (0.5 * rl_top_width)) {
                surfaceview_percent = percent9;
            } else {
                surfaceview_percent = percent85;
            }

            constraintSet.constrainWidth(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));
            constraintSet.constrainHeight(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));
            constraintSet.setDimensionRatio(ml_surfaceView.getId(), "h,1:1");

            // The backing view runs from the top of the parent down to the preview's bottom, so it
            // sits behind the preview.
            constraintSet.connect(view_back.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(view_back.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(view_back.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.connect(view_back.getId(), ConstraintSet.BOTTOM, ml_surfaceView.getId(),
                    ConstraintSet.BOTTOM);
            constraintSet.applyTo(cl_video);

            // Example: height 1550, width 1000 and 0.9 give (1550 − 900) / 2 = 325 px of top
            // margin for the camera frame.
            int offset = (int) ((rl_top_height - (rl_top_width * surfaceview_percent)) / 2);

            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fl_camera2.getLayoutParams();
            layoutParams1.width = rl_top_width;
            layoutParams1.height = rl_top_height;
            layoutParams1.setMargins(0, offset, 0, 0);
            fl_camera2.setLayoutParams(layoutParams1);
        } else if (moide == 2) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
            int bottomHeight = getBottomHeight();
            layoutParams.setMargins(0, (int) getResources().getDimension(
                    R.dimen.work_margin_top_horizontal) + AppApplication.getInstance().getStatusBarHeight(), 0,
                    bottomHeight);
            rl_top_view.setLayoutParams(layoutParams);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cl_video);
            // The top anchor is cleared so the bottom anchor alone pins the preview to the
            // parent's bottom edge.
            constraintSet.clear(ml_surfaceView.getId(), ConstraintSet.TOP);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT);

            if ((rl_top_height - rl_top_width) >= (0.6 * rl_top_width)) {
                surfaceview_percent = 1.0f;
            } else if ((rl_top_height - rl_top_width) >= (0.5 * rl_top_width)) {
                surfaceview_percent = percent9;
            } else {
                surfaceview_percent = percent85;
            }

            constraintSet.constrainWidth(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));
            constraintSet.constrainHeight(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));
            constraintSet.setDimensionRatio(ml_surfaceView.getId(), "h,1:1");

            // The backing view now runs from the preview's top down to the bottom of the parent.
            constraintSet.connect(view_back.getId(), ConstraintSet.TOP, ml_surfaceView.getId(), ConstraintSet.TOP);
            constraintSet.connect(view_back.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(view_back.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.connect(view_back.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);
            constraintSet.applyTo(cl_video);

            int offset = (int) ((rl_top_height - (rl_top_width * surfaceview_percent)) / 2);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fl_camera2.getLayoutParams();
            layoutParams1.width = rl_top_width;
            layoutParams1.height = rl_top_height;
            // The same half-leftover offset as in state 1, applied as a bottom margin.
            layoutParams1.setMargins(0, 0, 0, offset);
            fl_camera2.setLayoutParams(layoutParams1);
        } else if (moide == 3) {
            // 地面为右
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
            // Uses baseVideoView without a null check, so states 3 and 4 expect setBaseVideoView
            // to have run. The side with the bottom bar is chosen by the ear status, and with a
            // last angle of 180 the status bar height is added to it.
            if (baseVideoView.getEarStatus()) {
                int margin_bottom = (int) getResources().getDimension(R.dimen.work_margin_top_horizontal);
                int bottom = getBottomHeight();
                if (WorkActivity20.lastAngle == 180) {
                    bottom += AppApplication.getInstance().getStatusBarHeight();
                }
                layoutParams.setMargins(margin_bottom, 0, bottom, 0);
            } else {
                int bottomHeight = getBottomHeight();
                layoutParams.setMargins(bottomHeight, 0, (int) getResources().getDimension(
                        R.dimen.work_margin_top_horizontal) + AppApplication.getInstance().getStatusBarHeight(), 0);
            }

            rl_top_view.setLayoutParams(layoutParams);

            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cl_video);

            if ((rl_top_height - rl_top_width) >= (0.6 * rl_top_width)) {
                surfaceview_percent = 1.0f;
            } else if ((rl_top_height - rl_top_width) >= (0.5 * rl_top_width)) {
                surfaceview_percent = percent9;
            } else {
                surfaceview_percent = percent85;
            }
            constraintSet.constrainHeight(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));
            constraintSet.constrainWidth(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));
            // The left anchor is cleared, so the top and bottom anchors centre the preview
            // vertically and the right anchor pins it to the right edge.
            constraintSet.clear(ml_surfaceView.getId(), ConstraintSet.LEFT);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID,
                    ConstraintSet.RIGHT);

            constraintSet.setDimensionRatio(ml_surfaceView.getId(), "h,1:1");

            constraintSet.connect(view_back.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(view_back.getId(), ConstraintSet.LEFT, ml_surfaceView.getId(), ConstraintSet.LEFT);
            constraintSet.connect(view_back.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            constraintSet.connect(view_back.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);
            constraintSet.applyTo(cl_video);

            int offset = (int) ((rl_top_height - (rl_top_width * surfaceview_percent)) / 2);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fl_camera2.getLayoutParams();
            // Width and height are swapped for the sideways states, and the offset becomes a right
            // margin.
            layoutParams1.width = rl_top_height;
            layoutParams1.height = rl_top_width;
            layoutParams1.setMargins(0, 0, offset, 0);
            fl_camera2.setLayoutParams(layoutParams1);
        } else if (moide == 4) {
            // 地面为左
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
            FrameLayout.LayoutParams layoutParamsVideo = (FrameLayout.LayoutParams) cl_video.getLayoutParams();
            // With the ear status set, the status bar height is added to the left margin only when
            // the last angle is 0. Otherwise the bar height goes on the left, plus the status bar
            // unless the last angle is 180.
            if (baseVideoView.getEarStatus()) {
                int margin_top = (int) getResources().getDimension(R.dimen.work_margin_top_horizontal);
                int statusBarHeight = AppApplication.getInstance().statusBarHeight;
                if (WorkActivity20.lastAngle == 0) {
                    margin_top = (int) getResources().getDimension(
                            R.dimen.work_margin_top_horizontal) + AppApplication.getInstance().getStatusBarHeight();
                }
                layoutParams.setMargins(margin_top, 0, getBottomHeight(), 0);
            } else {
                int margin_top = getBottomHeight() + AppApplication.getInstance().getStatusBarHeight();
                layoutParams.setMargins((WorkActivity20.lastAngle == 180 ? getBottomHeight() : margin_top), 0, (int) getResources().getDimension(
                        R.dimen.work_margin_top_horizontal), 0);
            }

            rl_top_view.setLayoutParams(layoutParams);
            cl_video.setLayoutParams(layoutParamsVideo);
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(cl_video);

            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID,
                    ConstraintSet.LEFT);
            // The mirror of state 3: the right anchor is cleared, so the preview is pinned to the
            // left edge.
            constraintSet.clear(ml_surfaceView.getId(), ConstraintSet.RIGHT);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID,
                    ConstraintSet.TOP);
            constraintSet.connect(ml_surfaceView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);

            if ((rl_top_height - rl_top_width) >= (0.6 * rl_top_width)) {
                surfaceview_percent = 1.0f;
            } else if ((rl_top_height - rl_top_width) >= (0.5 * rl_top_width)) {
                surfaceview_percent = percent9;
            } else {
                surfaceview_percent = percent85;
            }

            constraintSet.setDimensionRatio(ml_surfaceView.getId(), "h,1:1");
            constraintSet.constrainHeight(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));
            constraintSet.constrainWidth(ml_surfaceView.getId(), (int) (rl_top_width * surfaceview_percent));

            constraintSet.connect(view_back.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            constraintSet.connect(view_back.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            constraintSet.connect(view_back.getId(), ConstraintSet.RIGHT, ml_surfaceView.getId(), ConstraintSet.RIGHT);
            constraintSet.connect(view_back.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID,
                    ConstraintSet.BOTTOM);
            constraintSet.applyTo(cl_video);

            int offset = (int) ((rl_top_height - (rl_top_width * surfaceview_percent)) / 2);
            FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) fl_camera2.getLayoutParams();
            layoutParams1.width = rl_top_height;
            layoutParams1.height = rl_top_width;
            // The half-leftover offset becomes a left margin here.
            layoutParams1.setMargins(offset, 0, 0, 0);
            fl_camera2.setLayoutParams(layoutParams1);
        }
    }

    /**
     * Mode 2 uses its own bottom-bar dimension; every other mode uses the standard one. The layout
     * methods use this value in their margins and height sums.
     */
    private int getBottomHeight() {
        int bottomHeight;
        if (currentMode == 2) {//辅眼模式
            bottomHeight = (int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen);
        } else {
            bottomHeight = (int) getResources().getDimension(R.dimen.work_bottom_tab_height);
        }
        return bottomHeight;
    }

    /**
     * Lays out the preview for every mode except mode 2: it hides the backing view, removes the
     * camera fragment and centres a square preview in the top area. In portrait the ratio is fixed
     * by height; in landscape it is fixed by width, with margins placed by ear side.
     */
    public void setNoAcneMode() {
        if (view_back.getVisibility() == View.VISIBLE) {
            view_back.setVisibility(View.GONE);
        }
        removeCamera();

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
        FrameLayout.LayoutParams layoutParamsVideo = (FrameLayout.LayoutParams) cl_video.getLayoutParams();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutParams.setMargins(0, (int) getResources().getDimension(
                    R.dimen.work_margin_top_horizontal) + AppApplication.getInstance().getStatusBarHeight(), 0,
                    (int) getResources().getDimension(R.dimen.work_bottom_scroll_plus_height_protrait));
            rl_top_view.setLayoutParams(layoutParams);
            ConstraintSet layout = new ConstraintSet();
            layout.clone(cl_video);
            layout.setDimensionRatio(ml_surfaceView.getId(), "h,1:1");
            // rl_top_width is still 0 if no mode change has computed the area yet. In that case
            // the preview falls back to percent constraints that fill the parent.
            if (rl_top_width > 0) {
                layout.constrainWidth(ml_surfaceView.getId(), rl_top_width);
                layout.constrainHeight(ml_surfaceView.getId(), rl_top_width);
            } else {
                layout.constrainPercentWidth(ml_surfaceView.getId(), 1f);
                layout.constrainPercentHeight(ml_surfaceView.getId(), 1f);
            }
            layout.connect(ml_surfaceView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            layout.connect(ml_surfaceView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            layout.connect(ml_surfaceView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            layout.connect(ml_surfaceView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            layout.applyTo(cl_video);
        } else {
            if (baseVideoView != null) {
                // The ear side comes from the BaseVideoView when one is attached, otherwise from
                // the last value given to earChangeListenner.
                isLeftEar = baseVideoView.getEarStatus();
            }
            if (isLeftEar) {
                layoutParams.setMargins((int) getResources().getDimension(
                        R.dimen.work_margin_top_horizontal) + AppApplication.getInstance().getStatusBarHeight(), 0,
                        (int) getResources().getDimension(R.dimen.work_bottom_scroll_plus_width_landscape), 0);
            } else {
                layoutParams.setMargins((int) getResources().getDimension(
                        R.dimen.work_bottom_scroll_plus_width_landscape) + AppApplication.getInstance().getStatusBarHeight(),
                        0, (int) getResources().getDimension(R.dimen.work_margin_top_horizontal), 0);
            }

            rl_top_view.setLayoutParams(layoutParams);
            cl_video.setLayoutParams(layoutParamsVideo);

            ConstraintSet layout = new ConstraintSet();
            layout.clone(cl_video);
            layout.setDimensionRatio(ml_surfaceView.getId(), "w,1:1");
            if (rl_top_width > 0) {
                layout.constrainHeight(ml_surfaceView.getId(), rl_top_width);
                layout.constrainWidth(ml_surfaceView.getId(), rl_top_width);
            } else {
                layout.constrainPercentHeight(ml_surfaceView.getId(), 1f);
                layout.constrainPercentWidth(ml_surfaceView.getId(), 1f);
            }
            layout.connect(ml_surfaceView.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
            layout.connect(ml_surfaceView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            layout.connect(ml_surfaceView.getId(), ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
            layout.connect(ml_surfaceView.getId(), ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
            layout.applyTo(cl_video);
        }
    }

    public void setGetBaseActivityInterface(GetBaseActivityInterface getBaseActivityInterface) {
        this.getBaseActivityInterface = getBaseActivityInterface;
    }

    /**
     * Each call flips recording on or off. Starting schedules a one-second tick from now, creates
     * a timestamped MP4 file under the cache video folder and starts the MjpegView capture from
     * the surface's frames. Stopping cancels the timer, resets the elapsed time and display, and
     * ends the capture.
     */
    public void recording() {
        isRecording = !isRecording;
        if (isRecording) {
            timers = new Timer();
            timerTask = new MyTast();
            timers.schedule(timerTask, 0, 1000);

            String path = activity.getExternalCacheDir().getAbsolutePath() + BaseConfig.videoFolder;
            try {
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // Millisecond timestamps give each recording its own file name; file-system errors
                // are swallowed, and file may keep its previous value.
                file = new File(dir, System.currentTimeMillis() + ".mp4");
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Exception e) {
            }

            // With no frame available yet it returns here, with isRecording and the timer still
            // on, so the next call takes the stop branch.
            if (ml_surfaceView.getBitmap() == null) {
                return;
            }

            // The MjpegView is seeded with the current frame and starts writing to the file. After
            // that, each new surface frame is sent to it through the callback below.
            mjpegview.setVisibility(View.GONE);
            mjpegview.setBitmap(ml_surfaceView.getBitmap());
            mjpegview.startCapturing(file);

            ml_surfaceView.setCallBackBitmap(new SurfaceView.CallBackBitmap() {
                @Override
                public void callBackBitmap(Bitmap bitmap) {
                    mjpegview.setBitmapRecord(bitmap);
                }
            });
            videoPath = Uri.fromFile(file).getPath();
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime(false);
                    tv_record_time.setVisibility(VISIBLE);
                }
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime(true);
                    tv_record_time.setVisibility(GONE);
                }
            }

            // The frame at the start of recording is also handed to the BaseVideoView and saved to
            // the activity's cache.
            if (baseVideoView != null) {
                baseVideoView.setTakePhotoBitmap(ml_surfaceView.getBitmap());
            }
            //saveBitmapCacheDir
            if (activity != null) {
                activity.saveBitmapCacheDir(ml_surfaceView.getBitmap());
            }
        } else {
            // The Timer and the task are both cancelled and nulled, so a later start creates new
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
            limitRecordTime = 0;
            if (baseVideoView != null) {
                // The shared display is reset to "00:00" with -1 in place of a second count, and
                // the local landscape label is hidden.
                baseVideoView.setRecordTime(new SpannableStringBuilder("00:00"), -1);
                baseVideoView.setRecordTime(false);
                tv_record_time.setVisibility(GONE);
            }
            mjpegview.stopRecorder();
            mjpegview.setBitmap(null);
            // Detaching the frame callback stops frames from reaching the stopped recorder.
            ml_surfaceView.setCallBackBitmap(null);
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // A 300 ms fade of the cover view from full to 0.1 opacity serves as the shutter flash. It
        // stays at the end value until the end listener makes the view invisible.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0.1f);
        alphaAnimation.setDuration(300);
        alphaAnimation.setFillAfter(true);
        view_cover.setAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {//监听动画的开始结束，用于把控件隐藏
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
            //播放声音
            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            // The shutter sound plays only when the system stream volume is above zero; the player
            // releases itself when playback finishes, and any exception skips the sound.
            if (audioManager.getStreamVolume(AudioManager.STREAM_SYSTEM) != 0) {
                MediaPlayer take_photo = MediaPlayer.create(getContext(), R.raw.c13108);
                if (take_photo != null && take_photo.isPlaying()) {
                    take_photo.stop();
                }
                take_photo.setOnCompletionListener(mp -> mp.release());
                take_photo.start();
            }
        } catch (Exception e) {
        }

        // 创建照片
        String fileName = System.currentTimeMillis() + ".jpg";
        File photoFile = null;
        // The photo is taken from the surface before the file is prepared, and the file is created
        // only when a bitmap was returned.
        Bitmap photo = ml_surfaceView.getPhoto();
        try {
            String filePath = getContext().getExternalCacheDir().getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
            File dirFile = new File(filePath);
            // 判断存储的照片的文件夹是否存在
            if (!dirFile.exists()) {
                // 文件夹路径不存在
                dirFile.mkdirs();// 创建文件夹
            }
            photoFile = new File(dirFile, fileName);
            if (photo != null && !photoFile.exists()) {
                photoFile.createNewFile();// 创建文件
            }
        } catch (Exception e) {

        }

        // Saving is left to WorkActivity20. It gets the file (null if the directory step threw),
        // the name and the bitmap, which may be null.
        if (activity != null && activity instanceof WorkActivity20) {
            ((WorkActivity20) activity).takePhotoGalnovik(photoFile, fileName, photo);
        }
    }

    public void resume() {
        if (ml_surfaceView != null) {
            ml_surfaceView.setResume();
        }
    }

    /**
     * Stops an active recording first, so the capture is finished before the surface pauses.
     */
    public void pause() {
        if (isRecording) {
            recording();
        }
        if (ml_surfaceView != null) {
            ml_surfaceView.setPause();
        }
    }

    /**
     * Cancels the timer, drops queued tick messages and nulls the handler; MyTast checks for a
     * null handler, so a tick still running afterwards posts nothing.
     */
    public void destroyView() {
        if (null != timers) {
            timers.cancel();
            timers.purge();
            timers = null;
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
            timerHandler = null;
        }
        if (scroll_size != null) {
            scroll_size.destroyView();
        }
    }

    public void setSensorLocked(boolean isLocked) {
        if (ml_surfaceView != null) {
            ml_surfaceView.setSensorLocked(isLocked);
        }
    }

    /**
     * Uses baseVideoView without a null check, so setBaseVideoView must have been called first.
     */
    public void resetBottomScrollViewDefaultView() {
        if (baseVideoView.getWorkModeBottomScrollView() != null)
            baseVideoView.getWorkModeBottomScrollView().resetScrollRecyclerviewDefault();
    }

    /**
     * Lets a host supply the BaseActivity when changeMode enters mode 2 before setBaseVideoView
     * has given one.
     */
    public interface GetBaseActivityInterface {
        BaseActivity getBaseActivity();
    }

    /**
     * Created with the default constructor, so messages run on the Looper of the thread that
     * builds the view; the Timer thread only posts to it.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                String time = TimeUtils.formatSeconds(limitRecordTime);
                // The first character is the "●" dot, and the span over 0–1 colours just that dot.
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("" + "● " + time);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                        activity.getResources().getColor(R.color.btn_background2));
                spannableStringBuilder.setSpan(foregroundColorSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                if (baseVideoView != null) {
                    baseVideoView.setRecordTime(spannableStringBuilder, limitRecordTime);
                    tv_record_time.setText(spannableStringBuilder);
                }

                // The count shown first, then raised by one. Example: the tick that shows 3599
                // raises it to 3600, which meets 60 × 60 and stops the recording, so a clip runs
                // about one hour at most.
                limitRecordTime += 1;
                if (limitRecordTime >= (60 * 60) && isRecording) {
                    recording();
                }
            }
        }
    };

    /**
     * Runs on the Timer's background thread and only posts message 0 while recording; all UI work
     * happens in timerHandler.
     */
    public class MyTast extends TimerTask {
        @Override
        public void run() {
            // The handler is read once into a local, so a concurrent destroyView nulling the field
            // cannot cause a null dereference between the check and the send.
            Handler handler = timerHandler;
            if (handler != null) {
                if (isRecording) {
                    handler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Path of the current recording's file, set when capture starts.
     */
    String videoPath = "";
    File file = null;

    public void setBebirdTubeInterface(BebirdTubeInterface bebirdTubeInterface) {
        this.bebirdTubeInterface = bebirdTubeInterface;
    }

}
