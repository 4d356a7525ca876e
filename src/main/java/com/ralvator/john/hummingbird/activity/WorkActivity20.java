/*
 * Runs the camera work screen. It wires BaseVideoView and WorkVideoCameraView together and, for
 * device type 258 or 260, creates the matching video stream (StreamSelf or StreamSelfLiu), which
 * is started, stopped and destroyed with the activity lifecycle. For type 260, a background
 * HandlerThread obtains the BebirdTube that the settings launch and the low-light check use to
 * read and set brightness. Delayed Rx timers enable orientation tracking after 3 s and check
 * camera light after 5 s; each orientation reading is pushed to the views and posted on EventBus.
 * EventBus events deliver power levels and automatic song changes, and isToSetAc makes pause and
 * stop skip teardown while the settings page is open.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.BebirdTubeHelpter;
import com.tornelio.libbb.NativeLibs;
import com.tornelio.libbb.StreamSelf;
import com.tornelio.libbb.StreamSelfLiu;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.john.hummingbird.interfaces.BebirdTubeInterface;
import com.welnonia.devicelibrary.views.PersonalChargePictureUtil;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabClickListener;
import com.ralvator.john.hummingbird.works.controller.FinishCallback;
import com.ralvator.john.hummingbird.works.controller.ModeChangeListenner;
import com.ralvator.john.hummingbird.works.controller.WorkCenterClickListener;
import com.ralvator.john.hummingbird.works.controller2.GotoSetInterfac;
import com.ralvator.john.hummingbird.works.ui.BaseVideoView;
import com.ralvator.john.hummingbird.works.ui.WorkVideoCameraView;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.SongBean;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.dialog.PowerWarnDialog;
import com.ralvator.library.managers.ScreenShotListenManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.sciencemirror.dialogs.LowLightDialog;
import com.ralvator.sciencemirror.dialogs.MusicDialog2;
import com.ralvator.sciencemirror.dots.SongEventBean;
import com.ralvator.sciencemirror.interfaces.MusicClickCallBack;
import com.ralvator.sciencemirror.utils.BaseViewUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import utils.MyOrientationListener;
import utils.WindowUtil;

public class WorkActivity20 extends WorkParentActivity implements BaseVideoControl, BottomTabClickListener, ModeChangeListenner,
        BebirdTubeInterface, MusicClickCallBack, WorkCenterClickListener {

    /**
     * Used only as the log tag when the processed photo cannot be saved.
     */
    private String TAG = WorkActivity20.class.getSimpleName();
    private Context context = this;
    @BindView(R.id.work_view_camera_view)
    public WorkVideoCameraView work_view_camera_view;
    @BindView(R.id.baseVideoView)
    public BaseVideoView baseVideoView;
    @BindView(R.id.fl_top)
    public FrameLayout fl_top;
    /**
     * Reset to 0 by every onResume that does not return early on isToSetAc.
     */
    public long limitRecordTime = 0;
    int faileTimesBk = 0;
    /**
     * Exists only for device 260; it is handed to StreamSelfLiu, and its pending messages are
     * cleared in onDestroy.
     */
    private Handler handlerStreamLiu = null;
    //当前窗口的宽度，px
    public static int height;
    /**
     * width always receives the shorter screen side and height the longer one, whatever the
     * current orientation, so other code gets portrait-style dimensions.
     */
    public static int width;
    public static final int VISIBLE_GONE_TIME = 10;

    //视频流取数据
    private StreamSelf mStreamSelf;
    /**
     * Created only for device 260 when the surface view exists; otherwise it stays null and every
     * lifecycle call on it is skipped.
     */
    StreamSelfLiu streamSelfLiu;

    /**
     * One-way flag: set on the first window focus and never cleared; it is passed to
     * showPowerDialog as its hasFocus argument.
     */
    boolean initByFocus = false;

    /**
     * Created by the 3 s timer in initActivity, so it stays null if the activity is destroyed
     * first; onDestroy disables it only when it exists.
     */
    MyOrientationListener myOrientationListener;

    /**
     * Assigned only on connectThread for device 260 and null until that runnable finishes, so
     * every user checks for null; with an empty bbHostAddress it is never set.
     */
    protected BebirdTube mBebirdTube = null;

    /**
     * 打開當前頁面
     */
    public static void open(BaseActivity activity) {
        activity.startActivity(null, WorkActivity20.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //保持屏幕不灭
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        hideStatusNavigationBlackBackground(activity);
        resetLight();      //  调整屏幕亮度
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_20;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        baseVideoView.setActivity(activity);
        baseVideoView.setBottomTabClickListener(this);

        work_view_camera_view.setBaseVideoView(baseVideoView, activity);
        work_view_camera_view.getSurfaceView().setCurrent_board_id(current_board_id, userfulDevice);
        baseVideoView.setScreenStatusChangeListenner(work_view_camera_view);
        baseVideoView.setCanAdjustCameraLight(canAdjustCameraLight);
        baseVideoView.addModeChangeListenner(this, 2);

        // Reports true only while the music dialog exists and is showing, so BaseVideoView can
        // tell when that dialog is up.
        baseVideoView.setDialogShowing(new BaseVideoView.DialogStatusInterface() {
            @Override
            public boolean getDialogStatus() {
                if (musicDialog2Potrait != null && musicDialog2Potrait.isShowing()) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        super.initActivity(savedInstanceState);

        // 获得屏幕的宽度（px）
        DisplayMetrics dmPort = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dmPort);
        // Example: a 2340x1080 landscape reading takes the second branch and gives width 1080 and
        // height 2340; equal sides match neither branch and leave both statics as they were.
        if (dmPort.widthPixels < dmPort.heightPixels) {//竖屏
            width = dmPort.widthPixels;
            height = dmPort.heightPixels;
        } else if (dmPort.widthPixels > dmPort.heightPixels) {//横屏
            width = dmPort.heightPixels;
            height = dmPort.widthPixels;
        }

        baseVideoView.addBaseVideoControl(this);
        fl_top.setBackgroundColor(getResources().getColor(R.color.black));
        // For device 258 the stream is built with a null third argument and is started later in
        // onResume rather than here.
        if (userfulDevice == 258) {       //  涂涂
            if (work_view_camera_view != null && work_view_camera_view.getSurfaceView() != null) {
                mStreamSelf = new StreamSelf(getApplicationContext(), work_view_camera_view.getSurfaceView(), null);
            }
        } else if (userfulDevice == 260) {     //  小黑
            if (work_view_camera_view != null && work_view_camera_view.getSurfaceView() != null) {
                // The no-argument Handler binds to the calling thread's looper, which is the main
                // thread here; a message with what 1 starts the stream and every other message is
                // ignored.
                handlerStreamLiu = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        switch (msg.what) {
                            case 1:     //开始发送
                                streamSelfLiu.startStream();
                                break;
                            default:
                                break;
                        }
                    }
                };

                // The handler reads streamSelfLiu, which is assigned on this line; this works
                // because messages are processed only after initActivity returns to the main
                // looper.
                streamSelfLiu = new StreamSelfLiu(work_view_camera_view.getSurfaceView(), handlerStreamLiu, bbHostAddress, isTwoChannel, getApplicationContext());
                // The getters read the fields at call time, so an mBebirdTube that connectThread
                // sets later is still seen by the camera view.
                work_view_camera_view.setBebirdTubeInterface(new BebirdTubeInterface() {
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
        }

        // Despite its name, this call only starts the background creation of mBebirdTube.
        if (userfulDevice == 260) {
            getBkPowerPercent();
        }

        if (baseVideoView != null) {
            baseVideoView.setBebirdTubeInterface(this);
            if (work_view_camera_view != null && work_view_camera_view.getSurfaceView() != null) {
                baseVideoView.setSurfaceView(work_view_camera_view.getSurfaceView());
            }
            baseVideoView.setWorkCenterViewListener(this);
            baseVideoView.setGoSetAc(new GotoSetInterfac() {
                @Override
                public void gotoSetAcCallback() {
                    toSetActivity();
                }
            });

            baseVideoView.setFinishCallback(new FinishCallback() {
                @Override
                public void finishActivity() {
                    finisWorkWithResult();
                }
            });

        }
        // After 3 s the orientation listener is created and enabled and canShowDialog is set;
        // binding to DESTROY keeps the timer from firing after destroy, and a failure leaves both
        // undone.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.DROP)
                .observeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        try {
                            myOrientationListener = new MyOrientationListener(WorkActivity20.this) {
                                @Override
                                public void refreshOrientation(int orientation) {
                                    // When the lock is closed, sensor readings are dropped, so the
                                    // views keep their current rotation.
                                    if (lockOpen) {
                                        refreshOrientate(orientation);
                                    }
                                }
                            };
                            myOrientationListener.enable();
                            canShowDialog = true;
                        } catch (Exception e) {

                        }
                    }
                });

        // The screenshot listener is set up only if internet was available when the screen opened;
        // it is not retried later.
        if (ConnectInternetUtils.getHasInternet()) {
            initScreenShotListener();
        }

        // The low-light check runs 5 s after setup.
        examineLight();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!initByFocus) {
                initByFocus = true;
            }
        }
    }

    /**
     * Background thread and handler for the BebirdTube lookup; both are released in onDestroy.
     */
    HandlerThread connectThread = null;
    Handler handlerConnectThread;

    /**
     * Starts a HandlerThread and posts a single runnable that calls BebirdTube.getInstance off the
     * main thread. An empty bbHostAddress, or an already set mBebirdTube, makes the runnable do
     * nothing.
     */
    private void getBkPowerPercent() {

        if (userfulDevice == 260) {
            connectThread = new HandlerThread("BBHandlerThread");
            connectThread.start();
            handlerConnectThread = new Handler(connectThread.getLooper());
            backgroundRunnable = (new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(bbHostAddress)) {
                        if (mBebirdTube == null) {
                            mBebirdTube = BebirdTube.getInstance(bbHostAddress);
                        }
                    }
                }
            });
            handlerConnectThread.post(backgroundRunnable);
        }
    }

    /**
     * 对connect 的子线程进行网络操作
     */
    Runnable backgroundRunnable;

    @Override
    protected void onResume() {
        try {
            super.onResume();
            if (isToSetAc) {
                return;
            }
            limitRecordTime = 0;
            if (baseVideoView != null) {
                baseVideoView.setTipListener();
                baseVideoView.onResumeView();
            }

            // Pairs with onStop, so the stream runs only while the screen is visible, except
            // around the settings page.
            if (userfulDevice == 258) {
                if (mStreamSelf != null) {
                    mStreamSelf.startStream();
                }
            } else if (userfulDevice == 260) {
                if (streamSelfLiu != null) {
                    streamSelfLiu.startStream();
                }
            }
            if (work_view_camera_view != null) {
                work_view_camera_view.resume();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        try {
            super.onPause();
            // Pausing is skipped while the settings page is being opened, so the camera view is
            // not paused for that trip.
            if (isToSetAc) {
                return;
            }
            if (work_view_camera_view != null) {
                work_view_camera_view.pause();
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        try {
            super.onStop();
            if (isToSetAc) {
                return;
            }
            // Stops the stream that onResume started, and then stops BaseVideoView.
            if (userfulDevice == 258) {
                if (mStreamSelf != null) {
                    mStreamSelf.stopStream();
                }
            } else if (userfulDevice == 260) {
                if (streamSelfLiu != null) {
                    //发送停止信号
                    streamSelfLiu.stopStream();

                }
            }

            if (baseVideoView != null) {
                baseVideoView.stop();
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        finisWorkWithResult();
    }

    @Override
    public void onDestroy() {

        try {
            // The orientation listener, the camera view and the stream handler are shut down
            // before super.onDestroy; the streams, the connect thread and BaseVideoView follow
            // after it.
            if (myOrientationListener != null) {
                myOrientationListener.disable();
            }

            if (work_view_camera_view != null) {
                work_view_camera_view.destroyView();
            }

            if (handlerStreamLiu != null) {
                handlerStreamLiu.removeMessages(1);
                handlerStreamLiu.removeMessages(0);
                handlerStreamLiu.removeCallbacksAndMessages(null);
            }

            // lastAngle comes from the parent class and is also the angle handed to a new
            // MusicDialog2.
            lastAngle = 0;

            super.onDestroy();

            if (userfulDevice == 258) {
                if (mStreamSelf != null) {
                    mStreamSelf.destroy();
                }
            } else if (userfulDevice == 260) {
                if (streamSelfLiu != null) {
                    streamSelfLiu.destroy();
                }
            }

            // After the streams are destroyed, no later device branch (258 or 260) can match.
            userfulDevice = -1;

            // Pending lookup runnables are removed before the thread quits, so a queued BebirdTube
            // creation does not run after destroy.
            if (handlerConnectThread != null) {
                handlerConnectThread.removeCallbacksAndMessages(null);
            }
            if (connectThread != null) {
                connectThread.quit();
            }

            if (baseVideoView != null) {
                baseVideoView.destroyView();
            }
        } catch (Exception e) {
            super.onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // isToSetAc is cleared for every request code, but brightness, sensor lock and ear alpha
        // are reapplied only when the result code is SET_ACTIVITY_CODE.
        isToSetAc = false;
        if (resultCode == BaseConfig.SET_ACTIVITY_CODE) {
            resetLight();
            try {
                if (work_view_camera_view != null) {
                    work_view_camera_view.setSensorLocked(HawkUtil.getSensorLocked());
                }
                if (baseVideoView != null) {
                    baseVideoView.setEarAlpha();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * EventBus收到信息
     *
     * @param event
     */
    @Override
    protected void onEventComing(EventCenter event) {

        try {
            // Any exception while casting or handling the event data is swallowed, and the event
            // is dropped.
            int eventCode = event.getEventCode();
            switch (eventCode) {
                case EventBusConst.POWER_CHANGE_FOR_WORK:
                    int remainPower = (Integer) event.getData();
                    // -1 leads to the finish check, and 1 to 24 shows the warning (for example, 20
                    // shows "20%"); 0 and values of 25 or more are ignored.
                    if (remainPower == -1) {
                        finishWidthRemainPower();
                    } else if (remainPower > 0 && remainPower < 25) {
                        showPowerDialog(remainPower, initByFocus);
                    }
                    break;
                case EventBusConst.MUSIC_CHANGE_AUTO:
                    // The new song's index is forwarded only when a music dialog has been created.
                    if (musicDialog2Potrait != null) {
                        SongEventBean bean = (SongEventBean) event.getData();
                        int index = bean.getIndex();
                        musicDialog2Potrait.refreshUiByChangingSong(index);
                    }
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 剩余权限不足时结束Activity
     */
    public void finishWidthRemainPower() {
        // Finishes only when the surface view's getNeedFinishWork(1) returns true; a missing view
        // or surface keeps the screen open.
        if (work_view_camera_view != null && work_view_camera_view.getSurfaceView() != null) {
            if (work_view_camera_view.getSurfaceView().getNeedFinishWork(1)) {
                finisWorkWithResult();
            }
        }
    }

    /**
     * 拍摄结束
     */
    public void finisWorkWithResult() {

        // Shared exit path for back press, the BaseVideoView finish callback and the power check;
        // it returns useMoreThanOneM under "showSale" with WORK_RESULT_CODE.
        Intent intent = new Intent();
        intent.putExtra("showSale", useMoreThanOneM);
        finishResult(intent, BaseConfig.WORK_RESULT_CODE);

    }

    /**
     * 左右手改变的监听
     */
    boolean isLeftEar = false;

    @Override
    public void earChangeListenner(boolean isLeftEar) {
        // Only stored; nothing shown here reads it.
        this.isLeftEar = isLeftEar;
    }

    /**
     * 拍照
     */
    @Override
    public void takePhoto() {

        // Runtime permissions exist only from API 23, so older versions shoot directly; on newer
        // versions a missing photo permission returns silently.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!PermissionUtil2.hasTAKE_PHOTO_PERMISSIONS(activity)) {
                return;
            } else {
                if (work_view_camera_view != null) {
                    work_view_camera_view.takePhoto();
                }
            }
        } else {
            if (work_view_camera_view != null) {
                work_view_camera_view.takePhoto();
            }
        }
    }

    /**
     * 录像
     */
    @Override
    public void record() {

        // The audio permission is checked on all versions; onPermissionsGranted calls record again
        // once that permission is granted.
        if (!PermissionUtil2.hasAUTDIO_READ_WRIGHT(activity)) {
            return;
        } else {
            if (work_view_camera_view != null) {
                work_view_camera_view.recording();
            }
        }
    }

    /**
     * 产品相簿
     */
    @Override
    public void toProductPhotos() {
        ProductPhotosActivity.open(activity);
    }

    /**
     * 触发横竖屏切换
     */
    @Override
    public void potraitLandscapChange() {
        // 判断当前屏幕的方向，进行方向切换
        if (activity == null) {
            return;
        }
        // Flips between portrait and landscape; any other configuration value, such as undefined,
        // changes nothing.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * 点击音乐图标，打开本地音乐窗口
     */
    @Override
    public void openMusic() {
        // Both music entry points share openMusicLocal, so they behave the same.
        openMusicLocal();
    }

    /**
     * 点击中央音乐，打开本地音乐窗口
     */
    @Override
    public void openMusicCenter() {
        openMusicLocal();
    }

    @Override
    public void tweezerChange() {
    }

    int lastMode = 1;

    /**
     * 模式变换监听
     *
     * @param type
     */
    @Override
    public void changeMode(int type) {
        // lastMode starts at 1 and only records the latest mode type; nothing else happens on a
        // change.
        if (type != this.lastMode) {
            this.lastMode = type;
        }


    }

    @Override
    public void orientationChangeListenner(int orientation, int width) {

    }

    @Override
    public void recordLongClick(String content) {

    }

    /**
     * When a bitmap is given, PersonalChargePictureUtil draws on it with model_name. On success
     * the result is written to imgPath as a JPEG at quality 70, and on failure the error is only
     * logged. The original bitmap is also saved to the cache dir right after drawing starts,
     * whatever the drawing outcome; a null bitmap does nothing.
     */
    public void takePhotoGalnovik(File imgPath, String type, Bitmap origanBitmap) {

        if (origanBitmap != null) {
            PersonalChargePictureUtil mPictureUtil = new PersonalChargePictureUtil(activity, origanBitmap, model_name);
            mPictureUtil.setListener(new PersonalChargePictureUtil.Listener() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    try {
                        FileOutputStream out = new FileOutputStream(imgPath);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
                        out.flush();
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFail() {
                    Log.e(TAG, "保存图片失败");
                }
            });
            mPictureUtil.startDraw();
            saveBitmapCacheDir(origanBitmap);
        }
    }


    MusicDialog2 musicDialog2Potrait = null;

    /**
     * true by default; clickLock updates it and mirrors it to BaseVideoView, and the orientation
     * listener consults it on every reading.
     */
    boolean lockOpen = true;

    @Override
    public void clickLock(boolean lockOpen) {
        this.lockOpen = lockOpen;
        if (baseVideoView != null) {
            baseVideoView.setLockStatus(lockOpen);
        }
    }

    /**
     * 打开音乐窗口
     */
    private void openMusicLocal() {

        // A new dialog is built only when none exists or the last one was dismissed, so repeated
        // taps don't stack dialogs. It receives lastAngle so it matches the current rotation and
        // loads the songs marked by WindowUtil.playingMark, and BIND_MUSIC_SERVICE is posted each
        // time one opens.
        if (musicDialog2Potrait == null || !musicDialog2Potrait.isShowing()) {
            musicDialog2Potrait = new MusicDialog2(activity, R.style.dialog_theme_bottom2top, lastAngle);
            musicDialog2Potrait.setMusicClickCallBack(this);
            //加载歌单
            musicDialog2Potrait.initMySongs(WindowUtil.playingMark);
            if (!musicDialog2Potrait.isShowing()) {
                musicDialog2Potrait.show();
            }
            EventBus.getDefault().post(new EventCenter(EventBusConst.BIND_MUSIC_SERVICE));
        }
    }

    boolean bindService = false;

    @Override
    public void clickSong(List<SongBean> songs, int position) {

        // A null list is ignored; otherwise the list, the tapped position and the current
        // configuration orientation go out on EventBus tagged "WORK".
        if (songs != null) {
            SongEventBean songEventBean = new SongEventBean(songs, "WORK");
            songEventBean.setIndex(position);
            songEventBean.setOritation(getResources().getConfiguration().orientation);
            EventBus.getDefault().post(new EventCenter(EventBusConst.MUSIC_CHANGE_SONG, songEventBean));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // Every finger-down anywhere in the window re-arms the tip listener before normal dispatch
        // continues.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (baseVideoView != null) {
                baseVideoView.setTipListener();
            }
        }

        return super.dispatchTouchEvent(ev);
    }


    /**
     * Checked at the start of onResume, onPause and onStop.
     */
    boolean isToSetAc = false;

    /**
     * 前往设置页面
     */
    public void toSetActivity() {
        // This is set just before the settings page opens so that the onPause and onStop that
        // follow leaving for settings skip stream teardown. Only onActivityResult clears it.
        if (userfulDevice == 260) {
            // For device 260 the brightness is read asynchronously and settings open inside the
            // callback; if mBebirdTube is still null, nothing happens at all.
            if (mBebirdTube != null) {
                new BebirdTubeHelpter(activity).getBbBrightValue(mBebirdTube, (int brightValue) -> {
                    isToSetAc = true;

                    // A negative reading, or a board number equal to this literal, opens settings
                    // with brightness 0 instead of the read value; for example, brightValue -1
                    // passes 0.
                    if ((!TextUtils.isEmpty(CommonPowerActivity.boardNumBB) && "1.0.25".equals(CommonPowerActivity.boardNumBB)) || brightValue < 0) {
                        SetActivity2.open(activity, userfulDevice, bbHostAddress, canAdjustCameraLight, baseVideoView.getTopScrollViewStatus(), 0);
                    } else {
                        SetActivity2.open(activity, userfulDevice, bbHostAddress, canAdjustCameraLight, baseVideoView.getTopScrollViewStatus(), brightValue);
                    }

                });
            }
        } else {
            // Devices other than 260 read the camera PWM synchronously through NativeLibs and open
            // settings at once.
            int light = NativeLibs.libBBCmdGetCameraPwm();
            isToSetAc = true;
            SetActivity2.open(activity, userfulDevice, bbHostAddress, canAdjustCameraLight, baseVideoView.getTopScrollViewStatus(), light);
        }
    }

    private void examineLight() {
        // Runs only when the user can adjust the camera light. After 5 s the brightness is read
        // and the tip is shown for values 0 to 49: 49 shows it, while 50 and -1 do not.
        if (canAdjustCameraLight) {
            //用户可调，5s后检测
            Observable.timer(5000, TimeUnit.MILLISECONDS)
                    .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Throwable {
                            try {
                                if (userfulDevice == 260) {
                                    if (mBebirdTube != null) {
                                        new BebirdTubeHelpter(activity).getBbBrightValue(mBebirdTube, (int brightValue) -> {
                                            //低亮度弹窗
                                            if (brightValue < 50 && brightValue >= 0) {
                                                showTipDialog(brightValue);
                                            }
                                        });
                                    }
                                } else if (userfulDevice == 258) {
                                    int brightValue = NativeLibs.libBBCmdGetCameraPwm();
                                    if (brightValue < 50 && brightValue >= 0) {
                                        showTipDialog(brightValue);
                                    }
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
        }
    }

    private void showTipDialog(int brightValue) {
        try {
            // No low-light tip is shown while SetActivity2 is in the app's activity stack.
            if (AppManager.getInstance().containActivity(SetActivity2.class)) {
                return;
            }
            if (activity != null) {
                LowLightDialog.AdjustLightInterface ajustInterface = new LowLightDialog.AdjustLightInterface() {
                    @Override
                    public void improveLight(CommonDialog dialog) {
                        if (userfulDevice == 260) {
                            if (mBebirdTube != null) {
                                // BigDecimal(70).byteValue() is 70; that value is sent first,
                                // followed by a second SetCameraBrightness call with -1, while
                                // device 258 sets the PWM to 70 instead.
                                byte byte1 = (new BigDecimal(70)).byteValue();
                                mBebirdTube.SetCameraBrightness(byte1);
                                mBebirdTube.SetCameraBrightness((byte) (-1));
                            }
                        } else if (userfulDevice == 258) {
                            NativeLibs.libBBCmdSetCameraPwm(70);
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                };
                // The dialog receives the status bar height and the reading that triggered it.
                LowLightDialog lowLightDialog = new LowLightDialog(activity, AppApplication.getInstance().getStatusBarHeight(), ajustInterface, brightValue);
                lowLightDialog.show();
            }
        } catch (Exception e) {

        }
    }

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

    /**
     * 根据旋转角度刷新View
     *
     * @param angle
     */
    private void refreshOrientate(int angle) {
        // Readings are ignored while system auto-rotate is off. Otherwise the raw sensor angle is
        // converted by generateRotateAngle, stored in lastAngle and pushed to both views and the
        // surface.
        if (!isScreenAutoRotate(activity)) {

            return;
        }

        int reAngle = BaseViewUtils.generateRotateAngle(angle);
        lastAngle = reAngle;
        if (baseVideoView != null) {
            baseVideoView.refreshOrientation(reAngle);
        }

        if (work_view_camera_view != null && work_view_camera_view.getSurfaceView() != null) {
            work_view_camera_view.getSurfaceView().setOrientationAngle(reAngle);
            work_view_camera_view.refreshAngle(reAngle);
        }

        //旋转时关闭音乐窗口
        if (musicDialog2Potrait != null && musicDialog2Potrait.isShowing()) {
            musicDialog2Potrait.dismiss();
        }

        //通知旋转角度
        EventBus.getDefault().post(new EventCenter(EventBusConst.ORIENTATION_CHANGE, reAngle));
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

        // A camera grant adds the camera action; an audio grant retries record only when every
        // AUDIO_READ_WRIGHT permission is held.
        if (requestCode == PermissionUtil2.RC_CAMERA_PERM) {
            if (work_view_camera_view != null) {

                work_view_camera_view.addCameraAction();

            }
        } else if (requestCode == PermissionUtil2.RC_AUDIO_PERMISSIONS_PERM && EasyPermissions.hasPermissions(activity, PermissionUtil2.AUDIO_READ_WRIGHT)) {
            record();
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A camera denial shows an app-settings dialog carrying RC_CAMERA_PERM, whose return is
        // checked again in onPermissionActivityResult; other request codes go to the parent.
        if (requestCode == PermissionUtil2.RC_CAMERA_PERM) {
            String rationale = activity.getResources().getString(R.string.squeeze_blain_permissions_info);
            String negative = activity.getResources().getString(R.string.productPhotoAlbum_cancel);
            String positive = activity.getResources().getString(R.string.permission_open);
            String title = activity.getResources().getString(R.string.warn_prompt);
            new AppSettingsDialog.Builder(activity)
                    .setRationale(rationale)
                    .setNegativeButton(negative)
                    .setPositiveButton(positive)
                    .setTitle(title)
                    .setRequestCode(PermissionUtil2.RC_CAMERA_PERM)
                    .build()
                    .show();
        } else {
            super.onPermissionsDenied(requestCode, perms);
        }
    }

    /**
     * 用于在其他Activity返回来后二次判断权限情况
     *
     * @param requestCode
     */
    @Override
    protected void onPermissionActivityResult(int requestCode) {
        // After returning from the settings screen, the camera action is added only if the camera
        // permission is now held; other request codes are ignored.
        switch (requestCode) {
            case PermissionUtil2.RC_CAMERA_PERM:
                if (EasyPermissions.hasPermissions(activity, PermissionUtil2.CAMERA)) {
                    if (work_view_camera_view != null) {

                        work_view_camera_view.addCameraAction();

                    }
                }
                break;
        }
    }

    private void initScreenShotListener() {
        try {
            // The manager is created only when hasTAKE_HOTO passes; any exception leaves it unset.
            if (PermissionUtil2.hasTAKE_HOTO(activity)) {
                screenShotListenManager = ScreenShotListenManager.newInstance(activity);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Created lazily on the first warning and reused for later ones.
     */
    PowerWarnDialog powerWarnDialog;

    /**
     * Warns that the device battery is low, once the window has focus (a dialog cannot show
     * before); while it shows, later readings only update its level.
     */
    private void showPowerDialog(int power, boolean hasFocus) {
        if (!hasFocus || isFinishing()) {
            return;
        }
        if (powerWarnDialog == null) {
            powerWarnDialog = new PowerWarnDialog(activity);
        }
        powerWarnDialog.tv_remain_power.setText(power + "%");
        if (!powerWarnDialog.isShowing()) {
            powerWarnDialog.show();
        }
    }
}
