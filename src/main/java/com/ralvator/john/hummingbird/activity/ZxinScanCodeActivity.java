/*
 * Shows a camera preview that scans QR codes with ZXingView and reports each result. A result is
 * logged, triggers a short vibration and appears as a long toast. Spotting then restarts so more
 * codes can be read. The camera starts in onStart and stops in onStop, so it runs only while the
 * screen is visible. The view is destroyed in onDestroy. A brightness callback adds or removes a
 * low-light hint on the scan box tip text.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseActivity;

public class ZxinScanCodeActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.zxingview)
   public ZXingView mZXingView;



    private static final String TAG = ZxinScanCodeActivity.class.getSimpleName();

    public static void open(BaseActivity baseActivity){
        Intent intent = new Intent(baseActivity, ZxinScanCodeActivity.class);
        baseActivity.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_zxing_scan;
    }


    @Override
    public void initActivity(Bundle savedInstanceState) {
        //设置相机监听
        mZXingView.setDelegate(this);
        setTitleBar(true,"扫描添加",true,false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "result:" + result);
        vibrate();
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        // Restarting spotting after each result lets the next code be recognized without leaving
        // the screen.
        mZXingView.startSpot();
    }

    /**
     *  在相机打开时，适应接口机器的内置或外界的亮度变化
     * @param isDark
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // The contains check keeps the hint from being appended again when the dark state is
            // reported repeatedly.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the hint's start. For a tip of "T" plus the hint, the result is
                // "T" again.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * 扫码过程中打开相机出错时
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }



    @Override
    protected void onStop() {
        // The camera is stopped before super.onStop, while the view is still fully set up.
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful scan.
        vibrator.vibrate(200);
    }
}
