/*
 * Collects a network name and password from two text fields and, when the
 * tv_to_system_set_hotpoint view is clicked, passes them on in a way chosen by the device code
 * read from the bundle. For code 260 it builds a two-item quoted list on an io thread and passes
 * it to ConnectAP on a BebirdTube obtained for the bundled host address. Back on the main thread
 * it shows the result in a dialog whose confirm button opens the system tether settings and
 * finishes the activity. For code 258 it hands both strings to the MlSetInternet set through
 * setMlSetInternet.
 */
package com.ralvator.john.hummingbird.fragments;

import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornelio.libbb.BebirdTube;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.interfaces.MlSetInternet;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.PasswordEditText;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.lang.reflect.Method;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConnectOutDoorFragment extends BaseFragment {

    private String TAG = ConnectOutDoorFragment.class.getSimpleName();
    @BindView(R.id.tv_to_system_set_hotpoint)
    public TextView tv_to_system_set_hotpoint;
    @BindView(R.id.et_hotpoint)
    public EditText et_hotpoint;
    @BindView(R.id.rl_right)
    public RelativeLayout rl_right;
    @BindView(R.id.et_wifi_pwd)
    public PasswordEditText et_wifi_pwd;
    @BindView(R.id.iv_wifi_pwd_eye)
    public ImageView iv_wifi_pwd_eye;

    /**
     * Created lazily from hostAddress on a background thread and then reused by later clicks and
     * by startAp.
     */
    private BebirdTube mBebirdTube = null;

    /**
     * While null, the 258 branch ignores clicks.
     */
    public MlSetInternet mlSetInternet;

    /**
     * If null or empty, no tube is created and the 260 branch reports the connect_exception text.
     */
    private String hostAddress;

    /**
     * Stays -1 until a bundle supplies "device", so a click on the hotspot view does nothing for
     * either branch.
     */
    private int useFullDevice = -1;

    private String connectedAP = "";


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_connect_out_door;
    }


    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            hostAddress = bundle.getString("hostAddress");
            // A missing "device" key gives -1, the same as having no bundle.
            useFullDevice = bundle.getInt("device", -1);
        }
    }

    @OnClick({R.id.tv_to_system_set_hotpoint, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_system_set_hotpoint:
                if (useFullDevice == 260) {
                    // Closed only in onNext below, which runs once for each click because the
                    // source always emits one message unless a non-Exception throwable escapes.
                    activity.showProgressDialog("");

                    Observable.create(new Observable.OnSubscribe<String>() {
                        @Override
                        public void call(Subscriber<? super String> subscriber) {
                            boolean isSuccess = false;
                            try {
                                if (!StringUtil.isEmpty(hostAddress)) {

                                    // Runs on the io thread, so the first click pays the cost of
                                    // getInstance.
                                    if (mBebirdTube == null) {
                                        mBebirdTube = BebirdTube.getInstance(hostAddress);
                                    }
                                    if (mBebirdTube != null) {
                                        // Both trimmed fields go in with quotes and backslashes
                                        // escaped. For example, "home" and "1234" become
                                        // ["home","1234"].
                                        StringBuilder builder = new StringBuilder();
                                        String ssid = et_hotpoint.getText().toString().trim();
                                        String pwd = et_wifi_pwd.getText().toString().trim();
                                        builder.append("[\"");
                                        builder.append(escapeQuoted(ssid));
                                        builder.append("\",\"");
                                        builder.append(escapeQuoted(pwd));
                                        builder.append("\"]");
                                        Log.e(TAG, ssid);
                                        // The result decides which message is emitted. Any
                                        // Exception thrown on the way leaves isSuccess false.
                                        isSuccess = mBebirdTube.ConnectAP(builder.toString(), false);
                                    }
                                }
                            } catch (Exception e) {
                                isSuccess = false;
                            } catch (Throwable e) {
                                // An Error or other non-Exception throwable still emits the
                                // failure text, so the progress dialog closes, and is then
                                // rethrown.
                                subscriber.onNext(getResources().getString(R.string.connect_exception));
                                throw e;
                            }
                            if (isSuccess) {
                                subscriber.onNext(getResources().getString(R.string.connect_set_commplete));
                            } else {
                                subscriber.onNext(getResources().getString(R.string.connect_exception));
                            }
                        }
                    }).subscribeOn(Schedulers.io())

                            .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(String s) {

                                    activity.closeProgressDialog();
                                    new TipDialog(activity, activity.getResources().getString(R.string.warn_prompt),
                                            s, "",
                                            null, activity.getResources().getString(R.string.confirm), new TipDialog.TipDialogOnConfirm() {
                                        @Override
                                        public void onConfirm(TipDialog dialog) {
                                            // Confirm dismisses the dialog first, then opens the
                                            // settings screen by explicit component and finishes
                                            // with no transition animation.
                                            dialog.dismiss();
                                            try {
                                                Intent intent = new Intent();
                                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                                intent.setAction(Intent.ACTION_MAIN);
                                                ComponentName componentName = new ComponentName("com.android.settings", "com.android.settings.Settings$TetherSettingsActivity");
                                                intent.setComponent(componentName);
                                                startActivity(intent);
                                                finish();
                                                activity.overridePendingTransition(0, 0);
                                            } catch (Exception e) {
                                                Log.e(TAG, e.getMessage());
                                            }
                                        }
                                    }).show();
                                }
                            });
                } else if (useFullDevice == 258) {
                    String ssid = et_hotpoint.getText().toString().trim();
                    String ssidPsw = et_wifi_pwd.getText().toString().trim();
                    // Both fields must be non-empty after trimming and a listener must be set.
                    // Otherwise the click does nothing, with no message shown.
                    if (mlSetInternet != null && !TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(ssidPsw)) {
                        mlSetInternet.setConnect(ssid, ssidPsw);
                    }
                }
                break;
            case R.id.rl_right:
                et_wifi_pwd.toggle(iv_wifi_pwd_eye);
                break;

        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        tv_to_system_set_hotpoint.setBackground(DrawableUtils.getShapeDrawable(getResources().getColor(R.color.btn_background), StringUtil.dp2px(5f), 0f));
        // Taken from the application context so the manager does not hold a reference to the
        // activity. It stays null until this runs.
        wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }


    /**
     * Returns false when there is no manager, when the reflective lookup fails (for example
     * NoSuchMethodException), or when the call throws. Otherwise it returns the call's own Boolean
     * result. When enabling, station Wi-Fi is switched off first.
     */
    private boolean setWifiApEnabled(boolean enabled, String ssid, String password) {
        if (wifiManager != null) {
            if (enabled) {
                wifiManager.setWifiEnabled(false);
            }
            try {
                WifiConfiguration configuration = new WifiConfiguration();
                configuration.SSID = ssid;
                configuration.preSharedKey = password;
                // hidden WifiManager API, reached through reflection
                Method method = wifiManager.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, Boolean.TYPE);
                // Unboxes the Boolean returned by invoke. Both ssid and password go in exactly as
                // given, with no quoting added.
                return (Boolean) method.invoke(wifiManager, configuration, enabled);
            } catch (Exception e) {
                return false;
            }
        } else {
            return false;
        }
    }


    /**
     * Set in initFragment and read only by setWifiApEnabled.
     */
    private WifiManager wifiManager;


    /**
     * Runs StartAP on an io thread, creating the tube first if needed. The subscriber ignores the
     * empty string it receives, so callers get no result.
     */
    private void startAp() {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                if (mBebirdTube == null) {
                    if (!StringUtil.isEmpty(hostAddress)) {
                        mBebirdTube = BebirdTube.getInstance(hostAddress);
                    }
                }

                if (mBebirdTube != null) {
                    mBebirdTube.StartAP();
                }
                // Emitted even when no tube exists, for example when hostAddress is empty.
                subscriber.onNext("");
            }
        }).subscribeOn(Schedulers.io())

                .compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {

                    }
                });


    }

    /**
     * Backslashes must be escaped before quotes. Take a"b\: the first replace gives a"b\\ and the
     * second gives a\"b\\. In the other order, the backslash added before the quote would itself
     * be doubled, giving a\\"b.
     */
    private static String escapeQuoted(String value) {
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private String getHotAp() {
        BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Returns the local Bluetooth adapter's name, not a Wi-Fi setting.
        return mBluetoothAdapter.getName();
    }


    /**
     * Must be called before a 258-device click for that branch to do anything.
     */
    public void setMlSetInternet(MlSetInternet mlSetInternet) {
        this.mlSetInternet = mlSetInternet;
    }

}
