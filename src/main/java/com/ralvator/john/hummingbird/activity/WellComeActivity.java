/*
 * Shows a splash screen with a locally stored image or GIF, then moves to MainActivityScience
 * after a countdown, on a skip tap, or on a tap on the image that opens sale content. open()
 * passes the file path in the bundle, onGetBundle stores it in url, and initActivity loads it and
 * starts a one-second timer. Every exit goes through toMainActivity, which finishes this screen.
 * The haveGotoMainAc flag keeps the timer from navigating again after an image tap has already
 * done so.
 */
package com.ralvator.john.hummingbird.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.concurrent.TimeUnit;

import utils.SaleUtils;

public class WellComeActivity extends BaseActivity {
    private String TAG = "WellComeActivity";

    public TextView tv_title;
    public TextView tv_time;
    public ImageView iv_content;
    public RelativeLayout rl_top;
    private RelativeLayout rl_timer;
    public LinearLayout splashLayout;
    public FrameLayout fl_top;
    public RelativeLayout rl_adpd_bg;
    /**
     * Countdown in seconds. It is decremented once per timer tick and reaches 0 on the fifth tick.
     */
    private int timeAll = 4;
    String url = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_wellcom;
    }


    /**
     * The url is read back by onGetBundle under the same "url" key, so the two keys must stay in
     * step.
     */
    public static void open(BaseActivity activity, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        activity.startActivityNomal(bundle, WellComeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            url = bundle.getString("url");
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        try {
            initFindView();
            View view_top_status = findViewById(R.id.view_top_status);
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) view_top_status.getLayoutParams();
            // Sizes the top spacer view to the status bar height so the content starts below it.
            layoutParams2.height = getStatusBarHeight();
            if (!AppApplication.getInstance().getIsInChina()) {
                tv_title.setVisibility(View.GONE);
            }
            // A mode above 1 makes the skip button 33dp tall and gives it a stroked background.
            if (HawkUtil.getOldManMode() > 1) {
                RelativeLayout.LayoutParams rl_timeParams = (RelativeLayout.LayoutParams) rl_timer.getLayoutParams();
                rl_timeParams.height = StringUtil.dp2px(33);
                findViewById(R.id.view_bg).setBackground(getResources().getDrawable(R.drawable.shape_gray_stroke_16_bg));
            }
        } catch (Exception ignored) {
        }
        try {
            if (!TextUtils.isEmpty(url)) {
                is_third_advert = false;
                // A path ending in .gif is handed to Glide as an animated file. Any other path is
                // decoded as a still bitmap, and a null decode leaves the view empty.
                if (url.endsWith(".gif")) {
                    File file = new File(url);
                    if (file.exists()) {
                        Glide.with(activity).asGif().load(file).into(iv_content);
                    }
                } else {
                    File file = new File(url);
                    if (file.exists()) {
                        Bitmap bitmap = BitmapFactory.decodeFile(url);
                        if (bitmap != null) {
                            iv_content.setImageBitmap(bitmap);
                        }
                    }
                }
            } else {
                is_third_advert = false;
            }
        } catch (Exception ignored) {
        }

        String skip = activity.getResources().getString(R.string.wellcom_skip);
        if (!is_third_advert) {
            tv_time.setText(timeAll + "s | " + getResources().getString(R.string.wellcom_skip));
            // Timing with 4 as the start value: the label reads 4s at once. The ticks at 1s
            // through 4s show 4, 3, 2 and 1. The tick at 5s shows 0 and navigates. After that
            // timeAll is -1, so later ticks change nothing. The subscription ends when the
            // activity is destroyed.
            Observable.interval(1, TimeUnit.SECONDS)
                    .compose(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {

                        @Override
                        public void accept(Long aLong) throws Throwable {
                            if (tv_time != null && timeAll >= 0) {
                                String time_text = timeAll + "s" + " | " + skip;
                                tv_time.setText(time_text);
                            }
                            if (timeAll == 0 && !haveGotoMainAc) {
                                toMainActivity("");
                            }
                            timeAll--;
                        }
                    });
        } else {
            tv_time.setText(getResources().getString(R.string.wellcom_skip));
        }
    }

    private void initFindView() {
        tv_title = findViewById(R.id.tv_title);
        tv_time = findViewById(R.id.tv_time);
        rl_top = findViewById(R.id.rl_top);
        iv_content = findViewById(R.id.iv_content);
        rl_timer = findViewById(R.id.rl_timer);
        // Both the skip container and its inner click area lead to onViewClicked, which sends
        // either one straight to the main screen.
        rl_timer.setOnClickListener(this::onViewClicked);
        iv_content.setOnClickListener(this::onViewClicked);
        findViewById(R.id.rl_timer_click).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initListener() {
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.rl_timer || view.getId() == R.id.rl_timer_click) {
            toMainActivity("");
        } else if (view.getId() == R.id.iv_content) {
            // A tap on the image asks SaleUtils for sale data of type 1. Type 2 prefixes the
            // content with BaseConfig.shop_goods. Type 3 passes the content through as it is. Any
            // other type leaves the tap with no effect.
            try {
                //自动获取广告数据
                SaleUtils saleUtils = new SaleUtils();
                int type_open = 1;
                JSONObject saleInformation = saleUtils.getSaleInformation(type_open);
                if (saleInformation != null) {
                    // A missing activityType becomes the string "null", which makes BigDecimal
                    // throw. The catch below absorbs it, so the tap does nothing.
                    int activity_type = new BigDecimal(
                            String.valueOf(saleInformation.getInteger("activityType"))).intValue();
                    String activity_url = saleInformation.getString("activityContent");
                    if (activity_type == 2) {
                        //内部地址
                        haveGotoMainAc = true;
                        toMainActivity(BaseConfig.shop_goods + activity_url);
                    } else if (activity_type == 3) {
                        //外部链接
                        haveGotoMainAc = true;
                        toMainActivity(activity_url);
                    }
                }

            } catch (Exception ignored) {
            }


        }
    }


    /**
     * A new main screen starts only if AppManager does not already hold one. An empty saleUrl is
     * not put in the bundle. This activity finishes in every case.
     */
    private void toMainActivity(String saleUrl) {
        if (!AppManager.getInstance().containActivity(
                MainActivityScience.class)) {
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(saleUrl)) {
                bundle.putString("saleUrl", saleUrl);
            }
            //进主页面
            startActivity(bundle, MainActivityScience.class);
        }
        finish();
    }

    //声明AD对象
    private final String splashADId = "TEST_UNIT_ID";
    boolean is_third_advert = false;
    boolean haveGotoMainAc = false;

    private void loadAdForien() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPause clears canJump, so a resume that follows a pause only re-arms the flag and does
        // not navigate.
        if (canJump) {
            next();
        }
        canJump = true;
        Log.e(TAG, "canJump:" + canJump);
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public boolean canJump = false;

    private void next() {
        // With canJump set, this goes to the main screen. Otherwise it only sets the flag, so the
        // next call navigates.
        if (canJump) {
            toMainActivity("");
        } else {
            canJump = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the default handling. Home is consumed by returning true. Every other key
        // goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return super.onKeyDown(keyCode, event);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
