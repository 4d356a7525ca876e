/*
 * Hosts a BaseVideoView alongside a camera preview and rearranges the nested containers
 * rl_top_view, ll_video, cl_video and view_video when that view reports changes. BaseVideoView
 * calls back into changMode, screenStatusChange and earChangeListenner, and configuration changes
 * also trigger a relayout. setNoAcneMode applies a centred square layout that depends on
 * orientation. screenStatusChange instead places ll_video in one half of rl_top_view, sized by
 * getHalfSize. Mode 3 shows surfaceView_camera2 and attaches the camera holder only after camera
 * permission is granted. All these paths share the same four layout-param objects, which they
 * mutate in place.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.PermissionUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.cameras.CameraSurfaceHolder;
import com.ralvator.sciencemirror.works.controller.BaseVideoControl;
import com.ralvator.sciencemirror.works.controller.ModeChangeListenner;
import com.ralvator.sciencemirror.works.controller.ScreenStatusChangeListenner;
import com.ralvator.sciencemirror.works.ui.BaseVideoView;

/**
 * The three interfaces are registered with baseVideoView in initActivity, so no callbacks arrive
 * before that method runs.
 */
public class WorkTestActivity extends BaseActivity implements ScreenStatusChangeListenner, ModeChangeListenner, BaseVideoControl {
    @BindView(R.id.baseVideoView)
    public BaseVideoView  baseVideoView;
    @BindView(R.id.cl_video)
    public ConstraintLayout cl_video;
    @BindView(R.id.view_video)
    public View            view_video;
    @BindView(R.id.ll_video)
    public LinearLayout    ll_video;
    @BindView(R.id.rl_top_view)
    public FrameLayout     rl_top_view;
    private String         TAG = WorkTestActivity.class.getSimpleName();
    private Context        context;
    private SurfaceView    surfaceView_camera;
    /**
     * Created with the activity but attached to a surface only in the permission success callback
     * of changMode.
     */
    CameraSurfaceHolder cameraSurfaceHolder = new CameraSurfaceHolder();
    @BindView(R.id.surfaceView_camera2)
    public SurfaceView surfaceView_camera2;

    public static void open(BaseActivity activity) {
        activity.startActivity((Bundle) null, WorkTestActivity.class);
    }

