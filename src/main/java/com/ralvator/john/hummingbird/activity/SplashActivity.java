/*
 * Shows the launch screen, waits one second after the window first gains focus, and then routes
 * the user through the privacy-consent step to either the welcome-picture screen or the main
 * screen. onCreate closes instances that are not the task root and styles the system bars from the
 * current skin. initActivity adjusts the title and colours. The focus timer and a tap on the top
 * area both call showMyDialog, which checks the stored consent flag and the in-China flag. Push,
 * OAID and crash reporting are started only once consent is stored, and then toMainActivity opens
 * the next screen and finishes this one.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.dialog.WarnningDialog;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity {

    /**
     * Created on the first showMyDialog call that needs it and reused afterwards, so a tap and the
     * timer show the same dialog instead of building a second one.
     */
    WarnningDialog warnningDialog = null;
    /**
     * Makes sure the one-second timer is scheduled only on the first focus gain. Later focus
     * changes, such as returning from the dialog, do not schedule another.
     */
    boolean initByFocus = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //不是任务栈的根界面时直接结束
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The skin's styleType picks the bar style. A value of 1 gives a white navigation bar with
        // dark status-bar font. Any other value gives a transparent status bar with light font.
        // Both branches hide the navigation bar.
        boolean isBlack = SkinManager.getInstance().currentTheme.get().styleType == 1;
        if (isBlack) {
            ImmersionBar.with(SplashActivity.this)
                    .navigationBarColor(R.color.white)
                    .autoNavigationBarDarkModeEnable(true, 0.0f)
                    .navigationBarDarkIcon(true)
                    .navigationBarColorTransform(R.color.black)
                    .statusBarDarkFont(true)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
        } else {
            ImmersionBar.with(SplashActivity.this)
                    .transparentStatusBar()
                    .statusBarDarkFont(false)
                    .navigationBarColor(R.color.btn_background2_ultrax)
                    .autoNavigationBarDarkModeEnable(true, 0.0f)
                    .navigationBarDarkIcon(true)
                    .navigationBarColorTransform(R.color.white)
                    .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                    .init();
        }


    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        TextView tv_title = findViewById(R.id.tv_title);
        findViewById(R.id.ll_top).setOnClickListener(this::onViewClicked);

        // Outside China the title text is hidden. The null check keeps layouts without tv_title
        // from crashing.
        if (tv_title != null && !AppApplication.getInstance().getIsInChina()) {
            tv_title.setVisibility(View.GONE);
        }

        // Any exception while recolouring is swallowed, so a missing view leaves the default
        // colours rather than aborting startup.
        try {
            //非基础样式时使用不一样的配色
            if (HawkUtil.getIsBaseStyle() != 1) {
                findViewById(R.id.llTop).setBackgroundColor(ActivityCompat.getColor(getBaseContext(), R.color.btn_background2_ultrax));
                ((ImageView) findViewById(R.id.ivSplashLogo)).setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.login_bebird_icon_ultrax));
            }
        } catch (Exception e) {
        }
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !initByFocus) {
            initByFocus = true;
            // The timer is bound to the DESTROY event, so showMyDialog is not called if the
            // activity dies within the second. The result is delivered on the main thread because
            // showMyDialog shows UI.
            Observable
                    .timer(1, TimeUnit.SECONDS)//倒计时1秒
                    .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.DROP)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long number) throws Throwable {
                            showMyDialog();
                        }
                    });
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Lets the user skip the one-second wait. The same routing runs from either trigger, and the
     * already created dialog is shown again rather than rebuilt.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_top) {
            showMyDialog();
        }
    }

    //提示处理说明事项的弹框
    private void showMyDialog() {
        // In China, consent must be given through the dialog. Outside China, consent is recorded
        // automatically on first launch. In both cases toMainActivity gets true when consent was
        // already stored and false on the first run.
        if (AppApplication.getInstance().getIsInChina()) {
            if (HawkUtil.getAgreenPolicy()) {
                toMainActivity(true);
            } else {
                if (warnningDialog == null) {
                    //第一次进入app弹框
                    warnningDialog = new WarnningDialog(activity, new WarnningDialog.TipDialogOnCancel() {
                        @Override
                        public void onCancel(WarnningDialog dialog) {
                            // Declining closes the splash without storing consent, so the dialog
                            // appears again on the next launch.
                            try {
                                finish();
                            } catch (Exception e) {
                            }
                        }
                    }, new WarnningDialog.TipDialogOnConfirm() {
                        @Override
                        public void onConfirm(WarnningDialog dialog) {
                            // The flag is written before the SDK initialisations and navigation,
                            // so any later launch takes the already-agreed branch and goes
                            // straight on.
                            HawkUtil.setAgreenPolicy(true);
                            //同意隐私协议后才能初始化推送
                            AppApplication.getInstance().initPushSdk();
                            //同意隐私协议后才能初始化OAID
                            initAndroidOAID();
                            AppApplication.getInstance().initCrashReport();
                            toMainActivity(false);
                        }
                    });
                }
                warnningDialog.show();
            }
        } else {
            //同意隐私协议后才能初始化OAID
            if (!HawkUtil.getAgreenPolicy()) {
                HawkUtil.setAgreenPolicy(true);
                initAndroidOAID();
                toMainActivity(false);
            } else {
                toMainActivity(true);
            }
        }
    }

    /**
     * 同意隐私协议后才允许调用初始化OAID
     */
    private void initAndroidOAID() {
        AppApplication.getInstance().initAndroidOAID();
    }

    //有启动页图片时跳启动页，否则跳主页面
    private void toMainActivity(boolean isCheck) {
        String wellComePictureUrl = "";
        try {
            wellComePictureUrl = HawkUtil.getWellComePictureUrl();
        } catch (Exception e) {

        }
        boolean inChina = AppApplication.getInstance().getIsInChina();
        if (!TextUtils.isEmpty(wellComePictureUrl)) {
            //启动页图片不为空
            WellComeActivity.open(activity, wellComePictureUrl);
        } else {
            //如果获取不到闪屏页，那就跳主页面
            if (!AppManager.getInstance().containActivity(MainActivityScience.class)) {
                startActivity(null, MainActivityScience.class);
            }
        }
        finish();
    }


}
