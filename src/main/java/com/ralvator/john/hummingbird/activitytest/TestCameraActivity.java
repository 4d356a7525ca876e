/*
 * Test screen that shows a CameraZFragment in a FrameLayout on demand: the add button swaps a new
 * fragment into the container and remembers it, and the hide button removes the remembered one.
 * Clicks arrive through the annotated onViewClicked, wired up from the BindView and OnClick
 * annotations. The layout id comes from getLayoutId and setup from initActivity, both overrides of
 * BaseActivity.
 */
package com.ralvator.john.hummingbird.activitytest;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.fragments.CameraZFragment;
import com.ralvator.library.activitys.BaseActivity;

public class TestCameraActivity extends BaseActivity {

    private String TAG = TestCameraActivity.class.getSimpleName();

    /**
     * Starts this activity through the caller's own startActivity helper, passing null as its
     * first argument.
     */
    public static void open(BaseActivity activity) {
        activity.startActivity(null, TestCameraActivity.class);
    }

    @BindView(R.id.frameLayout)
    public FrameLayout frameLayout;
    private CameraZFragment fragment;
    private FragmentManager fragmentManager;

    @BindView(R.id.tv_callback)
    public TextView tv_callback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_camera;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initData();
        // Cached here, but both click branches fetch it again if it is still null, so a click that
        // comes before this runs still works.
        fragmentManager = getSupportFragmentManager();
    }

    private void initData() {

    }

    @Override
    public void initListener() {

    }

    @OnClick({R.id.tv_callback, R.id.tv_add_camera,R.id.tv_hide_camera})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The callback view is bound to this handler but has no action here.
            case R.id.tv_callback:
                break;
            case R.id.tv_add_camera:
                int width = frameLayout.getWidth();
                int height = frameLayout.getHeight();

                // Each tap replaces any fragment already in the container and keeps a reference
                // to the new one, so hiding removes it.
                fragment = new CameraZFragment();

                if (fragmentManager == null)
                    fragmentManager = getSupportFragmentManager();
                fragmentManager
                        .beginTransaction()
                        .replace(R.id.frameLayout, fragment)
                        .commitAllowingStateLoss();

                break;
            case  R.id.tv_hide_camera:
                // Without a prior add there is nothing to remove; the field keeps its reference
                // after the removal below.
                if (fragment == null)
                    break;
                if (fragmentManager == null)
                    fragmentManager = getSupportFragmentManager();
                fragmentManager.beginTransaction()
                        .remove(fragment)
                        .commitAllowingStateLoss();

                break;
        }
    }
}
