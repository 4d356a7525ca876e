/*
 * Turns a stream of bitmaps into a recorded video through the shared RecodeInstans encoder.
 * showBitmap keeps the latest frame and, while recording is on, hands it to the encoder. Starting
 * uses that frame's width and height to configure the encoder. Stopping clears the flag before
 * ending the recording, so frames shown afterwards are dropped.
 */
package com.ralvator.sciencemirror.recordcameralib.cameramanager;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralvator.sciencemirror.recordcameralib.cameramanager.encoder.RecodeInstans;
import com.ralvator.sciencemirror.recordcameralib.cameramanager.encoder.RecordParams;
import com.ralvator.sciencemirror.recordcameralib.cameramanager.util.Log2Util;
import com.ralvator.sciencemirror.recordcameralib.cameramanager.util.RecordFileUtils;

import java.io.File;

public class WifiCamera {
    /**
     * The constant ACTION_USB_PERMISSION.
     */
    public static final String ACTION_USB_PERMISSION = "wfd.action.USB_PERMISSION";

    private Context mContext;

    //录屏数据
    private byte[] mRecoderData;
    private Bitmap mBitmap;
    /**
     * Set by startSendRecoder once startRecording has been called and cleared by
     * sendFinishRecoder; decides whether frames reach the encoder.
     */
    private boolean IS_RECODEER = false;
    private float mLastAngle = 0f;
    //录制的视频保存的path路径
    private String mVideoSavePath = "";

    /**
     * Starts as the requested file path and is replaced by the path the encoder reports when it
     * finishes.
     */
    private String FILE_SAVE_PATH = "";

    public void showBitmap(Bitmap bitmap, float angle) {
        this.mBitmap = bitmap;
        videoRecorder(bitmap);
    }

    public void startVideoRecoder(String recoderPath, String videoName) {
        startSendRecoder(recoderPath, videoName);
    }

    public void stopVideoRecoder() {
        sendFinishRecoder();
    }

    /**
     * Starts recording the shown bitmaps into recoderPath/videoName; needs a bitmap to know the frame size.
     */
    private void startSendRecoder(String recoderPath, String videoName) {
        // Without a frame the size is unknown, so the call returns silently and the recording flag
        // stays false; call showBitmap first.
        if (mBitmap == null) return;
        File folder = new File(recoderPath);
        if (!folder.exists()) {
            RecordFileUtils.createFolderInCache(recoderPath);
        }
        // Example: recoderPath "/a" and videoName "v.mp4" give "/a/v.mp4" where the separator is
        // "/".
        mVideoSavePath = FILE_SAVE_PATH = recoderPath + File.separator + videoName;
        RecordParams recordParams = new RecordParams();
        recordParams.setRecordPath(mVideoSavePath);
        recordParams.setRecordDuration(0);
        recordParams.setVoiceClose(false);
        RecodeInstans.getInstance().startRecording(recordParams, mBitmap.getWidth(), mBitmap.getHeight(), 20, new RecodeInstans.RecodeEndInterface() {
            @Override
            public void recoderEnd(String filePath) {
                FILE_SAVE_PATH = filePath;
            }

            @Override
            public void initMediaCodecFaild(int mWrongTag, int mSpsLen, int mPpsLen, int mSeiLen) {

            }
        });

        IS_RECODEER = true;
        Log2Util.writeMsg(this, 0xFFFFFF, "startAviVideoRecord: ");

        // Feeds the current frame at once, so the recording does not wait for the next showBitmap.
        if (mBitmap != null) videoRecorder(mBitmap);
    }

    private void videoRecorder(Bitmap bitmap) {
        if (IS_RECODEER) RecodeInstans.getInstance().setFram(bitmap);
    }


    private void sendFinishRecoder() {
        // The flag check makes a repeated stop, or a stop without a start, do nothing.
        if (IS_RECODEER) {
            IS_RECODEER = false;
            RecodeInstans.getInstance().stopRecording();
        }
    }
}
