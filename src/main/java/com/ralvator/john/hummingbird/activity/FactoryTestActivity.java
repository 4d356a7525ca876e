/*
 * Runs a factory test screen that shows the device stream on ml_surfaceView and reads the device
 * power every 500 ms on a background thread. The first reading of zero or less stops the loop and
 * posts message 258 to handlerFactory. That handler finishes the screen with
 * FACTORY_TEST_RESULT_CODE and an isConnected=false extra. The stream starts in onResume and stops
 * in onStop, and onDestroy clears isWorking and destroys the StreamSelf, so initActivity must have
 * created mStreamSelf before those callbacks run.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.tornelio.libbb.StreamSelf;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.views.SurfaceView;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventCenter;

/**
 * @describe 出厂测试
 */
public class FactoryTestActivity extends BaseActivity {


    @BindView(R.id.ml_surfaceView)
    public SurfaceView ml_surfaceView;
    @BindView(R.id.cl_ml)
    public ConstraintLayout cl_ml;
    private String TAG = FactoryTestActivity.class.getSimpleName();
    private StreamSelf mStreamSelf;

    public static void open(BaseActivity activity) {
        // Started for a result under FACTORY_TEST_CODE so the caller's onActivityResult receives
        // the failure result this screen returns.
        activity.startActivityForResult(null, FactoryTestActivity.class, BaseConfig.FACTORY_TEST_CODE);
    }

    /**
     * Runs handleMessage on the thread that created it, so the finish happens there rather than on
     * the polling thread; 258 is the code the polling loop sends after a failed power read.
     */
    Handler handlerFactory = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 258) {
                Intent intent = new Intent();
                intent.putExtra("isConnected", false);
                FactoryTestActivity.this.finishResult(intent, BaseConfig.FACTORY_TEST_RESULT_CODE);
            }
        }
    };

    /**
     * The polling loop runs while this is true. A failed power read or onDestroy clears it, so the
     * thread ends after its first failure or when the screen is destroyed.
     */
    volatile boolean isWorking = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .navigationBarColor(R.color.gray_ddd)
                .barAlpha(0.1f)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR) //隐藏状态栏，默认不隐藏
                .init();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // The surface view is passed here so the stream draws into ml_surfaceView; the fallback
        // inside the loop builds a StreamSelf with no view.
        mStreamSelf = new StreamSelf(getApplicationContext(), ml_surfaceView, null);
        new Thread(new Runnable() {
            @Override
            public void run() {

                while (isWorking) {
                    if (mStreamSelf == null) {
                        mStreamSelf = new StreamSelf(activity.getApplicationContext(), null, null);
                    }
                    //获取电量
                    int i = mStreamSelf.getPower();
                    // Any positive reading counts as connected; for example, a reading of 0 or -1
                    // takes the failure branch.
                    if (i > 0) {
                        Log.e(TAG, "获取电量成功: " + i);
                    } else {
                        // Cleared before the message is posted, so the loop exits at its next
                        // check after the 500 ms sleep below and sends only one failure message.
                        isWorking = false;
                        Log.e(TAG, "获取电量失败: ");
                        if (handlerFactory != null) {//连接失败 结束并返回结果
                            Message m = new Message();
                            m.what = 258;
                            handlerFactory.sendMessage(m);
                        }
                    }
                    try {
                        // The exception from sleep is swallowed, so an interrupt only shortens the
                        // wait and does not end the loop.
                        Thread.sleep(500);
                    } catch (Exception e) {

                    }
                }
            }
        }).start();


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_factory_test;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on mStreamSelf having been created in initActivity; onStop pairs with this call.
        mStreamSelf.startStream();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mStreamSelf.stopStream();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the poller at its next loop check; a read or sleep already in progress still
        // completes first.
        isWorking = false;
        mStreamSelf.destroy();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        super.onEventComing(eventCenter);

    }
}