    {

        // Instance initializer, so context points to this activity from construction on and is
        // available inside the permission callback.
        context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化沉浸式
        ImmersionBar.with(this)
                .navigationBarColor(R.color.gray_ddd)
                .barAlpha(0.1f)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the new orientation first, then restores the default layout unless
        // baseVideoView reports a top-scroll status of 3.
        baseVideoView.onOrientationChanged(newConfig.orientation);
        Log.e(TAG, "onConfigurationChanged 切换方向：" + newConfig.orientation);
        if (baseVideoView != null && baseVideoView.getTopScrollViewStatus() != 3) {
            setNoAcneMode();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_test;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Wires this activity into baseVideoView as mode listener, screen-status listener and, at
        // the end, BaseVideoControl.
        baseVideoView.setActivity(activity);
        baseVideoView.addModeChangeListenner(this);
        if (baseVideoView != null) {
            baseVideoView.setScreenStatusChangeListenner(this);
        }
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Reads the current display's metrics and hands the whole DisplayMetrics object to
        // baseVideoView; width and height are only logged.
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        Log.e(TAG, "width:" + width + "height:" + height);
        baseVideoView.setDisplayMetrics(outMetrics);
        // 2 equals Configuration.ORIENTATION_LANDSCAPE, so a screen that starts in landscape gets
        // the landscape layout at once; in portrait nothing is adjusted here.
        if (getResources().getConfiguration().orientation == 2) {
            setNoAcneMode();
        }
        baseVideoView.addBaseVideoControl(this);
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        // Releases the video view while it is still bound, before the superclass teardown.
        if (baseVideoView != null) {
            baseVideoView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void changMode(int mode) {
        Log.e(TAG, "当前模式" + mode + "收到模式切换回调");
        // Mode 3 makes the camera surface visible before the permission result; the holder is
        // bound only on success, and fail or onSetting leave the surface visible but unbound.
        if (mode == 3) {
            surfaceView_camera2.setVisibility(View.VISIBLE);
            PermissionUtil.openCameraPermission(activity, new PermissionUtil.PermissionCallBack() {
                @Override
                public void success() {
                    cameraSurfaceHolder.setCameraSurfaceHolder(context, surfaceView_camera2);
                    if (baseVideoView != null) {
                        // Re-applies the split layout for the current screen status so the video
                        // area makes room next to the camera preview.
                        screenStatusChange(baseVideoView.getScreenStatus());
                    }
                }

                @Override
                public void fail() {

                }

                @Override
                public void onSetting() {

                }
            });
        } else {
            // Any other mode hides the camera surface and returns to the default centred layout.
            surfaceView_camera2.setVisibility(View.GONE);
            setNoAcneMode();
        }

    }

    /**
     * Mutates the current params in place. Portrait sets fixed top and bottom margins of dp2px(56)
     * and dp2px(150), a square view_video whose ratio is solved with the w prefix, and
     * match_parent (-1) width with wrap_content (-2) height. Landscape does this only when
     * baseVideoView is non-null. It puts the larger dp2px(150) margin on the right when
     * getEarStatus() is true and on the left otherwise, and swaps to wrap_content width with
     * match_parent height. The four requestLayout calls make the in-place changes take effect.
     */
    private void setNoAcneMode() {
        FrameLayout.LayoutParams rl_videoParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
        FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) ll_video.getLayoutParams();
        videoParams.gravity = Gravity.CENTER;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_videoParams.setMargins(0, (int) StringUtil.dp2px(56), 0, (int) StringUtil.dp2px(150));
            ConstraintLayout.LayoutParams constraintLayoutParams1 = (ConstraintLayout.LayoutParams) view_video.getLayoutParams();
            constraintLayoutParams1.dimensionRatio = "w,1:1";
            videoParams.width = -1;
            videoParams.height = -2;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_video.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -2;
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (baseVideoView != null) {
                if (baseVideoView.getEarStatus()) {
                    rl_videoParams.setMargins((int) StringUtil.dp2px(56), 0, (int) StringUtil.dp2px(150), 0);
                } else {
                    rl_videoParams.setMargins((int) StringUtil.dp2px(150), 0, (int) StringUtil.dp2px(56), 0);
                }
                ConstraintLayout.LayoutParams constraintLayoutParams1 = (ConstraintLayout.LayoutParams) view_video.getLayoutParams();
                constraintLayoutParams1.dimensionRatio = "h,1:1";
                videoParams.width = -2;
                videoParams.height = -1;
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_video.getLayoutParams();
                layoutParams.width = -2;
                layoutParams.height = -1;
            }
        }
        rl_top_view.requestLayout();
        ll_video.requestLayout();
        cl_video.requestLayout();
        view_video.requestLayout();
    }

    @Override
    public void screenStatusChange(int trance) {
        Log.e(TAG, "模式" + trance);
        if (trance == 1) {
            FrameLayout.LayoutParams rl_videoParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
            int bottomTabHeight = (int) StringUtil.dp2px(70);
            if (baseVideoView != null) {
                bottomTabHeight = baseVideoView.getBottomTabHeight();
            }
            rl_videoParams.setMargins(0, (int) StringUtil.dp2px(56), 0, bottomTabHeight);
            ConstraintLayout.LayoutParams constraintLayoutParams1 = (ConstraintLayout.LayoutParams) view_video.getLayoutParams();
            constraintLayoutParams1.dimensionRatio = "w,1:1";
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) ll_video.getLayoutParams();
            videoParams.gravity = Gravity.TOP | Gravity.CENTER;
            videoParams.width = -1;
            videoParams.height = getHalfSize();
            ll_video.setLayoutParams(videoParams);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_video.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -2;
        } else if (trance == 2) {
            FrameLayout.LayoutParams rl_videoParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
            int bottomTabHeight = (int) StringUtil.dp2px(70);
            if (baseVideoView != null) {
                bottomTabHeight = baseVideoView.getBottomTabHeight();
            }
            rl_videoParams.setMargins(0, (int) StringUtil.dp2px(56), 0, bottomTabHeight);
            ConstraintLayout.LayoutParams constraintLayoutParams1 = (ConstraintLayout.LayoutParams) view_video.getLayoutParams();
            constraintLayoutParams1.dimensionRatio = "w,1:1";
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) ll_video.getLayoutParams();
            videoParams.width = -1;
            videoParams.height = getHalfSize();
            videoParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
            ll_video.setLayoutParams(videoParams);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_video.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = -2;
        } else if (trance == 3) {
            FrameLayout.LayoutParams rl_videoParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
            ConstraintLayout.LayoutParams constraintLayoutParams1 = (ConstraintLayout.LayoutParams) view_video.getLayoutParams();
            constraintLayoutParams1.dimensionRatio = "h,1:1";
            // Case 3 uses dp2px(70) for the second margin, while case 4 and setNoAcneMode use
            // dp2px(150).
            if (baseVideoView.getEarStatus()) {
                rl_videoParams.setMargins((int) StringUtil.dp2px(56), 0, (int) StringUtil.dp2px(70), 0);
            } else {
                rl_videoParams.setMargins((int) StringUtil.dp2px(70), 0, (int) StringUtil.dp2px(56), 0);
            }
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) ll_video.getLayoutParams();
            videoParams.width = getHalfSize();
            videoParams.height = -1;
            videoParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            ll_video.setLayoutParams(videoParams);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_video.getLayoutParams();
            layoutParams.height = getHalfSize();
            layoutParams.width = -2;
        } else if (trance == 4) {
            FrameLayout.LayoutParams rl_videoParams = (FrameLayout.LayoutParams) rl_top_view.getLayoutParams();
            ConstraintLayout.LayoutParams constraintLayoutParams1 = (ConstraintLayout.LayoutParams) view_video.getLayoutParams();
            constraintLayoutParams1.dimensionRatio = "h,1:1";
            if (baseVideoView.getEarStatus()) {
                rl_videoParams.setMargins((int) StringUtil.dp2px(56), 0, (int) StringUtil.dp2px(150), 0);
            } else {
                rl_videoParams.setMargins((int) StringUtil.dp2px(150), 0, (int) StringUtil.dp2px(56), 0);
            }
            FrameLayout.LayoutParams videoParams = (FrameLayout.LayoutParams) ll_video.getLayoutParams();
            videoParams.width = getHalfSize();
            videoParams.height = -1;
            videoParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            ll_video.setLayoutParams(videoParams);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cl_video.getLayoutParams();
            layoutParams.height = getHalfSize();
            layoutParams.width = -2;
        }
    }


    /**
     * 取较长一边的一半，且不超过较短的一边
     */
    private int getHalfSize() {
        // Uses rl_top_view's current laid-out size, which is 0 by 0 before its first layout pass
        // and then yields 0. Example: 900 wide by 1600 high gives 800, since 800 fits within 900;
        // 2000 wide by 900 high gives 1000, capped to 900.
        int height = rl_top_view.getHeight();
        int width = rl_top_view.getWidth();
        int halfSize;
        if (height > width) {
            halfSize = (int) (height * 0.5f);
            if (halfSize > width) {
                halfSize = width;
            }
        } else {
            halfSize = (int) (width * 0.5f);
            if (halfSize > height) {
                halfSize = height;
            }
        }
        return halfSize;
    }

    @Override
    public void orientationChangeListenner(int orientation) {

    }

    @Override
    public void earChangeListenner(boolean isEar) {
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setNoAcneMode();
        }
    }
}
