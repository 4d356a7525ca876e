/*
 * Runs the live camera work screen. It wires one WorkViewModel40 to the top, bottom-tab and camera
 * views, streams video into a SurfaceView along a path picked by userfulDevice 258 or 260, and
 * closes with a cameraStatus result. LiveData observers react to nurse-mode, action and tip
 * values: they check camera permission, show product dialogs a limited number of times and move
 * the photo animation view. Lifecycle callbacks start the stream on resume, stop it on stop and
 * destroy it on destroy. Events on the main and background threads carry battery level, host
 * address changes and close requests.
 */
package com.ralvator.john.hummingbird.activity40;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.base.AppStore;
import com.welnonia.devicelibrary.utils.BitmapCombinedUtils;
import com.welnonia.devicelibrary.views.SurfaceView;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.StreamSelf;
import com.tornelio.libbb.StreamSelfLiu;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.acconnects.ConnectAndScanEntity;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity.WorkParentActivity;
import com.ralvator.john.hummingbird.dialog.Work40ComponetDialog;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.ralvator.john.hummingbird.viewmodels.WorkViewModel40;
import com.ralvator.john.hummingbird.works.controller.BottomTab30ClickListenr;
import com.ralvator.john.hummingbird.works40.WorkBottomTabView40;
import com.ralvator.john.hummingbird.works40.WorkTopView40;
import com.ralvator.john.hummingbird.works40.WorkVideoCameraView40;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.ClearLensesDb;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.dialog.TipOkayNoTitleDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.DateUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.PermissionUtil4;
import com.ralvator.library.utils.ToastUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.WorkUtils;

/**
 * Serves as the BebirdTubeInterface and bottom-tab listener for its child views, so those views
 * reach the stream, the tube and this activity through it. The class-level CheckResult suppression
 * covers the Rx interval subscription, whose Disposable is not kept and is instead ended by the
 * DESTROY binding.
 */
@SuppressLint("CheckResult")
public class WorkActivity40 extends WorkParentActivity implements BebirdTubeInterface, BottomTab30ClickListenr {
    private String TAG = "WorkActivity40";
    public static int scalTimeForNormal = 1;
    public static int scalTimeForOld = 1;
    private WorkVideoCameraView40 workVideoCameraView40;
    private WorkTopView40 workTopView40;
    private WorkBottomTabView40 workBottomTabView40;
    private StreamSelf mStreamSelf;
    SurfaceView surfaceView = null;
    private Handler handlerStreamLiu = null;
    protected BebirdTube mBebirdTube = null;
    /**
     * Reset to 0 on every resume.
     */
    public long limitRecordTime = 0;
    private WorkViewModel40 workViewModel40;
    /**
     * Nurse mode seen on the previous nurse-mode change, starting at oral; the nurse-mode observer
     * and showComponetDialog compare against it to act only on real mode switches.
     */
    private int lastNurseMode = GenerateWorkData.NURSE_MODE_ORAL;
    /**
     * Each dialog field is non-null only while its dialog is shown, because its dismiss listener
     * sets it back to null; showComponetDialog uses that to avoid stacking a second copy.
     */
    Work40ComponetDialog noseCompnetDialog = null;
    Work40ComponetDialog oralCompnetDialog = null;
    /**
     * True between onResume and onPause; battery events are only turned into UI state while this
     * is set.
     */
    boolean isVisible = false;
    /**
     * 在第一次获得焦点时进行 缩放计算的初始化
     */
    boolean initByFocus = false;
    boolean hasFocus = false;
    /**
     * Guards reCorrectPhotoView so the photo view is re-placed once per ear or non-ear switch; the
     * nurse-mode observer clears it on such a switch.
     */
    boolean haveCorrected = false;
    int requestFinishTimes = 0;
    boolean isAppInFrant = true;
    boolean isLeftEar = false;

    public static void open(BaseActivity activity, Bundle bundle) {
        activity.startActivity(bundle, WorkActivity40.class);
    }

