/*
 * Shows the dialog_tv00_tip layout in a bottom-anchored, full-size window and closes it when
 * rl_top is tapped. open starts it through BaseActivity and passes 0 to overridePendingTransition
 * for both animations. onCreate clears the fullscreen flag before the base setup runs, then places
 * and sizes the window.
 */
package com.ralvator.sciencemirror.activitys;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.sciencemirror.R;

public class ArrowTipAcenActivity extends BaseActivity {


    public static void open(BaseActivity activity) {
        activity.startActivity(null, ArrowTipAcenActivity.class);
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate, so the change is in place before the base setup runs.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        try {
            DisplayMetrics outMetrics = new DisplayMetrics();
            win.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
            // Any failure while sizing the window is ignored, and the window keeps its default
            // size.
            win.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        } catch (Exception e) {
        }
        hideStatusNavigationBlackBackground(activity);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_tv00_tip;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        RelativeLayout rl_top = findViewById(R.id.rl_top);
        // Tapping rl_top finishes the activity; the null check allows layouts without it.
        if (rl_top != null) {
            rl_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void initListener() {

    }
}
