/*
 * Settings screen that lists the app's permission rows and a push-notification switch, drawn in
 * one of two themes. initActivity binds the layout, builds the rows from initData and sets an
 * adapter that colours each row by isBaseStyle. Tapping a row body opens a system settings page,
 * and tapping its right-hand text opens an explanation page. The push switch asks the server for
 * the opposite of the flag stored in HawkUtil and changes that flag only on success, and
 * setPushBtn40 redraws the switch from it. A skin-switch event redraws everything in the new theme
 * before the screen closes.
 */
package com.ralvator.john.hummingbird.activity;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.NavigationBarUtils;
import com.ralvator.library.utils.ToastUtils;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.databinding.ActivityPrivacyRightSetBinding;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PrivacyRightSetActivity extends BaseActivity {
    private String TAG = "PrivacyRightSetActivity";
    private ActivityPrivacyRightSetBinding binding;

    private RecyclerView recyclerView;
    private BaseQuickAdapter<JSONObject,BaseViewHolder> adapter;
    private boolean haveGoToSettings = false;
    /**
     * True when the theme's styleType is 1. The row binder reads it each time a row is drawn, so
     * switchSkin must update it before rows are redrawn.
     */
    private boolean isBaseStyle = true;

      private ImageView cb_push;
    private LinearLayout ll_push_info;

    public static void open(BaseActivity activity) {
        activity.startActivity(null, PrivacyRightSetActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_privacy_right_set;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        changeBar();
    }

    private void changeBar() {
        try {
            // Best-effort navigation-bar styling that is also rerun on a skin switch; exceptions
            // are ignored.
            NavigationBarUtils.manageNavigation(activity);
        }catch (Exception e){

        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_privacy_right_set);
        binding.setSkinManager(SkinManager.getInstance());
        binding.setLifecycleOwner(this);
        try {
            // Title and status-bar spacer setup; a failure here is swallowed and the rest of the
            // screen still builds.
            setTitleBar(true,this.getResources().getString(R.string.privacy_authority_set),true,false);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status)
                    .getLayoutParams();
            params.height = this.getStatusBarHeight();
        } catch (Exception e) {
        }

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));

        // Must be looked up before switchSkin runs, because that method sets its background.
        ll_push_info = findViewById(R.id.ll_push_info);
        int styleType = SkinManager.getInstance().currentTheme.get().styleType;

        isBaseStyle = styleType == 1;
        switchSkin();

        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_privacy_right_reset) {
            @Override
            protected void convert(BaseViewHolder helper,JSONObject item) {
                try{
                    TextView tvContent = helper.getView(R.id.tv_content);
                    LinearLayout llTop = helper.getView(R.id.llTop);
                    ImageView ivRight = helper.getView(R.id.iv_right);
                    TextView tvRightInfo = helper.getView(R.id.tv_right_info);
                    RelativeLayout rlContent = helper.getView(R.id.rl_content);

                    // Light colours and drawables when styleType is 1, dark ones for any other
                    // style.
                    if (isBaseStyle){
                        llTop.setBackgroundColor(ActivityCompat.getColor(getBaseContext(),R.color.main_bg));
                        tvContent.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.title_color));
                        ivRight.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(),R.drawable.arrow_gray_right_for_mine));
                        tvRightInfo.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.tv_text_color));
                        rlContent.setBackground(ActivityCompat.getDrawable(getBaseContext(),R.drawable.selector_btn_white_16));
                    }else {
                        llTop.setBackgroundColor(ActivityCompat.getColor(getBaseContext(),R.color.black));
                        tvContent.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.gray_f1));
                        ivRight.setImageDrawable(ActivityCompat.getDrawable(getBaseContext(), R.drawable.arrow_gray_right_for_mine_ultrax));
                        tvRightInfo.setTextColor(ActivityCompat.getColor(getBaseContext(),R.color.bg_color_ultrax));
                        rlContent.setBackground(ActivityCompat.getDrawable(getBaseContext(),R.drawable.selector_btn_gray26_16));
                    }

                    if(null != tvContent)
                    {
                        tvContent.setText(item.getString("itemName"));
                    }

                    helper.setText(R.id.tv_right_info,item.getString("info"));

                    // The row body leaves the app: pos 5 opens the system Bluetooth settings, and
                    // every other pos opens this app's detail page through a package: URI built
                    // from its own package name. Failures to start the intent are ignored.
                    helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String pos = item.getString("pos");
                                if ("5".equals(pos)){
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                                    activity.startActivity(intent);
                                } else{
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                    startActivity(intent);
                                }
                            }
                            catch (Exception e)
                            {

                            }
                        }
                    });

                    // The right-hand text opens an explanation instead: pos 0, 1, 2, 4 and 5 open
                    // PrivacyDetailInfoActivity with the same number as type, and pos 3 opens a
                    // web page under BaseConfig.rule_explain.
                    helper.getView(R.id.tv_right_info).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                String pos = item.getString("pos");
                                if("0".equals(pos))
                                {
                                    //相机
                                    PrivacyDetailInfoActivity.open(activity,0);
                                }
                                else if("1".equals(pos))
                                {
                                    //麦克风
                                    PrivacyDetailInfoActivity.open(activity,1);
                                }
                                else if ("2".equals(pos)){
                                    //存储
                                    PrivacyDetailInfoActivity.open(activity,2);
                                }
                                else if ("3".equals(pos)){
                                    //悬浮窗
                                    BaseWebActivity.open(activity, BaseConfig.rule_explain + "suspension");
                                }else if ("4".equals(pos)){
                                    PrivacyDetailInfoActivity.open(activity,4);
                                } else if ("5".equals(pos)){
                                    PrivacyDetailInfoActivity.open(activity,5);
                                }
                            } catch (Exception e) {
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                }
            }
        };
        // Rows are added before the adapter is attached, so they appear on the first layout pass
        // without a notify call.
        adapter.getData().addAll(initData());
        recyclerView.setAdapter(adapter);

        cb_push = findViewById(R.id.cb_push);
        // Requests the opposite of the stored flag; the flag itself changes only when the request
        // succeeds.
        cb_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean service_push = HawkUtil.getService_push();
                setPush(!service_push);
            }
        });

        // Draws the switch from the stored flag right away; cb_push must already be found, as it
        // is just above.
        setPushBtn40();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void switchSkin() {
        int styleType = SkinManager.getInstance().currentTheme.get().styleType;
        // Re-reads the theme so the field stays current when this runs again after a skin switch.
        isBaseStyle = styleType == 1;
        if(isBaseStyle){
            ll_push_info.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_btn_white_16));
        }else{
            ll_push_info.setBackground(ActivityCompat.getDrawable(getBaseContext(), R.drawable.selector_btn_gray26_16));
        }
    }

    /**
     * Picks one of four icons: styleType 1 uses the base on/off pair and any other style the
     * ultrax pair. For example, styleType 2 with push on shows set_switch_on_ultrax.
     */
    private void setPushBtn40() {
        boolean service_push = HawkUtil.getService_push();
        int styleType = SkinManager.getInstance().currentTheme.get().styleType;
        if(styleType == 1){
            if(service_push)
            {
                cb_push.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.set_switch_on));
            }
            else
            {
                cb_push.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.set_switch_off));
            }
        }
        else{
            if(service_push)
            {
                cb_push.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.set_switch_on_ultrax));
            }
            else
            {
                cb_push.setImageDrawable(ContextCompat.getDrawable(getBaseContext(), R.drawable.set_switch_off_ultrax));
            }
        }
     }

    private void setPush(boolean push) {
        AuthInfo2Api api = Httpbuild2.httpBuild.createApi(AuthInfo2Api.class);
        // Sends "1" to turn push on and "2" to turn it off. The request runs on an io thread,
        // results come back on the main thread for the UI updates, and the stream ends at DESTROY
        // so no callback reaches a destroyed activity.
        api.setPushStatus(push ? "1" : "2")
                .compose(PrivacyRightSetActivity.this.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject result, String code, String message) throws JSONException {
                        Log.e(TAG, "push open or close success");
                        // The new state is stored only after the server confirms it, then the icon
                        // is redrawn from the stored value so the two match.
                        HawkUtil.setService_push(push);
                        setPushBtn40();
                        ToastUtils.showMessageBlackBg(ContextCompat.getString(getBaseContext(), R.string.jj_setting_successful));
                    }

                    @Override
                    public void tokenError() {

                    }

                    // The stored flag is left unchanged, so the switch keeps its previous icon and
                    // only a failure toast appears.
                    @Override
                    public void fail(String code, String message, JSONObject result) {
                        Log.e(TAG, "push open or close fail");
                        ToastUtils.showMessageBlackBg(ContextCompat.getString(getBaseContext(), R.string.jj_setting_failed));
                    }
                });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true makes the base activity bind this screen to the event bus; events arrive
        // in onEventComing.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {
            case EventBusConst.SKIN_SWITCH:
                //更换栏目图片
                changeBar();
                // Runs before the adapter refresh because it updates isBaseStyle, which the row
                // binder reads when rows are rebound.
                switchSkin();
                setPushBtn40();
                // adapter stays null until initActivity creates it, so this guards an event that
                // arrives before that.
                if(null != adapter)
                {
                    adapter.notifyDataSetChanged();
                }
                // falls through: the page closes in both cases
            case EventBusConst.DEVICEA_EXCHANGE:
                finish();
                break;
        }
    }


    @Override
    public void onBackPressedMy() {
        finish();
    }

    /**
     * Each row holds its display name, the right-hand text and a pos code; pos is also the type
     * passed to PrivacyDetailInfoActivity.
     */
    private List<JSONObject> initData() {
        List<JSONObject> rightItemList = new ArrayList<>();
        JSONObject object = new JSONObject();
        object.put("itemName", getResources().getString(R.string.privacy_set_camera));
        object.put("info", getResources().getString(R.string.privacy_set_camera_info));
        object.put("pos", "0");
        rightItemList.add(object);

        object = new JSONObject();
        object.put("itemName", getResources().getString(R.string.privacy_set_audio));
        object.put("info", getResources().getString(R.string.privacy_set_audio_info));
        object.put("pos", "1");
        rightItemList.add(object);

        object = new JSONObject();
        object.put("itemName", getResources().getString(R.string.privacy_storage_right));
        object.put("info", getResources().getString(R.string.privacy_storage_info));
        object.put("pos", "2");
        rightItemList.add(object);

        object = new JSONObject();
        object.put("itemName", ActivityCompat.getString(getBaseContext(),R.string.privacy_allow_location_title));
        object.put("info", ActivityCompat.getString(getBaseContext(),R.string.privacy_allow_location_btn));
        object.put("pos", "4");
        rightItemList.add(object);

        // Without a Bluetooth adapter the list has four rows (pos 0, 1, 2, 4); with one, a fifth
        // row with pos 5 is added.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(null != bluetoothAdapter) {
            object = new JSONObject();
            object.put("itemName", ActivityCompat.getString(getBaseContext(),R.string.privacy_allow_blutooth_title));
            object.put("info", ActivityCompat.getString(getBaseContext(),R.string.privacy_allow_blutooth_btn));
            object.put("pos", "5");
            rightItemList.add(object);
        }


        return rightItemList;
    }

    @Override
    public void initListener() {

    }

}
