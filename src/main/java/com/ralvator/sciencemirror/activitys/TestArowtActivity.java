/*
 * Shows a test screen whose tv_test text, when tapped, routes to the web activity with a fixed
 * url2 extra and then calls finishResult. open launches it through BaseActivity with no extras.
 */
package com.ralvator.sciencemirror.activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.sciencemirror.R;

public class TestArowtActivity extends BaseActivity {

    public static void open(BaseActivity activity) {
        activity.startActivity(null, TestArowtActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_arowt;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        TextView tv_test = findViewById(R.id.tv_test);
        // The null check keeps layouts without tv_test from crashing; the screen then does nothing
        // on tap.
        if (tv_test != null) {
            tv_test.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/app/activity/baseWebAc").withString("url2", "https://www.baidu.com/").navigation();
                    // Called only after the navigation request has been issued.
                    finishResult();
                }
            });
        }
    }

    @Override
    public void initListener() {

    }
}
