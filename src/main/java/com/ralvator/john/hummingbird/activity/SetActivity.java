/*
 * Shows the device settings screen. It labels the current back-light and camera-light levels from
 * stored values, opens the language, camera-light and back-light sub-screens, and resets settings
 * to defaults after a confirmation dialog. open packs the launch values into a bundle, and
 * initActivity relies on the fields that onGetBundle fills from that bundle. EventBus events
 * handled in onEventComing rewrite the right-hand labels. The back button, the toolbar back icon
 * and a confirmed reset all close the screen through finishSet, which returns a result tagged
 * BaseConfig.SET_ACTIVITY_CODE.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;

import java.math.BigDecimal;

import org.greenrobot.eventbus.EventBus;

public class SetActivity extends BaseActivity {

    @BindView(R.id.view_top_status)
    public View view_top_status;

    @BindView(R.id.rl_camera_light)
    public RelativeLayout rl_camera_light;
    @BindView(R.id.rl_sensor)
    public RelativeLayout rl_sensor;
    @BindView(R.id.rl_back_mode)
    public RelativeLayout rl_back_mode;
    @BindView(R.id.rl_language)
    public RelativeLayout rl_language;

    @BindView(R.id.tv_reset_default)
    public TextView tv_reset_default;
    @BindView(R.id.tv_back_right)
    public TextView tv_back_right;
    @BindView(R.id.tv_camera_right)
    public TextView tv_camera_right;
    @BindView(R.id.tv_language_right)
    public TextView tv_language_right;
    @BindView(R.id.cb_sensor)
    public CheckBox cb_sensor;

    /**
     * Device code from the launcher, or -1 when the bundle lacks it. Only 260 and 258 change
     * behaviour here: they decide camera-light row visibility and what the reset does.
     */
    private int useFullDevice = -1;
    private String hostAddress = "";
    BebirdTube mBebirdTube = null;

    /**
     * Decides whether the camera-light row is shown. It is read only for device codes 260 and 258;
     * for any other code the row keeps its layout visibility.
     */
    private boolean canAdjustCameraLight = false;
    private int current_mode = -1;

    /**
     * Brightness level passed in by the caller and treated as a percentage, since it is divided by
     * 100 below. A value of -1 or 0 means none was passed, and the stored value for the current
     * mode is used instead.
     */
    private int brightValueOrigin = -1;
    /**
     * Camera light as a fraction. It is shown through getCameraLight and handed to
     * CameraLightActivity, and initActivity overwrites the 1.0 start value.
     */
    float camera_light_local_float = 1.0f;

    /**
     * The bundle keys here must match the ones read in onGetBundle. 257 is the request code the
     * result comes back under.
     */
    public static void open(BaseActivity activity, int useFullDevice, String hostAddress, boolean canAdjustCameraLight, int mode, int brightValueOrigin) {
        Bundle bundle = new Bundle();
        bundle.putInt("device", useFullDevice);
        bundle.putInt("currentmode", mode);
        bundle.putString("hostAddress", hostAddress);
        bundle.putBoolean("canAdjustCameraLight", canAdjustCameraLight);
        bundle.putInt("brightValue", brightValueOrigin);
        activity.startForResult(bundle, 257, SetActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationBlackBackground(activity);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // The defaults mirror the field initialisers, so a missing key leaves the "not provided"
        // markers in place. hostAddress has no default and becomes null if missing.
        useFullDevice = bundle.getInt("device", -1);
        hostAddress = bundle.getString("hostAddress");
        canAdjustCameraLight = bundle.getBoolean("canAdjustCameraLight", false);
        current_mode = bundle.getInt("currentmode", -1);
        brightValueOrigin = bundle.getInt("brightValue", -1);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ((LinearLayout.LayoutParams) view_top_status.getLayoutParams()).height = getStatusBarHeight();
        setTitleBar(true, getResources().getString(R.string.set_set), true, true);

        Drawable drawable = DrawableUtils.getShapeDrawable(Color.parseColor("#343434"), Color.parseColor("#999999"), 1, 18);
        tv_reset_default.setBackground(drawable);

        // Both device codes apply the same rule: the camera-light row shows only when
        // canAdjustCameraLight is set.
        if (useFullDevice == 260) {
            if (canAdjustCameraLight) {
                rl_camera_light.setVisibility(View.VISIBLE);
            } else {
                rl_camera_light.setVisibility(View.GONE);
            }
        } else if (useFullDevice == 258) {
            //判断是不是摄像头灯光可以调谐的模式
            if (canAdjustCameraLight) {
                rl_camera_light.setVisibility(View.VISIBLE);
            } else {
                rl_camera_light.setVisibility(View.GONE);
            }
        }

        // Each preset label matches within 0.02 of its gain, so a stored float with rounding error
        // still maps to a preset. For example, 0.76 reads as standard and 0.8 as custom.
        float backLightGain = HawkUtil.getBackLight();
        if (Math.abs(backLightGain - 0.5f) <= 0.02) {
            tv_back_right.setText(getResources().getString(R.string.set_acen_mode));
        } else if (Math.abs(backLightGain - 1f) <= 0.02) {
            tv_back_right.setText(getResources().getString(R.string.set_high_light));
        } else if (Math.abs(backLightGain - 0.75f) <= 0.02) {
            tv_back_right.setText(getResources().getString(R.string.set_standard));
        } else {
            tv_back_right.setText(getResources().getString(R.string.set_selef_define));
        }

        // Example: 75 becomes 0.75 (two decimals, rounded down). That is 0.05 from the 0.7 preset,
        // so it labels as custom. 69 becomes 0.69, which is within 0.02 of 0.7 and labels as
        // standard.
        if (brightValueOrigin > 0) {
            //传入的亮度等级换算成比例
            camera_light_local_float = new BigDecimal(brightValueOrigin).divide(new BigDecimal(100), 2, BigDecimal.ROUND_DOWN).floatValue();
        } else {
            // With no positive level passed in, the value saved for the current mode is used.
            camera_light_local_float = HawkUtil.getCameraLight(current_mode);
        }

        tv_camera_right.setText(getCameraLight(camera_light_local_float));

        try {
            findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishSet();
                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Maps a camera brightness fraction to a preset label, using the same 0.02 tolerance as the
     * back-light check. The presets are 0.5, 1.0 and 0.7; the last matches the value the reset
     * writes.
     */
    private String getCameraLight(float brightness) {
        if (Math.abs(brightness - 0.5f) <= 0.02) {
            return getResources().getString(R.string.set_acen_mode);
        } else if (Math.abs(brightness - 1.0f) <= 0.02) {
            return getResources().getString(R.string.set_camera_strong_light);
        } else if (Math.abs(brightness - 0.7f) <= 0.02) {
            return getResources().getString(R.string.set_standard);
        } else {
            return getResources().getString(R.string.set_selef_define);
        }
    }

    /**
     * Uses exact float equality, unlike the tolerant checks elsewhere, so 0.7500001 falls through
     * to the custom label.
     */
    private String getBackLight(float brightness) {
        if (brightness == 0.5f) {
            return getResources().getString(R.string.set_acen_mode);
        } else if (brightness == 1f) {
            return getResources().getString(R.string.set_high_light);
        } else if (brightness == 0.75f) {
            return getResources().getString(R.string.set_standard);
        } else {
            return getResources().getString(R.string.set_selef_define);
        }
    }


    @OnClick({R.id.rl_language, R.id.rl_camera_light, R.id.rl_back_mode, R.id.tv_reset_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_language:
                SettingPersonActivity.open(activity);
                break;
            case R.id.rl_camera_light:
                // Passes the current fraction, so the sub-screen starts from the level this screen
                // shows.
                CameraLightActivity.open(activity, useFullDevice, hostAddress, current_mode, camera_light_local_float);
                break;
            case R.id.rl_back_mode:
                BackLightModeActivity.open(activity);
                break;
            case R.id.tv_reset_default:
                //重置默认设置
                new TipDialog(activity, getResources().getString(R.string.warn_prompt), getResources().getString(R.string.set_reset_default) + "?", getResources().getString(R.string.productPhotoAlbum_cancel), null, getResources().getString(R.string.confirm), new TipDialog.TipDialogOnConfirm() {
                    @Override
                    public void onConfirm(TipDialog tipDialog) {
                        // Resets the sensor lock, sets back light to 0.75 and camera light to 0.7,
                        // updates both labels, pushes the new camera level to the device, then
                        // closes with a result.
                        tipDialog.dismiss();
                        try {
                            // Unchecking also fires the checkbox listener from initListener, which
                            // writes the same false value.
                            cb_sensor.setChecked(false);
                            HawkUtil.setSensorLocked(false);

                            HawkUtil.setBackLight(0.75f);
                            tv_back_right.setText(getResources().getString(R.string.set_standard));

                            tv_camera_right.setText(getResources().getString(R.string.set_standard));
                            // Device 260 is told to reapply camera light through an
                            // ADJUST_CAMERA_LIGHT event. Device 258 gets the level directly
                            // through the native PWM call.
                            if (useFullDevice == 260) {
                                EventBus.getDefault().post(new EventCenter<>(EventBusConst.ADJUST_CAMERA_LIGHT));
                            } else if (useFullDevice == 258) {
                                BigDecimal bigDecimal = new BigDecimal("0.7");

                                // 0.7 × 100 gives 70, the integer passed to libBBCmdSetCameraPwm.
                                int soilBright = bigDecimal.multiply(new BigDecimal(100)).intValue();

                                NativeLibs.libBBCmdSetCameraPwm(soilBright);
                            }
                            // Saved under the current mode, the same key initActivity reads when
                            // no level is passed in.
                            HawkUtil.setCameraLight(current_mode, 0.7f);
                            finishSet();
                        } catch (Exception e) {

                        }
                    }
                }).show();

                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true opts this screen into the base class's EventBus delivery to
        // onEventComing.
        return true;
    }

    @Override
    public void initListener() {
        // The saved state is applied before the listener is attached, so restoring it does not
        // trigger a write back to storage.
        cb_sensor.setChecked(HawkUtil.getSensorLocked());

        cb_sensor.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    HawkUtil.setSensorLocked(true);
                } else {
                    HawkUtil.setSensorLocked(false);
                }
            }
        });
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // The event payload's toString becomes the label text.
        if (eventCenter.getEventCode() == EventBusConst.ADJUST_BACK_LIGHT) {
            //背光模式文字更新
            try {
                tv_back_right.setText(eventCenter.getData().toString());
            } catch (Exception e) {
            }
        } else if (eventCenter.getEventCode() == EventBusConst.ADJUST_CAMERA_LIGHT) {
            //摄像头灯光模式文字更新
            tv_camera_right.setText(eventCenter.getData().toString());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void onBackPressed() {
        finishSet();
    }

    /**
     * Closes with an empty result Intent tagged BaseConfig.SET_ACTIVITY_CODE.
     */
    private void finishSet() {
        finishResult(new Intent(), BaseConfig.SET_ACTIVITY_CODE);
    }
}
