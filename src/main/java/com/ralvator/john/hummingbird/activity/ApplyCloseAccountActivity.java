/*
 * Activity stub that reports layout id 0 and leaves the BaseActivity setup and listener hooks
 * empty.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;

import com.ralvator.library.activitys.BaseActivity;

//注销账户
public class ApplyCloseAccountActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initActivity(Bundle paramBundle) {

    }

    @Override
    public void initListener() {

    }
}
