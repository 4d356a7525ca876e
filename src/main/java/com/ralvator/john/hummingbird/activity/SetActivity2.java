/*
 * Settings screen, opened for a result, whose main control is a slider for camera brightness.
 * onGetBundle stores the launch extras, and initActivity then uses them. When adjustment is
 * allowed, initActivity reads the current brightness, maps the value out of 100 onto a 0–1 slider
 * position, and sends each drag back as a value out of 100. It reads and writes through BebirdTube
 * on an io thread when useFullDevice is 260, or through NativeLibs when it is 258. While the
 * slider is dragged the other rows are hidden and restored on release. Two check boxes save their
 * state through HawkUtil, and both back paths leave through finishSet.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.AdjustLineView2;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigDecimal;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public class SetActivity2 extends BaseCommonActivity {

    private String TAG = SetActivity2.class.getSimpleName();


    /**
     * Picks how brightness is read and written: 260 uses BebirdTube, 258 uses NativeLibs, and any
     * other value, including the -1 default, reads nothing and makes drags send nothing.
     */
    private int useFullDevice = -1;
    /**
     * Address handed to BebirdTube.getInstance; when it is empty the brightness read emits nothing
     * and mBebirdTube stays null.
     */
    private String hostAddress = "";
    /**
     * Created lazily on the io thread inside the brightness read; the drag callback skips all
     * writes while it is still null, so drags made before the read finishes send nothing on 260.
     */
    BebirdTube mBebirdTube = null ;

    /**
     * 1,是否显示补光灯进度条
     */
    private boolean canAdjustCameraLight = false;
    private int current_mode = -1;
    private int brightValueOrigin = -1;

    @BindView(R.id.view_top_status)
    public View view_top_status;
    @BindView(R.id.ll_top)
    public LinearLayout ll_top;
    @BindView(R.id.rl_title)
    public RelativeLayout rl_title;

    @BindView(R.id.adjust_camera_light)
    public AdjustLineView2 adjust_camera_light;

    @BindView(R.id.tv_camera_no_adjust)
    public TextView tv_camera_no_adjust;
    /**
     * Slider position from 0 to 1 derived from the device brightness; it stays -1 until a read
     * succeeds, and the slider's default-position provider returns it as is.
     */
    float camera_light_local = -1;

    @BindView(R.id.tv_camera_light_title)
    public TextView tv_camera_light_title;

    @BindView(R.id.rl_scroll)
    public RelativeLayout rl_scroll;

    @BindView(R.id.rl_sensor)
    public RelativeLayout rl_sensor;

    @BindView(R.id.cb_sensor)
    public CheckBox cb_sensor;

    @BindView(R.id.rl_adjust_camera_light)
    public RelativeLayout rl_adjust_camera_light;
    @BindView(R.id.rl_focus)
    public RelativeLayout rl_focus;
    @BindView(R.id.cb_focus)
    public CheckBox cb_focus;


    private float camera_light_local_float = 1.0f;

    /**
     * Bundle keys here must match those read in onGetBundle; the screen starts for a result with
     * request code 257.
     */
    public static void open(BaseActivity activity, int UseFullDevice, String hostAddress, boolean canAdjust,int current_mode,int brightValue){
        Bundle bundle = new Bundle();
        bundle.putInt("device",UseFullDevice);
        bundle.putInt("currentmode",current_mode);
        bundle.putString("hostAddress",hostAddress);
        bundle.putBoolean("canAdjustCameraLight",canAdjust);
        bundle.putInt("brightValue",brightValue);
        Class classType = SetActivity2.class;
        activity.startForResult(bundle,257,classType);
    }
    /**
     * Missing extras fall back to -1 or false, and a false canAdjustCameraLight puts the screen in
     * its dimmed, non-adjustable form.
     */
    @Override
    public void onGetBundle(Bundle bundle) {
        useFullDevice = bundle.getInt("device",-1);
        hostAddress = bundle.getString("hostAddress");
        canAdjustCameraLight = bundle.getBoolean("canAdjustCameraLight",false);
        current_mode = bundle.getInt("currentmode",-1);
        brightValueOrigin = bundle.getInt("brightValue",-1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBlackBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {

        // Sizes the top spacer to the status bar height so the title row sits below the status
        // bar.
        LinearLayout.LayoutParams listParamsQR = (LinearLayout.LayoutParams) view_top_status.getLayoutParams();
        listParamsQR.height = getStatusBarHeight();

        // If the back button or title view lookup throws, the exception is swallowed and the rest
        // of setup still runs.
        try {
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                   finishSet();
                }
            });

            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(getResources().getString(R.string.set_set));
        }catch (Exception e){

        }
        if(canAdjustCameraLight){
            if(useFullDevice == 260){
                // Calls SetCameraBrightness with 0xFE on the io thread and emits the returned
                // value, which onNext treats as the brightness out of 100; it never completes and
                // emits nothing when the address is empty.
                Observable.create(new ObservableOnSubscribe<Integer>() {
                            @Override
                            public void subscribe(ObservableEmitter<Integer> emitter) throws Throwable {
                                if(!StringUtil.isEmpty(hostAddress)) {
                                    if(mBebirdTube == null) {
                                        mBebirdTube = BebirdTube.getInstance(hostAddress);
                                    }
                                    if(mBebirdTube!=null) {
                                        emitter.onNext((int) mBebirdTube.SetCameraBrightness((byte) 0xFE));
                                    }
                                }
                            }
                        }).subscribeOn(Schedulers.io())
                        .compose(SetActivity2.this.<Integer>bindUntilEvent(ActivityEvent.DESTROY))
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Integer>() {
                            @Override
                            public void onSubscribe(Subscription s) {
                                if(s!=null) {
                                    // Requests a single item, so only the first brightness reading
                                    // ever reaches onNext.
                                    s.request(1);
                                }
                            }

                            @Override
                            public void onNext(Integer integer) {
                                // Divides by 100 to two decimals, e.g. 57 gives 0.57; a negative
                                // result is treated as position 0.
                                if(integer>=0) {
                                    BigDecimal data_value = new BigDecimal(""+(integer)).divide(new BigDecimal(100),2, BigDecimal.ROUND_HALF_DOWN);
                                    camera_light_local = data_value.floatValue();
                                }else{
                                    camera_light_local = 0;
                                }

                                if(adjust_camera_light!=null) {
                                    adjust_camera_light.setPosition(camera_light_local);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }else if (useFullDevice == 258){
                // Read synchronously on the calling thread; the same mapping applies, e.g. 40
                // gives 0.40 and a negative value gives 0.
                int camera_sleep = NativeLibs.libBBCmdGetCameraPwm();
                if(camera_sleep>=0) {
                    BigDecimal data_value = new BigDecimal(""+(camera_sleep)).divide(new BigDecimal(100),2, BigDecimal.ROUND_HALF_DOWN);
                    camera_light_local = data_value.floatValue();
                }else {
                    camera_light_local = 0;
                }

                if(adjust_camera_light!=null) {
                    adjust_camera_light.setPosition(camera_light_local);
                }
            }
            // The slider asks for its default through this provider and gets camera_light_local as
            // it stands at that moment, so -1 before any successful read.
            adjust_camera_light.setGetUsefullDevice(new AdjustLineView2.GetDefaultPositionInterface() {
                @Override
                public float getDefaultPosition() {
                    return camera_light_local;
                }
            });
            // Called as the slider moves; position times 100 is sent to the device, and isHasUp
            // marks the release that ends a drag.
            adjust_camera_light.setAdjustScrollCallback(new AdjustLineView2.AdjustScrollCallback() {
                @Override
                public void scrollCallBack(float position,boolean isHasUp) {
                    if(useFullDevice == 260){
                        if(mBebirdTube!=null) {
                            // The position is multiplied by 100 and its fractional part is
                            // dropped, e.g. 0.575 gives 57; on release a second call with 0xFF
                            // follows.
                            byte camera_sleep = new BigDecimal("" + position).multiply(new BigDecimal(100)).byteValue();
                            mBebirdTube.SetCameraBrightness(camera_sleep);
                            if(isHasUp){
                                mBebirdTube.SetCameraBrightness((byte)0xFF);
                            }
                        }
                    }else if(useFullDevice == 258){
                        // Same scaling for the native path, e.g. position 0.5 sends 50.
                        int camera_sleep = (new BigDecimal("" + position).multiply(new BigDecimal(100)).intValue());
                        NativeLibs.libBBCmdSetCameraPwm(camera_sleep);
                    }

                    // On release every hidden row and the black top background come back, and
                    // hasSetAlpha is cleared for the next drag.
                    if(isHasUp){
                        ll_top.setAlpha(1);
                        ll_top.setBackgroundColor(getResources().getColor(R.color.black));
                        rl_title.setVisibility(View.VISIBLE);
                        tv_camera_light_title.setVisibility(View.VISIBLE);
                        rl_sensor.setVisibility(View.VISIBLE);
                        rl_focus.setVisibility(View.VISIBLE);
                        hasSetAlpha = false;
                    }else{
                        // The hidden state is applied only on the first move of a drag, because
                        // later moves find hasSetAlpha already true.
                        if(!hasSetAlpha) {
                            rl_title.setVisibility(View.INVISIBLE);
                            tv_camera_light_title.setVisibility(View.INVISIBLE);
                            rl_sensor.setVisibility(View.INVISIBLE);
                            rl_focus.setVisibility(View.INVISIBLE);
                            ll_top.setBackgroundColor(getResources().getColor(R.color.transparent));
                            hasSetAlpha = true;
                        }
                    }


                }
            });
        }else{
            // The no-adjust note is shown only when the app language is Chinese; in both languages
            // the title is dimmed, the slider area is removed and a tap on the row shows a tip.
            if(AppApplication.getInstance().getIsChinesLanguage()){
                tv_camera_no_adjust.setVisibility(View.VISIBLE);
            }else{
                tv_camera_no_adjust.setVisibility(View.GONE);
            }


            tv_camera_light_title.setAlpha(0.3f);
            rl_scroll.setVisibility(View.GONE);
            rl_adjust_camera_light.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showMessage(getResources().getString(R.string.set_no_adjust_tip));
                }
            });
        }

        // The screenshot listener is installed only if internet was available when setup ran, and
        // it is not rechecked later.
        if(ConnectInternetUtils.getHasInternet()){
            initScreenShotListener();
        }
    }

    @Override
    public void initListener() {

        // Each box gets its saved state before its listener is attached, so loading the initial
        // state does not write back through HawkUtil.
        cb_sensor.setChecked(HawkUtil.getSensorLocked());
        cb_sensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean hasCheck) {
                HawkUtil.setSensorLocked(hasCheck);
            }
        });

        cb_focus.setChecked(HawkUtil.getFocusDistanceUsefull());
        cb_focus.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean hasCheck) {
                HawkUtil.setFocusDistanceUseable(hasCheck);
            }
        });

    }

    @Override
    public void onBackPressed() {
        finishSet();
    }

    /**
     * Returns an empty intent with SET_ACTIVITY_CODE as the result and plays the slide-right exit;
     * the back arrow and the system back key both end here.
     */
    private void finishSet(){
        Intent intent = new Intent();
        finishResult(intent,BaseConfig.SET_ACTIVITY_CODE);
        overridePendingTransition(0,R.anim.slide_right_out);
    }

    /**
     * True while the title, sensor, focus and camera-light title views are hidden during a drag.
     */
    boolean hasSetAlpha = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set2;
    }
}
