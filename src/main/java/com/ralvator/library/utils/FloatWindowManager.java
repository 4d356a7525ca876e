/*
 * Overlays a small beta version label on the top-right of an activity's window by adding a
 * TextView directly to the decor view. Only BaseActivity instances get the label, and other
 * activities return early.
 */
package com.ralvator.library.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralvator.library.activitys.BaseActivity;

public class FloatWindowManager {


    /**
     * 添加环境指示器
     */
    public static void addEnvironmentIndicator(Activity activity) {

        if (!(activity instanceof BaseActivity)) return;
        // The decor view is a FrameLayout, so the FrameLayout.LayoutParams gravity and margins
        // below apply to it.
        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();

        final TextView tvEnv = new TextView(activity);

        // 样式设置
        tvEnv.setText("beta version");
        tvEnv.setTextColor(Color.parseColor("#febe06"));
        tvEnv.setTextSize(11);
        tvEnv.setBackgroundColor(Color.parseColor("#80666666"));
        // Padding and margins are raw pixels rather than dp, so the label looks smaller on denser
        // screens.
        tvEnv.setPadding(30, 5, 30, 5);
        tvEnv.setGravity(Gravity.CENTER);

        // 布局参数
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.gravity = Gravity.TOP | Gravity.END;
        params.topMargin = 50;
        params.rightMargin = 20;

        // Each call adds another label, because nothing here checks whether one is already
        // present.
        rootView.addView(tvEnv, params);
        tvEnv.setOnClickListener(v -> {

        });
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10 dp at density 2.75 gives
     * 27.5, plus 0.5 makes 28.
     */
    private int dp2px(Context context, int dp) {
        DisplayMetrics density = context.getResources().getDisplayMetrics();
        return (int) (dp * density.density + 0.5f);
    }

}
