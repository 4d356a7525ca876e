/*
 * Lets the user set one device's camera light from a slider or from three preset labels, and sends
 * each value to the hardware. The caller passes a device code, host address, mode and light value.
 * initActivity reads the device's current brightness (on a background thread for 260, directly for
 * 258), falls back to the value HawkUtil stores per mode, and places the slider. Slider releases
 * and preset clicks write the brightness in hundredths, store the fraction under current_mode, and
 * post an ADJUST_CAMERA_LIGHT event carrying the matching label text.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.AdjustLineView;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CameraLightActivity extends BaseActivity {
    private String TAG = CameraLightActivity.class.getSimpleName();

    @BindView(R.id.adjust_camera_light)
    public AdjustLineView adjust_camera_light;
    @BindView(R.id.tv_camera_stand)
    public TextView tv_camera_stand;
    @BindView(R.id.tv_camera_acen)
    public TextView tv_camera_acen;
    @BindView(R.id.tv_camera_high_light)
    public TextView tv_camera_high_light;

    private boolean isSelfDefine = false;

    /**
     * Defaults to -1 when the bundle has no "device" key. Only 260 and 258 reach the hardware; any
     * other value still stores the value and posts events but sends nothing.
     */
    private int useFullDevice = -1;
    private String hostAddress = "";
    /**
     * Created lazily on the worker thread in initActivity, then read by the slider and click
     * handlers on the main thread. While it is still null, those handlers skip the hardware write
     * but still store and post.
     */
    BebirdTube mBebirdTube = null;

    private int current_mode = -1;

    /**
     * The keys written here must match the ones read in onGetBundle. The light value passed in is
     * replaced once initActivity reads the device: always for 258, and for 260 only when a value
     * is emitted.
     */
    public static void open(BaseActivity activity, int device, String hostAddress, int current_mode,float camera_light_local) {
        Bundle bundle = new Bundle();
        bundle.putInt("device", device);
        bundle.putString("hostAddress", hostAddress);
        bundle.putInt("currentmode", current_mode);
        bundle.putFloat("cameraLightFloatValue",camera_light_local);
        activity.startActivity(bundle, CameraLightActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBlackBackground(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_light;
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // A missing device key yields -1, which matches neither device branch in initActivity.
        useFullDevice = bundle.getInt("device", -1);
        hostAddress = bundle.getString("hostAddress");
        current_mode = bundle.getInt("currentmode", -1);
        camera_light_local = bundle.getFloat("cameraLightFloatValue",-1);
    }

    @Override
    public void initListener() {

    }

    /**
     * Current slider position as a fraction, brightness divided by 100 (70 becomes 0.7). The
     * default-position callback reads this field live, so it returns whatever the asynchronous
     * read last stored.
     */
    float camera_light_local = -1;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        try {
            // Sizes the top spacer to the status bar height. Any failure here, such as the view
            // being missing or not having LinearLayout params, is swallowed so setup continues.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            layoutParams.height = getStatusBarHeight();

        } catch (Exception e) {

        }

        setTitleBar(true, getResources().getString(R.string.set_camera_light), true, true);
        // device 260 is driven through BebirdTube, device 258 through NativeLibs
        if (useFullDevice == 260) {
            // Emits at most one brightness value in hundredths and never calls onCompleted. If
            // hostAddress is empty or no BebirdTube is obtained, nothing is emitted and the slider
            // keeps its earlier position.
            Observable.create(new Observable.OnSubscribe<Integer>() {
                @Override
                public void call(Subscriber<? super Integer> subscriber) {
                    int brightValue = -1;
                    byte new_brightValue = -1;
                    if (!StringUtil.isEmpty(hostAddress)) {
                        if (mBebirdTube == null)
                            mBebirdTube = BebirdTube.getInstance(hostAddress);
                        if (mBebirdTube != null) {
                            // When the board number equals this exact string the device is not
                            // queried; the stored fraction for current_mode is converted to
                            // hundredths and written instead.
                            if (!TextUtils.isEmpty(CommonPowerActivity.boardNumBB) && CommonPowerActivity.boardNumBB.equals("1.0.25")) {
                                float camera_light = HawkUtil.getCameraLight(current_mode);
                                // Building the BigDecimal from the float's decimal string keeps
                                // 0.7f as exactly 0.7. Times 100 this gives 70, not a value just
                                // below 70 that intValue would truncate to 69.
                                BigDecimal camera_light_local_Big = new BigDecimal("" + camera_light);
                                BigDecimal hundrid = new BigDecimal(100);
                                brightValue = (camera_light_local_Big.multiply(hundrid).intValue());
                                mBebirdTube.SetCameraBrightness((byte) brightValue);
                                // Each final write to BebirdTube in this class is followed by -1:
                                // on initial sync, on slider release and on preset click. Mid-drag
                                // writes are not.
                                mBebirdTube.SetCameraBrightness((byte) -1);
                                subscriber.onNext(brightValue);
                            } else {
                                // Passing -2 returns a byte. A non-negative result is taken as the
                                // current brightness, written back and emitted; a negative one
                                // falls back to the stored value for the mode.
                                new_brightValue = mBebirdTube.SetCameraBrightness((byte) -2);
                                if (new_brightValue >= 0) {
                                    mBebirdTube.SetCameraBrightness(new_brightValue);
                                    mBebirdTube.SetCameraBrightness((byte) -1);
                                    subscriber.onNext((int) new_brightValue);
                                } else {
                                    float camera_light = HawkUtil.getCameraLight(current_mode);
                                    BigDecimal camera_light_local_Big = new BigDecimal("" + camera_light);
                                    BigDecimal hundrid = new BigDecimal(100);
                                    brightValue = (camera_light_local_Big.multiply(hundrid).intValue());
                                    mBebirdTube.SetCameraBrightness((byte) brightValue);
                                    mBebirdTube.SetCameraBrightness((byte) -1);
                                    subscriber.onNext(brightValue);
                                }
                            }
                        }
                    }
                }
            }).subscribeOn(Schedulers.io())
                    .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors from the read are ignored, leaving the slider where it was.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            if (integer >= 0) {
                                // Converts hundredths back to a fraction with two decimals, so 70
                                // becomes 0.70 and then 0.7f. A negative value takes the stored
                                // fraction instead.
                                camera_light_local = new BigDecimal("" + integer).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN).floatValue();
                            } else {
                                camera_light_local = HawkUtil.getCameraLight(current_mode);
                            }
                            if (adjust_camera_light != null)
                                adjust_camera_light.setPosition(camera_light_local);
                            setTvColover(camera_light_local);
                        }
                    });
        } else if (useFullDevice == 258) {

            // Runs directly on the calling thread. A non-negative reading is written back
            // unchanged. A negative one sets the PWM to 100 while the slider is placed from the
            // stored fraction, so the device and the slider can disagree.
            int connect_light_brightness = NativeLibs.libBBCmdGetCameraPwm();
            if (connect_light_brightness >= 0) {
                NativeLibs.libBBCmdSetCameraPwm(connect_light_brightness);
            } else {
                NativeLibs.libBBCmdSetCameraPwm(100);
            }

            if (connect_light_brightness >= 0) {
                camera_light_local = new BigDecimal("" + connect_light_brightness).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_DOWN).floatValue();
            } else
                camera_light_local = HawkUtil.getCameraLight(current_mode);
            if (adjust_camera_light != null)
                adjust_camera_light.setPosition(camera_light_local);
            setTvColover(camera_light_local);
        }
        // Gives the slider its default position from the field at call time, not from a copy taken
        // here.
        adjust_camera_light.setGetUsefullDevice(new AdjustLineView.GetDefaultPositionInterface() {
            @Override
            public float getDefaultPosition() {
                return camera_light_local;
            }
        });


        // position is a fraction and isUp marks the release. While dragging, only the hardware is
        // updated; on release the value is stored for current_mode, the labels are recoloured and
        // an event is posted.
        adjust_camera_light.setAdjustScrollCallback(new AdjustLineView.AdjustScrollCallback() {
            @Override
            public void scrollCallBack(float position, boolean isUp) {
                if (useFullDevice == 260) {
                    if (mBebirdTube != null) {
                        // 0.5 becomes 50 and 1.0 becomes 100; byteValue keeps values up to 127
                        // unchanged.
                        byte camera_light_value = new BigDecimal("" + position).multiply(new BigDecimal(100)).byteValue();
                        mBebirdTube.SetCameraBrightness(camera_light_value);
                        if (isUp)
                            mBebirdTube.SetCameraBrightness((byte) -1);
                    }
                } else if (useFullDevice == 258) {
                    // Device 258 gets the same hundredths as an int and has no separate release
                    // write.
                    int camera_brightness_value = new BigDecimal("" + position).multiply(new BigDecimal(100)).intValue();
                    NativeLibs.libBBCmdSetCameraPwm(camera_brightness_value);
                }
                if (isUp) {
                    HawkUtil.setCameraLight(current_mode, position);
                    String tips = "";

                    // All three labels are reset first so that at most one ends up highlighted.
                    tv_camera_stand.setTextColor(getResources().getColor(R.color.white));
                    tv_camera_acen.setTextColor(getResources().getColor(R.color.white));
                    tv_camera_high_light.setTextColor(getResources().getColor(R.color.white));
                    // Presets match within 0.02, so 0.69 selects standard because |0.69 - 0.7| =
                    // 0.01. The strong-light check uses a strict bound. Any other position posts
                    // the self-defined text with no label highlighted.
                    if (Math.abs(position - 0.7f) <= 0.02) {
                        tips = getResources().getString(R.string.set_standard);
                        tv_camera_stand.setTextColor(getResources().getColor(R.color.btn_background2));
                    } else if (Math.abs(position - 0.5f) <= 0.02) {
                        tips = getResources().getString(R.string.set_acen_mode);
                        tv_camera_acen.setTextColor(getResources().getColor(R.color.btn_background2));
                    } else if (Math.abs(position - 1f) < 0.02) {
                        tips = getResources().getString(R.string.set_camera_strong_light);
                        tv_camera_high_light.setTextColor(getResources().getColor(R.color.btn_background2));
                    } else {
                        tips = getResources().getString(R.string.set_selef_define);
                    }
                    EventBus.getDefault().post(new EventCenter<String>(EventBusConst.ADJUST_CAMERA_LIGHT, tips));
                }
                if (!isSelfDefine)
                    isSelfDefine = true;
            }
        });
    }

    private void setTvColover(float camera_light_local) {
        // Uses exact float equality, unlike the 0.02 tolerance on release. A value such as 0.69
        // therefore highlights nothing and leaves the label colours as they were.
        if (camera_light_local == 0.5f) {
            tv_camera_stand.setTextColor(getResources().getColor(R.color.white));
            tv_camera_acen.setTextColor(getResources().getColor(R.color.btn_background2));
            tv_camera_high_light.setTextColor(getResources().getColor(R.color.white));
        } else if (camera_light_local == 1f) {
            tv_camera_stand.setTextColor(getResources().getColor(R.color.white));
            tv_camera_acen.setTextColor(getResources().getColor(R.color.white));
            tv_camera_high_light.setTextColor(getResources().getColor(R.color.btn_background2));
        } else if (camera_light_local == 0.7f) {
            tv_camera_stand.setTextColor(getResources().getColor(R.color.btn_background2));
            tv_camera_acen.setTextColor(getResources().getColor(R.color.white));
            tv_camera_high_light.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Each preset recolours the labels, moves the slider, writes hundredths to the device (70, 50
     * or 100), stores the fraction for current_mode and posts the label's text. The event is
     * posted even when no device write happened.
     */
    @OnClick({R.id.tv_camera_stand, R.id.tv_camera_acen, R.id.tv_camera_high_light})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_camera_stand:
                tv_camera_stand.setTextColor(getResources().getColor(R.color.btn_background2));
                tv_camera_acen.setTextColor(getResources().getColor(R.color.white));
                tv_camera_high_light.setTextColor(getResources().getColor(R.color.white));

                if (adjust_camera_light != null)
                    adjust_camera_light.setPosition(0.7f);
                HawkUtil.setCameraLight(current_mode, 0.7f);
                if (useFullDevice == 260) {
                    if (mBebirdTube != null) {
                        mBebirdTube.SetCameraBrightness((byte) 70);
                        mBebirdTube.SetCameraBrightness((byte) -1);
                    }
                } else if (useFullDevice == 258) {
                    NativeLibs.libBBCmdSetCameraPwm(70);
                }
                EventBus.getDefault().post(new EventCenter<String>(EventBusConst.ADJUST_CAMERA_LIGHT, getResources().getString(R.string.set_standard)));
                break;
            case R.id.tv_camera_acen:
                tv_camera_stand.setTextColor(getResources().getColor(R.color.white));
                tv_camera_acen.setTextColor(getResources().getColor(R.color.btn_background2));
                tv_camera_high_light.setTextColor(getResources().getColor(R.color.white));


                if (adjust_camera_light != null)
                    adjust_camera_light.setPosition(0.5f);
                if (useFullDevice == 260) {
                    if (mBebirdTube != null) {
                        // BigDecimal("0.5") times 100 is 50.0, so byteValue sends 50.
                        mBebirdTube.SetCameraBrightness(new BigDecimal("0.5").multiply(new BigDecimal(100)).byteValue());
                        mBebirdTube.SetCameraBrightness((byte) -1);
                    }
                } else if (useFullDevice == 258) {
                    NativeLibs.libBBCmdSetCameraPwm(new BigDecimal("0.5").multiply(new BigDecimal(100)).intValue());
                }
                HawkUtil.setCameraLight(current_mode, 0.5f);
                EventBus.getDefault().post(new EventCenter<String>(EventBusConst.ADJUST_CAMERA_LIGHT, getResources().getString(R.string.set_acen_mode)));
                break;
            case R.id.tv_camera_high_light:
                tv_camera_stand.setTextColor(getResources().getColor(R.color.white));
                tv_camera_acen.setTextColor(getResources().getColor(R.color.white));
                tv_camera_high_light.setTextColor(getResources().getColor(R.color.btn_background2));

                if (adjust_camera_light != null)
                    adjust_camera_light.setPosition(1f);
                if (useFullDevice == 260) {
                    if (mBebirdTube != null) {
                        mBebirdTube.SetCameraBrightness(new BigDecimal("1.0").multiply(new BigDecimal(100)).byteValue());
                        mBebirdTube.SetCameraBrightness((byte) -1);
                    }
                } else if (useFullDevice == 258) {
                    NativeLibs.libBBCmdSetCameraPwm(new BigDecimal("1.0").multiply(new BigDecimal(100)).intValue());
                }
                HawkUtil.setCameraLight(current_mode, 1f);
                EventBus.getDefault().post(new EventCenter<String>(EventBusConst.ADJUST_CAMERA_LIGHT, getResources().getString(R.string.set_camera_strong_light)));

                break;
        }
    }
}
