/*
 * A test screen for camera preview. Once camera permission is granted, a CameraSurfaceHolder is
 * attached to the surfaceView1 view. Two buttons move the ll_video container to the top or bottom
 * of its FrameLayout parent.
 */
package com.ralvator.sciencemirror.activitys;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.PermissionUtil;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.cameras.CameraSurfaceHolder;

public class CameraTestActivity extends BaseActivity {

    /**
     * Holds the activity for the permission callback, where this would mean the anonymous class.
     */
    Context context = this;

    public static void open(BaseActivity activity) {
        // Opens the screen with no extras.
        activity.startActivity(null, CameraTestActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_test;
    }

    @Override
    public void initListener() {

    }

    /**
     * Looked up with findViewById in initActivity, unlike the bound fields below.
     */
    SurfaceView surfaceView;
    CameraSurfaceHolder cameraSurfaceHolder = new CameraSurfaceHolder();
    @BindView(R.id.ll_video) public LinearLayout ll_video;
    @BindView(R.id.tv_exchange) public TextView tv_exchange;
    @BindView(R.id.tv_exchange2) public TextView tv_exchange2;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        surfaceView = findViewById(R.id.surfaceView1);
        PermissionUtil.openCameraPermission(activity, new PermissionUtil.PermissionCallBack() {
            @Override
            public void success() {
                // The preview starts only on success; fail and onSetting do nothing, so a denied
                // permission leaves the surface empty.
                cameraSurfaceHolder.setCameraSurfaceHolder(context, surfaceView);
            }

            @Override
            public void fail() {

            }

            @Override
            public void onSetting() {

            }
        });
        tv_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires ll_video's parent to be a FrameLayout, or it throws
                // ClassCastException.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_video.getLayoutParams();
                layoutParams.gravity = Gravity.TOP;
                // Setting the params again requests a new layout, so the changed gravity shows.
                ll_video.setLayoutParams(layoutParams);
            }
        });
        tv_exchange2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_video.getLayoutParams();
                layoutParams.gravity = Gravity.BOTTOM;
                ll_video.setLayoutParams(layoutParams);
            }
        });
    }
}
