/*
 * Waits for a device to connect. It offers a button that opens the system Wi-Fi picker and polls
 * once a second for as long as the activity lives. When the window has focus and AppStore reports
 * a useful-device value of 260, gotoFigureDoctorWorkAc posts FIGURE_DOCTOR_TO_WORK_AC after 500 ms
 * and closes the screen. The haveSendEvent flag limits this to one post. A device-exchange event
 * or back press also closes it.
 */
package com.ralvator.figuredoctor.activies;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.welnonia.devicelibrary.base.AppStore;
import com.ralvator.figuredoctor.R;
import com.ralvator.figuredoctor.databinding.ActivityToConnectProductBinding;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.NavigationBarUtils;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ToConnectProductActivity extends BaseActivity {
    private ActivityToConnectProductBinding binding;
    private TextView tv_connect_tip;
    private TextView tv_to_connect_device;
    private Observable.OnPropertyChangedCallback propertyChangedCallback;
    public static void open(BaseActivity baseActivity)
    {
        // Starts the screen with no bundle, since it needs no arguments.
        baseActivity.startActivity(null,ToConnectProductActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationBarUtils.manageNavigation(activity);
    }

    @Override
    public int getLayoutId() {
         return R.layout.activity_to_connect_product;
    }

    @Override
    public void initActivity(Bundle savedInstanceState)
    {
        try {
            binding = DataBindingUtil.setContentView(ToConnectProductActivity.this,R.layout.activity_to_connect_product);
            binding.setLifecycleOwner(this);
            binding.setSkinManager(SkinManager.getInstance());
            // Sizes the status bar spacer; any failure here or in the binding setup above is
            // swallowed.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)findViewById(R.id.view_top_status).getLayoutParams();
            params.height = getStatusBarHeight();
        }catch (Exception e)
        {

        }
        setTitleBar(true,getResources().getString(R.string.ctd_connect_device),true,true);

        tv_connect_tip = findViewById(R.id.tv_connect_tip);
        tv_to_connect_device = findViewById(R.id.tv_to_connect_device);
        tv_to_connect_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent();
                    // Opens the system Wi-Fi network picker; if no activity handles the intent,
                    // the exception is ignored and nothing happens.
                    intent.setAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
                    startActivity(intent);
                } catch (Exception e) {

                }

            }
        });


        // Ticks every 1000 ms until DESTROY, drops ticks the consumer can't keep up with, and
        // delivers them on the main thread where the UI checks run.
        io.reactivex.rxjava3.core.Observable.interval(1000, TimeUnit.MILLISECONDS)
                .compose(this.<Long>bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                // The focus check keeps the hand-off from firing while another window, such as the
                // Wi-Fi picker, is in front.
                if ((hasFocus)
                        && (AppStore.getInstance().getDeviceConnectInfo().getUseFullDevice() == 260)) {
                    gotoFigureDoctorWorkAc();
                }
            }
        });
    }

    boolean connectedDevice = false;
    /**
     * Mirrors window focus through onWindowFocusChanged and is false until the window first gains
     * focus.
     */
    boolean hasFocus = false;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        this.hasFocus = hasFocus;
    }

    /**
     * Set on the first qualifying tick so that ticks arriving during the 500 ms delay don't queue
     * more posts and finish calls.
     */
    boolean haveSendEvent = false;

    private void gotoFigureDoctorWorkAc() {
        if (AppStore.getInstance().getDeviceConnectInfo().getUseFullDevice() > 0 && !haveSendEvent) {
            haveSendEvent = true;
            tv_to_connect_device.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventCenter(EventBusConst.FIGURE_DOCTOR_TO_WORK_AC));
                    // Detaches the connection callback before finishing, so it isn't left on the
                    // shared AppStore object.
                    AppStore.getInstance().getDeviceConnectInfo().removeOnPropertyChangedCallback(propertyChangedCallback);
                    finish();
                }
            },500);
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressedMy() {
        finish();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // A device exchange closes this screen.
        if(eventCenter.getEventCode() == EventBusConst.DEVICEA_EXCHANGE)
        {
            finish();
        }

    }

    @Override
    public void onDestroy() {
        // Removes the callback only if one was set.
        if(propertyChangedCallback != null)
        {
            AppStore.getInstance().getDeviceConnectInfo().removeOnPropertyChangedCallback(propertyChangedCallback);
        }
        super.onDestroy();
    }
}
