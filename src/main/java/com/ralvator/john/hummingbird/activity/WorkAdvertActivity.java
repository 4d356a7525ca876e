/*
 * Shows an advert image chosen by a mode number and a name, and closes when the user taps close,
 * taps the image, or the configuration changes. open packs both values into a bundle and starts
 * the screen for a result with request code 275. onGetBundle copies them into fields, and
 * initActivity then passes them to setVisibleByMode. Tapping the image returns
 * BaseConfig.WORK_ADVERT_ACTIVITY_CODE with an empty Intent only when the language string resource
 * equals "zh-rcn"; otherwise the screen just finishes.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;

/**
 * 广告
 */

public class WorkAdvertActivity extends BaseActivity {


    @BindView(R.id.iv_advert_close)
    public ImageView iv_advert_close;
    @BindView(R.id.iv_advert_conentt)
    public ImageView iv_advert_conent;
    String name = "";
    int mode;

    public static void open(BaseActivity baseActivity, int mode, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("name", name);
        bundle.putInt("mode", mode);
        baseActivity.startActivityForResult(bundle, WorkAdvertActivity.class, 275);
        // Passing zero for both animation resources turns off the opening transition.
        baseActivity.overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.work_advert;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Outside portrait the screen asks to finish, but the method does not return, so
        // setVisibleByMode still runs below.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            finishNomal();
        }
        setVisibleByMode(mode, name);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // Missing keys default to mode -1, which matches no branch in setVisibleByMode, and to an
        // empty name.
        mode = bundle.getInt("mode", -1);
        name = bundle.getString("name", "");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any configuration change, not only rotation, closes the screen.
        finishNomal();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag is cleared before the base onCreate runs, and the status and
        // navigation bars are hidden only after it.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        onCreateCenter(savedInstanceState, true);
        hideStatusNavigationBlackBackground(activity);
    }

    /**
     * Modes 0, 2 and 4 each have a keyword, and when the lowercased name contains it the method
     * returns and the layout's image stays unchanged. For example, mode 2 with name "T15 Pro"
     * lowercases to "t15 pro", matches "t15" and returns. Otherwise, in portrait, the mode's
     * drawable is set; landscape sets nothing, and any other mode leaves the image as it is.
     */
    public void setVisibleByMode(int mode, String name) {
        if (mode == 0) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name)) {
                if (name.toLowerCase().contains("note3")) {
                    return;
                }
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                iv_advert_conent.setImageDrawable(getResources().getDrawable(R.drawable.work_advert_note3));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            }
        } else if (mode == 2) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name)) {
                if (name.toLowerCase().contains("t15")) {
                    return;
                }
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                iv_advert_conent.setImageDrawable(getResources().getDrawable(R.drawable.work_advert_t15));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            }
        } else if (mode == 4) {
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(name)) {
                if (name.toLowerCase().contains("e3")) {
                    return;
                }
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                iv_advert_conent.setImageDrawable(getResources().getDrawable(R.drawable.work_advert_mi3));
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

            }
        }
    }

    @OnClick({R.id.iv_advert_close, R.id.iv_advert_conentt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_advert_close:
                finishNomal();
                break;
            case R.id.iv_advert_conentt:
                // The comparison is case-sensitive against the string resource for the current
                // locale.
                if ("zh-rcn".equals(getResources().getString(R.string.language))) {
                    finishResult(new Intent(), BaseConfig.WORK_ADVERT_ACTIVITY_CODE);
                } else {
                    finish();
                }
                // This is applied after either finish path, so closing has no animation.
                overridePendingTransition(0, 0);
                break;
        }
    }
}
