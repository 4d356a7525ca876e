/*
 * Shows a device network-setup screen with an animated status image and two actions: closing, or
 * opening the system Wi-Fi picker. open starts the screen without a transition animation. Each
 * exit path also calls overridePendingTransition(0, 0), so the screen appears and disappears
 * without animation. onViewClicked tells the two tappable views apart by id.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.DrawableUtils;

//设备配网
public class ConnectProductActivity extends BaseActivity {

    private String TAG = ConnectProductActivity.class.getSimpleName();
    @BindView(R.id.tv_to_system_set)
    public TextView tv_to_system_set;
    @BindView(R.id.iv_connect_state)
    public ImageView iv_connect_state;

    @BindView(R.id.iv_close)
    public ImageView iv_close;

    public static void open(BaseActivity activity) {
        activity.startActivity(new Intent(activity, ConnectProductActivity.class));
        activity.overridePendingTransition(0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_product;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // tv_to_system_set is used directly here, so it must already be bound once super.onCreate
        // returns; otherwise this line throws.
        tv_to_system_set.setBackground(DrawableUtils.getShapeDrawable(getResources().getColor(R.color.btn_background), 0, 6));
        onCreateCenter(savedInstanceState, true);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Loads the GIF resource into the status image and caches the decoded resource on disk. A
        // static placeholder is shown until the GIF is ready.
        Glide.with(activity).asGif().load(R.drawable.gif_conm9).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.wifi_b1_bb1_a2)).into(iv_connect_state);
    }

    @OnClick({R.id.tv_to_system_set, R.id.iv_close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Any exception while finishing is swallowed, so a tap on close never throws out of
            // the click handler.
            try {
                finish();
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
            }
        } else if (id == R.id.tv_to_system_set) {
            try {
                Intent intent = new Intent();
                // This action opens the system Wi-Fi network picker. If no activity handles it,
                // startActivity throws, finish is skipped, and the error is logged below, so the
                // screen stays open.
                intent.setAction("android.net.wifi.PICK_WIFI_NETWORK");
                startActivity(intent);
                finish();
                activity.overridePendingTransition(0, 0);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
    }


}
