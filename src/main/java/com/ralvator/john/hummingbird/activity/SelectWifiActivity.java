/*
 * Asks the device, on an I/O thread, for the networks it can see, shows them one row per network
 * and hands the tapped one back to the caller. open passes the host address and the device kind,
 * onGetBundle stores them, and initActivity builds the list and starts loadApList, which fills the
 * adapter on the main thread. A failed or empty answer leaves the list empty and only closes the
 * progress dialog.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.StringUtil;
import com.tornelio.libbb.BebirdTube;
import com.tornelio.libbb.NativeLibs;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.RxLifecycle;

import java.nio.charset.StandardCharsets;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The networks the device sees, as a list. A tap returns result 273 with the chosen network's
 * JSON {name, security} under "name"; back returns no result.
 */
public class SelectWifiActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    private String hostAddress;
    /**
     * The device kind from open, or -1 when none was passed; loadApList makes no request for -1 or
     * for any kind other than 260 and 258.
     */
    private int useFullDevice = -1;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;

    public static void open(BaseActivity activity, String hostAddress, int useFullDevice) {
        Bundle bundle = new Bundle();
        bundle.putString("hostAddress", hostAddress);
        bundle.putInt("device", useFullDevice);
        activity.startActivityForResult(bundle, SelectWifiActivity.class, BaseConfig.SELECT_WIFI_ACTIVITY);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        hostAddress = bundle.getString("hostAddress");
        useFullDevice = bundle.getInt("device", -1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_wifi;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitleBar(true, getResources().getString(R.string.connect_select_wifi), true, true);
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_select_wifi) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                // Quotes are stripped for display only: a name sent as "\"Home\"" shows as Home,
                // while the result keeps it as sent.
                helper.setText(R.id.tv_wifi_name, item.getString("name").replaceAll("\"", ""));
                // Security "0" shows as open; any other value, or none, shows as secured.
                helper.setText(R.id.tv_wifi_security, getResources().getString("0".equals(item.getString("security"))
                        ? R.string.connect_wifi_open : R.string.connect_wifi_secured));
            }
        };
        adapter.setOnItemClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        loadApList();
    }

    /**
     * Device 260 answers over BebirdTube, device 258 through the native library; both give the
     * list as JSON text.
     */
    private void loadApList() {
        showProgressDialog("");
        // The request runs on the I/O scheduler and its results come back on the main thread; the
        // subscription ends when the activity is destroyed, so no callback touches a destroyed
        // screen.
        Observable.create(new Observable.OnSubscribe<List<JSONObject>>() {
            @Override
            public void call(Subscriber<? super List<JSONObject>> subscriber) {
                String apList = null;
                // Device 260 also needs a host address; without one, apList stays null.
                if (useFullDevice == 260 && !StringUtil.isEmpty(hostAddress)) {
                    BebirdTube bebirdTube = BebirdTube.getInstance(hostAddress);
                    if (bebirdTube != null) apList = bebirdTube.GetApList();
                } else if (useFullDevice == 258) {
                    byte[] data = NativeLibs.libBBCmdSendGetSSIDList(0, 4096);
                    // trim removes leading and trailing characters up to space, NUL bytes
                    // included, so any padding around the JSON text does not reach the parser.
                    if (data != null) apList = new String(data, StandardCharsets.UTF_8).trim();
                }
                List<JSONObject> list = null;
                // Text that is not a JSON array is ignored, so no list is emitted and the rows
                // shown stay as they were.
                try {
                    if (!TextUtils.isEmpty(apList)) list = JSON.parseArray(apList, JSONObject.class);
                } catch (Exception e) {
                }
                // onCompleted follows in every case, and it is what closes the progress dialog.
                if (list != null) subscriber.onNext(list);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).compose(RxLifecycle.bindUntilEvent(lifecycle(), ActivityEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<JSONObject>>() {
            @Override
            public void onCompleted() {
                closeProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                closeProgressDialog();
            }

            @Override
            public void onNext(List<JSONObject> list) {
                // The data is replaced rather than appended to, so a reload does not duplicate
                // rows.
                adapter.getData().clear();
                adapter.getData().addAll(list);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The whole item goes back as JSON text, with name unchanged and security included.
        intent.putExtra("name", ((JSONObject) adapter.getData().get(position)).toJSONString());
        finishResult(intent, BaseConfig.SELECT_WIFI_ACTIVITY);
    }

    @Override
    public void onBackPressedMy() {
        // Back closes without setting a result, so the caller sees a cancel.
        finish();
    }

    @Override
    public void initListener() {
    }
}
