/*
 * Shows a fixed "no update needed" firmware screen. The layout is inflated through data binding
 * with the shared SkinManager, the top spacer is sized to the status bar, the title bar is set,
 * and back simply finishes.
 */
package com.ralvator.john.hummingbird.activityfirmup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.ActivityFirmwareupNoUpBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.NavigationBarUtils;

public class FirmwareUpNoUpActivty extends BaseActivity {
    private ActivityFirmwareupNoUpBinding binding;


    public static void open(BaseActivity activity) {
        // No extras are needed, so a null bundle is passed.
        activity.startActivity(null, FirmwareUpNoUpActivty.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmwareup_no_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Data binding installs the content view here, so the skin variable and lifecycle owner
        // can drive the bound views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_firmwareup_no_up);
        binding.setSkinManager(SkinManager.getInstance());
        binding.setLifecycleOwner(this);


        try {
            View view_top_status = findViewById(R.id.view_top_status);
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) view_top_status.getLayoutParams(); // 取控件当前的布局参数
            linearParams.height = getStatusBarHeight();// 控件的高设成状态栏高度
        } catch (Exception e) {

        }
        setTitleBar(true, getResources().getString(R.string.firmware_up), true, false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressedMy() {
        // Back closes this screen and returns to the previous one.
        finish();
    }


}
