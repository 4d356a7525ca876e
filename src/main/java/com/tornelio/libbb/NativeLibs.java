/*
 * Wraps a native camera library loaded as BBCameraLibs. Each instance owns one native camera
 * handle, which the constructor creates and destroyCamera releases, and passes it to the preview
 * and frame methods. The frame getters check the handle and return null or 0 once it is gone. The
 * static native methods take no handle, so any state they keep for AVI playback and recording,
 * device commands and board settings lives inside the native library rather than in an instance.
 */
package com.tornelio.libbb;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class NativeLibs {

    public static final short FORMAT_VIDEO_MJPEG = 1;

    private String TAG = "NativeLibs";
    /**
     * Zero means no native camera, as after destroyCamera.
     */
    private long mNativePtr = 0;

    /**
     * The static block has already loaded the library, so this native call can run here.
     */
    public NativeLibs() {
        // 构造函数
        mNativePtr = libBBCreateCamera();
    }

    // 初始化摄像机
    private static native long libBBCreateCamera();

    // 反初始化摄像机
    private static native void libBBDestroyCamera(long nativePtr);

    // 开始预览摄像机
    private static native boolean libBBStartPreview(long nativePtr);

    // 停止预览摄像机
    private static native void libBBStopPreview(long nativePtr);

    // 取得当前帧数据
    private static native byte[] libBBGetFrameBuffer(long nativePtr);

    // 取得帧图片的角度
    private static native float libBBGetFrameDegree(long nativePtr);

    // 销毁（反初始化）
    public void destroyCamera() {
        libBBDestroyCamera(mNativePtr);
        // Zeroing the handle makes the frame getters return null or 0 afterwards instead of using
        // a released camera.
        mNativePtr = 0;
    }

    // 开始预览
    public boolean startPreview() {
        // There is no zero check here, so call it only between construction and destroyCamera;
        // stopPreview is the same.
        return libBBStartPreview(mNativePtr);
    }

    // 停止预览
    public void stopPreview() {
        libBBStopPreview(mNativePtr);
    }

    // 取得当前帧数据，返回为图片对象
    public Bitmap getOneFrameBuffer() {
        Bitmap result = null;
        if (mNativePtr != 0) {
            byte[] ba = libBBGetFrameBuffer(mNativePtr);
            if (ba != null) {
                // decodeByteArray returns null when the bytes are not a decodable image, so a null
                // Bitmap can mean either no frame or bad data.
                result = BitmapFactory.decodeByteArray(ba, 0, ba.length);
            }
        }
        return result;
    }

    // 取得当前帧数据，返回原始字节数据
    public byte[] getOneFrameBufferMl() {
        byte[] ba = null;
        if (mNativePtr != 0) {
            // Raw bytes as the native side returned them, or null when the handle is zero.
            ba = libBBGetFrameBuffer(mNativePtr);
        }
        return ba;
    }

    // 取得帧角度，未初始化时返回0
    public float getFrameDegree() {
        if (mNativePtr != 0) return libBBGetFrameDegree(mNativePtr);
        return 0;
    }

    static {
        // Runs once at class load, before any native method; if the library cannot be found, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("BBCameraLibs");
    }

    // 取得摄像机数据格式
    private static native int libBBGetVideoFormat(long nativePtr);

    // 取得LIBS版本
    public static native String libBBGetVersion();

    // 设置设备IP地址
    public static native void libBBSetDeviceIpAddress(String ipAddress);

    // 打开AVI文件
    public static native boolean libBBAVIOpen(String avifile);

    // 关闭AVI文件
    public static native void libBBAVIClose();

    // 取得AVI文件总时长
    public static native double libBBAVIGetTotalTime();

    // 取得AVI文件总帧数
    public static native int libBBAVIGetTotalFrame();

    // 根据指定时间点取得帧图片数据
    public static native byte[] libBBAVIGetFrameAtTime(double time);

    // 根据指定索引取得帧图片数据
    public static native byte[] libBBAVIGetFrameAtIndex(int index);

    // 根据时间点取得声音数据
    public static native byte[] libBBAVIGetVoiceAtTime(double time);

    // 设置AVI打包录像参数：帧率、宽、高
    public static native void libBBAVIRecSetParams(int fps, int width, int height);

    // 设置AVI打包录像的音频参数
    public static native void libBBAVIRecSetAudioParams(int samples, int channel, int bits);

    // 开始录像，录像文件名为AVI文件格式
    public static native boolean libBBAVIRecStart(String filename);

    // 向录像数据包中添加一帧图片数据
    public static native void libBBAVIRecAddData(byte[] data, int len);

    // 向录像数据包中添加一帧声音数据
    public static native void libBBAVIRecAddWav(byte[] data, int len);

    // 停止录像
    public static native void libBBAVIRecStop();

    // 获取播放录像的时间戳
    public static native int libBBAVIRecGetTimestamp();

    /**
     * These command calls, like the AVI ones above, use no instance handle and can be called
     * without constructing NativeLibs, though the class must still load.
     */
    public static native int libBBCmdSetUTLevel(int level);

    public static native int libBBCmdGetUTLevel();

    public static native int libBBCmdGetRemoteBattery();

    public static native int[] libBBCmdGetRemoteBattery2();

    public static native long libBBCmdGetRemoteVersion();

    public static native int libBBCmdGetRemoteKey();

    public static native int libBBCmdGetCameraPwm();

    public static native int libBBCmdSetCameraPwm(int pwm);

    public static native int libBBCmdGetAging();

    public static native int libBBCmdSetAging(int aging);

    public static native int libBBCmdSetDevicePowerOff();

    public static native byte[] libBBCmdGetBoardInfo();

    public static native int libBBCmdSetBoardInfo(byte[] str, int update);

    public static native int libBBCmdSetTweezerStatus(int status);

    public static native ToothCleanLed libBBCmdGetToothCleanLed();

    public static native int libBBCmdSetToothCleanLed(int mode, int led1, int led2, int led3);

    public static native String libBBCmdSendGetWiFiState();

    public static native byte[] libBBCmdSendGetSSIDList(int startAddr, int len);

    public static native int libBBCmdSetApParams(int cfgaddr, String ssid, String pass);

    public static native int libBBCmdClearApParams();

    public static native int libBBCmdSendUpdateFirmware(int index, int type, String srcpath);
}
