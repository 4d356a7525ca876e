/*
 * Shows the result of a firmware upgrade and routes the user onward. The type from the launch
 * bundle, 1 by default, selects the success layout, which also posts EVENT_FIRMWARE_UPDATE_SUCCESS
 * on the default EventBus, or the not-upgraded layout for any other value. Each of the three
 * buttons goes through onViewClicked, which performs its action and then finishes this screen.
 */
package com.ralvator.john.hummingbird.activityfirmup;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;

import org.greenrobot.eventbus.EventBus;

public class FirmwareUpCompleteActivity extends BaseActivity {
    public LinearLayout ll_up_success;
    public LinearLayout ll_no_up;
    public TextView tv_up_complete_success;
    public TextView tv_up_faile;
    public TextView tv_up_success_tip;


    public static void open(BaseActivity activity, int type) {
        Bundle b = new Bundle();
        b.putInt("type", type);
        activity.startActivity(b, FirmwareUpCompleteActivity.class);
    }

    private int type = 1;

    @Override
    public void onGetBundle(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Falls back to 1 when the key is absent, so a bundle without a type still shows the
            // success layout.
            type = savedInstanceState.getInt("type", 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_firmware_up_complete;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        hideNavigationWhiteBackground(activity);
        // Views must be bound before the type branch below sets their visibility and text.
        initFindView();
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            layoutParams.height = getStatusBarHeight();
        } catch (Exception e) {

        }
        setTitleBar(true, getResources().getString((R.string.firmware_up)), true, true);
        if (type == 1) {
            ll_up_success.setVisibility(View.VISIBLE);
            ll_no_up.setVisibility(View.GONE);
            // The tip joins the completion text and the restart text with a comma between them.
            tv_up_success_tip.setText(getResources().getString(R.string.firmware_up_complete) + "," + getResources().getString(R.string.firmware_up_complete_restart));

            // Posted on every initActivity run with type 1, so subscribers are told of the success
            // each time this screen is built in that mode.
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.EVENT_FIRMWARE_UPDATE_SUCCESS));
        } else {
            ll_up_success.setVisibility(View.GONE);
            ll_no_up.setVisibility(View.VISIBLE);
        }
    }

    private void initFindView() {
        ll_up_success = findViewById(R.id.ll_up_success);
        ll_no_up = findViewById(R.id.ll_no_up);
        tv_up_complete_success = findViewById(R.id.tv_up_complete_success);
        tv_up_faile = findViewById(R.id.tv_up_faile);
        tv_up_success_tip = findViewById(R.id.tv_up_success_tip);
        findViewById(R.id.tv_connect_deivce).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_connect_service).setOnClickListener(this::onViewClicked);
        findViewById(R.id.tv_to_experience).setOnClickListener(this::onViewClicked);
    }

    @Override
    public void initListener() {

    }

    public void onViewClicked(View view) {
        // The connect-device button has no action of its own and only reaches finish below.
        if (view.getId() == R.id.tv_connect_deivce) {
        } else if (view.getId() == R.id.tv_connect_service) {
            BaseWebActivity.open(activity, BaseConfig.serviceOnLine);
        } else if (view.getId() == R.id.tv_to_experience) {
            // Asks EventBus subscribers to switch to tab 2 before this screen closes.
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.SWITCH_TAB, 2));
        }
        // Runs after every click routed here, so each of the three buttons also closes the screen.
        finish();
    }
}
