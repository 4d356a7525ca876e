/*
 * Hosts an AlbumFragment40 in a container and, on back, returns the fragment's isPhotoVideoEmpty
 * value to the caller under the "delete" extra. The caller's type goes in through open and
 * onGetBundle; initActivity passes the current type, with canBack set to true, into the fragment's
 * arguments. Results from child screens that report a deletion make the fragment reload. A
 * device-exchange event closes the screen.
 */
package com.ralvator.john.hummingbird.activity40;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentContainerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.fragment40.AlbumFragment40;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.NavigationBarUtils;

public class ProductPhotosActivity40 extends BaseActivity{
    private FragmentContainerView fragmentContainerView;
    private AlbumFragment40 albumFragment40;
    private String TAG = "ProductPhotosActivity40";
    /**
     * Defaults to 1. It is overwritten only when the incoming bundle actually contains a "type"
     * key, so a missing key keeps 1 rather than becoming 0.
     */
    int type = 1;

    public static void open(BaseActivity baseActivity, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        baseActivity.startActivityForResult(bundle, ProductPhotosActivity40.class, 275);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null && bundle.containsKey("type")) {
            type = bundle.getInt("type");
        }
    }

    public int getLayoutId() {
        return R.layout.activity_product_photos40;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        fragmentContainerView = findViewById(R.id.container);
        Bundle bundle = new Bundle();
        bundle.putBoolean("canBack", true);
        bundle.putInt("type", type);
        albumFragment40 = new AlbumFragment40();
        albumFragment40.setArguments(bundle);
        // replace swaps out any fragment already in the container instead of stacking a second
        // album on top of it.
        getSupportFragmentManager().beginTransaction().replace(fragmentContainerView.getId(), albumFragment40).commit();
    }

    @Override
    public void onBackPressedMy() {
        // Back always finishes with a result, so the caller learns the emptiness state even
        // without an explicit close action.
        finishWithIntent();
    }

    public void finishWithIntent() {
        Intent intent = new Intent();
        // Reads albumFragment40 directly, so this depends on initActivity having created the
        // fragment first.
        intent.putExtra("delete", albumFragment40.isPhotoVideoEmpty);
        finishResult(intent, BaseConfig.PRODUCT_PHOTOS_ACTIVITY_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on resultCode only, not requestCode, so any of these four child screens can
        // trigger the refresh. A matching result must carry a data intent, because it is read
        // without a null check.
        if (resultCode == BaseConfig.BIG_VIDEOS_ACTIVITY_CODE || resultCode == BaseConfig.BIGPICTURE_ACTIVITY_CODE || resultCode == BaseConfig.GROUP_PHOTO_VIDEO_EX_SHOW_ACTIVITY_CODE || resultCode == BaseConfig.PHOTO_MAKE_GROUP_ACTIVITY_CODE) {
            // Reloads only when the child reports a deletion; a missing extra counts as false.
            if (data.getBooleanExtra("delete", false)) {
                albumFragment40.refreshData();
            }
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE) {
            activity.finish();
        }
    }

    @Override
    public void initListener() {

    }
}
