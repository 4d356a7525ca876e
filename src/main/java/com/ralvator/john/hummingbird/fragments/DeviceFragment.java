/*
 * Runs the device home screen, which has two looks. When unconnected it shows a looping bundled
 * video and buttons to connect, open a tutorial, switch product or go to work. When connected it
 * shows a top bar with a battery or charging icon. The activity-scoped MainViewModel's board info
 * drives refreshConnectIcon. The host pushes power and charge state through setConnectedUi and
 * receives work and disinfect taps through setClickCallBack. Event bus events update the
 * product-switch arrow and popup state. The change-Wi-Fi tip is shown at once while the fragment
 * is visible, and is otherwise held until onHiddenChanged reveals it.
 */
package com.ralvator.john.hummingbird.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.utils.BoardUtils;
import com.welnonia.devicelibrary.utils.MyBoardUtils;
import com.tornelio.libbb.BebirdTube;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.ChangeProductActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity40.AutoConnectActivity40;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.databinding.FragmentDeviceBinding;
import com.ralvator.john.hummingbird.dialog.WifiSafetyInfoDialog;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.library.dialog.TipOkayDialog;
import com.ralvator.library.limitclick.OnLimitClickLongHelper;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.skins.SkinUtil;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.library.utils.StringUtil;

public class DeviceFragment extends BaseFragment {

    private String TAG="DeviceFragment";

