/*
 * Drives a home screen that switches between a not-connected and a connected layout, shows a
 * progress ring with remaining time or a charging GIF, and routes taps to the connect screen,
 * product selection, the work flow, or web pages for course and questions. Butter Knife binds the
 * views and onViewClicked, initFragment styles them once, and the host then pushes state through
 * setConnectedUi, setUnConnectUi and refreshConnectedBg. Those three share current_bg and
 * last_current_bg so the background picture is reloaded only when its resource id changes. Device
 * work is delegated to a host-supplied ClickCallBack, and the static
 * MainActivityScience.useFullDevice picks branches throughout, with 258 and 260 handled specially.
 */
package com.ralvator.john.hummingbird.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.ChangeProductActivity;
import com.ralvator.john.hummingbird.activity.ConnectProductActivity2;
import com.ralvator.john.hummingbird.activity.LoginByAccountActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity.WorkActivity20;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.dialog.DisconnectDeviceDialog;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.john.hummingbird.views.CircleProgressView;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;

import java.util.Calendar;

public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener
{

    /**
     * Log tag holding the simple class name.
     */
    private String TAG = HomeFragment.class.getSimpleName();
    @BindView(R.id.ll_connect_device)
    public LinearLayout ll_connect_device;
    @BindView(R.id.iv_to_connect_internet)
    public ImageView iv_to_connect_internet;
    @BindView(R.id.rl_connect_tip)
    public RelativeLayout rl_connect_tip;
    @BindView(R.id.iv_connect_bg)
    public ImageView iv_connect_bg;
    @BindView(R.id.tv_connect_title)
    public TextView tv_connect_title;
    @BindView(R.id.tv_connect_tip)
    public TextView tv_connect_tip;
    @BindView(R.id.circle_progress)
    public CircleProgressView circle_progress;
    @BindView(R.id.iv_charging_gif)
    public ImageView iv_charging_gif;
    @BindView(R.id.tv_charging)
    public TextView tv_charging;
    @BindView(R.id.tv_remain_time)
    public TextView tv_remain_time;
    @BindView(R.id.ll_remain_time)
    public LinearLayout ll_remain_time;
    @BindView(R.id.tv_time_unit)
    public TextView tv_time_unit;
    @BindView(R.id.tv_remain_time_tip)
    public TextView tv_remain_time_tip;
    @BindView(R.id.ll_remain_power_time)
    public LinearLayout ll_remain_power_time;
    @BindView(R.id.view_top_status)
    public View view_top_status;
    @BindView(R.id.iv_to_work)
    public ImageView iv_to_work;
    @BindView(R.id.tv_service_after)
    public TextView tv_service_after;
    @BindView(R.id.tv_q_usual)
    public TextView tv_q_usual;
    @BindView(R.id.tv_bebird)
    public TextView tv_bebird;
    /**
     * Starts as the connected picture, but initFragment replaces it with the unconnected picture
     * before anything is shown.
     */
    public int current_bg = AppApplication.getInstance().getHomeCurrentPc();
    /**
     * Resource id last drawn by a state method; it starts at 0 and Android resource ids are never
     * 0, so the first setConnectedUi or setUnConnectUi call always redraws, even though
     * initFragment already set a picture without updating this field.
     */
    public int last_current_bg;
    int current_connected_text_color = AppApplication.getInstance().getHomeConnectTextColor();

    /**
     * Set once the charging GIF has been loaded and never cleared here, so later charging states
     * only make the view visible again and do not reload the GIF.
     */
    boolean isGiftStarted = false;
    
    @Override
    public void initFragment(Bundle savedInstanceState)
    {
        // The same white shape drawable from DrawableUtils is built for the remaining-time panel
        // and, as a single instance, shared by the two text buttons below.
        Drawable drawable1 = DrawableUtils.getShapeDrawable(getResources().getColor(R.color.white), 0, -1, 8);
        ll_remain_power_time.setBackground(drawable1);

        Drawable drawable = DrawableUtils.getShapeDrawable(getResources().getColor(R.color.white), 0, -1, 8);
        tv_service_after.setBackground(drawable);
        tv_q_usual.setBackground(drawable);
        // The spacer view is sized to the status bar height so the content below starts under the
        // bar; the cast requires the spacer's parent to be a PercentRelativeLayout, and the height
        // is also stored on AppApplication for other screens.
        PercentRelativeLayout.LayoutParams lineParames = (PercentRelativeLayout.LayoutParams) view_top_status.getLayoutParams();
        lineParames.height = getStatusBarHeight();
        AppApplication.getInstance().statusBarHeight = getStatusBarHeight();

        // When GenerateWorkData does not class the current language string as a letter language,
        // both text buttons drop horizontal centering and sit 25 dp from the left instead.
        if(!GenerateWorkData.isLetterLanguage(getResources().getString(R.string.language))){
            RelativeLayout.LayoutParams serParams = (RelativeLayout.LayoutParams) tv_service_after.getLayoutParams();
            serParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            serParams.setMargins(StringUtil.dp2px(25),0,0,0);
            RelativeLayout.LayoutParams qParams = (RelativeLayout.LayoutParams) tv_q_usual.getLayoutParams();
            qParams.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            qParams.setMargins(StringUtil.dp2px(25),0,0,0);
        }
        Drawable bebirdBg = DrawableUtils.getShapeDrawable(getResources().getColor(R.color.red), -1, 0, 2);
        tv_bebird.setBackground(bebirdBg);
        // Replaces the field's connected picture with the unconnected one, so the screen opens in
        // the not-connected look.
        current_bg = AppApplication.getInstance().getHomeUnCurrentPc();
        iv_connect_bg.setImageDrawable(getResources().getDrawable(current_bg));
    }

    /**
     * One handler for nine views; the first four cases share the connect-or-work decision below,
     * and the service and questions cases follow the same product, device and login checks.
     */
    @OnClick({R.id.iv_nav_left, R.id.iv_to_work, R.id.circle_progress
            , R.id.rl_service_after, R.id.iv_to_connect_internet, R.id.rl_q_usual, R.id.ll_connect_device
            , R.id.ll_remain_power_time, R.id.rl_connect})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_nav_left:
                ChangeProductActivity.open(activity);
                break;
            case R.id.circle_progress:
            case R.id.ll_remain_power_time:
            case R.id.ll_connect_device:
            case R.id.rl_connect:
                // Only a negative useFullDevice opens the connect screen; for example -1 opens
                // ConnectProductActivity2, while 0, 258 or 260 falls into the work-tap case.
                if(MainActivityScience.useFullDevice < 0){
                    ConnectProductActivity2.open(activity);
                    break;
                }
                // a device is connected: go on as if the work button was tapped
            case R.id.iv_to_work:
                // ignore taps within two seconds of the last one
                if (null != goWorkCalendar
                        && Calendar.getInstance().getTimeInMillis() - goWorkCalendar.getTimeInMillis() <= 2000L)
                {
                    Log.e(TAG, "\u5c0f\u4e8e\u4e24\u79d2");
                }
                else
                {
                    // The fragment does not start the work screen itself here; the host decides
                    // through toWorkCallBack, and with no callback set the tap still counts for
                    // the time window.
                    if (null != clickCallBack)
                    {
                        clickCallBack.toWorkCallBack();
                    }
                    // Stamped only after an accepted tap, so the window runs from the last
                    // accepted tap: taps at 0 s, 1.5 s and 2.1 s act at 0 s and 2.1 s, since 2100
                    // ms exceeds 2000 ms.
                    goWorkCalendar = Calendar.getInstance();
                }
                break;
            case R.id.rl_service_after:
                // With no current product id the tap opens product selection instead; with device
                // type 258 or 260 a DisconnectDeviceDialog built from two strings is shown and no
                // page opens.
                if(!TextUtils.isEmpty(HawkUtil.getCurrentProductId()))
                {
                    if(MainActivityScience.useFullDevice == 258 || MainActivityScience.useFullDevice == 260){
                        String txt = getResources().getString(R.string.disconnect_to) + getResources().getString(R.string.home_course);
                        DisconnectDeviceDialog commonDialog = new DisconnectDeviceDialog(activity, null, txt, getResources().getString(R.string.disconnect_device));
                        commonDialog.show();
                        break;
                    }
                    // Without a token the page waits for a login by MAC code; success opens the
                    // course page and failure opens the account login screen.
                    if(TextUtils.isEmpty(HawkUtil.getToken2()))
                    {
                        LoginImpl2 loginImpl2 = new LoginImpl2(activity,false);
                        loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                            @Override
                            public void loginSuccess() {
                                // The product id is read when the callback fires, so the URL uses
                                // whichever product is current once login completes.
                                BaseWebActivity.open(activity, BaseConfig.product_course + HawkUtil.getCurrentProductId(), "");
                            }

                            @Override
                            public void loginFailed() {
                                LoginByAccountActivity.open(activity, true);
                            }
                        });
                        loginImpl2.getCode("mac", LoginImpl2.getMac(), null);
                        // Returning here ends the handler the same way the break would, since
                        // nothing follows the switch.
                        return;
                    }
                    BaseWebActivity.open(activity, BaseConfig.product_course + HawkUtil.getCurrentProductId(), "");
                }else{
                    ChangeProductActivity.open(activity);
                }
                break;
            case R.id.iv_to_connect_internet:
                if (null != clickCallBack)
                {
                    clickCallBack.connectInternetCallback();
                }
                break;
            // Same checks as the service case, but the dialog text uses home_questions and the
            // page base is common_questions.
            case R.id.rl_q_usual:
                if(!TextUtils.isEmpty(HawkUtil.getCurrentProductId())) {
                    if(MainActivityScience.useFullDevice == 258 || MainActivityScience.useFullDevice == 260){
                        String txt = getResources().getString(R.string.disconnect_to) + getResources().getString(R.string.home_questions);
                        DisconnectDeviceDialog commonDialog = new DisconnectDeviceDialog(activity, null, txt, getResources().getString(R.string.disconnect_device));
                        commonDialog.show();
                        break;
                    }
                    if(TextUtils.isEmpty(HawkUtil.getToken2()))
                    {
                        LoginImpl2 loginImpl2 = new LoginImpl2(activity,false);
                        loginImpl2.setLoginCallback(new LoginImpl2.LoginCallback() {
                            @Override
                            public void loginSuccess() {
                                BaseWebActivity.open(activity,BaseConfig.common_questions + HawkUtil.getCurrentProductId(),"");
                            }

                            @Override
                            public void loginFailed() {
                                LoginByAccountActivity.open(activity, true);
                            }
                        });
                        loginImpl2.getCode("mac", LoginImpl2.getMac(), null);
                        return;
                    }
                    BaseWebActivity.open(activity,BaseConfig.common_questions + HawkUtil.getCurrentProductId(),"");
                }else{
                    ChangeProductActivity.open(activity);
                }
                break;
        }
    }

    /**
     * 获取设备板信息
     */
    private JSONObject getMLboardInfo(){
        JSONObject info = null;
        // The native call returns raw board bytes; when it returns null the method returns null.
        byte[] destBuff = NativeLibs.libBBCmdGetBoardInfo();
        if(null!=destBuff){
            // Decoded with the platform default charset.
            String boardInfo = new String(destBuff);
            if (!TextUtils.isEmpty(boardInfo))
            {
                // The buffer carries a NUL terminator, so the text is cut at the first NUL
                // character before parsing and trailing bytes never reach the JSON parser.
                int index=boardInfo.indexOf(0x00);
                boardInfo = boardInfo.substring(0,index);
                // Parse errors from fastjson are not caught here; toWorkActivity wraps the call in
                // try/catch.
                info = JSONObject.parseObject(boardInfo);
            }
        }

        return  info;
    }

    private void toWorkActivity()
    {
        // Defaults sent when nothing is read: an empty model and brightness -1, which is what
        // every device type other than 258 and 260 gets.
        String currentDevice = "";
        int brightness = -1;
        if (MainActivityScience.useFullDevice == 258)
        {
            try
            {
                // Type 258 reads model and camera brightness from the native board info;
                // brightness is read only when the model key is present.
                JSONObject boardInfo = getMLboardInfo();
                if(null!=boardInfo&&boardInfo.containsKey(BaseConfig.MODEL_KEY))
                {
                    currentDevice = boardInfo.getString(BaseConfig.MODEL_KEY);
                    if(boardInfo.containsKey(BaseConfig.CAM_BRIGHTNESS)){
                        brightness = boardInfo.getIntValue(BaseConfig.CAM_BRIGHTNESS);
                    }
                }
            }
            catch (Exception e){
                // On failure the values read so far are kept, so a model read before an exception
                // is still sent with brightness -1.
                Log.e("NetBroadcast",e.getMessage());
            }
        }else if(MainActivityScience.useFullDevice == 260){
            // Type 260 asks the host for its info object instead; only the model is taken,
            // brightness stays -1, and exceptions are dropped silently.
            if(null!= clickCallBack){
                try {
                    JSONObject object = clickCallBack.getBkInfo();
                    if(null!=object&&object.containsKey(BaseConfig.MODEL_KEY)){
                        currentDevice = object.getString(BaseConfig.MODEL_KEY);
                    }
                }catch (Exception e){
                }
            }
        }

        Intent intent = new Intent(activity, WorkActivity20.class);
        // Only type 260 also passes the host address, and only when a callback is set.
        if(MainActivityScience.useFullDevice == 260)
        {
            if(null!= clickCallBack){
                intent.putExtra("bbHostAddress",clickCallBack.getHostAddress());
            }
        }

        intent.putExtra("deviceType",MainActivityScience.useFullDevice);
        intent.putExtra("model",currentDevice);
        intent.putExtra("cam_brightness",brightness);
        // Started through the fragment so the result comes back to this fragment under
        // MainActivityScience.MAINACTIVITY_REQUEST_CODE.
        startActivityForResult(intent, MainActivityScience.MAINACTIVITY_REQUEST_CODE);

    }

    /**
     * The current value picks the state: 0 or more sets the ring and shows time, -1 shows
     * charging, -2 shows the ring at 0 with the connected label; any other negative value, such as
     * -3, only switches the panels and background.
     */
    public void setConnectedUi(int current, String time)
    {
        ll_connect_device.setVisibility(View.GONE);
        rl_connect_tip.setVisibility(View.VISIBLE);
        current_bg = AppApplication.getInstance().getHomeCurrentPc();
        current_connected_text_color = AppApplication.getInstance().getHomeConnectTextColor();
        // Text colors are applied only together with a picture change, although the color is
        // re-read on every call.
        if (current_bg != last_current_bg)
        {
            iv_connect_bg.setImageDrawable(getResources().getDrawable(current_bg));
            tv_connect_title.setTextColor(current_connected_text_color);
            tv_connect_tip.setTextColor(current_connected_text_color);
            last_current_bg = current_bg;
        }
        if (current >= 0)
        {
            circle_progress.setCurrent(current);
            // The ring color is set only in this branch; the -2 branch keeps whatever color the
            // ring already had.
            circle_progress.setProgressColor("#00F9C1");
            circle_progress.invalidate();

            tv_remain_time.setText(time);
            ll_remain_time.setVisibility(View.VISIBLE);
            tv_charging.setVisibility(View.GONE);
            tv_remain_time_tip.setText(getResources().getString(R.string.home_remainingTime));
            setChargingStatus(false);
        }
        else if (current == -1 )
        {
            ll_remain_time.setVisibility(View.GONE);
            tv_charging.setVisibility(View.GONE);
            tv_remain_time_tip.setText(getResources().getString(R.string.work_charging_power));
            setChargingStatus(true);
        }
        else if(current == -2){
            circle_progress.setCurrent(0);
            circle_progress.invalidate();

            tv_charging.setText(getResources().getString(R.string.home_connected));
            ll_remain_time.setVisibility(View.GONE);
            tv_charging.setVisibility(View.VISIBLE);
            tv_remain_time_tip.setText("");
            setChargingStatus(false);
        }
    }

    /**
     * Makes the GIF view visible first and hides it again when not charging, so only the charging
     * state leaves it shown.
     */
    private void setChargingStatus(boolean charging)
    {
        if (iv_charging_gif.getVisibility() != View.VISIBLE)
            iv_charging_gif.setVisibility(View.VISIBLE);
        if (charging)
        {
            if (!isGiftStarted)
            {
                // Glide loads the GIF once with data disk caching; isGiftStarted blocks any repeat
                // load.
                Glide.with(activity)
                        .asGif()
                        .load(R.drawable.charging3)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .into(iv_charging_gif);
                isGiftStarted = true;
            }
        }
        else
            iv_charging_gif.setVisibility(View.GONE);
    }

    public void refreshConnectedBg()
    {
        // Only an attached activity together with a positive useFullDevice picks the connected
        // picture. This method also updates last_current_bg, so the next state call compares
        // against the picture shown here.
        if (null != activity && MainActivityScience.useFullDevice > 0)
            current_bg = AppApplication.getInstance().getHomeCurrentPc();
        else
            current_bg = AppApplication.getInstance().getHomeUnCurrentPc();
        // Unlike the other state methods, this one redraws the picture and text colors on every
        // call.
        current_connected_text_color = AppApplication.getInstance().getHomeConnectTextColor();

        iv_connect_bg.setImageDrawable(getResources().getDrawable(current_bg));
        tv_connect_title.setTextColor(current_connected_text_color);
        tv_connect_tip.setTextColor(current_connected_text_color);
        last_current_bg = current_bg;
    }

    public void setUnConnectUi()
    {
        ll_connect_device.setVisibility(View.VISIBLE);
        rl_connect_tip.setVisibility(View.GONE);
        // Text colors are not applied in this method; they keep their last values.
        current_bg = AppApplication.getInstance().getHomeUnCurrentPc();
        current_connected_text_color = AppApplication.getInstance().getHomeConnectTextColor();
        if (current_bg != last_current_bg)
        {
            iv_connect_bg.setImageDrawable(getResources().getDrawable(current_bg));
            last_current_bg = current_bg;
        }
        // Resets the ring to 0, shows the not-connected label, and restores the remaining-time tip
        // that the -1 and -2 connected states replace.
        circle_progress.setCurrent(0);
        circle_progress.invalidate();
        ll_remain_time.setVisibility(View.GONE);
        tv_charging.setVisibility(View.VISIBLE);
        tv_charging.setText(getResources().getString(R.string.home_notConnected2));
        tv_remain_time_tip.setText(getResources().getString(R.string.home_remainingTime));
        setChargingStatus(false);
    }

    /**
     * Stays null until the first accepted work tap, so that first tap always passes the time
     * check.
     */
    Calendar goWorkCalendar;
    /**
     * Set by the host; every use in this fragment checks for null first, so with no callback those
     * taps and lookups do nothing.
     */
    private ClickCallBack clickCallBack;

    @Override
    public void onDestroy()
    {
        // The progress view is released before the base class tears the fragment down; the null
        // check covers a view that was never bound.
        if(null!=circle_progress)
            circle_progress.destroy();
        super.onDestroy();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i)
    {

    }

    /**
     * The host must call this before the work, internet and type-260 paths can reach it.
     */
    public void setClickCallBack(ClickCallBack clickCallBack)
    {
        this.clickCallBack = clickCallBack;
    }

    @Override
    public int getLayoutResId()
    {
        return R.layout.fragment_home;
    }

    /**
     * Implemented by the host: this fragment calls toWorkCallBack and connectInternetCallback on
     * taps, and getBkInfo and getHostAddress to fill the work screen extras for type 260.
     */
    public interface ClickCallBack
    {
        void clickCallBack();
        BebirdTube getBebirdTube();
        void toWorkCallBack();
        void connectInternetCallback();
        JSONObject getBkInfo();
        String getHostAddress();
    }

    public void setConnectEnable(boolean enable)
    {

    }
}
