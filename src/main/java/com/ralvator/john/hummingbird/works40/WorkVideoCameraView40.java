/*
 * Shows the live camera feed in a SurfaceView and drives it from a shared WorkViewModel40: when
 * attached, it gets the view model through the view tree and registers observers that apply
 * display mode, nursing mode, zoom, mirroring, light actions and bar heights. A tap on the feed,
 * or action value 1, reads the current light level and opens an adjustment dialog whose callbacks
 * write light, zoom and lens rotation back to the device and the surface. Recording is a toggle:
 * frames from the surface callback pass through a two-slot queue to one worker thread that crops
 * them for CameraManager, while a Timer posts the elapsed time. Photos and the last work picture
 * are written under the app's external files directory. setBaseActivity must be called before any
 * fragment, dialog or file work, and the host drives resume and pause; detaching releases the
 * surface, timer, handler and executor.
 */
package com.ralvator.john.hummingbird.works40;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import com.welnonia.devicelibrary.utils.BitmapCombinedUtils;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.welnonia.devicelibrary.views.PersonalChargePictureUtil;
import com.welnonia.devicelibrary.views.SurfaceView;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.NativeLibs;
import com.tornelio.libbb.StreamSelfLiu;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity.WorkParentActivity;
import com.ralvator.john.hummingbird.activity40.WorkActivity40;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.databinding.ViewWorkVideoCamera40Binding;
import com.ralvator.john.hummingbird.dialog.AdjustDeviceDialog;
import com.ralvator.john.hummingbird.dialog.Work40AdjustCameraDialogFragment;
import com.ralvator.john.hummingbird.dialog.Work40AdjustWorkDialogFragment;
import com.ralvator.john.hummingbird.fragments.CameraZFragment40;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.interfaces.TouchViewInterface;
import com.ralvator.john.hummingbird.viewmodels.WorkViewModel40;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil4;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.TimeUtils;
import com.ralvator.sciencemirror.recordcameralib.cameramanager.CameraManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import model.BitmapAngleDb;

import org.greenrobot.eventbus.EventBus;

import utils.WorkUtils;

public class WorkVideoCameraView40 extends FrameLayout implements View.OnClickListener {
    private String TAG = "WorkVideoCameraView40";
    public Context context;
    public ViewWorkVideoCamera40Binding binding;
    /**
     * Set only by setBaseActivity; it supplies the fragment manager, dialogs and the external
     * files directory, and is cast to WorkActivity40 for the photo animation, so most calls that
     * use it sit inside try blocks.
     */
    private BaseActivity activity;
    private WorkViewModel40 workViewModel;
    private LifecycleOwner lifecycleOwner;
    /**
     * Non-null only between addCameraAction and removeCameraAction, which lets addCameraAction
     * skip a second add and lets the nurse-mode observer remove it only when it is present.
     */
    private CameraZFragment40 cameraZFragment40 = null;
    private SurfaceView ml_surfaceView;

    int lastMode = GenerateWorkData.MODE40_STANDARD;
    /**
     * Holds the nurse mode from before the latest change, so the nurse-mode observer can tell when
     * it is leaving a nursing mode and must shrink the surface back; it is updated at the end of
     * every change.
     */
    int lastNurseMode = GenerateWorkData.NURSE_MODE_EAR;
    BebirdTubeHelpter bebirdTubeHelpter = null;
    /**
     * 调节设备控制台
     */
    Work40AdjustCameraDialogFragment work40AdjustCameraDialogFragment;
    private Work40AdjustWorkDialogFragment work40AdjustWorkDialogFragment;
    /**
     * Supplied through setBebirdTubeInterface; when it or the stream it returns is null, light
     * reads and writes fall back to MainActivityScience.streamSelfLiu40.
     */
    private BebirdTubeInterface bebirdTubeInterface;
    private StreamSelfLiu streamSelfLiu;

    /**
     * Built while the view is being constructed, so it is bound to that thread's looper, and
     * getCameraBrightness replies are delivered back onto it.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only messages with what 2 are handled: arg1 is taken as the brightness, stored in
            // the view model and used to open the adjustment dialog, so the dialog opens only
            // after the reply arrives.
            if (msg.what == 2) {
                workViewModel.cameraBrighness.setValue(msg.arg1);
                showWorkDialogFragment(msg.arg1);
            }
            return false;
        }
    });
    /**
     * 控制显示跳转：surfaceview是否需要向上挪动
     */
    private float distanceForSurfaceViewMove = 0;
    /**
     * Set by startAnimateForSurface when the wanted position would push the surface above the
     * title limit, so it is clamped there instead; dialogDismiss then restores the small square
     * size only if this is true and the move distance was negative.
     */
    private boolean isScallSurfaceView = false;
    /**
     * Falls back to 1080 until a delayed read one second after attach replaces it with the
     * surface's measured width; setSurfaceViewSmall uses it for both sides of the square.
     */
    int mlSurfaceViewWidth = 1080;
    /**
     * Starts from the bottom tab dimension and is overwritten by each positive bottomViewHeight
     * value that refreshSurfaceViewBottomMargin applies.
     */
    int bottomHeight = (int) getResources().getDimension(R.dimen.work_bottom_tab_height_for_video);
    /**
     * A value of -1 means not yet measured; setSurfaceViewBig reads the container height once and
     * reuses it, so later enlargements use the first measured height.
     */
    int flLayoutHeight = -1;
    /**
     * 调试设备大小
     */
    private int clVideoOriginalHeight = -1;
    /**
     * These three stay -1 until startAnimateForSurface has to shrink the video container, and
     * dialogDismiss restores sizes only when they are positive, so nothing is restored if the
     * container was never shrunk.
     */
    private int clVideoOriginalWidth = -1;
    private int circleEdgeOriginalWidth = -1;
    public TouchViewInterface touchViewInterface;
    /**
     * Counts elapsed recording seconds; MyTast advances it once per tick and stopping a recording
     * resets it to 0.
     */
    public int limitRecordTime = 0;
    /**
     * Being single-threaded means a new recording's frame loop waits in line until the previous
     * loop has seen its session change and exited.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    /**
     * Runs on the Timer's own thread, which is why it uses postValue rather than setValue on the
     * LiveData fields.
     */
    public class MyTast extends TimerTask {
        @Override
        public void run() {
            // The value is formatted before it is incremented, so the first tick shows 0 seconds
            // and each later tick shows one more.
            String recordTime = TimeUtils.formatSeconds36(limitRecordTime);

            if (null != workViewModel) {
                workViewModel.recordTime.postValue(recordTime);
            }

            ++limitRecordTime;
            if (null != workViewModel) {
                // After the increment the dot is visible on odd counts: the first tick gives 1
                // (shown) and the second gives 2 (hidden), so it blinks once per second.
                workViewModel.redCircleVisible.postValue(limitRecordTime % 2 == 1);
            }
        }
    }

