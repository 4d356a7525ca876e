/*
 * Shows two tabs, family and outdoor, in a ViewPager. Each tab is a fragment that collects an SSID
 * and password and sends them through NativeLibs.libBBCmdSetApParams, showing the returned code as
 * a message. initActivity takes the intent extras, then builds the tab titles and fragments in the
 * same order and attaches them to the pager and tab strip. A result arriving with result code
 * SELECT_WIFI_ACTIVITY has its JSON extra parsed and handed only to the family fragment. A null
 * result intent finishes the screen.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.fragments.ConnectFamilyFragment;
import com.ralvator.john.hummingbird.fragments.ConnectOutDoorFragment;
import com.ralvator.john.hummingbird.interfaces.MlSetInternet;
import com.ralvator.john.hummingbird.views.PagerSlidingTabStrip;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.adapters.MyPagerAdapter;
import com.ralvator.library.adapters.VideoGroupModel;
import com.ralvator.library.base.BaseConfig;

import java.util.ArrayList;
import java.util.List;

public class ConnectInternetModeActivity extends WifiConnectActivity implements View.OnClickListener {

    @BindView(R.id.pager)
    public ViewPager pager;

    @BindView(R.id.tabs)
    public PagerSlidingTabStrip tabs;

    @BindView(R.id.view_bottom_line)
    public View view_bottom_line;

    public MyPagerAdapter myPagerAdapter;
    private int currentPosition = 0;

    Bundle bundle = null;

    /**
     * Starts this screen for a result under request code MAIN_ACTIVITY, carrying these three keys.
     */
    public static void open(BaseActivity activity, String qsString, String hostAddress, int indexFullSreamDevice) {
        Bundle bundle = new Bundle();
        bundle.putString("wifiInfo", qsString);
        bundle.putString("hostAddress", hostAddress);
        bundle.putInt("device", indexFullSreamDevice);
        activity.startActivityForResult(bundle, ConnectInternetModeActivity.class, BaseConfig.MAIN_ACTIVITY);
    }

    private ConnectFamilyFragment connectFamilyFragment;
    private ConnectOutDoorFragment connectOutDoorFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitleBar(true, getResources().getString(R.string.connect_internet_title), true, true);

        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_status).getLayoutParams();
            layoutParams.height = getStatusBarHeight();

        } catch (Exception e) {

        }

        view_bottom_line.setBackgroundColor(getResources().getColor(R.color.color_999));

        // Read before the pager is built, because getFragments passes this bundle to both
        // fragments. With no extras it stays null and the fragments get null arguments.
        Bundle bundle_ = getIntent().getExtras();
        if (bundle_ != null)
            bundle = bundle_;
        try {
            // Titles and fragments are matched by index, so family is tab 0 and outdoor is tab 1.
            // Any exception here is printed and setup carries on.
            myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList<VideoGroupModel>) getVideoGroupModels(), getFragments());
            pager.setAdapter(myPagerAdapter);
            tabs.setViewPager(pager);
            initPager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPager() {
        tabs.setFadeEnabled(true);
    }

    protected List<Fragment> getFragments() {
        List<Fragment> fList = new ArrayList<Fragment>();
        connectFamilyFragment = new ConnectFamilyFragment();
        connectFamilyFragment.setArguments(bundle);
        connectFamilyFragment.setMlSetInternet(new MlSetInternet() {
            @Override
            public void setConnect(String ssid, String passwd) {
                // Both tabs send the same first argument, 2, and show the call's return code to
                // the user as raw text.
                int ret = NativeLibs.libBBCmdSetApParams(2,ssid,passwd);
                showMessage("ret:"+ret);
            }
        });

        connectOutDoorFragment = new ConnectOutDoorFragment();
        connectOutDoorFragment.setArguments(bundle);
        connectOutDoorFragment.setMlSetInternet(new MlSetInternet() {
            @Override
            public void setConnect(String ssid, String passwd) {
                int ret = NativeLibs.libBBCmdSetApParams(2,ssid,passwd);
                showMessage("ret:"+ret);
            }
        });

        fList.add(connectFamilyFragment);
        fList.add(connectOutDoorFragment);
        return fList;
    }

    public List<VideoGroupModel> getVideoGroupModels() {
        List<VideoGroupModel> list = new ArrayList<>();
        list.add(new VideoGroupModel("1", getResources().getString(R.string.connect_mode_family)));
        list.add(new VideoGroupModel("2", getResources().getString(R.string.connect_mode_out_door)));
        return list;
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_internet_mode;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode, so any returning activity that sets
        // SELECT_WIFI_ACTIVITY as its result triggers this branch.
        switch (resultCode) {
            case BaseConfig.SELECT_WIFI_ACTIVITY:

                if (data != null) {
                    Bundle bundle_ = data.getExtras();
                    // The chosen network arrives as a JSON string under "name". Empty strings and
                    // parses that yield null are skipped.
                    String netJsonStr = bundle_.getString("name");
                    if (!TextUtils.isEmpty(netJsonStr)) {
                        JSONObject jsonObject = JSONObject.parseObject(netJsonStr);
                        if (jsonObject != null) {
                            if (connectFamilyFragment != null) {
                                connectFamilyFragment.setWifiName(jsonObject);
                            }
                        }
                    }
                } else {
                    finish();
                }
                break;
        }
    }
}
