/*
 * Lets the user enter or pick a Wi-Fi network name and password and send them to a device, either
 * over a BebirdTube connection to hostAddress or through NativeLibs, depending on the device code
 * from the bundle. onGetBundle must run before initFragment, because initFragment reads the
 * wifi_mode and hostAddress it stores. Two text watchers and setWifiName keep the isInputWifiName,
 * isInputSecret and isOpen flags current and all lead to textChange, which enables or greys the
 * submit button. Background work runs on the io scheduler, delivers to the main thread and is
 * dropped when the activity is destroyed. mBebirdTube is created on first use and shared by both
 * background tasks.
 */
package com.ralvator.john.hummingbird.fragments;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.ConnectInternetModeActivity;
import com.ralvator.john.hummingbird.activity.SelectWifiActivity;
import com.ralvator.john.hummingbird.interfaces.MlSetInternet;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.TipDialog;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.PasswordEditText;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConnectFamilyFragment extends BaseFragment {
    private String TAG = ConnectFamilyFragment.class.getSimpleName();

    @BindView(R.id.tv_to_system_set)
    public TextView tv_to_system_set;
    @BindView(R.id.rl_wifi_right)
    public RelativeLayout rl_wifi_right;
    @BindView(R.id.et_wifi_name)
    public EditText et_wifi_name;
    @BindView(R.id.et_wifi_pwd)
    public PasswordEditText et_wifi_pwd;
    @BindView(R.id.rl_sescret)
    public RelativeLayout rl_sescret;
    @BindView(R.id.iv_wifi_pwd_eye)
    public ImageView iv_wifi_pwd_eye;
    @BindView(R.id.rl_right)
    public RelativeLayout rl_right;
    @BindView(R.id.tv_tip1)
    public TextView tv_tip1;
    @BindView(R.id.tv_tip2)
    public TextView tv_tip2;
    /**
     * Parsed from the "wifiInfo" bundle string; it stays null when that string is empty or does
     * not parse to an object.
     */
    private JSONObject wifiInfoJson;
    private String wifi_mode;
    private String hostAddress;
    private BebirdTube mBebirdTube = null;
    /**
     * True when the selected network reported security "0"; it lets the button enable with no
     * password typed.
     */
    private boolean isOpen = false;
    private boolean isInputSecret = false;
    private boolean isInputWifiName = false;
    private boolean isSTA = false;
    /**
     * Device code from the bundle, or -1 when absent; 260 and 258 select the two submit paths in
     * onViewClicked, and any other value makes the submit click do nothing.
     */
    private int useFullDevice = -1;

    @Override
    public void onGetBundle(Bundle bundle) {
        String wifiInfo = bundle.getString("wifiInfo");
        hostAddress = bundle.getString("hostAddress");
        useFullDevice = bundle.getInt("device", -1);
        if(!TextUtils.isEmpty(wifiInfo)){
            wifiInfoJson = JSONObject.parseObject(wifiInfo);
            if(wifiInfoJson != null){
                wifi_mode = wifiInfoJson.getString("wifi_mode");
            }
        }
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        // The button starts disabled and the watchers are attached before any text is set, so
        // later setText calls in onNext and setWifiName pass through them.
        setToSystemUseable(false);
        addEditTextListener();
        // Only when wifi_mode is "1" does the fragment ask the device which access point it is
        // connected to.
        if("1".equals(wifi_mode)){
            Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    Log.e(TAG,"Observable" + hostAddress);
                    // Nothing is emitted when hostAddress is empty, no instance is obtained or the
                    // returned AP is empty, so the screen stays in input mode; this stream never
                    // calls onCompleted.
                    if(!StringUtil.isEmpty(hostAddress)){
                        if(mBebirdTube == null)
                            mBebirdTube = BebirdTube.getInstance(hostAddress);
                        String connectedAP = "";
                        if(mBebirdTube != null){
                            connectedAP = mBebirdTube.GetConnectedAP();
                            if(!TextUtils.isEmpty(connectedAP)){
                                subscriber.onNext(connectedAP);
                            }
                        }
                    }
                }
            }).subscribeOn(Schedulers.io()).compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(String s) {
                    // Switches the screen to the connected state: the second tip and password row
                    // are hidden and the name field shows the AP with the cursor at its end.
                    tv_tip1.setText(getResources().getString(R.string.connect_have_successed));
                    tv_tip2.setVisibility(View.GONE);
                    rl_sescret.setVisibility(View.GONE);
                    if(wifiInfoJson != null){
                        et_wifi_name.setText(s);
                        et_wifi_name.setSelection(s.length());
                    }
                    // setText above fires the name watcher, which can enable the button through
                    // textChange if a password was already typed; this call disables it again.
                    setToSystemUseable(false);
                    tv_to_system_set.setText(getResources().getString(R.string.connect_have_successed));
                }
            });
        }
    }

    /**
     * Enabled uses the btn_background colour and disabled uses color_999, both with 5dp rounded
     * corners, so the colour always matches the clickable state.
     */
    private void setToSystemUseable(boolean useable) {
        tv_to_system_set.setEnabled(useable);
        if (useable) {
            tv_to_system_set.setBackground(DrawableUtils.getShapeDrawable(getResources().getColor(R.color.btn_background), StringUtil.dp2px(5), 0));
        } else {
            tv_to_system_set.setBackground(DrawableUtils.getShapeDrawable(getResources().getColor(R.color.color_999), StringUtil.dp2px(5), 0));
        }
    }

    private void addEditTextListener() {
        et_wifi_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a name of only spaces counts as empty.
                String trim = et_wifi_name.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    isInputWifiName = false;
                } else {
                    isInputWifiName = true;
                }
                // The button is re-evaluated only when the field flips between empty and
                // non-empty; typing more characters into a filled field returns here.
                if (lastIsInputWifiName == isInputWifiName) {
                    return;
                }
                lastIsInputWifiName = isInputWifiName;
                textChange();
            }
        });
        et_wifi_pwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = et_wifi_pwd.getText().toString().trim();
                if (TextUtils.isEmpty(trim)) {
                    isInputSecret = false;
                } else {
                    isInputSecret = true;
                }
                // Same flip check as the name watcher, kept separately in lastIsInputSecret.
                if (lastIsInputSecret == isInputSecret) {
                    return;
                }
                lastIsInputSecret = isInputSecret;
                textChange();
            }
        });
    }

    /**
     * Last values seen by the two watchers; both start false to match the empty fields.
     */
    boolean lastIsInputWifiName = false;
    boolean lastIsInputSecret = false;

    private void textChange() {
        Log.e(TAG,"调用了textChange");
        // Needs a name plus either an open network or a password: name "Home", isOpen false, empty
        // password gives disabled; the same with isOpen true gives enabled.
        if ((isOpen || isInputSecret) && isInputWifiName) {
            setToSystemUseable(true);
        } else {
            setToSystemUseable(false);
        }
    }

    @OnClick({R.id.tv_to_system_set, R.id.rl_wifi_right, R.id.rl_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_system_set:
                if(useFullDevice == 260){
                    // The progress dialog opens on the main thread before the work starts and is
                    // closed in onCompleted.
                    activity.showProgressDialog("");
                    Observable.create(new Observable.OnSubscribe<JSONObject>() {
                        @Override
                        public void call(Subscriber<? super JSONObject> subscriber) {
                            // Any exception is swallowed and the finally block always calls
                            // onCompleted, so the completion dialog appears whether or not
                            // ConnectAP returned true.
                            try{
                                if(!StringUtil.isEmpty(hostAddress)){
                                    if(mBebirdTube == null)
                                        mBebirdTube = BebirdTube.getInstance(hostAddress);
                                    if(mBebirdTube != null){
                                        StringBuilder stringBuilder = new StringBuilder();
                                        String toString = et_wifi_name.getText().toString().trim();
                                        String toString1 = et_wifi_pwd.getText().toString().trim();
                                        // JSON array ["ssid","password"] with quotes and backslashes escaped
                                        stringBuilder.append("[\"");
                                        // Backslashes are doubled before quotes are escaped, or
                                        // the backslash added for each quote would be doubled too;
                                        // name a"b and password c\d give ["a\"b","c\\d"].
                                        stringBuilder.append(toString.replace("\\", "\\\\").replace("\"", "\\\""));
                                        stringBuilder.append("\",\"");
                                        stringBuilder.append(toString1.replace("\\", "\\\\").replace("\"", "\\\""));
                                        stringBuilder.append("\"]");
                                        Log.e(TAG,toString);
                                        // Runs on the io thread; only on true, and only when the
                                        // host activity is a ConnectInternetModeActivity, does it
                                        // look up the scan result for the SSID and join that
                                        // network with the same password.
                                        boolean isSuccess = mBebirdTube.ConnectAP(stringBuilder.toString(), true);
                                        if(isSuccess){
                                            if(activity instanceof ConnectInternetModeActivity){
                                                ScanResult scanResults = ((ConnectInternetModeActivity) activity).getScanResults(toString);
                                                ((ConnectInternetModeActivity) activity).connectWifi(scanResults,toString1);
                                            }
                                        }
                                    }
                                }
                            }catch (Exception e){
                            }finally {
                                subscriber.onCompleted();
                            }
                        }
                    }).subscribeOn(Schedulers.io()).compose(RxLifecycle.bindUntilEvent(activity.lifecycle(), ActivityEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<JSONObject>() {
                        @Override
                        public void onCompleted() {
                            activity.closeProgressDialog();
                            // Confirming closes the dialog and finishes the activity with
                            // BaseConfig.CONNECT_INTERNET_MODE_ACTIVITY and null data.
                            new TipDialog(activity, activity.getResources().getString(R.string.warn_prompt), getResources().getString(R.string.connect_commplete), "", null,
                                    activity.getResources().getString(R.string.confirm), new TipDialog.TipDialogOnConfirm() {
                                @Override
                                public void onConfirm(TipDialog tipDialog) {
                                    tipDialog.dismiss();
                                    activity.finishResult(null,BaseConfig.CONNECT_INTERNET_MODE_ACTIVITY);
                                }
                            }).show();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(JSONObject jsonObject) {

                        }
                    });

                }else if(useFullDevice == 258){
                    // This path runs directly on the main thread with 2 and the trimmed name and
                    // password, and only shows the returned number as a message.
                    int ret = NativeLibs.libBBCmdSetApParams(2,et_wifi_name.getText().toString().trim(),et_wifi_pwd.getText().toString().trim());
                    showMessage("ret:" + ret);
                }
                break;
            case R.id.rl_wifi_right:
                // Opens the network picker with the host address and device code.
                SelectWifiActivity.open(activity, hostAddress,useFullDevice);
                break;
            case R.id.rl_right:
                // PasswordEditText switches its text visibility and updates the eye icon.
                et_wifi_pwd.toggle(iv_wifi_pwd_eye);
                break;
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_connect_family;
    }

    /**
     * Views must already be bound; fastjson returns null for a missing "name" key, so replaceAll
     * would then throw. Quotes are removed, so "\"Home\"" becomes Home.
     */
    public void setWifiName(JSONObject wifiName) {
        if(wifiName != null){
            String name = wifiName.getString("name");
            name = name.replaceAll("\"", "");
            et_wifi_name.setText(name);
            isOpen = "0".equals(wifiName.getString("security"));
            // Device 258 is always treated as secured, which keeps the password row visible and
            // required.
            if(useFullDevice == 258)
                isOpen = false;
            if(isOpen)
                rl_sescret.setVisibility(View.GONE);
            else
                rl_sescret.setVisibility(View.VISIBLE);
            // Called directly because a change to isOpen does not pass through either text
            // watcher.
            textChange();
        }
    }

    public MlSetInternet mlSetInternet;

    public void setMlSetInternet(MlSetInternet mlSetInternet) {
        this.mlSetInternet = mlSetInternet;
    }
}
