/*
 * Base activity that subclasses extend for layout setup, navigation, dialogs, media and file
 * helpers. onCreate fixes portrait mode and keyboard panning, injects routing arguments and
 * inflates the layout from getLayoutId. It then calls initConfig, which registers the activity
 * with AppManager and optionally EventBus, hands intent extras to onGetBundle and builds the two
 * loading dialogs before calling initActivity and initListener. onDestroy undoes that
 * registration. The other helpers are called by subclasses: animated start and finish wrappers,
 * progress dialogs, system-bar presets, MediaStore import and query, file listing and deletion,
 * EasyPermissions callbacks, and a screenshot listener that runs only between onResume and
 * onPause.
 */
package com.ralvator.library.activitys;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.library.R;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.ContentBean;
import com.ralvator.library.dialog.LoadingDialog;
import com.ralvator.library.dialog.LoadingFlowerDialog;
import com.ralvator.library.managers.ScreenShotListenManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.ScreenShotUtil;
import com.ralvator.library.utils.SortStringUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.utils.ToastUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okio.BufferedSource;
import okio.Okio;
import okio.Sink;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {


    /**
     * Log tag shared by the error logs in this class; writeToMedia and writeToMediaPic log under a
     * literal tag instead.
     */
    private String TAG = "BaseActivity";

    /**
     * Set to this instance in initConfig, so it is null before super.onCreate has run initConfig.
     * It is used as the lifecycle source for the Rx bindings and as the key for AppManager.
     */
    protected BaseActivity activity;

    /**
     * Holds the most recent scanner connection; each refreshMedia call replaces it with a new
     * connection.
     */
    private MediaScannerConnection mediaScannerConnection; //多媒体刷新

    //进度条
    private LoadingDialog progressDialog;

    /**
     * Second loading dialog, created in initConfig next to progressDialog; each dialog has its own
     * show and close methods.
     */
    private LoadingFlowerDialog loadingFlowerDialog; //加载进度对话框  - 显示

    /**
     * Fetched lazily on the first hideSoftInput call and reused afterwards.
     */
    private InputMethodManager inputMethodManager; //软键盘输入操作

    /**
     * Never assigned in this class; a subclass must set it, otherwise startScreenShotListen does
     * nothing.
     */
    protected ScreenShotListenManager screenShotListenManager;

    /**
     * Filled by setTitleBar only when isShow is true.
     */
    TextView titleView;

    /**
     * Filled by setTitleBar in both branches; getTv_right returns null until setTitleBar has run.
     */
    TextView tv_right;

    /**
     * Guards startScreenShotListen and stopScreenShotListen so the listener is started or stopped
     * at most once per resume/pause cycle.
     */
    protected boolean isHasScreenShotListener = false; //  显示时，是否有  截屏监听


    //子Activity 必须在onCreate()方法中最开始  super.onCreate(savedInstanceState);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first: initConfig below and the Rx lifecycle bindings rely on the superclass
        // being created.
        super.onCreate(savedInstanceState);
        //禁止横屏
         setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //键盘弹出时平移界面
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Route arguments are injected before initConfig so that onGetBundle and initActivity can
        // already read them; injection failures are swallowed.
        try {
            ARouter.getInstance().inject(this);
        } catch (Exception e) {

        }
        // 设置 布局
        if (getLayoutId() > 0) {
            // A getLayoutId of 0 or less skips inflation and view binding, so such a subclass must
            // set its own content view.
            setContentView(getLayoutId());
            // Binding happens after setContentView because ButterKnife looks up views in the
            // inflated layout.
            ButterKnife.bind(this);
        }
        //初始化配置
        initConfig(savedInstanceState);

        // Default system-bar setup runs after initActivity, so any bar preset a subclass applies
        // inside initActivity is applied before this default init.
        try {
            ImmersionBar.with(this).init();
        } catch (Exception e) {
        }

        // The callback is registered as enabled, so it takes the back press and only
        // onBackPressedMy runs. A subclass that wants back to close the screen must override
        // onBackPressedMy and call finish or a finish variant.
        OnBackPressedCallback backPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedMy();
            }
        };
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * Back-press hook; the default body is empty, so back does nothing unless a subclass overrides
     * it.
     */
    public void onBackPressedMy() {
    }

    //dialog 使用
    protected void onCreateCenter(Bundle savedInstanceState, boolean isDimAdd) {
        // For activities shown as dialogs. isDimAdd decides whether a touch outside the window
        // finishes the activity. The window is centred and stretched to the full screen width,
        // e.g. 1080 px on a 1080-wide display, while the existing layout height is kept.
        setFinishOnTouchOutside(isDimAdd);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        // 此处可以设置dialog显示的位置
        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels; // 宽度
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = width;
        window.setLayout(lp.width, lp.height);
    }

    /**
     * Dialogs are dismissed before super.onDestroy so no dialog window stays attached to a
     * destroyed activity. The EventBus unregister uses isBindEventBusHere again, so that method
     * must return the same value it returned during onCreate; otherwise unregister is skipped or
     * called for an object that was never registered.
     */
    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (null != loadingFlowerDialog && loadingFlowerDialog.isShowing()) {
            loadingFlowerDialog.dismiss();
        }
        super.onDestroy();
        AppManager.getInstance().removeActivity(activity);
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }

        try {
            // The ImmersionBar cleanup is wrapped in try/catch so a failure here only logs and
            // cannot stop the rest of destruction.
            ImmersionBar.with(this);
            ImmersionBar.destroy(this, null);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * Order matters: the activity is registered and extras delivered before the dialogs exist, and
     * both dialogs exist before initActivity and initListener run, so subclasses may show progress
     * from either hook.
     */
    private void initConfig(Bundle savedInstanceState) {
        activity = BaseActivity.this;
        AppManager.getInstance().addActivity(activity);
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }

        // onGetBundle is called only when the launching intent carries extras; with none it is
        // never called.
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            onGetBundle(bundle);
        }
        progressDialog = new LoadingDialog(this);
        // Default loading text, reused by showProgressDialog whenever it is given an empty
        // message.
        progressDialog.setMessage(getResources().getString(R.string.jj_refresh_loading));
        loadingFlowerDialog = new LoadingFlowerDialog(this);
        initActivity(savedInstanceState);
        initListener();

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
    }


    /**
     * An empty title hides the title view. Without a back action the back button turns INVISIBLE,
     * so it keeps its space. When isShow is false, title_bar must exist; if it is missing, the
     * exception is caught and tv_right is not looked up.
     */
    public void setTitleBar(boolean isShow, String title, boolean isHasBack, boolean isHasLine) {
        try {
            if (isShow) {
                titleView = findViewById(R.id.tv_title);
                if (null != titleView) {
                    if (!TextUtils.isEmpty(title)) {
                        titleView.setText(title);
                    } else {
                        titleView.setVisibility(View.GONE);
                    }
                }
                View ivBack = findViewById(R.id.iv_back);
                if (null != ivBack) {
                    if (isHasBack) {
                        ivBack.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    } else {
                        ivBack.setVisibility(View.INVISIBLE);
                    }
                }

                View line = findViewById(R.id.view_bottom_line);
                if (null != line) {
                    if (isHasLine) {
                        line.setVisibility(View.VISIBLE);
                    } else {
                        line.setVisibility(View.GONE);
                    }
                }

            } else {
                View titleBarLayout = findViewById(R.id.title_bar);
                titleBarLayout.setVisibility(View.GONE);
            }

            // tv_right is looked up after either branch. If isShow is false and title_bar is
            // missing, the exception skips this lookup.
            tv_right = findViewById(R.id.tv_right);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Only delegates to the platform finish; the variants below add their own transitions.
     */
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Each finish variant calls super.finish and then overridePendingTransition, which replaces
     * the closing animation. Passing 0 means no animation for that side; finishNomal passes 0, 0
     * so the screen closes with no animation.
     */
    public void finishBottom() {
        super.finish();
        overridePendingTransition(0, R.anim.push_bottom_out);
    }

    public void finishAlpha() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_out, R.anim.alpha_out);
    }

    public void finishNomal() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    public void finishLeft() {
        super.finish();
        overridePendingTransition(R.anim.slide_left_out, 0);
    }

    public void finishRight() {
        super.finish();
        overridePendingTransition(R.anim.slide_right_out, 0);
    }

    // finish的时候带参数
    public void finishResult(Intent intent) {
        // Result variants set RESULT_OK or the given code before finish, so the caller's
        // onActivityResult receives it.
        this.setResult(RESULT_OK, intent);
        finish();
    }

    public void finishResult() {
        this.setResult(RESULT_OK);
        finish();
    }

    public void finishResult(int resultCode) {
        this.setResult(resultCode);
        finish();
    }

    public void finishResult(Intent intent, int resultCode) {
        this.setResult(resultCode, intent);
        finish();
    }


    //=============================== startActivity
    public void startActivity(Bundle bundle, Class<?> cls) {
        // Extras are copied only when a bundle is given; a null bundle starts the target with an
        // empty intent.
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityNomal(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // overridePendingTransition right after startActivity replaces the opening animation; 0, 0
        // disables it.
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * Starts without overriding the transition, so the system default animation is used, the same
     * as startActivity(Bundle, Class).
     */
    public void startActivityAlpha(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }


    /**
     * Result-returning start with a centred fade in and fade out; requestCode comes back in
     * onActivityResult.
     */
    public void startActivityForResultCenter(Bundle bundle, Class<? extends Activity> cls, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.fade_in_center, R.anim.fade_out_center);
    }

    /**
     * Slides the new screen in from the bottom and leaves the current screen without an exit
     * animation; finishBottom gives the matching exit.
     */
    public void startActivityBottom(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }

    /**
     * Opening counterpart of finishLeft.
     */
    public void startActivityLeft(Bundle bundle, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_left_in, 0);
    }

    //获取UI
    public TextView getTv_right() {
        // Null until setTitleBar has run.
        return tv_right;
    }

    /**
     * Same as startActivityForResultNormal without any transition override, so the system default
     * animation is used.
     */
    public void startForResult(Bundle bundle, int requestCode, Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * @param <T> 指定的泛型类型
     * @return ObservableTransformer
     * compose简化线程
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // Binds the stream to this activity's DESTROY event, runs upstream work on the io
        // scheduler, passes it through a Flowable with BUFFER backpressure and delivers results on
        // the main thread. Because of the binding, callbacks stop once the activity is destroyed.
        // Use it with compose(applySchedulers()).
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> tObservable) {
                tObservable = tObservable
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribeOn(Schedulers.io());
                return Observable.fromPublisher(tObservable.toFlowable(BackpressureStrategy.BUFFER))
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Only request code 38 is handled: it sets hasTalkPermissions and calls
        // permissionGrandTalk. Grants for any other code are ignored here.
        if (requestCode == 38) { //申请语音包
            hasTalkPermissions = true;
            permissionGrandTalk();
        }
    }

    /**
     * Set by onPermissionsGranted for request code 38; never reset to false in this class.
     */
    public boolean hasTalkPermissions = false; // 是否拥有录音权限

    /**
     * Called after the code-38 permission is granted; empty by default.
     */
    protected void permissionGrandTalk() { //权限申请
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Receives EventCenter posts on the main thread only while the activity is registered, that
     * is, when isBindEventBusHere returns true. Null events are ignored and the rest go to
     * onEventComing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComing(eventCenter);
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBG(EventCenter eventCenter) {

    }

    /**
     * Override to return true to register with EventBus in initConfig and unregister in onDestroy;
     * the value must not change during the activity's life.
     */
    protected boolean isBindEventBusHere() {
        return false;
    }


    public void showMessage(Object message) {
        ToastUtils.showMessageBlackBg(message);
    }

    protected void onEventComing(EventCenter eventCenter) {
    }

    public void onGetBundle(Bundle bundle) {
    }

    /**
     * Layout resource to inflate; return 0 or less to skip inflation and ButterKnife binding.
     */
    public abstract int getLayoutId();

    /**
     * Called once from onCreate after the dialogs exist and before initListener.
     */
    public abstract void initActivity(Bundle savedInstanceState);

    public abstract void initListener();

    public void setTitleBold() {
    }

    /**
     * Masks the size bits of screenLayout; large and xlarge screens count as a pad, normal and
     * small do not.
     */
    public boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Wraps the bundle in a fresh intent, so the caller receives RESULT_OK with those extras, or
     * with no extras when bundle is null.
     */
    public void finishResult(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Slides the new screen in from the right while this one slides out to the left.
     */
    public void startActivityForResult(Bundle bundle, Class<? extends Activity> destinationActivity, int requestCode) {
        Intent intent = new Intent(this, destinationActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    public void startActivityForResultNormal(Bundle bundle, Class<? extends Activity> destinationActivity, int requestCode) {
        Intent intent = new Intent(this, destinationActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(0, 0);
    }

    public void startActivityForResultBottom(Bundle bundle, Class<? extends Activity> destinationActivity, int requestCode) {
        Intent intent = new Intent(this, destinationActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.push_bottom_in, 0);
    }







    /**
     * Hides the keyboard only if the given field is the one the input method is serving; otherwise
     * it does nothing.
     */
    public void hideSoftInput(EditText editText) {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        if (inputMethodManager.isActive(editText)) {
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }




    //============================================== 进度条
    public void showProgressDialog(String text) {
        // Acts only when the dialog is not yet showing, so calling again with new text while it is
        // visible does not change its message. Empty or null text falls back to the default
        // loading string.
        if (null != progressDialog && !progressDialog.isShowing()) {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(TextUtils.isEmpty(text) ? getResources().getString(R.string.jj_refresh_loading) : text);
            progressDialog.show();
        }
    }

    public void closeProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes the dialog after time seconds on the main thread, for example 3 gives a 3 s delay.
     * The timer is bound to DESTROY, so nothing fires after the activity is destroyed, and a
     * dialog closed earlier is left alone.
     */
    public void closeProgressDialog(int time) {
        Observable.timer(time, TimeUnit.SECONDS)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
    }


    /**
     *
     * @return true：进度对话框显示  false：进度对话框未显示
     */
    public boolean isProgressDialogShowing(){
        // Returns false when the dialog was never created, which can only happen before
        // initConfig.
        if (progressDialog != null) {
            return progressDialog.isShowing();
        }
        return false;
    }


    public void showProgressFlowerDialog() {
        if (null != loadingFlowerDialog && !loadingFlowerDialog.isShowing()) {
            loadingFlowerDialog.show();
        }
    }

    /**
     * The message is applied only when the dialog is not already showing.
     */
    public void showProgressFlowerDialog(String content) {
        if (null != loadingFlowerDialog && !loadingFlowerDialog.isShowing()) {
            loadingFlowerDialog.setMessage(content);
            loadingFlowerDialog.show();
        }
    }

    public void closeProgressFlowerDialog() {
        if (null != loadingFlowerDialog && loadingFlowerDialog.isShowing()) {
            loadingFlowerDialog.dismiss();
        }
    }

    public boolean isProgressFlowerShowing() {
        boolean isShow = false;
        if (loadingFlowerDialog != null) {
            isShow = loadingFlowerDialog.isShowing();
        }
        return isShow;
    }


    /**
     * Cache for getStatusBarHeight; -1 means not yet measured.
     */
    int statusBarHeight = -1;

    /**
     * Returns the cached value when positive. Otherwise it reads the platform status_bar_height
     * dimen and caches it. If no resource exists or it reads as 0 or less, it returns
     * StringUtil.dp2px(25) without caching, so the lookup is tried again on the next call.
     */
    public int getStatusBarHeight() {
        int res = statusBarHeight;
        if (res > 0) {
            return res;
        }

        int resourceId = getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(
                    resourceId);
        }
        res = statusBarHeight;
        if (res > 0) {
            return res;
        }

        return StringUtil.dp2px(25);
    }

    /**
     * Static, so they are shared by every BaseActivity instance. They are written with the display
     * size each time a screenshot is detected and stay -1 until then.
     */
    public static int heightSc = -1, widthSc = -1; //app内显示的区域


    /**
     * 设置透明导航栏
     *
     * @param activity
     */
    public void hideNavigationWhiteBackground(BaseActivity activity) {
        // Transparent bars, dark status-bar icons with automatic dark-mode detection, and a hidden
        // navigation bar. Failures are only logged.
        try {
            ImmersionBar.with(activity)
                    .transparentBar() //透明状态栏，不写默认透明色
                    .statusBarDarkFont(true)
                    .autoStatusBarDarkModeEnable(true, 0f)  //可以自动检测状态栏字体的颜色，并修改状态栏字体颜色
                    .statusBarColorTransform(R.color.black) //状态栏变色后的颜色变成黑色
                    .navigationBarAlpha(BaseConfig.navigationbar_alpha)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)  //隐藏底部导航栏
                    .init();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    public void hideNavigationBlackBackground(BaseActivity activity) {
        try {
            // Black status bar with a hidden navigation bar; navigation-bar alpha comes from
            // BaseConfig.
            ImmersionBar.with(activity).statusBarColor(R.color.black)     //状态栏颜色
                    .statusBarColorTransform(R.color.white) //状态栏变色后的颜色变成白色
                    .navigationBarAlpha(BaseConfig.navigationbar_alpha)//导航栏透明度，不写默认0.0f
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)  //隐藏状态栏和底部导航栏、或者仅仅隐藏导航栏或底部。默认不隐藏
                    .init();  //必须调用方可应用以上所配置的参数
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }


    public void hideNavigatStatusBlackground(BaseActivity activity) {
        try {
            // Same colours as hideNavigationBlackBackground, but FLAG_HIDE_BAR hides both the
            // status and the navigation bar.
            ImmersionBar.with(activity).statusBarColor(R.color.black)     //状态栏颜色
                    .statusBarColorTransform(R.color.white) //状态栏变色后的颜色变成白色
                    .navigationBarAlpha(BaseConfig.navigationbar_alpha)//导航栏透明度，不写默认0.0f
                    .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏和底部导航栏、或者仅仅隐藏导航栏或底部。默认不隐藏
                    .init();  //必须调用方可应用以上所配置的参数
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    public void hideStatusNavigationBlackBackground(BaseActivity activity) {
        try {
            // Same configuration as hideNavigatStatusBlackground, except that failures are
            // swallowed without logging.
            ImmersionBar.with(activity).statusBarColor(R.color.black)     //状态栏颜色
                    .statusBarColorTransform(R.color.white) //状态栏变色后的颜色变成白色
                    .navigationBarAlpha(BaseConfig.navigationbar_alpha)//导航栏透明度，不写默认0.0f
                    .hideBar(BarHide.FLAG_HIDE_BAR)  //隐藏状态栏和底部导航栏、或者仅仅隐藏导航栏或底部。默认不隐藏
                    .init();  //必须调用方可应用以上所配置的参数
        } catch (Exception e) {

        }
    }

    public void hideStatusNavigationBar(BaseActivity activity) {
        try {

            // Hides only the status bar and gives the navigation bar a light gray colour with bar
            // alpha 0.1.
            ImmersionBar.with(activity)
                    .navigationBarColor(R.color.gray_ddd)//导航栏颜色，不写默认黑色
                    .barAlpha(0.1f)//状态栏和导航栏透明度，不写默认0.0f，若白色系统栏时，建议设置0.2-0.3之间
                    .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)  //隐藏状态栏和底部导航栏、或者仅仅隐藏导航栏或底部。默认不隐藏
                    .init();
        } catch (Exception e) {

        }
    }

    public void showStatusNavigationBar(BaseActivity activity) {
        try {
            // FLAG_SHOW_BAR brings back any bars hidden by the presets above, with a transparent
            // status bar and dark icons.
            ImmersionBar.with(activity)
                    .transparentBar() //透明状态栏，不写默认透明色
                    .statusBarDarkFont(true)
                    .navigationBarColor(R.color.gray_ddd)//导航栏颜色，不写默认黑色
                    .hideBar(BarHide.FLAG_SHOW_BAR)  //隐藏状态栏和底部导航栏、或者仅仅隐藏导航栏或底部。默认不隐藏
                    .init();  //必须调用方可应用以上所配置的参数
        } catch (Exception e) {

        }
    }


    /**
     * Lists images whose RELATIVE_PATH is exactly DCIM/bebirdPic/, the same folder insertImage and
     * insertImages write to, as content URIs with their DATE_ADDED value. Rows that fail to read
     * are skipped.
     */
    public List<ContentBean> searchImage() {
        List<ContentBean> contentBeans = new ArrayList<>();

        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        String path_name = Environment.DIRECTORY_DCIM + "/bebirdPic/";
        String[] selectionArgs = new String[]{path_name};

        // Only the _ID and DATE_ADDED columns are read below; _ID is column 0 of this projection,
        // which is why getLong(0) works.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE}, MediaStore.Images.Media.RELATIVE_PATH + "=?", selectionArgs, null);
        while (cursor != null && cursor.moveToNext()) {
            long id = cursor.getLong(0);
            try {
                Uri imageUri = ContentUris.withAppendedId(uri, id);

                ContentBean contentBean;
                long add_date = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED));
                contentBean = new ContentBean(imageUri, add_date);
                contentBeans.add(contentBean);
            } catch (Exception e) {

            }
        }
        //排序
        Collections.sort(contentBeans, new Comparator<ContentBean>() {
            @Override
            public int compare(ContentBean o1, ContentBean o2) {
                if (o1.getDate_add() - o2.getDate_add() > 0) {
                    return -1;
                } else if (o1.getDate_add() - o2.getDate_add() < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
        // The cursor is closed only after the loop and the sort, and only when the query returned
        // one.
        if (cursor != null) {
            cursor.close();
        }
        return contentBeans;
    }


    // 遍历取出图片Uri的Bitmap
    public Bitmap getBitmapFroUri(Uri uri) {
        // Opens the URI read-only and decodes the whole image at full size. The descriptor is
        // closed in finally even when decoding throws. Returns null when the descriptor is null,
        // decoding fails, or any exception occurs.
        try {
            ParcelFileDescriptor parcelFileDescriptor = this.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                try {
                    FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                    return BitmapFactory.decodeFileDescriptor(fileDescriptor);
                } finally {
                    parcelFileDescriptor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * A null list is ignored. On Android Q and later only paths that exist are passed to
     * insertImages; before Q the full list goes to insertImageToAlbum, which checks existence
     * itself and copies into BaseConfig.PHOTO_PATH_NEW.
     */
    public void savePics(List<String> picUrls) {
        if (null == picUrls) {
            return;
        }
        List<File> streams = new ArrayList<>();
        for (String url : picUrls) {
            File file = new File(url);
            if (file.exists()) {
                streams.add(file);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //插入图片
            insertImages(streams);
        } else {
            insertImageToAlbum(picUrls, BaseConfig.PHOTO_PATH_NEW);
        }
    }

    /**
     * Works only on Android Q and later; on older versions it returns without doing anything. The
     * display name is "pic" plus the current milliseconds, and the row is placed under
     * DCIM/bebirdPic/ so searchImage can find it.
     */
    public void insertImage(File file) { //插入图片
        long currentTime = System.currentTimeMillis();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (file == null || !file.exists()) {
                return;
            }

            String displayName = "pic" + currentTime + ".jpg";
            String mimeType = "image/jpeg";

            ContentResolver resolver = this.getContentResolver();
            ContentValues contentValues = new ContentValues();


            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.Images.Media.DATE_ADDED, currentTime);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);

            String path_name = Environment.DIRECTORY_DCIM + "/bebirdPic/";  //关键
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, path_name);

            // insert returns null when the provider refuses the row; in that case nothing is
            // copied.
            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (imageUri != null) {
                writeToMedia(resolver, contentValues, imageUri, file);
            }
        }

    }

    /**
     * Each existing file gets its own MediaStore row named by the milliseconds at that step of the
     * loop; null or missing files are skipped.
     */
    public void insertImages(List<File> files) { //插入图片
        for (File file : files) {
            long currentTime = System.currentTimeMillis();

            if (file == null || !file.exists()) {
                continue;
            }

            String displayName = currentTime + ".jpg";
            String mimeType = "image/jpeg";

            ContentResolver resolver = this.getContentResolver();
            ContentValues contentValues = new ContentValues();


            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            contentValues.put(MediaStore.Images.Media.DATE_ADDED, currentTime);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);

            String path_name = Environment.DIRECTORY_DCIM + "/bebirdPic/";  //关键
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, path_name);

            Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (imageUri != null) {
                writeToMediaPic(resolver, contentValues, imageUri, file);
            }
        }

    }

    /**
     * Unlike insertImages it checks no Android version and no file existence, and it writes to the
     * top level of DCIM instead of the bebirdPic subfolder.
     */
    public void insertImageNewVersion(File file) { //插入图片
        long currentTime = System.currentTimeMillis();
        String displayName = currentTime + ".jpg";
        String mimeType = "image/jpeg";
        ContentResolver resolver = this.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, currentTime);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM);
        Uri imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (imageUri != null) {
            writeToMediaPic(resolver, contentValues, imageUri, file);
        }
    }


    /**
     * Runs on the io scheduler and bound to DESTROY. Before Q each existing URL is copied into
     * external storage plus path_name under a millisecond name: ".mp4" when path_name is
     * BaseConfig.VIDEO_PATH_NEW, ".jpg" otherwise. After the loop only the last copied file's path
     * is emitted and passed to refreshMedia on the main thread. On Q and later nothing is copied
     * or emitted.
     */
    public void insertImageToAlbum(
            List<String> urls,
            String path_name) {
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                        try {
                            List<String> paths = new ArrayList<>();
                            String path = "";
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                File file = null;
                                for (String url : urls) {
                                    File file1 = new File(url);
                                    if (file1.exists()) {
                                        String fileName = System.currentTimeMillis() + ".jpg";
                                        if (BaseConfig.PHOTO_PATH_NEW.equals(path_name)) {
                                            fileName = System.currentTimeMillis() + ".jpg";
                                        } else if (BaseConfig.VIDEO_PATH_NEW.equals(path_name)) {
                                            fileName = System.currentTimeMillis() + ".mp4";
                                        }


                                        path = Environment.getExternalStorageDirectory() + path_name;

                                        File appDir = new File(path);
                                        if (!appDir.exists()) {
                                            appDir.mkdirs();
                                        }
                                        file = new File(appDir, fileName);
                                        if (!file.exists()) {
                                            file.createNewFile();
                                        }
                                        paths.add(file.getAbsolutePath());
                                        copyFileUsingFileStreams(file1, file);
                                    }
                                }
                                emitter.onNext(file.getAbsolutePath());
                            }

                        } catch (Exception e) {

                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        if (s != null) {
                            // Requests a single item, which matches the one path the source emits.
                            s.request(1);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(String url) {
                        refreshMedia(url);
                    }
                });
    }


    /**
     * Copies in 1024-byte chunks until read returns -1. Errors are printed and rethrown to the
     * caller. Both streams are closed in finally, input first.
     */
    private void copyFileUsingFileStreams(File source, File dest)
            throws IOException {
        InputStream input = null;
        OutputStream output = null;
        try {
            input = new FileInputStream(source);
            output = new FileOutputStream(dest);
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (input != null) {
                input.close();
            }
            if (output != null) {
                output.close();
            }
        }
    }


    /**
     * On Android Q and later each existing file gets a MediaStore video row under Movies, named
     * "be" plus the milliseconds and ".mp4", and its bytes are copied in. On older versions the
     * loop skips every file. One empty string is emitted at the end only to signal completion to
     * the subscriber, which ignores it.
     */
    public void addVideoToContentResolve(List<String> urls) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Throwable {

                        try {
                            for (String url : urls) {
                                File file = new File(url);
                                if (file.exists() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    long currentTime = System.currentTimeMillis();


                                    ContentResolver resolver = BaseActivity.this.getContentResolver();
                                    ContentValues contentValues = new ContentValues();
                                    contentValues.put(MediaStore.Video.Media.DISPLAY_NAME, "be" + currentTime + ".mp4");//fileName
                                    contentValues.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");//mimeType
                                    contentValues.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
                                    contentValues.put(MediaStore.Video.Media.DATE_ADDED, currentTime);
                                    Uri imageUri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues);
                                    if (imageUri != null) {
                                        writeToMedia(resolver, contentValues, imageUri, file);
                                    }
                                }
                            }
                            emitter.onNext("");
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        if (null != s) {
                            s.request(1);
                        }
                    }

                    @Override
                    public void onNext(String s) {

                    }

                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the file's bytes into the MediaStore item through Files.copy; failures are logged and
     * not rethrown.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private void copyFileAfterQ(Context context, ContentResolver resolver, File file, Uri insertUri) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                OutputStream out = resolver.openOutputStream(insertUri);
                Files.copy(file.toPath(), out);
                out.close();
            } catch (Exception e) {
                Log.e(TAG, "复制视频失败");
            }
        }
    }

    /**
     * Opens the MediaStore item for writing and streams the file into it with Okio. Both streams
     * are closed by try-with-resources before the row is updated, so IS_PENDING is cleared only
     * after the data is fully written. If anything fails, the error is logged and the row is not
     * updated.
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public void writeToMedia(ContentResolver resolver, ContentValues contentValues, Uri imageUri, File file) {//将文件数据写入到共享空间，最终刷新
        try {
            try (OutputStream outputStream = resolver.openOutputStream(imageUri, "rw");
                 BufferedSource source = Okio.buffer(Okio.source(file))) {
                Sink sink = Okio.sink(outputStream);
                source.readAll(sink);
            }
            contentValues.put(MediaStore.Video.Media.IS_PENDING, 0);
            resolver.update(imageUri, contentValues, null, null);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Same steps as writeToMedia, with the image IS_PENDING constant; both constants name the
     * shared MediaColumns column.
     */
    public void writeToMediaPic(ContentResolver resolver, ContentValues contentValues, Uri imageUri, File file) {//将文件数据写入到共享空间，最终刷新
        try {
            try (OutputStream outputStream = resolver.openOutputStream(imageUri, "rw");
                 BufferedSource source = Okio.buffer(Okio.source(file))) {
                Sink sink = Okio.sink(outputStream);
                source.readAll(sink);
            }
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(imageUri, contentValues, null, null);
        } catch (Exception e) {
            Log.e("TAG", e.getMessage());
        }
    }

    /**
     * Null URIs are ignored and delete failures are swallowed, so the caller cannot tell whether
     * anything was removed.
     */
    public void deleteMediaByUri(Uri uri) {
        if (uri != null) {
            try {
                getContentResolver().delete(uri, null, null);
            } catch (Exception e) {

            }
        }
    }


    /**
     * 获取该文件夹下所有文件的路径
     *
     * @param suffex 文件后缀
     */
    public ArrayList<String> getFilePathList(String path, String suffex) {
        // Returns an empty list when the path is not a readable directory, because listFiles then
        // returns null.
        File file = new File(path);
        ArrayList<String> filePathList = new ArrayList<>();
        File[] files = file.listFiles(new FileFilter() {
            public boolean accept(File file) {
                // Only the path is lowercased, so suffex must itself be lowercase: ".jpg" matches
                // "A.JPG", but ".JPG" matches nothing.
                return file.isFile() && (file.getAbsolutePath().toLowerCase().endsWith(suffex));
            }
        });
        if (null != files && files.length > 0) {
            for (File file1 : files) {
                if (filePathList.indexOf(file1.getAbsolutePath()) == -1) {
                    filePathList.add(file1.getAbsolutePath());
                }
            }
            // Sorts by the last path segment, the file name, using SortStringUtil. A path without
            // "/" compares as an empty name.
            Collections.sort(filePathList, new Comparator<String>() {
                @Override
                public int compare(String urlS1, String urlS2) {
                    String url1 = "";
                    String url2 = "";
                    if (!TextUtils.isEmpty(urlS1) && urlS1.contains("/")) {
                        String[] f1 = urlS1.split("/");
                        if (null != f1 && f1.length > 0) {
                            url1 = f1[f1.length - 1];
                        }
                    }
                    if (!TextUtils.isEmpty(urlS2) && urlS2.contains("/")) {
                        String[] f2 = urlS2.split("/");
                        if (null != f2 && f2.length > 0) {
                            url2 = f2[f2.length - 1];
                        }
                    }
                    return SortStringUtil.arrangeStringsAccordingToAscii(url1, url2);
                }
            });
        }
        return filePathList;
    }

    /**
     * A separator is appended first, so "a/b" and "a/b/" behave the same. Only regular files
     * directly inside are deleted; subdirectories and the directory itself stay. Deletion stops at
     * the first file that cannot be deleted.
     */
    public void deleteDirectory(String dir) {

        if (TextUtils.isEmpty(dir)) {
            return;
        }
        // 如果dir不以文件分隔符结尾，自动添加文件分隔符
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        File dirFile = new File(dir);
        // 如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            System.out.println("删除目录失败：" + dir + "不存在！");
            return;
        }

        boolean flag = true;
        // 删除文件夹中的所有文件（不含子目录），删除失败则停止
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            // 删除子文件
            if (files[i].isFile()) {
                flag = deleteFileMy(files[i].getAbsolutePath());
                if (!flag) {
                    break;
                }
            }
        }


    }


    /**
     * @return 返回目录下文件个数
     */
    public int getFoldFileNumbers(String path) {
        // Counts only regular files directly in the folder, not in subfolders. Returns 0 for empty
        // input, a missing path, a non-directory, or any exception.
        int num = 0;
        if (TextUtils.isEmpty(path)) {
            return num;
        }
        try {
            File dirFile = new File(path);
            // 如果dir对应的文件不存在，或者不是一个目录，则退出
            if (!dirFile.exists() || !dirFile.isDirectory()) {
                return 0;
            }
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile()) {
                        num++;
                    }
                }
            }


        } catch (Exception e) {

        }
        return num;
    }


    /**
     * 删除单个文件
     */
    public boolean deleteFileMy(String path) {
        // Returns true only when the path is an existing regular file and delete succeeds;
        // directories and missing paths give false.
        boolean flag = false;
        File file = new File(path);
        // 路径为文件且不为空则进行删除
        if (file.exists() && file.isFile()) {
            flag = file.delete();
            if (flag) {
                System.out.println("删除单个文件" + path + "成功！");
                return true;
            } else {
                System.out.println("删除单个文件" + path + "失败！");
                return false;
            }
        } else {
            System.out.println("删除单个文件失败：" + path + "不存在！");
            return false;
        }

    }

    /**
     * 根据路径，直接删除文件
     */
    public void deleteLocalFile(String path) {
        // Deletes whatever exists at the path, including an empty directory, and ignores the
        // result and any exception.
        if (TextUtils.isEmpty(path)) {
            return;
        }
        try {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }


        } catch (Exception e) {

        }

    }

    public void refreshMedia(File file) {
        if (file != null) {
            if (file.exists()) {
                refreshMedia(file.getAbsolutePath());
            }
        }
    }

    /**
     * Scans one path so the media provider picks it up. The one-element array lets the anonymous
     * client refer to a connection object that is created after the client itself; scanFile runs
     * once connected, and the connection disconnects when the scan completes.
     */
    public void refreshMedia(String path) {//刷新多媒体
        if (TextUtils.isEmpty(path)) {
            return;
        }

        try {
            final MediaScannerConnection[] connection = new MediaScannerConnection[1];
            mediaScannerConnection = new MediaScannerConnection(activity.getBaseContext(),
                    new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            try {
                                if (!TextUtils.isEmpty(path)) {
                                    connection[0].scanFile(path, null);
                                }
                            } catch (Exception e) {
                                Log.e("MediaScannerConnection", e.getMessage());
                            }

                        }

                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            try {
                                connection[0].disconnect();
                            } catch (Exception e) {
                                Log.e("MediaScannerConnection", e.getMessage());
                            }
                        }
                    });
            // Must be stored before connect, since onMediaScannerConnected reads connection[0].
            connection[0] = mediaScannerConnection;
            mediaScannerConnection.connect();
        } catch (Exception e) {

        }


    }

    /**
     * Compresses the bitmap as JPEG at quality 70 into imagefinal.jpg in the external cache
     * directory. The same file name is used on every call, so each call overwrites the previous
     * image.
     */
    public void saveBitmapCacheDir(Bitmap bitmap_temp) {

        FileOutputStream outStream;
        try {
            String path = getExternalCacheDir().getAbsolutePath();
            File target = new File(path + "/imagefinal.jpg");
            outStream = new FileOutputStream(target);
            bitmap_temp.compress(Bitmap.CompressFormat.JPEG, 70, outStream);
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void getBitmapCacheDir(String path) {
        Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Throwable {
                        try {
                            File file = new File(path);

                            if (file.exists()) {
                                String absolutePath = file.getPath();
                                TextUtils.isEmpty(absolutePath);
                            }
                        } catch (Exception e) {
                            Log.e(TAG, e.getMessage());
                        }

                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(activity.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String obj) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Every result, whatever its resultCode, also reaches onPermissionActivityResult with its
     * request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        onPermissionActivityResult(requestCode);
    }

    protected void onPermissionActivityResult(int requestCode) {
    }


    /**
     * Extension constants matching the ".jpg" and ".mp4" names used by the media helpers.
     */
    public final String imageType = ".jpg";
    public final String videoType = ".mp4";


    /**
     * @param requestCode Activity的请求码
     * @param permissions 请求的权限的集合
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions reads grantResults and calls back onPermissionsGranted or
        // onPermissionsDenied on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 将结果转发给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 点击权限框，进行确认
     *
     * @param requestCode 请求码
     */
    @Override
    public void onRationaleAccepted(int requestCode) {
    }

    /**
     * 再次弹出权限前拒绝授权
     *
     * @param requestCode 请求码
     */
    @Override
    public void onRationaleDenied(int requestCode) {
        Log.e(TAG, "onRationaleDenied");
    }


    public boolean hasCameraPermission = false;

    public void onPermissionCamera() {

    }

    //录音机权限
    public boolean hasAudioRecordPermission = false;

    /**
     * Screenshot listening runs only while the activity is in the foreground: it starts here and
     * stops in onPause.
     */
    @Override
    protected void onResume() {
        super.onResume();
        startScreenShotListen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopScreenShotListen();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //==========================屏幕截图监听
    protected void startScreenShotListen() {
        // Starts only when a subclass has supplied screenShotListenManager and the listener is not
        // already running.
        if (!isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.setListener(
                    new ScreenShotListenManager.OnScreenShotListener() {
                        @Override
                        public void onShot() {
                            // The current display size is stored in the static widthSc and
                            // heightSc before capturing. The path returned by
                            // screenShotWithoutStatusBar is passed to toScreenShotActvity, and the
                            // callback result is ignored.
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            widthSc = dm.widthPixels; // 宽度
                            heightSc = dm.heightPixels;

                            String url = ScreenShotUtil.screenShotWithoutStatusBar(activity, widthSc, heightSc, new ScreenShotUtil.Callback() {
                                @Override
                                public void callback(String urlPath) {
                                }
                            });
                            toScreenShotActvity(url);
                        }

                        // The URI form of the notification is ignored here.
                        @Override
                        public void onShot(Uri uri) {
                        }
                    }
            );
            screenShotListenManager.startListen();
            isHasScreenShotListener = true;
        }
    }

    protected void stopScreenShotListen() {
        // Clears the flag so the next onResume can start listening again.
        if (isHasScreenShotListener && screenShotListenManager != null) {
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }

    /**
     * Receives the captured screenshot path; empty by default for subclasses to override.
     */
    public void toScreenShotActvity(String url) {
    }

    public void toScreenShotActivity(Uri url) {
    }

}