    /**
     * Created in onCreateView and set to null in onDestroyView. Most methods that touch it sit
     * inside try/catch, so calls made after the view is gone fail quietly.
     */
    private FragmentDeviceBinding binding;
    /**
     * Supplied by the host through setClickCallBack. While it is null, the work and disinfect taps
     * do nothing.
     */
    private ClickCallBack clickCallBack;
    private MediaController mMediaController;
    /**
     * view model
     */
    private MainViewModel mainViewModel=null;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_device;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates with the base class's inflater and container rather than the method arguments.
        // attachToRoot is false because the fragment manager attaches the returned root. Using the
        // view lifecycle owner stops LiveData bindings when the view is destroyed.
        binding = DataBindingUtil.inflate(getInflater(),
                R.layout.fragment_device, getContainer(), false);
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        binding.setSkinManager(SkinManager.getInstance());
        return binding.getRoot();
    }

    @Override
    public void initFragment(Bundle bundle) {

        try {
            // The status-bar spacers in both the unconnected and the connected header get the
            // status bar height, so the content starts below it. The same height is also stored on
            // the application instance.
            LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) binding.viewTopStatus.getLayoutParams();
            llParams.height = getStatusBarHeight();

            LinearLayout.LayoutParams llParams2 = (LinearLayout.LayoutParams) binding.viewTopStatusConnected.getLayoutParams();
            llParams2.height = getStatusBarHeight();

            AppApplication.getInstance().statusBarHeight=getStatusBarHeight();


            TextView tvDeviceSeries=findViewById(R.id.tv_device_series);
            if(tvDeviceSeries!=null){
                // Only non-Chinese locales replace the series label, and they prefix it with a
                // space.
                if(!AppApplication.getInstance().getIsChinesLanguage()) {
                    String strText=" "+getResources().getString(R.string.product_series);
                    tvDeviceSeries.setText(strText);
                }
            }
        }catch (Exception e){}
        // Each connect or work tap first sets the click-connect flag before acting.
        OnLimitClickLongHelper helperToWorkd=new OnLimitClickLongHelper(new OnLimitClickLongHelper.OnLimitClickListener() {
            @Override
            public void onClickLongLimit(View view) {
                BebirdTube.setIsClickConnect(true);
                goToWorkByCallback();
            }
        });
        binding.tvToWorkd.setOnClickListener(helperToWorkd);



        OnLimitClickLongHelper helper=new OnLimitClickLongHelper(new OnLimitClickLongHelper.OnLimitClickListener() {
            @Override
            public void onClickLongLimit(View view) {
                BebirdTube.setIsClickConnect(true);

                // The first tap shows the Wi-Fi safety dialog, and its confirm records that the
                // tip was seen. Later taps skip the dialog and go straight to auto-connect or to
                // the system Wi-Fi settings, chosen by haveAutoConnectFunction.
                if(!HawkUtil.getHaveShowWifiSafetyTip()){
                    WifiSafetyInfoDialog wifiSafetyInfoDialog=new WifiSafetyInfoDialog(activity, new WifiSafetyInfoDialog.ClickCallback() {
                        @Override
                        public void clickCall(CommonDialog commonDialog) {
                            HawkUtil.setHaveShowWifiSafetyTip();
                            if(MainActivityScience.haveAutoConnectFunction) {
                                AutoConnectActivity40.open(activity);
                            } else{
                                // startActivity throws if no activity handles the Wi-Fi settings
                                // action; the message is only logged.
                                try {
                                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                                    startActivity(intent);
                                } catch (Exception e) {
                                    Log.e(TAG,e.getMessage());
                                }
                            }
                        }
                    });
                    wifiSafetyInfoDialog.show();
                }else {
                    if(MainActivityScience.haveAutoConnectFunction) {
                        AutoConnectActivity40.open(activity);
                    } else{
                        try {
                            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                            startActivity(intent);
                        } catch (Exception e) {
                            Log.e(TAG,e.getMessage());
                        }
                    }
                }
            }
        });
        binding.tvToConnectDevice.setOnClickListener(helper);


        // Scoping the view model to the activity shares one instance with the activity. The
        // observer uses the fragment as its lifecycle owner, so updates stop when the fragment is
        // destroyed.
        try {
            /** 绑定 viewmodel */
            mainViewModel = new ViewModelProvider(getActivity(),
                    new ViewModelProvider.NewInstanceFactory()
            ).get(MainViewModel.class);


            mainViewModel.boardInfoBB.observe(this,
                    new Observer<JSONObject>() {
                        @Override
                        public void onChanged(JSONObject boardInfoBB) {
                            refreshConnectIcon(boardInfoBB);
                        }
                    });
            // The direct call below paints the current value straight away during setup instead of
            // waiting for the observer.
            binding.setMainViewModel(mainViewModel);

            /** 页面加载执行设备连接icon */
            refreshConnectIcon(mainViewModel.boardInfoBB.getValue());
            setOldStyle();
        }catch (Exception e){

        }


        // The gray overlay consumes every touch, so views under it cannot be tapped while it is
        // shown.
        binding.viewGrayFull.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Starts in the unconnected state: any chargeState below -2 hides the connected bar and
        // resumes the video.
        setConnectedUi(-3,-3);
        // Event 545 may come before this fragment subscribes (a device on at start), so the arrow
        // first follows the stored product.
        setIvArrowDoubleVisible(HawkUtil.getCurrentProduct());
        initListen();
        // Points at the bundled raw video through an android.resource URI built from the package
        // name and resource id.
        String uri = "android.resource://" + activity.getPackageName() + "/" + R.raw.mainunconnectedvideo40;
        binding.video.setVideoURI(Uri.parse(uri));
        // Looping is set both on prepare and on completion, and playback starts as soon as the
        // player is prepared.
        binding.video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                binding.video.start();
            }
        });

        binding.video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
                binding.video.start();
            }
        });

        // The 800 ms delay defers the notification request until after setup.
        // openNotificationDialog checks the flag again before requesting.
        if(HawkUtil.getNeedNotification()){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    openNotificationDialog();
                }
            },800);
        }
    }

    private void setOldStyle(){
        // Applies only when the stored scale is above 1. It enlarges the four labels (setTextSize
        // uses sp) and sets the arrow's top margin to 1.5 dp.
        if(HawkUtil.getOldManMode40()>1f){
            binding.tvToConnectDevice.setTextSize(18);
            binding.tvConnectCourse.setTextSize(16);
            binding.tvToWorkd.setTextSize(18);
            binding.tvDeviceSeries.setTextSize(14);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.ivConnectCourseArrow.getLayoutParams();
            layoutParams.topMargin=StringUtil.dp2px(1.5f);
            binding.ivConnectCourseArrow.setLayoutParams(layoutParams);
        }
    }

    private void openNotificationDialog(){
        if (HawkUtil.getNeedNotification()) {
            // Requests notification permission with request code 1, then calls setNeedNotification
            // whether or not the request ran.
            PermissionUtil2.requestNotification(activity, 1);
        }
        HawkUtil.setNeedNotification();
    }

    /**
     * Called from setConnectedUi when the connected bar toggles, and public so the host can also
     * pause or resume playback.
     */
    public void setVideoPlayOrPause(boolean isPlay){
        try {
            if (isPlay) {
                binding.video.start();
            } else {
                binding.video.pause();
            }
        }catch (Exception e){
            Log.e(TAG,e.getMessage());
        }
    }




    /**
     * 刷新连接icon
     */
    private void refreshConnectIcon(JSONObject connectInfo) {
        try {
            // A configured device shows the sale-discount entry. Otherwise the entry is hidden and
            // the picture and name are redrawn from the stored current product.
            boolean isConnect = BoardUtils.getIsConfigedDevice(connectInfo);

            if (isConnect) {
                if(binding.llSaleDiscount!=null) {
                    binding.llSaleDiscount.setVisibility(View.VISIBLE);
                }

            } else {
                if(binding.llSaleDiscount!=null) {
                    binding.llSaleDiscount.setVisibility(View.GONE);
                }
                refreshConnectedPic();
            }

        } catch (Exception e) {

        }

    }



    private void goToWorkByCallback(){
        if(clickCallBack!=null){
            clickCallBack.toWorkCallBack();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs for a hidden fragment, so visibility also depends on isHidden.
        isVisible=!isHidden();
    }

    /**
     * True while the fragment is resumed and not hidden: onResume and onHiddenChanged set it, and
     * onPause clears it. While it is false the change-Wi-Fi dialog is deferred.
     */
    boolean isVisible=false;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            isVisible=true;
            // A change-Wi-Fi request that arrived while hidden is shown now, and the flag is
            // cleared so it appears only once.
            if(needShowChangeWifiDialog){
                showChangeWifiNow();
                needShowChangeWifiDialog=false;
            }
        }else{
            isVisible=false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isVisible=false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initListen() {
        // Every entry shares onViewClicked, which dispatches on the view id.
        binding.llConnectCourse.setOnClickListener(this::onViewClicked);
        binding.llToChangeProduct.setOnClickListener(this::onViewClicked);
        binding.llSaleDiscount.setOnClickListener(this::onViewClicked);
        binding.ivLogoTop.setOnClickListener(this::onViewClicked);
        binding.tvDisinfect.setOnClickListener(this::onViewClicked);
        binding.ivLogoTop.setOnClickListener(this::onViewClicked);
        binding.ivLogoTopConnected.setOnClickListener(this::onViewClicked);
        binding.ivDevicePic.setOnClickListener(this::onViewClicked);

    }

    public void onViewClicked(View view) {
        // Every tap sets the click-connect flag, whichever entry was pressed.
        BebirdTube.setIsClickConnect(true);
        if (view.getId() == R.id.llConnectCourse) {
            // Starts from the default tutorial URL and swaps it for a model-specific one based on
            // the stored board info. With no stored info the model is the empty string.
            String url=BaseConfig.useVideosForOther;
            JSONObject hfBoardInfo = HawkUtil.getHfBoardInfo();
            String model = hfBoardInfo != null ? BoardUtils.getModelNameByJson(hfBoardInfo) : "";
            if(BoardUtils.getIsUltraYaDang(model)){
                url=BaseConfig.useVideosForUpgrateYaDang;
            }else if(BoardUtils.getIsHome30(model)){
                url=BaseConfig.useVideosForHome30s;
            }
            BaseWebActivity.open(activity, url);
        } else if (view.getId() == R.id.llToChangeProduct) {
            try {
                // Switching products opens only while the double arrow is visible, which
                // setIvArrowDoubleVisible and the product-switch event control.
                if (binding.ivArrowDouble != null && binding.ivArrowDouble.getVisibility() == View.VISIBLE) {
                    // 跳转至切换产品列表 页面
                    ChangeProductActivity.open(activity);
                }
            }catch (Exception e){

            }
        } else if (view.getId() == R.id.llSaleDiscount) {
            // no action for the sale discount entry
        }
        else if (view.getId() == R.id.tvDisinfect) {
            if(clickCallBack!=null){
                clickCallBack.toDisinfect();
            }
        } else if (view.getId() == R.id.iv_logo_top ) {
            SkinUtil.startSkinAnimation(activity);
        } else if (view.getId() == R.id.ivLogoTopConnected) {
            goToWorkByCallback();
        }
    }


    /**
     * 设置连接后的显示内容
     */
    int remainPower=-3;
    /**
     * Resource id of the icon last applied. It starts at 0, so any real logo differs from it on
     * the first update.
     */
    int current_chage_logo;
    /**
     * Icon chosen on this update. Charge states other than -2 and -1 keep the previous choice.
     */
    int charge_logo;
    /**
     * chargeState of -2 or more means connected. -2 picks a battery tier from power, for example
     * 55 gives battery_40, 80 gives battery_90 and 19 gives battery_0. -1 picks the charging icon.
     * Visibility changes only on a real transition, so the video pauses or resumes once per
     * switch.
     */
    public void setConnectedUi(int power,int chargeState) {
        try {
            this.remainPower=power;

            if (chargeState >= -2) {
                if (binding.llConnectedTop != null && binding.llConnectedTop.getVisibility() != View.VISIBLE) {
                    binding.llConnectedTop.setVisibility(View.VISIBLE);
                    setVideoPlayOrPause(false);
                }

                if (chargeState == -2) {
                    if (remainPower >= 80) {
                        charge_logo = R.mipmap.main_battery_90;
                    } else if (remainPower >= 40) {
                        charge_logo = R.mipmap.main_battery_40;
                    } else if (remainPower >= 20) {
                        charge_logo = R.mipmap.main_battery_20;
                    } else {
                        charge_logo = R.mipmap.main_battery_0;
                    }
                } else if (chargeState == -1) {
                    charge_logo = R.mipmap.device_charging;
                }

                // Reloads the drawable only when the icon changes. This also skips loading when
                // both values are still 0.
                if (charge_logo != current_chage_logo) {
                    Drawable drawableCharge = getResources().getDrawable(charge_logo);
                    binding.ivChargePic.setImageDrawable(drawableCharge);
                    current_chage_logo = charge_logo;
                }
            } else {
                if (binding.llConnectedTop != null && binding.llConnectedTop.getVisibility() != View.GONE) {
                    binding.llConnectedTop.setVisibility(View.GONE);
                    setVideoPlayOrPause(true);
                }

                JSONObject product = HawkUtil.getCurrentProduct();

                if (product != null) {
                    if (product.containsKey(MyBoardUtils.DEVICE_KEY_UN)) {
                        product.getIntValue(MyBoardUtils.DEVICE_KEY_UN);
                    }
                }
            }
        }catch (Exception e){

        }
    }

    /**
     * 按当前产品显示产品图片和名称
     */
    public void refreshConnectedPic() {
        try {
            // picture_d holds a drawable resource id, and only positive ids are loaded.
            JSONObject curProduct = HawkUtil.getCurrentProduct();
            if (curProduct != null) {
                if (curProduct.containsKey("picture_d")) {
                    int picResource = curProduct.getIntValue("picture_d");
                    if (picResource > 0) {
                        Drawable drawablePic = getResources().getDrawable(picResource);
                        binding.ivDevicePic.setImageDrawable(drawablePic);
                    }
                }

                if (curProduct.containsKey("name")) {

                    // Short product codes are mapped to display names, with separate tables for
                    // Chinese and other locales. Unmatched names are shown as stored.
                    String productName = curProduct.getString("name");
                    if(AppApplication.getInstance().getIsChinesLanguage()) {
                        if("ES".equalsIgnoreCase(productName)||"ESP".equalsIgnoreCase(productName)){
                            binding.tvDeviceName.setText("Bebird 3");
                        }else if("ESU".equalsIgnoreCase(productName)) {
                            binding.tvDeviceName.setText("Bebird 3 Ultra");
                        }else if("UltraX".equalsIgnoreCase(productName)){
                            binding.tvDeviceName.setText("Ultra X");
                        }else {
                            binding.tvDeviceName.setText(productName);
                        }
                    } else{
                        if("ESU".equalsIgnoreCase(productName)){
                            binding.tvDeviceName.setText("Bebird EarSight Ultra");
                        }else if("UltraX".equalsIgnoreCase(productName)){
                            binding.tvDeviceName.setText("EarSight Ultra X");
                        }else if("ESP".equalsIgnoreCase(productName)){
                            binding.tvDeviceName.setText("Bebird EarSight");
                        } else{
                            binding.tvDeviceName.setText(productName);
                        }
                    }
                }


            }
        }catch (Exception e){

        }
    }

    /**
     * 多产品设备，设置 切换产品按钮的箭头显示
     */
    private void setIvArrowDoubleVisible(JSONObject curProduct) {
        // The arrow shows only when the stored product has a selectByUser key. A null product ends
        // in the catch and leaves the arrow unchanged.
        try {
            boolean ifVisible = false;
            if (curProduct.containsKey("selectByUser") && curProduct.containsKey("selectByUser")) {
                ifVisible = true;
            }
            binding.ivArrowDouble.setVisibility(ifVisible ? View.VISIBLE : View.GONE);
        }catch (Exception e){

        }
    }








    /**
     * Replaces any earlier callback, and the fragment keeps only one.
     */
    public void setClickCallBack(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    /**
     * Implemented by the host: toWorkCallBack handles the work entries and toDisinfect handles the
     * disinfect label.
     */
    public interface ClickCallBack{
        void toWorkCallBack();
        void toDisinfect();
    }


    /**
     * Returning true opts this fragment into the base class's event bus binding, which feeds
     * onEventComing.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            // A login refresh clears the stored date when the user is logged in. Event 536 stores
            // its data as the date and sets the popup flag only if the date is non-empty.
            int eventCode = eventCenter.getEventCode();
            if (eventCode == EventBusConst.LOGIN_INFO_REFRESH) {
                // login state changed
                boolean isLogin = HawkUtil.getLoginMacOrNone();
                if (isLogin) {
                    date = "";
                }
            } else if (eventCode == 536) {
                // popup date received
                date = (String) eventCenter.getData();
                if(TextUtils.isEmpty(date)){
                    return;
                }
                needShowPopuWindow=true;
            } else if (eventCode == EventBusConst.GOTO_CHANGE_PRODUCT_AC) {
                // product switch arrow visibility
                try {
                    if (eventCenter.getData() != null) {
                        // The data is the in-use position: position 1 hides the arrow, and any
                        // other value, for example 0 or 2, shows it. Non-integer data throws on
                        // the cast and is logged.
                        int inUsePosition = (int) eventCenter.getData();
                        boolean isVisible = inUsePosition != 1;
                        binding.ivArrowDouble.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    }
                }catch (Exception e){
                    Log.e(TAG,e.getMessage());
                }
            }
        }catch (Exception e){

        }
    }
    /**
     * Popup date from the event bus; the empty string means there is no popup.
     */
    String date="";
    boolean needShowPopuWindow=false;

    boolean needShowChangeWifiDialog=false;
    /**
     * Shows the tip now when the fragment is resumed and not hidden, and otherwise defers it to
     * onHiddenChanged.
     */
    public void showChangeWifiDialog(){
        if(isVisible){
            showChangeWifiNow();
        }else{
            needShowChangeWifiDialog=true;
        }
    }

    TipOkayDialog changeWifiDialog;

    public void showChangeWifiNow(){
        // The dialog is built once and reused, and its strings come from the activity's base
        // context. Its button only dismisses it.
        if(changeWifiDialog==null){
            changeWifiDialog=new TipOkayDialog(activity, ActivityCompat.getString(activity.getBaseContext(),R.string.auto_connect_change_to_5G),
                    ActivityCompat.getString(activity.getBaseContext(),R.string.auto_connect_change_to_5G_ways),
                    ActivityCompat.getString(activity.getBaseContext(),R.string.okay), new TipOkayDialog.ClickCallback() {
                @Override
                public void clickCall(CommonDialog commonDialog) {
                    if(commonDialog!=null){
                        commonDialog.dismiss();
                    }
                }
            });
        }
        // Skips show while the dialog is already up, so repeated requests do not stack dialogs.
        if(!changeWifiDialog.isShowing()){
            changeWifiDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view hierarchy. Later calls that reach binding fail, and most of them are
        // caught.
        binding=null;
    }
}