    Timer timers;
    TimerTask timerTask = null;
    String videoPath = "";
    File file = null;
    /**
     * Volatile because the worker thread reads it in its loop condition while the UI thread
     * toggles it in recording.
     */
    public volatile boolean isRecording = false;
    /**
     * Incremented for every recording start; each worker loop keeps the number it started with and
     * exits once they differ, so a loop left over from an earlier start cannot keep feeding
     * frames.
     */
    private volatile int recordingSession = 0;
    /**
     * Holds the frame taken when recording stops; it is reused for the circular thumbnail, the
     * background save and the closing animation.
     */
    Bitmap bitmapRecordFinal = null;

    public WorkVideoCameraView40(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WorkVideoCameraView40(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WorkVideoCameraView40(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public SurfaceView getSurfaceView() {
        return binding.mlSurfaceView;
    }

    /**
     * Runs from every constructor, inflating the data-binding layout into this view; the view
     * model is not available yet and is bound only in onAttachedToWindow.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        context = getContext();

        binding = DataBindingUtil.inflate(inflater, R.layout.view_work_video_camera40, this, true);
        ml_surfaceView = binding.mlSurfaceView;
        // The surface starts with the sensor-lock setting stored in Hawk.
        ml_surfaceView.setSensorLocked(HawkUtil.getSensorLocked());
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.activity = baseActivity;
    }

    public ViewWorkVideoCamera40Binding getParentViewTop() {
        return binding;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The view model comes from the view tree's store owner, which is only available once the
        // view is attached, so all observers are registered here rather than in initView.
        workViewModel = new ViewModelProvider(ViewTreeViewModelStoreOwner.get(this),
                new ViewModelProvider.NewInstanceFactory()).get(WorkViewModel40.class);
        binding.setWorkViewModel(workViewModel);
        //set binding lifecycle owner
        lifecycleOwner = ViewTreeLifecycleOwner.get(this);
        if (null != lifecycleOwner) {
            binding.setLifecycleOwner(lifecycleOwner);
        } else {
            Log.e(TAG, "error: lifecycleOwner = nul");
        }
        // A new normal zoom is applied only while the mode is standard; it is also copied to
        // WorkActivity40.scalTimeForNormal so later mode or nurse changes can restore it.
        workViewModel.scallTimesForNormal.observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer scallTimes) {
                //仅处理正常显示模式
                Log.e(TAG, "设置倍数：" + scallTimes);
                if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_STANDARD) {
                    WorkActivity40.scalTimeForNormal = scallTimes;
                    if (ml_surfaceView != null) {
                        ml_surfaceView.setScallTimes(scallTimes);
                    }
                }
            }
        });
        // Old-mode zoom is applied either in old mode or when the stored old-man setting is above
        // 1, and it is saved in WorkActivity40.scalTimeForOld for restoring.
        workViewModel.scallTimesForOld.observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer scallTimes) {
                //增加保护强制大于一的时候需要生效
                if (workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_OLD || HawkUtil.getOldManMode40() > 1) {
                    WorkActivity40.scalTimeForOld = scallTimes;
                    if (ml_surfaceView != null) {
                        ml_surfaceView.setScallTimes(scallTimes);
                    }
                }
            }
        });
        // On a mode change the saved zoom for standard or old mode is set again, which makes the
        // matching zoom observer above apply it; any other mode resets the surface zoom to 1.
        workViewModel.currentMode40.observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (ml_surfaceView != null) {
                    if (integer == GenerateWorkData.MODE40_STANDARD) {
                        workViewModel.scallTimesForNormal.setValue(WorkActivity40.scalTimeForNormal);
                    } else if (integer == GenerateWorkData.MODE40_OLD) {
                        workViewModel.scallTimesForOld.setValue(WorkActivity40.scalTimeForOld);
                    } else {
                        ml_surfaceView.setScallTimes(1);
                    }
                }
                lastMode = GenerateWorkData.MODE40_CHILD;
            }
        });
        // The surface image is mirrored whenever isLeftEar is true.
        workViewModel.isLeftEar.observe(lifecycleOwner, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (binding.mlSurfaceView != null) {
                    binding.mlSurfaceView.setMirror(aBoolean);
                }
            }
        });
        // Switching into a nursing mode enlarges the feed and adds the second camera; switching
        // back to the ear mode undoes this when the previous mode was a nursing one.
        workViewModel.nurseMode.observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {


                // These four values form the nursing group; the same four are checked against
                // lastNurseMode in the other branch.
                if (integer == GenerateWorkData.NURSE_MODE_NOSE || integer == GenerateWorkData.NURSE_MODE_ORAL || integer == GenerateWorkData.NURSE_MODE_TW100 || integer == GenerateWorkData.NURSE_MODE_ACNE) {
                    //如果切换到护理，需要隐藏掉虚线
                    binding.viewCircleEdge.setVisibility(View.GONE);

                    // Only standard and MODE40_OLD_MINE are kept during nursing; any other mode is
                    // forced back to standard.
                    if (workViewModel.currentMode40.getValue() != GenerateWorkData.MODE40_STANDARD && workViewModel.currentMode40.getValue() != GenerateWorkData.MODE40_OLD_MINE) {
                        workViewModel.currentMode40.setValue(GenerateWorkData.MODE40_STANDARD);
                    }
                    // The surface is sized to the container's diagonal so that the rotated round
                    // feed still covers the whole area.
                    setSurfaceViewBig();
                    Drawable shapeDrawable = DrawableUtils.getShapeDrawable(Color.parseColor("#000000"), Color.parseColor("#ffffff"), 2, 16);
                    binding.flCamera2.setBackground(shapeDrawable);
                    binding.flCamera2.setVisibility(View.VISIBLE);

                    // When the permission call returns true the camera fragment is added at once
                    // and tip 5 is shown; if the user cancels the permission dialog, the dialog is
                    // dismissed and tip 5 is still shown.
                    if (PermissionUtil4.requestCameraPermission(activity, new TipDialog.TipDialogOnCancel() {
                        @Override
                        public void onCancel(TipDialog tipDialog) {
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                            }
                            workViewModel.showTips.setValue(5);
                        }
                    })) {
                        addCameraAction();
                        workViewModel.showTips.setValue(5);
                    }
                    // Nursing modes always switch mirroring on.
                    workViewModel.isLeftEar.setValue(true);

                } else {
                    //如果是护理转到耳鼻喉滴眼，需要显示虚线
                    binding.viewCircleEdge.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            binding.viewCircleEdge.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    //仅在非老花，非儿童的模式下可以切换模式
                    if (AppApplication.getInstance().currentMode != GenerateWorkData.MODE40_STANDARD) {
                        // The mode stored in AppApplication is put back unless it is standard.
                        workViewModel.currentMode40.setValue(AppApplication.getInstance().currentMode);
                    }
                    //如果是护理转到耳鼻喉滴眼，需要恢复缩小
                    if (lastNurseMode == GenerateWorkData.NURSE_MODE_NOSE || lastNurseMode == GenerateWorkData.NURSE_MODE_ORAL || lastNurseMode == GenerateWorkData.NURSE_MODE_TW100 || lastNurseMode == GenerateWorkData.NURSE_MODE_ACNE) {
                        // Only when the previous mode was a nursing one is the surface shrunk back
                        // to its square and mirroring switched off.
                        binding.viewCircleEdge.setVisibility(View.VISIBLE);
                        setSurfaceViewSmall();
                        workViewModel.isLeftEar.setValue(false);
                    }
                    binding.flCamera2.setVisibility(View.INVISIBLE);
                    // The second camera is removed only while its fragment is actually added.
                    if (null != cameraZFragment40 && cameraZFragment40.isAdded()) {
                        removeCameraAction();
                    }
                }


                // The ear mode restores the saved normal zoom, while every other nurse mode shows
                // the feed at zoom 1.
                if (ml_surfaceView != null) {
                    if (integer == GenerateWorkData.NURSE_MODE_EAR) {
                        workViewModel.scallTimesForNormal.setValue(WorkActivity40.scalTimeForNormal);
                    } else {
                        ml_surfaceView.setScallTimes(1);
                    }
                }
                lastNurseMode = integer;

            }
        });
        // Only action value 1 is handled; an exception on the way, such as a null canAdjustLight
        // value, is logged and no dialog opens.
        workViewModel.action.observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                try {
                    if (integer == 1) {
                        if (workViewModel.canAdjustLight.getValue()) {
                            // For device 260 the brightness is requested asynchronously and the
                            // dialog opens later from the handler's message; for 258 the value is
                            // read synchronously and the dialog opens at once.
                            if (WorkActivity40.userfulDevice == 260) {
                                if (null != bebirdTubeInterface) {
                                    streamSelfLiu = bebirdTubeInterface.getStreamSelfLiu();
                                }
                                // The stream from the interface is preferred, and the global
                                // streamSelfLiu40 is used only when it is null.
                                if (null == streamSelfLiu) {
                                    if (null != MainActivityScience.streamSelfLiu40) {
                                        MainActivityScience.streamSelfLiu40.getCameraBrightness(handler);
                                    }
                                } else {
                                    streamSelfLiu.getCameraBrightness(handler);
                                }


                            } else if (WorkActivity40.userfulDevice == 258) {
                                //获取用于显示滑块位置的灯光值
                                int device = NativeLibs.libBBCmdGetCameraPwm();
                                showWorkDialogFragment(device);
                            }
                        } else {
                            // -1 falls outside the 0 to 100 range, so the dialog opens with no
                            // light value.
                            showWorkDialogFragment(-1);
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());

                }
            }
        });
        // Only positive heights change a margin, so a 0 or negative value leaves the layout as it
        // is.
        workViewModel.bottomViewHeight.observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer > 0) {
                    refreshSurfaceViewBottomMargin(integer);
                }
            }
        });
        workViewModel.topViewHeight.observe(lifecycleOwner, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer > 0) {
                    refreshSurfaceViewTopMargin(integer);
                }
            }
        });
        initListener();
        // A stored value of 0 opens the adjust-device guide after 800 ms, a value of 1 only shows
        // tip 2, and any other value shows neither.
        if (HawkUtil.getHaveShowAdjustDevice() == 0) {
            if (binding.mlSurfaceView != null) {
                (binding.mlSurfaceView).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showAdjustDeviceTip();
                    }
                }, 800);
            }
        } else if (HawkUtil.getHaveShowAdjustDevice() == 1) {
            binding.clVideo.postDelayed(new Runnable() {
                @Override
                public void run() {
                    workViewModel.showTips.setValue(2);
                }
            }, 800);
        }
        // The one-second delay lets layout finish before the width is read into
        // mlSurfaceViewWidth.
        binding.mlSurfaceView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mlSurfaceViewWidth = binding.mlSurfaceView.getWidth();
            }
        }, 1000);
        //resetConstraint
        resetConstraint();
    }

    /**
     * Applies only for device 260 and only when BoardUtils reports a cropped bitmap: it gives the
     * surface 8 dp margins and fits a circular mask to the screen width; any exception leaves the
     * layout unchanged.
     */
    private void resetConstraint() {
        try {
            if (WorkParentActivity.userfulDevice != 260) {
                return;
            }
            if (BoardUtils.getIsCropBitmap()) {
                ml_surfaceView.setIsNeedCropBit(true);
                ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) (ml_surfaceView.getLayoutParams());
                int margins = StringUtil.dp2px(8);
                layoutParams2.setMargins(margins, margins, margins, margins);
                ml_surfaceView.setLayoutParams(layoutParams2);

                // The radius is one twentieth of the screen width when the width is over 200, so
                // 1080 gives 54 before the board's extra crop width is added; widths of 200 or
                // less give 0.
                int radius = (MainActivityScience.widthSc > 200) ? MainActivityScience.widthSc / 20 : 0;

                // Radii of 10 or less use the fixed black circle drawable; screens wider than 1800
                // px get an extra 10 dp on the radius.
                if (radius > 10) {
                    radius += BoardUtils.getCropAddWidth();
                    radius = (MainActivityScience.widthSc > 1800) ? radius + StringUtil.dp2px(10) : radius;

                    Drawable shapeRectDrawable = DrawableUtils.getCircleDrawable(radius, Color.parseColor("#000000"), ActivityCompat.getColor(getContext(), R.color.transparent));
                    binding.viewCircleEdge.setBackground(shapeRectDrawable);
                } else {
                    binding.viewCircleEdge.setBackground(ActivityCompat.getDrawable(getContext(), R.drawable.shape_work_black_circle3));
                }
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (binding.viewCircleEdge.getLayoutParams());
                layoutParams.setMargins(0, 0, 0, 0);
                binding.viewCircleEdge.setLayoutParams(layoutParams);
            }
        } catch (Exception exception) {
        }
    }

    /**
     * The new size is computed in a posted runnable so that flLayout has been measured; the layout
     * params object is captured beforehand and changed inside it.
     */
    private void setSurfaceViewBig() {
        ConstraintLayout.LayoutParams mlSurfaceViewLayoutParams = (ConstraintLayout.LayoutParams) binding.mlSurfaceView.getLayoutParams();

        binding.flLayout.post(new Runnable() {
            @Override
            public void run() {
                int flLayoutWidth = binding.flLayout.getWidth();

                if (flLayoutHeight < 0) {
                    flLayoutHeight = binding.flLayout.getHeight();
                }
                // The diagonal is used as the square side: 1080 by 1920 gives sqrt(1166400 +
                // 3686400) = 2202.9, truncated to 2202, and then 20 is added for 2222.
                int size = (int) Math.sqrt(flLayoutWidth * flLayoutWidth + flLayoutHeight * flLayoutHeight);


                mlSurfaceViewLayoutParams.width = size + 20;
                mlSurfaceViewLayoutParams.height = size + 20;

                binding.mlSurfaceView.setLayoutParams(mlSurfaceViewLayoutParams);
            }
        });
    }

    /**
     * The surface goes back to a square of mlSurfaceViewWidth and the dashed circle is shown
     * again; the 12 dp margin value is computed but not applied.
     */
    private void setSurfaceViewSmall() {
        //是否已经在老花界面了，没有就要恢复样式
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.mlSurfaceView.getLayoutParams();
        int margin = StringUtil.dp2px(12);
        //显示虚线
        binding.viewCircleEdge.setVisibility(View.VISIBLE);
        layoutParams.width = mlSurfaceViewWidth;
        layoutParams.height = mlSurfaceViewWidth;
        binding.mlSurfaceView.setLayoutParams(layoutParams);

    }

    /**
     * 下方底部view的高度刷新 View
     * 防止底部view显示视频界面
     *
     * @param integer
     */
    private void refreshSurfaceViewBottomMargin(int integer) {
        try {


            // The latest bottom height is remembered in bottomHeight, and the top view's bottom
            // margin is raised so the bottom bar does not cover the video; a layout-params cast
            // failure is swallowed.
            bottomHeight = integer;
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) (binding.rlTopView.getLayoutParams());
            layoutParams.bottomMargin = integer;
            binding.rlTopView.setLayoutParams(layoutParams);

        } catch (Exception e) {
        }
    }

    /**
     * 上方view的高度刷新 View
     * 防止处理顶部title view
     *
     * @param integer
     */
    private void refreshSurfaceViewTopMargin(int integer) {
        try {
            // This works the same way for the top title: the top view's top margin is set to the
            // reported height.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) (binding.rlTopView.getLayoutParams());
            layoutParams.topMargin = integer;
            binding.rlTopView.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }


    /**
     * A tap opens the light and focus dialog only when the nurse mode is ear and the display mode
     * is standard; in every other case the tap is consumed and does nothing.
     */
    private void initListener() {
        binding.mlSurfaceView.setOnClickInterface(new SurfaceView.ClickInterface() {
            @Override
            public boolean clickCallback() {
                // The outer if has no braces, so the whole inner if/else, including the -1 branch,
                // runs only under this condition.
                if (workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_EAR &&
                        workViewModel.currentMode40.getValue() == GenerateWorkData.MODE40_STANDARD)
                    if (workViewModel.canAdjustLight.getValue()) {
                        if (WorkActivity40.userfulDevice == 260) {
                            if (null != bebirdTubeInterface) {
                                streamSelfLiu = bebirdTubeInterface.getStreamSelfLiu();
                            }
                            if (null == streamSelfLiu) {
                                if (null != MainActivityScience.streamSelfLiu40) {
                                    MainActivityScience.streamSelfLiu40.getCameraBrightness(handler);
                                }
                            } else {
                                streamSelfLiu.getCameraBrightness(handler);
                            }

                        } else if (WorkActivity40.userfulDevice == 258) {
                            //获取用于显示滑块位置的灯光值
                            int device = NativeLibs.libBBCmdGetCameraPwm();
                            showWorkDialogFragment(device);
                        }
                    } else {
                        showWorkDialogFragment(-1);
                    }
                // Returning true in every case marks the tap as handled.
                return true;
            }
        });
    }

    /**
     * The fragment is created and added only when none exists, so repeated calls add it once;
     * commitAllowingStateLoss lets the transaction proceed even after state has been saved.
     */
    public void addCameraAction() {
        try {
            if (cameraZFragment40 == null) {
                cameraZFragment40 = new CameraZFragment40();
                FragmentManager mgr = activity.getSupportFragmentManager();
                FragmentTransaction trans = mgr.beginTransaction();
                trans.replace(R.id.flCamera2, cameraZFragment40, FRAGMENT_TAG).commitAllowingStateLoss();
            }
        } catch (Exception exception) {

        }
    }

    /**
     * This tag identifies the camera fragment inside flCamera2.
     */
    public static final String FRAGMENT_TAG = "camera";

    /**
     * After removing the fragment the field is cleared, so the next addCameraAction builds a new
     * one; with no activity or fragment, the exception is swallowed and the field keeps its value.
     */
    private void removeCameraAction() {
        try {

            FragmentManager mgr = activity.getSupportFragmentManager();
            mgr.beginTransaction().remove(cameraZFragment40).commit();
            cameraZFragment40 = null;
        } catch (Exception exception) {

        }
    }

    /**
     * @param brighness 0~100 的亮度值，超出范围按 -1 处理
     */
    private void showWorkDialogFragment(int brighness) {
        // For example, 57 becomes 0.57 and 0 becomes 0.00, while 150 or -1 leave the value at -1.
        float camera = -1;
        if (brighness >= 0 && brighness <= 100) {
            BigDecimal bigDecimal = new BigDecimal("" + brighness);
            camera = bigDecimal.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN).floatValue();
        }
        // The ear mode gets the full dialog with light, zoom and lens rotation; any other nurse
        // mode gets the light-only dialog.
        if (workViewModel.nurseMode.getValue() == GenerateWorkData.NURSE_MODE_EAR) {
            // The rotation at the moment the dialog opens is captured, so each lens adjustment is
            // applied as an offset from this starting angle rather than being added to the
            // previous adjustment.
            float currentRotateAngleCorrect = ml_surfaceView.getRotateAngleCorrect();
            //展示对应的滑动对话框（调焦相关内容）
            work40AdjustWorkDialogFragment = Work40AdjustWorkDialogFragment.newInstance(camera, WorkActivity40.scalTimeForNormal);
            work40AdjustWorkDialogFragment.setAdjustCallback(new Work40AdjustWorkDialogFragment.AdjustCallback() {
                @Override
                public void adjustCameraLight(float light, boolean isAuto) {
                    adjustCamera(light, isAuto);
                }

                @Override
                public void adjustScallTime(int times) {
                    // Zoom changes go through the view model so that the normal-zoom observer both
                    // applies and saves them.
                    workViewModel.scallTimesForNormal.setValue(times);
                }

                @Override
                public void adjustLenses(float angle) {
                    ml_surfaceView.setRotateAngleCorrect(currentRotateAngleCorrect + angle);
                }

                @Override
                public void dialogDismiss() {
                    // On dismiss the square size, the container and circle sizes, and the surface
                    // position are each restored only if startAnimateForSurface changed them, and
                    // then the navigation bar is hidden again through EventBus.
                    if (distanceForSurfaceViewMove < 0 && isScallSurfaceView) {
                        //恢复为原来的view布局
                        setSurfaceViewSmall();
                    }

                    if (clVideoOriginalHeight > 0) {
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.clVideo.getLayoutParams();
                        layoutParams.height = clVideoOriginalHeight;
                        layoutParams.width = clVideoOriginalWidth;
                        binding.clVideo.setLayoutParams(layoutParams);
                    }
                    if (circleEdgeOriginalWidth > 0) {
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) (binding.viewCircleEdge.getLayoutParams());
                        layoutParams.width = circleEdgeOriginalWidth;
                        layoutParams.height = circleEdgeOriginalWidth;
                        binding.viewCircleEdge.setLayoutParams(layoutParams);
                    }

                    if (distanceForSurfaceViewMove < 0) {
                        //重置surfaceview位置
                        WorkUtils.animateSurfaceView(binding.mlSurfaceView, binding.viewCircleEdge, 0);
                    }
                    EventBus.getDefault().post(new EventCenter(EventBusConst.HIDE_NAVIGATION_BAR));

                }

            });
            // The surface is moved or shrunk before the dialog appears so the feed stays visible
            // above the dialog.
            startAnimateForSurface();
            work40AdjustWorkDialogFragment.show(activity.getSupportFragmentManager(), "123");
        } else {
            // This dialog only adjusts the light, so its callback does nothing but forward to
            // adjustCamera.
            work40AdjustCameraDialogFragment = Work40AdjustCameraDialogFragment.newInstance(camera);
            work40AdjustCameraDialogFragment.setAdjustCallback(new Work40AdjustCameraDialogFragment.AdjustCallback() {
                @Override
                public void adjustCameraLight(float light, boolean isAuto) {
                    adjustCamera(light, isAuto);
                }
            });
            work40AdjustCameraDialogFragment.show(activity.getSupportFragmentManager(), "456");
        }
    }


