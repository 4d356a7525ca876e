// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode, not served by any registry): a scan view with no camera behind it
// (this machine has none). The text of a decoded frame comes from setScanResult, a test's own call in place of the
// camera; while the view spots, it hands the text to the delegate once and stops spotting, as after a success.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView;
    private Delegate delegate;
    private boolean previewing;
    private boolean spotting;
    private String scanResult;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    public void startCamera() {
        previewing = true;
    }

    public void stopCamera() {
        spotting = false;
        previewing = false;
    }

    public void startSpot() {
        spotting = true;
        post(this::decode);
    }

    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public void setScanResult(String result) {
        scanResult = result;
        post(this::decode);
    }

    private void decode() {
        if (!previewing || !spotting || scanResult == null || delegate == null) {
            return;
        }
        String result = scanResult;
        scanResult = null;
        spotting = false;
        delegate.onScanQRCodeSuccess(result);
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
