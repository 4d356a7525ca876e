/*
 * Main factory screen that reads device power every 300 ms on a background thread and shows the
 * result in tv_connect_enery_state. Each poll posts a message whose remainPower entry holds the
 * reading as text, or 未连接 when the reading is zero or less. connectMainAcHandler writes that value
 * to the label. Tapping iv_home opens FactoryTestActivity for a result, and a return of
 * FACTORY_TEST_RESULT_CODE sets the label to 未连接. onDestroy clears mPolling so the thread stops.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tornelio.libbb.StreamSelf;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;

public class MainActivityFactory extends BaseActivity {

    @BindView(R.id.tv_connect_enery_state)
    public TextView tv_connect_enery_state;
    private String TAG = MainActivityFactory.class.getSimpleName();
    private StreamSelf mStreamSelf;
    /**
     * Volatile so the polling thread sees the write that onDestroy makes on the main thread.
     */
    private volatile boolean mPolling;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // A separate StreamSelf with no surface view, used here only for power reads.
        mStreamSelf = new StreamSelf(getApplicationContext(), null, null);
        mPolling = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // This loop runs until the activity is destroyed and polls every 300 ms.
                while (mPolling) {
                    if (mStreamSelf == null) {
                        mStreamSelf = new StreamSelf(getApplicationContext(), null, null);
                    }
                    //获取电量
                    int i = mStreamSelf.getPower();
                    // For example, a reading of 85 is sent as the string "85"; a reading of 0
                    // takes the 未连接 branch.
                    if (i > 0) {
                        Log.e(TAG, "获取电量成功: " + i);
                        Message m = new Message();
                        Bundle bl = new Bundle();
                        bl.putString("remainPower", "" + i);
                        m.setData(bl);
                        if (connectMainAcHandler != null) {
                            connectMainAcHandler.sendMessage(m);
                        }

                    } else {
                        Log.e(TAG, "获取电量失败: ");
                        Message m = new Message();
                        Bundle bl = new Bundle();
                        bl.putString("remainPower", "未连接");
                        m.setData(bl);
                        if (connectMainAcHandler != null) {
                            connectMainAcHandler.sendMessage(m);
                        }
                    }
                    try {
                        Thread.sleep(300);
                    } catch (Exception e) {

                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Cleared before the superclass teardown; the thread leaves at its next check, after
        // finishing any current read and sleep.
        mPolling = false;
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_camera_test;
    }

    @Override
    public void initListener() {

    }


    /**
     * Created on the main thread, so handleMessage runs there and may set the TextView directly.
     */
    Handler connectMainAcHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data = msg.getData();
            if (data != null) {
                String remainPower = data.getString("remainPower");
                String remainTime = data.getString("remainTime");
                // Appending "" turns a missing value into the text "null" instead of passing null
                // to setText.
                tv_connect_enery_state.setText(remainPower + "");
            }
        }
    };

    @OnClick({R.id.iv_home})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.iv_home://出厂测试
                // Opens the test screen under FACTORY_TEST_CODE; its result comes back through
                // onActivityResult.
                FactoryTestActivity.open(activity);
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is compared, so any screen returning FACTORY_TEST_RESULT_CODE
        // resets the label; the poller's next message can overwrite this text.
        if (resultCode == BaseConfig.FACTORY_TEST_RESULT_CODE) {
            tv_connect_enery_state.setText("未连接");
        }
    }
}
