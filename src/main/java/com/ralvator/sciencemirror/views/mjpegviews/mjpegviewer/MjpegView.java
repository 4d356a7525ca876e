package com.ralvator.sciencemirror.views.mjpegviews.mjpegviewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ralvator.sciencemirror.recordcameralib.cameramanager.encoder.RecodeInstans;
import com.ralvator.sciencemirror.recordcameralib.cameramanager.encoder.RecordParams;

import java.io.File;

/**
 * Records the live picture of the older work screens into an MP4 through RecodeInstans:
 * startCapturing opens the file at the size of the picture set last, setBitmapRecord adds a
 * frame, stopRecorder finishes the file. While shown it draws the picture set last.
 */
public class MjpegView extends View {
    private Bitmap bitmap;
    private Activity hostActivity;
    private boolean recording = false;

    public MjpegView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHostActivity(Activity hostActivity) {
        this.hostActivity = hostActivity;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        postInvalidate();
    }

    /** Needs a picture from setBitmap first: it gives the size of the video. */
    public void startCapturing(File file) {
        Bitmap first = bitmap;
        if (first == null || recording) return;
        RecordParams params = new RecordParams();
        params.setRecordPath(file.getAbsolutePath());
        RecodeInstans.getInstance().startRecording(params, first.getWidth(), first.getHeight(), 20, null);
        recording = true;
        RecodeInstans.getInstance().setFram(first);
    }

    public void setBitmapRecord(Bitmap frame) {
        if (!recording || frame == null) return;
        bitmap = frame;
        RecodeInstans.getInstance().setFram(frame);
    }

    public void stopRecorder() {
        if (!recording) return;
        recording = false;
        RecodeInstans.getInstance().stopRecording();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (hostActivity == null || hostActivity.isFinishing()) stopRecorder();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap shown = bitmap;
        if (shown != null && !shown.isRecycled()) canvas.drawBitmap(shown, null, new Rect(0, 0, getWidth(), getHeight()), null);
    }
}