    StreamSelfLiu streamSelfLiu;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Keeps the screen on for as long as this window shows the live stream.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Sets this activity as view-tree ViewModel store and lifecycle owner on the decor view
        // before super.onCreate, so views attached under it can look up the shared owner.
        ViewTreeViewModelStoreOwner.set(getWindow().getDecorView(), this);
        ViewTreeLifecycleOwner.set(getWindow().getDecorView(), this);
        super.onCreate(savedInstanceState);
        try {
            // Any failure while styling the system bars is only logged, so the screen still opens
            // with the default bars.
            ImmersionBar.with(this)
                    .transparentStatusBar()  //透明状态栏，不写默认透明色
                    .statusBarDarkFont(false)   //设置状态栏颜色是否深色
                    .navigationBarColor(R.color.black)
                    //解决导航栏问题
                    .autoNavigationBarDarkModeEnable(true, 0f)//自动修改状态栏和导航栏图标颜色 参数代表状态栏和导航栏的对比度，默认0f就行
                    .navigationBarDarkIcon(true)//修改导航栏图标颜色，默认是白色，前提是OS支持修改颜色
                    .navigationBarColorTransform(R.color.white)//在全面屏有效
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)//隐藏导航栏

                    .init();
        } catch (Exception throwable) {
            Log.e(TAG, throwable.getMessage());
        }
        resetLight();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work40;
    }

    @Override
    public void initActivity(@Nullable Bundle savedInstanceState) {
        // Views must be bound first, because the camera view's SurfaceView is read below and
        // everything after uses these fields.
        initFindView();

        // NewInstanceFactory builds WorkViewModel40 through its no-argument constructor, and the
        // ViewModel lives in this activity's store, so the child views using the same owner can
        // share it.
        workViewModel40 = new ViewModelProvider(this.getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(WorkViewModel40.class);
        workViewModel40.initVM();
        if (workVideoCameraView40 != null) {
            surfaceView = workVideoCameraView40.getSurfaceView();
        }
        super.initActivity(savedInstanceState);
        // multiMode, isTW100, model_name and the other inherited fields are read only after
        // super.initActivity.
        workViewModel40.isTweezer.setValue(multiMode);
        workViewModel40.isTw100.setValue(isTW100);
        // The top-right mode switch shows only when the device is neither in multiMode nor a
        // TW100.
        if (!multiMode && !isTW100) {
            workViewModel40.topRightModeVisible.setValue(true);
        } else {
            workViewModel40.topRightModeVisible.setValue(false);
        }
        if ("T15".equalsIgnoreCase(model_name)||"R1".equalsIgnoreCase(model_name)||"X3".equalsIgnoreCase(model_name)){
            workViewModel40.haveAcneFunction.setValue(true);
        }
        if (isTW100) {
            workViewModel40.nurseMode.setValue(GenerateWorkData.NURSE_MODE_TW100);
        }
        // More nurse modes are offered for updated or pro YaDang devices, or when acne support was
        // turned on just above.
        if (isUpdatedYaDange || isYaDangPro || workViewModel40.haveAcneFunction.getValue()) {
            workViewModel40.haveMoreNurseMode.setValue(true);
        }

        workViewModel40.modelName.setValue(model_name);
        workBottomTabView40.setBebirdTubeInterface(this);
        workVideoCameraView40.setBaseActivity(activity);
        // initSdk runs after setBaseActivity so the stream starts with the camera view already
        // bound; the SurfaceView must have been read before this.
        initSdk();
        workVideoCameraView40.setBebirdTubeInterface(this);
        workBottomTabView40.setBottomTab40ClickListener(this);
        workBottomTabView40.setInitData(userfulDevice, surfaceView, activity);
        workTopView40.setBaseActivity(activity);
        workViewModel40.canAdjustLight.setValue(canAdjustCameraLight);
        workViewModel40.isYaDang.setValue(isYadangProduct);

        // On the first active delivery setValue runs the showTips observer at once, so
        // showComponetDialog still sees the old lastNurseMode, which is only set at the end.
        // Switching between ear and any of oral, nose or acne clears haveCorrected and re-places
        // the photo view, because the view layout differs; oral to nose does not.
        workViewModel40.nurseMode.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer anInt) {
                int mode = anInt;
                if (anInt == GenerateWorkData.NURSE_MODE_NOSE) {
                    PermissionUtil4.haveCameraPermission(activity);
                    workViewModel40.showTips.setValue(5);
                } else if (anInt == GenerateWorkData.NURSE_MODE_ORAL) {
                    PermissionUtil4.haveCameraPermission(activity);
                    workViewModel40.showTips.setValue(5);
                }
                if (mode == GenerateWorkData.NURSE_MODE_ORAL
                        || mode == GenerateWorkData.NURSE_MODE_NOSE
                        || mode == GenerateWorkData.NURSE_MODE_ACNE) {
                    if (lastNurseMode == GenerateWorkData.NURSE_MODE_EAR) {
                        haveCorrected = false;
                        reCorrectPhotoView();
                    }
                } else if (mode == GenerateWorkData.NURSE_MODE_EAR) {
                    if (lastNurseMode == GenerateWorkData.NURSE_MODE_ACNE || lastNurseMode == GenerateWorkData.NURSE_MODE_NOSE || lastNurseMode == GenerateWorkData.NURSE_MODE_ORAL) {
                        haveCorrected = false;
                        reCorrectPhotoView();
                    }
                } else if (mode == GenerateWorkData.NURSE_MODE_TW100) {
                    PermissionUtil4.haveCameraPermission(activity);
                    workViewModel40.showTips.setValue(5);
                }
                lastNurseMode = mode;
            }
        });
        workViewModel40.action.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer anInt) {
                // Action 4 asks for the camera permission only if it is not granted yet;
                // cancelling the rationale dialog just closes it.
                if (anInt == 4) {
                    if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                        PermissionUtil4.requestCameraPermission(activity, new TipDialog.TipDialogOnCancel() {
                            @Override
                            public void onCancel(TipDialog tipDialog) {
                                if (tipDialog != null) {
                                    tipDialog.dismiss();
                                }
                            }
                        });
                    }
                }
            }
        });
        workViewModel40.showTips.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer anInt) {
                // Tip 3 only applies to updated YaDang devices. With no stored record it saves one
                // with the current date and a count of 0 and shows the tip. With a stored record
                // it shows the tip only when getShoudShowTip is true, storing the record again
                // first.
                if (anInt == 3) {
                    if (isUpdatedYaDange) {
                        ClearLensesDb ld = HawkUtil.getClearLensesDb();
                        if (ld == null) {
                            HawkUtil.setClearLensesTip(new ClearLensesDb(DateUtil.getCurrentDateS(), 0));
                            showClearLensesTip();
                        } else {
                            if (ld.getShoudShowTip()) {
                                HawkUtil.setClearLensesTip(ld);
                                showClearLensesTip();
                            }
                        }
                    }
                } else if (anInt == 5) {
                    // Tip 5 passes the current nurse mode to showComponetDialog, which decides if
                    // a product dialog appears.
                    showComponetDialog(workViewModel40.nurseMode.getValue());
                }
            }
        });
        findViewById(R.id.flTopActivity).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true on ACTION_DOWN consumes the gesture, so in child mode with the
                // lock on, a touch gets only the unlock toast; every other case returns false and
                // normal handling goes on.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (workViewModel40.currentMode40.getValue() == GenerateWorkData.MODE40_CHILD && workViewModel40.locked.getValue()) {
                        ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getBaseContext(), R.string.work40_unlock_tip));
                        return true;
                    }
                }
                return false;
            }
        });
        // In test builds a one-second interval, ended when the activity is destroyed, shows the
        // SurfaceView's frame rate; ticks are moved to the main thread before touching tvFps.
        if (Httpbuild2.isTest) {
            tvFps.setVisibility(View.VISIBLE);
            Observable.interval(1, TimeUnit.SECONDS)
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            if (surfaceView == null) {
                                return;
                            }
                            int fps = surfaceView.getBitmapFps();
                            tvFps.setText("帧率:" + fps);
                        }
                    });
        }
    }

    private TextView tvFps;

    /**
     * 根据型号和模式判断是否需要显示购买产品界面
     *
     * @param mode 模式
     */
    private void showComponetDialog(int mode) {
        try {
            // Acts only on a switch into nose or oral mode. The per-mode count in Hawk caps each
            // dialog: stored 0, 1 and 2 each show the dialog and save 1, 2 and 3, and once 3 is
            // stored every later switch returns early, so each dialog shows at most three times.
            // Only the oral dialog gets a buy callback that opens the shop page with the device
            // UUID. Any exception is dropped, so a failure shows no dialog.
            if (mode == GenerateWorkData.NURSE_MODE_NOSE && lastNurseMode != GenerateWorkData.NURSE_MODE_NOSE) {
                if (noseCompnetDialog != null) return;
                int haveShowYaDangNorseBuyTipTimes = HawkUtil.getHaveShowYaDangNorseBuyTipTimes();
                if (haveShowYaDangNorseBuyTipTimes > 2) return;
                HawkUtil.setHaveShowYaDangNorseBuyTipTimes(++haveShowYaDangNorseBuyTipTimes);
                if (noseCompnetDialog == null) {
                    noseCompnetDialog = new Work40ComponetDialog(activity, mode, null);
                    noseCompnetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            noseCompnetDialog = null;
                        }
                    });
                }
                noseCompnetDialog.show();
            } else if (mode == GenerateWorkData.NURSE_MODE_ORAL && lastNurseMode != GenerateWorkData.NURSE_MODE_ORAL) {
                if (oralCompnetDialog != null) return;
                int haveShowYaDangOrialTipTime = HawkUtil.getHaveShowYaDangOrialTipTime();
                if (haveShowYaDangOrialTipTime > 2) return;
                HawkUtil.setHaveShowYaDangOrialTipTime(++haveShowYaDangOrialTipTime);
                if (oralCompnetDialog == null) {
                    oralCompnetDialog = new Work40ComponetDialog(activity, mode, new Work40ComponetDialog.ClickInterface() {
                        @Override
                        public void goToBuy() {
                            BaseWebActivity.open(activity, BaseConfig.shop_mall, ConnectAndScanEntity.getDeviceUuId());
                        }
                    });
                    oralCompnetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            oralCompnetDialog = null;
                        }
                    });
                }
                oralCompnetDialog.show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 需要显示清亮镜头提示
     */
    private void showClearLensesTip() {
        // The dialog is not kept in a field; its only button dismisses it.
        new TipOkayNoTitleDialog(activity, ActivityCompat.getString(getBaseContext(), R.string.work40_clear_lenses_tip), ActivityCompat.getString(getBaseContext(), R.string.btn_known), new TipOkayNoTitleDialog.ClickCallback() {
            @Override
            public void clickCall(CommonDialog dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }).show();
    }

    private void initFindView() {
        workVideoCameraView40 = findViewById(R.id.workVideoCameraView40);
        workBottomTabView40 = findViewById(R.id.workBottomTabView40);
        workTopView40 = findViewById(R.id.workTopView40);
        tvFps = findViewById(R.id.tvFps);
    }

    @Override
    protected void onResume() {
        try {
            super.onResume();
            // Restarts the existing stream after the activity comes back, since onStop stops it;
            // the first start happens in initSdk.
            startStream();
            isVisible = true;
            limitRecordTime = 0;
            if (workVideoCameraView40 != null) {
                workVideoCameraView40.resume();
            }
            if (workViewModel40 != null) {
                // cameraStatus 1 is set on resume, while onPause and stopSdkVideo set 2.
                workViewModel40.cameraStatus.setValue(1);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
        if (hasFocus) {
            // Screen size is read only on the first focus gain, after 500 ms, so later focus
            // changes leave widthSc and heightSc as they are.
            if (!initByFocus) {//界面初始化完成
                initByFocus = true;
                findViewById(R.id.flTopActivity).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DisplayMetrics dm = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                        widthSc = dm.widthPixels;
                        heightSc = dm.heightPixels;
                    }
                }, 500);
            }
        }
    }

    private void initSdk() {
        // Fills in surfaceView if initActivity could not get it; with no SurfaceView nothing is
        // streamed, and only a log entry is written.
        if (surfaceView == null) {
            surfaceView = workVideoCameraView40.getSurfaceView();
        }
        if (surfaceView != null) {
            surfaceView.setCurrent_board_id(current_board_id, userfulDevice);
            // For device 258 a new StreamSelf is made and started at once. For 260 the code either
            // shares MainActivityScience.streamSelfLiu40 by pointing it at this SurfaceView, or
            // builds its own StreamSelfLiu.
            if (userfulDevice == 258) {
                mStreamSelf = new StreamSelf(getApplicationContext(), surfaceView, null);
                mStreamSelf.startStream();
            } else if (userfulDevice == 260) {
                if (isDelayCloseLens) {
                    if (MainActivityScience.streamSelfLiu40 != null) {
                        if (Httpbuild2.isLogCook) {
                            LogCook.e(TAG, "设置SurfaceView");
                        }
                        MainActivityScience.streamSelfLiu40.setSurfaceView(surfaceView);
                    }
                } else {
                    // Since DEVICE_START_WORK_AGAIN calls initSdk again, the old handler's pending
                    // messages are cleared and the old stream is stopped and destroyed before new
                    // ones are made, so two streams never draw to the same view.
                    if (handlerStreamLiu != null) {
                        handlerStreamLiu.removeCallbacksAndMessages(null);
                    }
                    if (streamSelfLiu != null) {
                        streamSelfLiu.stopStream();
                        streamSelfLiu.destroy();
                    }
                    handlerStreamLiu = new Handler(new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            // Message 1 from StreamSelfLiu starts the stream and only then stores
                            // its BebirdTube in mBebirdTube, which is why mBebirdTube can be null
                            // until that message arrives.
                            switch (msg.what) {
                                case 1:
                                    startStream();
                                    mBebirdTube = streamSelfLiu.getmBebirdTube();
                                    break;
                            }
                            return false;
                        }
                    });
                    // When InternetUtils says the process is bound to a network, the context is
                    // also passed to the StreamSelfLiu constructor.
                    if (InternetUtils.haveBindToInternet) {
                        streamSelfLiu = new StreamSelfLiu(surfaceView, handlerStreamLiu, bbHostAddress, isTwoChannel, getBaseContext());
                    } else {
                        streamSelfLiu = new StreamSelfLiu(surfaceView, handlerStreamLiu, bbHostAddress, isTwoChannel);
                    }
                    // A negative cam_brightness means none is set, so the camera light is only set
                    // for values of 0 or more.
                    if (cam_brightness >= 0) {
                        streamSelfLiu.setCameraLightLocal(cam_brightness);
                    }
                }
                // TW100 devices get a rotation angle taken from the connected board info.
                if (surfaceView.getIsTw100Device()) {
                    surfaceView.setRotateAngleFowTw100(BebirdTubeHelpter.getAngle(AppStore.getInstance().getDeviceConnectInfo().getBoardInfoBB()));
                }
            }
            // Runs once here at setup; later calls come only from nurse-mode switches that clear
            // haveCorrected.
            reCorrectPhotoView();
        } else {
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "surfaceView = null会黑屏");
            }
        }
    }

    /**
     * 开启视频流
     */
    private void startStream() {
        try {
            // Only starts a stream already built by initSdk for the current device code; a null
            // stream or any other code does nothing, and exceptions are dropped.
            if (userfulDevice == 258 && mStreamSelf != null) {
                mStreamSelf.startStream();
            } else if (userfulDevice == 260 && streamSelfLiu != null) {
                streamSelfLiu.startStream();
            }
        } catch (Exception e) {
        }
    }

    /**
     * 后台线程接收的事件
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Override
    public void onEventBG(EventCenter eventCenter) {
        // Runs on a background thread, so the ViewModel is changed with postValue, since setValue
        // is only allowed on the main thread.
        if (eventCenter != null) {
            if (eventCenter.getEventCode() == EventBusConst.CHANGE_DEVICE_CONFIG) {
                JSONObject s = (JSONObject) eventCenter.getData();
                if (s != null) {
                    // A device config change moves to the host in addressMy: the tube is fetched
                    // for that address, and the address is saved in the field and the bundle so
                    // later reads and recreations use it.
                    String bbHostAddress1 = s.getString("addressMy");
                    mBebirdTube = BebirdTube.getInstance(bbHostAddress1);
                    bbHostAddress = bbHostAddress1;
                    if (bundle != null) bundle.putString("bbHostAddress", bbHostAddress);
                    if (workViewModel40 != null) {
                        workViewModel40.configInternetStatus.postValue(2);
                    }
                }
            } else if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
                // A device exchange closes the screen with a cameraStatus result.
                finishWorkWithResult();
            }
        }
    }

    /**
     * 进行拍照动画处理
     *
     * @param bitmap
     */
    public void takePhotoAnimation(Bitmap bitmap) {
        if (bitmap == null) return;
        try {
            // A null nurse or screen mode fails on unboxing; the catch drops it and nothing is
            // shown.
            Bitmap resultCirBp = BitmapCombinedUtils.getCircularBitmap(bitmap);
            int nurseMode = workViewModel40.nurseMode.getValue();
            int currentMode40 = workViewModel40.currentMode40.getValue();

            // The circular thumbnail flies to the album button when not in multiMode and either
            // the nurse mode is nose, oral, acne or TW100 or the screen mode is standard; in every
            // other case only a saved-to-album toast appears.
            boolean shouldAlbumTip = ((nurseMode == GenerateWorkData.NURSE_MODE_NOSE)
                    || (nurseMode == GenerateWorkData.NURSE_MODE_ORAL)
                    || (nurseMode == GenerateWorkData.NURSE_MODE_ACNE)
                    || (nurseMode == GenerateWorkData.NURSE_MODE_TW100)
                    || (currentMode40 == GenerateWorkData.MODE40_STANDARD)) && !multiMode;
            if (shouldAlbumTip) {
                ImageView imageView = findViewById(R.id.ivPhotoAnimate40);
                imageView.setImageBitmap(resultCirBp);
                imageView.setVisibility(View.VISIBLE);
                WorkUtils.animateImageView(imageView, workBottomTabView40.binding.ivToAlbum, resultCirBp);
            }else {
                ToastUtils.showMessageWhiteBg(ActivityCompat.getString(getBaseContext(),R.string.album40_save_tip));
            }
        } catch (Exception e) {
        }
    }

    private void reCorrectPhotoView() {
        if (!haveCorrected) {
            haveCorrected = true;
            ImageView animateIv = findViewById(R.id.ivPhotoAnimate40);
            if (surfaceView != null) {
                if (animateIv != null) {
                    // The 800 ms delay lets the SurfaceView lay out for the new mode before the
                    // photo view is moved to match it.
                    surfaceView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            WorkUtils.refreshPhotoLocation(surfaceView, animateIv);
                        }
                    }, 800);
                }
            }
        }
    }

    /**
     * 传递电量等相关事件  不在订阅之列
     *
     * @param eventCenter the event transmission data
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            switch (eventCenter.getEventCode()) {
                case EventBusConst.POWER_CHANGE_FOR_WORK:
                    try {
                        // Battery -10 marks a disconnect. If the screen is visible, it closes when
                        // there is no SurfaceView or when at least 1500 ms have passed since
                        // getStartComeBitmap: a value 2000 ms old closes it, one 900 ms old keeps
                        // it open.
                        int battery = (int) eventCenter.getData();
                        if (isVisible && workViewModel40 != null) {
                            if (battery == -10) {
                                if (surfaceView != null) {
                                    long offSetTime = System.currentTimeMillis() - surfaceView.getStartComeBitmap();
                                    Log.e(TAG, "黑屏时间：" + offSetTime);
                                    if (offSetTime >= 1500) {
                                        finishWorkWithResult();
                                    }
                                } else {
                                    finishWorkWithResult();
                                }
                                Log.e(TAG, "关闭页面");
                            } else if (battery > 0 && battery <= 20) {
                                boolean v = workViewModel40.isLowPower.getValue().booleanValue();
                                if (!v) workViewModel40.isLowPower.setValue(true);
                            } else {
                                boolean v = workViewModel40.isLowPower.getValue().booleanValue();
                                if (v) workViewModel40.isLowPower.setValue(false);
                            }
                            return;
                        }
                        // While not visible, only a -10 event acts, and only when isAppInFrant is
                        // false.
                        if (!isAppInFrant) {
                            if (battery == -10) {
                                LogCook.e(TAG, "APP不在前台，断开了连接就退出了");
                                finishWorkWithResult();
                            }
                        }
                    } catch (Exception exception) {
                    }
                    break;
                // Only the 260 path rebuilds its stream on a restart event; initSdk tears down the
                // old one first.
                case EventBusConst.DEVICE_START_WORK_AGAIN:
                    if (userfulDevice == 260) {
                        initSdk();
                    }
                    break;
                case EventBusConst.HIDE_NAVIGATION_BAR:
                    // Hides the navigation bar again after something has shown it.
                    ImmersionBar.with(activity).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
                    break;
                // A user close returns cameraStatus false every time, without checking frame
                // timing as finishWorkWithResult does.
                case EventBusConst.COLSE_WORK_ACTIVITY://用户操作 返回
                    Intent intent = new Intent();
                    intent.putExtra("cameraStatus", false);
                    finishResult(intent, BaseConfig.WORK_RESULT_CODE);
                    break;
            }
        } catch (Exception exception) {
            LogCook.e(TAG, "传递电量异常" + exception.getMessage());
        }
    }

    @Override
    public void takePhoto() {
        if (workVideoCameraView40 != null) {
            workVideoCameraView40.takePhoto(activity, model_name);
        }
    }

    @Override
    public void record() {
        // Records only when the audio permission is already granted; otherwise the call asks for
        // it, and recording starts later from the permission or settings result.
        if (PermissionUtil4.requestAudioPermission(activity)) {
            if (workVideoCameraView40 != null) {
                workVideoCameraView40.recording(model_name);
            }
        }
    }

    @Override
    public BebirdTube getBebirdTube() {
        // On the shared-stream path mBebirdTube stays null, and the tube is the shared stream's.
        if (mBebirdTube == null && MainActivityScience.streamSelfLiu40 != null) {
            return MainActivityScience.streamSelfLiu40.getmBebirdTube();
        }
        return mBebirdTube;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return activity;
    }

    @Override
    public StreamSelfLiu getStreamSelfLiu() {
        // Null on the 258 path and when the shared stream is used, since those cases never set
        // this field.
        return streamSelfLiu;
    }

    /**
     * 返回页面时注销视频
     */
    @Override
    protected void onPause() {
        try {
            super.onPause();
            isVisible = false;
            if (workViewModel40 != null) {
                // Marks the camera as inactive and clears focus state before the camera view
                // pauses.
                workViewModel40.cameraStatus.setValue(2);
            }
            if (workViewModel40 != null) {
                workViewModel40.focus.setValue(false);
            }
            if (workVideoCameraView40 != null) {
                workVideoCameraView40.pause();
            }
        } catch (Exception e) {
        }
    }

    boolean stoped = false;

    /**
     * 关闭
     */
    @Override
    protected void onStop() {
        try {
            super.onStop();
            // Stops the stream on every stop; onResume starts it again, and onDestroy frees it.
            stopSdkVideo();
            stoped = true;
        } catch (Exception e) {
        }
    }

    private void stopSdkVideo() {
        try {
            if (userfulDevice == 258) {
                if (mStreamSelf != null) mStreamSelf.stopStream();
            } else if (userfulDevice == 260) {
                if (streamSelfLiu != null) {
                    // On the 260 path cameraStatus becomes 2 only when an owned stream exists; on
                    // the shared path this activity leaves the stream running.
                    if (workViewModel40 != null) {
                        workViewModel40.cameraStatus.setValue(2);
                    }
                    streamSelfLiu.stopStream();
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 接收返回的result
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This branch matches on resultCode, not requestCode: the photo screen returns that code
        // with delete set to true, and then the work picture list and album button thumbnail are
        // reloaded.
        if (resultCode == BaseConfig.PRODUCT_PHOTOS_ACTIVITY_CODE) {//删除了相册图片
            if (data != null) {
                boolean refresh = data.getBooleanExtra("delete", false);
                if (refresh) {
                    if (workBottomTabView40 != null) {
                        workBottomTabView40.refreshWorkPic();
                        workBottomTabView40.loadPicToBtn();
                    }
                }
            }
        } else if (requestCode == BaseConfig.WORK_CAMERA_PERMISSION_CODE) {
            if (PermissionUtil4.haveCameraPermission(activity)) {
                if (workVideoCameraView40 != null) {
                    workVideoCameraView40.addCameraAction();
                }
            }
        } else if (requestCode == BaseConfig.WORK_AUDIO_PERMISSION_CODE) {
            if (PermissionUtil4.haveAudioPermission(activity)) {
                record();
            }
        }
    }

    /**
     * record  camera 权限申请回调
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    @SuppressLint("CheckResult")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean allGranted = true;
        boolean shouldToSystemSettingNow = false;
        // A denied permission whose rationale flag is false means the system will not ask again,
        // so the user is sent to app settings; the result returns to onActivityResult under the
        // matching code.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    shouldToSystemSettingNow = true;
                    Log.e(TAG, "Rationale:" + permissions[i]);
                }
            }
        }
        switch (requestCode) {
            // For the camera, settings may open even though the camera action was not run; for
            // audio, settings open only when the permission was not granted.
            case PermissionUtil4.RC_CAMERA_PERM:
                if (allGranted) {
                    if (workVideoCameraView40 != null) {
                        workVideoCameraView40.addCameraAction();
                    }
                }
                if (shouldToSystemSettingNow) {
                    toSysteSettings(BaseConfig.WORK_CAMERA_PERMISSION_CODE);
                } else {
                    Log.e(TAG, "");
                }
                break;
            case PermissionUtil4.RC_AUDIO_PERMISSIONS_PERM:
                if (allGranted) {
                    record();
                } else if (shouldToSystemSettingNow) {
                    toSysteSettings(BaseConfig.WORK_AUDIO_PERMISSION_CODE);
                }
                break;

        }
    }

    protected void toSysteSettings(int requestCode) {
        // Opens this app's detail page in system settings, using its package name as the URI.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        startActivityForResult(intent, requestCode);
    }

    /**
     * 监听事件
     */
    @Override
    public void onBackPressedMy() {
        finishWorkWithResult();
    }

    /**
     * 结束当前页面
     */
    public void finishWorkWithResult() {
        Intent intent = new Intent();
        // With no SurfaceView the offset is the whole current time, so it always counts as a dark
        // lens. Otherwise more than 1500 ms since getStartComeBitmap returns cameraStatus false
        // and anything up to 1500 returns true: a value 2000 ms old gives false, one 1000 ms old
        // gives true.
        long offSetTime = System.currentTimeMillis() - (surfaceView != null ? surfaceView.getStartComeBitmap() : 0);
        Log.e(TAG, "间隔时间:" + offSetTime);
        if (offSetTime > 1500) {
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "镜头黑屏状态下退出");
            }
            intent.putExtra("cameraStatus", false);
        } else {
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "镜头正常状态下退出");
            }
            intent.putExtra("cameraStatus", true);
        }
        finishResult(intent, BaseConfig.WORK_RESULT_CODE);
    }

    @Override
    public void onDestroy() {
        // Pending stream messages are dropped first so no startStream call runs after the stream
        // is destroyed.
        if (handlerStreamLiu != null) {
            handlerStreamLiu.removeCallbacksAndMessages(null);
            handlerStreamLiu = null;
        }
        // The shared stream stays alive for other screens; only its link to this SurfaceView is
        // cut.
        if (isDelayCloseLens) {
            if (MainActivityScience.streamSelfLiu40 != null) {
                MainActivityScience.streamSelfLiu40.setSurfaceView(null);
            }
        }
        if (userfulDevice == 258) {
            if (mStreamSelf != null) mStreamSelf.destroy();
        } else if (userfulDevice == 260) {
            if (streamSelfLiu != null) streamSelfLiu.destroy();
        }
        super.onDestroy();
        // userfulDevice is set to -10 after super.onDestroy, so it matches neither 258 nor 260 and
        // any later startStream or stopSdkVideo call does nothing.
        userfulDevice = -10;
    }

    @Override
    public void earChangeListenner(boolean isEar) {
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Lets the parent activity register this activity for events, which onEventBG and
        // onEventComing need.
        return true;
    }

    @Override
    public void showMore() {
    }

}
