/*
 * Minimal screen: open launches it without extras, it supplies the activity_test layout, and both
 * init hooks are empty.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;

public class TestActivity extends BaseActivity {

    public static void open(BaseActivity activity) {
        activity.startActivity((Bundle) null, TestActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }
}
