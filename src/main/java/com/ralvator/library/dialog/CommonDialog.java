/*
 * Base dialog that inflates a layout into mRootView at construction and offers chainable helpers
 * to find its children by id, set text and attach click listeners. A view passed to setScrollView
 * turns touches on the dialog into a pull-down gesture that dismisses it past a threshold.
 * dismiss() also asks ImmersionBar to hide the navigation bar again when the context is an
 * Activity.
 */
package com.ralvator.library.dialog;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * 用于替换 Dialog 基类，方便 View 管理
 * <p>
 * 注册布局设置 Window，注册监听事件
 * </p>
 */
public class CommonDialog extends AppCompatDialog {

    protected volatile View mRootView;
    protected Context context;

    /**
     * Shared by every setCloseDialogListener call; it only dismisses.
     */
    private final View.OnClickListener mCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public CommonDialog(@NonNull Context context, int themeResId, int layoutId) {
        super(context, themeResId);
        this.context = context;
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mRootView);
    }

    public CommonDialog(@NonNull Context context, int themeResId, int layoutId, boolean matchWidth2Bottom) {
        super(context, themeResId);
        this.context = context;
        mRootView = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(mRootView);

        // Docks the window at the bottom and sets its width to the screen width in pixels while
        // keeping the current height value.
        if (matchWidth2Bottom) {
            Window dialogWindow = getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            DisplayMetrics d = new DisplayMetrics();
            dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕尺寸
            WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
            dialogWindow.setLayout(d.widthPixels, p.height);
        }
    }

    /**
     * 设置文本
     */
    public CommonDialog setText(int id, CharSequence title) {
        // The generic lookup casts to TextView, so an id whose view is not a TextView throws
        // ClassCastException, and a missing id leads to a NullPointerException.
        TextView tvTitle = findViewByRootView(id);
        tvTitle.setText(title);
        return this;
    }


    /**
     * 设置点击监听
     */
    public CommonDialog setOnClickListener(int id, View.OnClickListener listener) {
        View textView = findViewByRootView(id);
        textView.setOnClickListener(listener);
        return this;
    }

    /**
     * @param id 取消按钮 ID
     * @return 当前对话框
     */
    public CommonDialog setCloseDialogListener(int id) {
        View textView = findViewByRootView(id);
        textView.setOnClickListener(mCancelClickListener);
        return this;
    }

    /**
     * 通过根布局查找到自来于 Dialog View 的子 View
     *
     * @param id View ID
     * @param <T> View
     * @return View
     */
    public <T extends View> T findViewByRootView(int id) {
        return mRootView.findViewById(id);
    }

    /**
     * startY is the last touch Y; moveY is the delta of the most recent move, which ACTION_UP
     * reads to tell the last direction.
     */
    float startY;
    float moveY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            // Each move scrolls by the negative delta and resets startY, so the content follows
            // the finger: a move from y=100 to y=130 gives moveY 30 and scrollBy(0, -30). Positive
            // scrollY is clamped to 0, so only downward pulls move the content.
            case MotionEvent.ACTION_MOVE:
                if (scrollView != null) {
                    moveY = event.getY() - startY;
                    scrollView.scrollBy(0, (int) -moveY);
                    startY = event.getY();
                    if (scrollView.getScrollY() > 0) {
                        scrollView.scrollTo(0, 0);
                    }
                }
                break;
            // For example, with a laid-out window height of 1200 the pull must pass -300, and the
            // last move must be downward. The content always snaps back to 0.
            case MotionEvent.ACTION_UP:
                if (scrollView != null) {
                    // 下拉超过窗口高度的四分之一时关闭
                    if ((scrollView.getScrollY() < (-getWindow().getDecorView().getHeight() / 4)) && moveY > 0) {
                        dismiss();
                    }
                    scrollView.scrollTo(0, 0);
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Null means no pull gesture; touches then only get the default dialog handling.
     */
    View scrollView = null;

    public void setScrollView(View view) {
        this.scrollView = view;
    }

    /**
     * 全屏时,去掉虚拟按键栏
     */
    public void fullScreenImmersive(View view) {
        // HIDE_NAVIGATION and FULLSCREEN hide the bars, the LAYOUT flags keep content laid out as
        // if they were hidden, and IMMERSIVE_STICKY lets a swipe show them briefly without
        // clearing the flags.
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        view.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the window is dismissed; any exception from ImmersionBar is swallowed, so
        // dismiss() itself never throws from this step.
        try {
            if (context != null) {
                if (context instanceof Activity) {
                    ImmersionBar.with((Activity) context)
                            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR
                            ).init();
                }
            }
        } catch (Exception e) {

        }
    }
}
