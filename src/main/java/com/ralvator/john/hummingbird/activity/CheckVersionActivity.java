/*
 * Shows a short version panel and closes itself after three seconds or when the close icon is
 * tapped. open stores a boolean extra under "network", and onGetBundle copies it into netWork.
 * initActivity uses netWork to pick one of two panels. Both panels show the installed version
 * name: one with a styled background and a "v" prefix, the other with a localized label.
 */
package com.ralvator.john.hummingbird.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.DeviceUtil;
import com.ralvator.library.utils.DrawableUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CheckVersionActivity extends BaseActivity {

    @BindView(R.id.iv_close_check)
    public ImageView iv_close_check;
    @BindView(R.id.rl_version)
    public RelativeLayout rl_version;
    @BindView(R.id.tv_version_local)
    public TextView tv_version_local;
    @BindView(R.id.rl_newest)
    public RelativeLayout rl_newest;
    @BindView(R.id.tv_version_newest)
    public TextView tv_version_newest;
    @BindView(R.id.view_bg)
    public View view_bg;
    /**
     * Stays false unless the bundle carries true, and decides which of the two panels initActivity
     * shows.
     */
    private boolean netWork = false;

    public static void open(BaseActivity activity, boolean newest) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("network", newest);
        activity.startActivity(bundle, CheckVersionActivity.class);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // Bundle.getBoolean returns false when the key is absent, so a missing extra selects the
        // local-version panel.
        netWork = bundle.getBoolean("network");

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        onCreateCenter(savedInstanceState, true);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_old_version;
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Exactly one of rl_newest and rl_version ends up visible, so the layout never shows both
        // panels.
        if (netWork) {
            view_bg.setBackground(DrawableUtils.getShapeDrawable(Color.parseColor("#393939"), Color.WHITE, 0, 5));
            tv_version_newest.setText("v" + DeviceUtil.getVersionName(this));
            rl_newest.setVisibility(View.VISIBLE);
            rl_version.setVisibility(View.GONE);
        } else {
            rl_newest.setVisibility(View.GONE);
            rl_version.setVisibility(View.VISIBLE);
            // Example: for version name 1.2.0 this shows the app_version_2 string, then a colon,
            // then 1.2.0, while the other branch shows v1.2.0.
            tv_version_local.setText(getResources().getString(R.string.app_version_2) + ":" + DeviceUtil.getVersionName(this));
        }
        // Close automatically after three seconds
        Observable.timer(3, TimeUnit.SECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            // The timer emits a single tick, and the consumer runs on the main thread. Because the
            // chain is bound until DESTROY, an activity that is destroyed before the tick never
            // reaches this finish call.
            @Override
            public void accept(Long aLong) throws Throwable {
                finish();
            }
        });
    }

    @OnClick({R.id.iv_close_check})
    public void onViewClicked(View view) {
        // The generated binding routes only iv_close_check here, and a tap closes the screen
        // before the timer does.
        int id = view.getId();
        if (id == R.id.iv_close_check) {
            finish();
        }
    }
}
