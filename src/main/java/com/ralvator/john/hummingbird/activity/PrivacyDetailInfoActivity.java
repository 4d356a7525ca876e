/*
 * Shows a full-page explanation for one permission, chosen by an integer type. open puts the type
 * in the bundle, onGetBundle reads it back into the field, and initActivity inflates the
 * data-bound layout, then puts the matching title in the title bar and the matching body in
 * tvContent. Back simply finishes the screen.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.databinding.ActivityPrivacyDetaiInfoBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.NavigationBarUtils;

public class PrivacyDetailInfoActivity extends BaseActivity {
    private String TAG = "PrivacyDetailInfoActivity";
    private ActivityPrivacyDetaiInfoBinding binding;
    /**
     * Defaults to 0, so the camera text is shown when no type arrives.
     */
    private int type = 0; //0 相机；1 麦克风；2 存储；4 位置；5 蓝牙
    private TextView tvContent;

    public static void open(BaseActivity activity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        activity.startActivity(bundle, PrivacyDetailInfoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manageNavigation();
    }

    /**
     * Navigation-bar styling is best effort: any exception is ignored so the screen still opens.
     */
    private void manageNavigation() {
        try {
            NavigationBarUtils.manageNavigation(activity);
        } catch (Exception e) {

        }
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // With a null bundle, type keeps its default; getInt also returns 0 when the key is
        // absent.
        if (bundle != null) {
            type = bundle.getInt("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_detai_info;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        try {
            // Binding the skin manager and this lifecycle owner lets observable skin values in the
            // layout refresh while the activity is active.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_detai_info);
            binding.setSkinManager(SkinManager.getInstance());
            binding.setLifecycleOwner(this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(com.ralvator.sciencemirror.R.id.view_top_status)
                    .getLayoutParams();
            // Sets the spacer height to the status bar height; any failure in this block is
            // ignored.
            params.height = this.getStatusBarHeight();
        } catch (Exception e) {
        }

        tvContent = findViewById(R.id.tvContent);

        String title = "";
        String content = "";
        // Each type selects a title and body pair; a value with no branch, such as 3, leaves both
        // as empty strings, so the page shows a blank title and body.
        if (type == 0) {
            title = ActivityCompat.getString(getBaseContext(), R.string.privacy_set_camera_title);
            content = ActivityCompat.getString(getBaseContext(), R.string.privacy_set_camera_info_msg);
        } else if (type == 1) {
            title = ActivityCompat.getString(getBaseContext(), R.string.privacy_set_audio_title);
            content = ActivityCompat.getString(getBaseContext(), R.string.privacy_set_audio_info_msg);
        } else if (type == 2) {
            title = ActivityCompat.getString(getBaseContext(), R.string.privacy_storage_right_title);
            content = ActivityCompat.getString(getBaseContext(), R.string.privacy_storage_info_msg);
        } else if (type == 4) {
            title = ActivityCompat.getString(getBaseContext(), R.string.privacy_allow_location_detail_title);
            content = ActivityCompat.getString(getBaseContext(), R.string.privacy_allow_location_detail_content);
        } else if (type == 5) {
            title = ActivityCompat.getString(getBaseContext(), R.string.privacy_allow_blutooth_detail_title);
            content = ActivityCompat.getString(getBaseContext(), R.string.privacy_allow_blutooth_detail_content);
        }
        // The chosen title goes into the title bar; an empty title from an unknown type is passed
        // through unchanged.
        setTitleBar(true, title, true, false);
        tvContent.setText(content);
    }

    @Override
    public void onBackPressedMy() {
        finish();
    }

    @Override
    public void initListener() {

    }
}