    /**
     * Makes room for the bottom dialog by reserving 336 dp at the bottom of the real screen height
     * and keeping the surface below the title, status bar and a 10 dp gap; if the surface fits, it
     * is only moved up, and otherwise the container is shrunk to the space that is left.
     */
    private void startAnimateForSurface() {
        isScallSurfaceView = false;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(displayMetrics);
        // The real metrics include system bars, so the height is the full screen height.
        int height = displayMetrics.heightPixels;

        //依据摄像头显示位置控制surfaceview位置

        int[] chartLayout = new int[2];
        binding.mlSurfaceView.getLocationOnScreen(chartLayout);
        float surfaceViewTopLimit = getResources().getDimension(R.dimen.work_mode_top_horizontal_title_height40) + AppApplication.getInstance().getStatusBarHeight() + StringUtil.dp2px(10);

        //检测当前宽高

        int currentSurfaceSize = (int) (height - StringUtil.dp2px(336) - surfaceViewTopLimit);
        // Example with a screen height of 2400 px, a 336 dp reserve of 1008 px and a top limit of
        // 300 px: 2400 - 1008 - 300 = 1092, which is at least a surface width of 1080, so no
        // shrinking is needed.
        if (currentSurfaceSize >= binding.mlSurfaceView.getWidth()) {

            //不需要缩小surfaceview
            if (height - (binding.mlSurfaceView.getHeight() + StringUtil.dp2px(336)) > surfaceViewTopLimit) {
                // Continuing the example: 2400 - (1080 + 1008) = 312 is above 300, so with the
                // surface top at y = 500 the distance is 312 - 500 = -188 and the surface moves up
                // 188 px.
                distanceForSurfaceViewMove = height - (binding.mlSurfaceView.getHeight() + StringUtil.dp2px(336)) - chartLayout[1];
            } else {
                // When the space is too tight, the surface top is clamped to the title limit and
                // the flag tells dialogDismiss to restore the square size.
                distanceForSurfaceViewMove = surfaceViewTopLimit - chartLayout[1];
                isScallSurfaceView = true;
            }

            // Only a negative distance, which is an upward move, is animated; a downward distance
            // leaves the surface where it is.
            if (distanceForSurfaceViewMove < 0) {
                WorkUtils.animateSurfaceView(binding.mlSurfaceView, binding.viewCircleEdge, (int) distanceForSurfaceViewMove);
            }
        } else {
            //需要缩小
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) binding.clVideo.getLayoutParams();
            // The current sizes are recorded before the container is shrunk, so dialogDismiss can
            // restore them.
            clVideoOriginalHeight = binding.clVideo.getHeight();
            clVideoOriginalWidth = binding.clVideo.getWidth();
            circleEdgeOriginalWidth = binding.viewCircleEdge.getWidth();
            layoutParams.height = currentSurfaceSize;
            layoutParams.width = currentSurfaceSize;
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            binding.clVideo.setLayoutParams(layoutParams);
            // The distance uses the same rule with the shrunk size, and a negative result also
            // shrinks the surface and the circle to match.
            if (height - (currentSurfaceSize + StringUtil.dp2px(336)) > surfaceViewTopLimit) {
                distanceForSurfaceViewMove = height - (currentSurfaceSize + StringUtil.dp2px(336)) - chartLayout[1];
            } else {
                distanceForSurfaceViewMove = surfaceViewTopLimit - chartLayout[1];
                isScallSurfaceView = true;
            }

            if (distanceForSurfaceViewMove < 0) {
                setSurfaceViewSmalleast(currentSurfaceSize);
            }
        }
    }

    /**
     * Sizes the surface to the given square and the dashed circle to 3 dp larger, then shows the
     * circle.
     */
    private void setSurfaceViewSmalleast(int rawSize) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.mlSurfaceView.getLayoutParams();
        layoutParams.width = rawSize;
        layoutParams.height = rawSize;
        binding.mlSurfaceView.setLayoutParams(layoutParams);
        //显示虚线
        ConstraintLayout.LayoutParams layoutParamsCircle = (ConstraintLayout.LayoutParams) binding.viewCircleEdge.getLayoutParams();
        layoutParamsCircle.width = layoutParamsCircle.height = rawSize + StringUtil.dp2px(3);

        binding.viewCircleEdge.setLayoutParams(layoutParamsCircle);
        binding.viewCircleEdge.setVisibility(View.VISIBLE);
    }

    /**
     * 调节摄像头灯光亮度
     *
     * @param camera  亮度，取值 0~1
     * @param isReset 为 true 时额外下发 -1 并记录本地亮度
     */
    private void adjustCamera(float camera, boolean isReset) {
        // The light changes only when canAdjustLight is true and the value lies between 0 and 1;
        // anything else, or any exception, sends nothing.
        try {
            if (workViewModel.canAdjustLight.getValue()) {
                if ((camera >= 0) && (camera <= 1)) {

                    if (WorkActivity40.userfulDevice == 260) {
                        if (null != bebirdTubeInterface) {
                            BebirdTube bebirdTube = bebirdTubeInterface.getBebirdTube();
                            // The level is turned into a percent byte: 0.57 becomes 57 and 1.0
                            // becomes 100.
                            byte dimingValue = new BigDecimal(String.valueOf(camera)).multiply(new BigDecimal(100)).byteValue();
                            // Device 260 changes the light only when an interface has been set;
                            // its tube is used when present, otherwise the tube of the global
                            // streamSelfLiu40.
                            if (null == bebirdTube) {
                                if (MainActivityScience.streamSelfLiu40 != null && null != MainActivityScience.streamSelfLiu40.getmBebirdTube()) {
                                    MainActivityScience.streamSelfLiu40.getmBebirdTube().SetCameraBrightness(dimingValue);
                                    // When the flag is true, -1 is sent right after the level and
                                    // the level is also stored locally on the stream.
                                    if (isReset) {
                                        MainActivityScience.streamSelfLiu40.getmBebirdTube().SetCameraBrightness((byte) -1);
                                        MainActivityScience.streamSelfLiu40.setCameraLightLocal(dimingValue);
                                    }
                                }
                            } else {
                                bebirdTube.SetCameraBrightness(dimingValue);
                                if (isReset) {
                                    bebirdTube.SetCameraBrightness((byte) -1);
                                    if (null != streamSelfLiu)
                                        streamSelfLiu.setCameraLightLocal(dimingValue);
                                }
                            }
                        }
                    } else if (WorkActivity40.userfulDevice == 258) {
                        // Device 258 takes an integer percent through NativeLibs, so 0.57 becomes
                        // 57.
                        int realCameraLight = new BigDecimal(String.valueOf(camera)).multiply(new BigDecimal(100)).intValue();
                        NativeLibs.libBBCmdSetCameraPwm(realCameraLight);
                    }
                }
            }
        } catch (Exception exception) {

        }
    }

    /**
     * Taps on the feed are handled by the ClickInterface set in initListener, so this method does
     * nothing.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Gives access to the tube and stream used for light reads and writes; it may be left unset,
     * in which case the global stream is used.
     */
    public void setBebirdTubeInterface(BebirdTubeInterface bebirdTubeInterface) {
        this.bebirdTubeInterface = bebirdTubeInterface;
    }

    /**
     * Toggles recording and returns the new state: true means recording started, and false means
     * it stopped or could not start; this must run on the main thread because it calls setValue.
     */
    public boolean recording(String outputPath) {
        try {
            // The flag is flipped first so that a stop can be seen by the worker loop, which reads
            // it on each pass.
            isRecording = !isRecording;
            this.workViewModel.recordingStatus.setValue(isRecording);
            if (isRecording) {
                //开始录制
                Bitmap bitmap2 = ml_surfaceView.getBitmap();
                // The frame is tried up to three times; if all three are null, the toggle is
                // undone and false is returned without starting the timer or the recorder.
                if (bitmap2 == null)
                    bitmap2 = ml_surfaceView.getBitmap();
                if (bitmap2 == null)
                    bitmap2 = ml_surfaceView.getBitmap();
                if (bitmap2 == null) {
                    isRecording = !isRecording;
                    this.workViewModel.recordingStatus.setValue(isRecording);
                    return isRecording;
                }

                // A fresh Timer with no initial delay starts the count at 0 seconds at once.
                timers = new Timer();
                timerTask = new MyTast();
                timers.schedule((MyTast) timerTask, 0, 1000);
                CameraManager.getInstance().setBitmap(bitmap2);
                // The capacity of two keeps memory bounded, and a frame offered while both slots
                // are full is dropped and logged.
                BlockingQueue<BitmapAngleDb> imageQueue = new ArrayBlockingQueue<>(2);
                // The session number is fixed for this start, so the loop below ends as soon as a
                // later start or a stop changes the state.
                final int session = ++recordingSession;
                executorService.execute(new Runnable() {
                    @Override
                    public void run() {
                        // The 200 ms poll timeout makes the loop check the flag, the session and
                        // interruption at least five times a second even when no frames arrive.
                        while (isRecording && session == recordingSession && !Thread.currentThread().isInterrupted()) {
                            try {
                                // 阻塞获取队列头部对象
                                BitmapAngleDb bitmapAngleDb = imageQueue.poll(200, TimeUnit.MILLISECONDS);

                                // Each queued frame is cropped with its own angle, mirror flag and
                                // crop width before being passed to CameraManager.
                                if (null != bitmapAngleDb) {
                                    //处理图片
                                    CameraManager.getInstance().setBitmap(BitmapCombinedUtils.cropBitmap(bitmapAngleDb.getBitmap(), bitmapAngleDb.getAngle(), bitmapAngleDb.isMirror(), bitmapAngleDb.getCropWidth()));
                                }
                            } catch (Exception e) {
                                // Any failure, including an interrupt from shutdownNow, ends this
                                // worker loop for the session.
                                Thread.currentThread().interrupt(); // 重置中断状态
                                return;
                            }
                        }
                        Log.d(TAG, "录制线程已退出循环");
                    }
                });
                String path = WorkVideoCameraView40.this.activity.getExternalFilesDir(null).getAbsolutePath() + BaseConfig.videoFolder;
                // The surface's frame callback is the producer for the queue, and the recorder is
                // started only after this link exists.
                ml_surfaceView.setCallBackBitmap(new SurfaceView.CallBackBitmap() {
                    @Override
                    public void callBackBitmap(Bitmap bm, Float angle, Boolean isMirror, int cropWidth) {
                        if (bm != null) {
                            //进行返回操作
                            BitmapAngleDb bitmapAngleDb = new BitmapAngleDb(bm, angle, isMirror, cropWidth);

                            boolean offer = imageQueue.offer(bitmapAngleDb);
                            if (offer) {
                                Log.e(TAG, "添加图片成功");
                            } else {
                                Log.e(TAG, "添加图片不成功" + imageQueue.size());
                            }
                        }

                    }
                });
                // Files go in the video folder under the app's external files directory, named
                // with the current time in milliseconds.
                CameraManager.getInstance().startVideoRecoder(path, System.currentTimeMillis() + "");

            } else {
                //结束录制
                bitmapRecordFinal = ml_surfaceView.getPhotoForTakePhotoMove();
                // The final frame is tried twice; a null or recycled result skips the thumbnail
                // and the save but does not stop the rest of the teardown.
                if (bitmapRecordFinal == null)
                    bitmapRecordFinal = ml_surfaceView.getPhotoForTakePhotoMove();
                boolean recycled = bitmapRecordFinal == null || (bitmapRecordFinal != null && bitmapRecordFinal.isRecycled());
                if (!recycled) {
                    try {
                        ((WorkActivity40) activity).takePhotoAnimation(BitmapCombinedUtils.getCircularBitmap(bitmapRecordFinal));

                        //使用Rxjava使用Callable发起子线程
                        Observable.fromCallable(new Callable<String>() {
                                    @Override
                                    public String call() throws Exception {
                                        // The circular work picture is written on an io thread,
                                        // and the empty subscriber only completes the chain on the
                                        // main thread.
                                        savePicForWork(BitmapCombinedUtils.getCircularBitmap(bitmapRecordFinal));
                                        return "";
                                    }
                                })
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<String>() {
                                    @Override
                                    public void accept(String result) throws Throwable {

                                    }
                                });
                    } catch (Exception exception) {

                    }
                }
                // Both the Timer and its task are cancelled and cleared, so the next start builds
                // new ones.
                if (timers != null) {
                    timers.cancel();
                    timers.purge();
                    timers = null;
                }
                if (null != timerTask) {
                    timerTask.cancel();
                    timerTask = null;
                }
                // The counter returns to 0 and the displayed time to 00:00 for the next recording.
                limitRecordTime = 0;
                CameraManager.getInstance().stopVideoRecoder();
                // Removing the callback stops new frames from reaching the queue, and the worker
                // loop has already been told to exit through isRecording.
                ml_surfaceView.setCallBackBitmap(null);
                if (null != workViewModel) {
                    workViewModel.recordTime.setValue("00:00");
                }
                // The closing animation uses the uncropped final frame and runs only when the host
                // is a WorkActivity40.
                if (activity instanceof WorkActivity40) {
                    ((WorkActivity40) activity).takePhotoAnimation(bitmapRecordFinal);
                }
            }
        } catch (Exception exception) {

        }
        // Any exception on the way falls through to here and returns the flag as it is at that
        // point.
        return isRecording;

    }

    /**
     * 展示调焦提示
     */
    private void showAdjustDeviceTip() {
        // Shows the guide only once: the Hawk flag is set before the dialog opens, so a failure
        // while showing it does not bring it back.
        if (HawkUtil.getHaveShowAdjustDevice() > 0) {
            return;

        }
        HawkUtil.setHaveShowAdjustDevice();


        try {
            int[] chartLayout = new int[2];
            ml_surfaceView.getLocationOnScreen(chartLayout);
            // The dialog is placed using the surface's position on screen and its height.
            AdjustDeviceDialog adjustDeviceDialog = new AdjustDeviceDialog(activity, chartLayout, ml_surfaceView.getHeight());
            adjustDeviceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    // Closing the guide shows tip 2, which is the same tip used when the guide has
                    // already been seen.
                    workViewModel.showTips.setValue(2);
                }
            });
            adjustDeviceDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Up to four attempts are made to get a usable frame, and if all are null or recycled no photo
     * is taken; otherwise it is drawn through PersonalChargePictureUtil, saved as a timestamped
     * JPEG, and the moving frame is also saved as the work picture.
     */
    public void takePhoto(BaseActivity activity, String remarkName) {
        //获取当前surfaceview的视频
        Bitmap bitmap = ml_surfaceView.getPhoto();
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ml_surfaceView.getPhoto();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ml_surfaceView.getPhoto();
        }
        if (bitmap == null || bitmap.isRecycled()) {
            bitmap = ml_surfaceView.getPhoto();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
        }
        try {
            // The frame used for the animation is tried twice and otherwise copied from the photo
            // as a mutable bitmap, so the animation always has a bitmap.
            Bitmap finalTakePhotoMove = ml_surfaceView.getPhotoForTakePhotoMove();
            if (finalTakePhotoMove == null) {
                finalTakePhotoMove = ml_surfaceView.getPhotoForTakePhotoMove();
            }
            if (finalTakePhotoMove == null) {
                finalTakePhotoMove = bitmap.copy(bitmap.getConfig(), true);
            }
            ((WorkActivity40) activity).takePhotoAnimation(finalTakePhotoMove);
            Bitmap finalTakePhotoMove1 = finalTakePhotoMove;
            // The photo and the remark name go to PersonalChargePictureUtil, which reports the
            // drawn bitmap to onSuccess or calls onFail.
            PersonalChargePictureUtil personalChargePictureUtil = new PersonalChargePictureUtil(activity, bitmap, remarkName);
            personalChargePictureUtil.setListener(new PersonalChargePictureUtil.Listener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    try {
                        File pictureFile = null;
                        FileOutputStream fos = null;
                        try {

                            // Names come from the current time in milliseconds, so two photos
                            // taken within the same millisecond would share a file.
                            String pictureFileName = System.currentTimeMillis() + ".jpg";
                            String path = getContext().getExternalFilesDir(null).getAbsolutePath() + BaseConfig.PHOTO_PATH_NEW;
                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            pictureFile = new File(file, pictureFileName);
                            if (!pictureFile.exists()) {
                                pictureFile.createNewFile();
                            }
                        } catch (Exception e) {
                        }
                        try {

                            if (pictureFile != null) {
                                fos = new FileOutputStream(pictureFile);
                                Log.e(TAG, "图片宽度：" + bitmap.getWidth() + ",height:" + bitmap.getHeight());
                                // Photos are stored at JPEG quality 80.
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                            }
                            // The drawn bitmap is recycled right after it is written, so it must
                            // not be used after this point.
                            if (bitmap != null)
                                bitmap.recycle();
                            // The animation frame, not the drawn photo, becomes the work picture.
                            savePicForWork(finalTakePhotoMove1);
                        } catch (IOException e) {
                            e.printStackTrace();
                        } finally {
                            fos.flush();
                            fos.close();
                        }


                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());

                    }
                }

                @Override
                public void onFail() {
                    Log.e(TAG, "保存图片失败");
                }
            });
            personalChargePictureUtil.startDraw();
        } catch (Exception e) {
        }
    }

    /**
     * Writes the bitmap to a fixed workPic.jpg at JPEG quality 100, replacing the previous one,
     * then posts its path to the view model; postValue lets it run from the io thread used after
     * recording.
     */
    private void savePicForWork(Bitmap bmiBitmap) {
        if (bmiBitmap == null) {
            return;
        }
        try {
            FileOutputStream fos = null;
            String path = getContext().getExternalFilesDir(null).getAbsolutePath() + BaseConfig.PHOTO_WORK_PATH_40;
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            // Because the file name never changes, only the most recent work picture is kept.
            String executableJpgFileName = "workPic.jpg";
            this.file = new File(file, executableJpgFileName);
            if (!this.file.exists()) {
                this.file.createNewFile();
            }
            try {
                fos = new FileOutputStream(this.file);
                bmiBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                // The path is published only when the compress call does not throw an IOException.
                workViewModel.workPic.postValue(this.file.getAbsolutePath());
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    fos.flush();
                    fos.close();
                } catch (Exception exception) {
                }
            }

        } catch (Exception e) {

        }
    }


    /**
     * Resume and pause are forwarded to the surface, and both skip the call when no surface is
     * bound.
     */
    public void resume() {
        if (ml_surfaceView != null) {
            ml_surfaceView.setResume();
        }
    }

    public void pause() {
        // Calling recording while recording is active toggles it off, so the video is stopped and
        // finalized before the surface pauses.
        if (isRecording)
            recording("");
        if (ml_surfaceView != null) {

            ml_surfaceView.setPause();
        }
    }

    /**
     * Clears the view model, releases the surface, stops the timer, drops pending handler messages
     * and interrupts the frame worker before the view detaches.
     */
    @Override
    protected void onDetachedFromWindow() {
        //释放资源
        if (null != workViewModel) {
            workViewModel.onCleared();
        }

        if (binding.mlSurfaceView != null) {
            binding.mlSurfaceView.release();
        }
        if (timers != null) {
            timers.cancel();
            timers.purge();
            timers = null;
        }
        // The handler is set to null after its messages are removed, so it is not used again once
        // the view has detached.
        if (null != handler) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // shutdownNow interrupts the worker, and the worker loop treats the interruption as a
        // signal to return.
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdownNow();
        }


        super.onDetachedFromWindow();
    }

}
