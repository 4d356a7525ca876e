/*
 * Loads a native library when the class is first used and exposes its functions. initStream passes
 * a callback and a resolution to native code, getH264Frame pulls one frame object, and
 * deinitStream ends the stream. The other static natives can be called directly and keep no
 * Java-side state.
 */
package com.galnovik.sdk;

public class Galnovik {
	static {
		// Runs once at class load, and every native method here needs it to have succeeded.
		System.loadLibrary("galnovik-1.0.0");
	}

	public int initStream(OnLib23CallBack log, int Resolution) {
		return nativeInitStream(log, Resolution);
	}

	public void deinitStream() {
		nativeDeInitStream();
	}

	public H264Frame getH264Frame() {
		return nativeGetMJPEGFrame();
	}

	public native static H264Frame nativeGetMJPEGFrame();

	public native static int getGyro();

	public native static int getAdcSta();

	public native static void nativeLedON();

	public native static void nativeLedOFF();

	public native static void nativeReBoot();

	private native static int nativeInitStream(OnLib23CallBack log,
			int Resolution);

	private native static void nativeDeInitStream();

	public interface OnLib23CallBack {
		// 接收到UDP包
		void onUdpRecv(byte[] data, int len);

		// 某个按键状态发生变化
		void onKeyRecv(int KeyBmp, int value);

		// 心跳返回
		void onHeartBit(String ProductID, int IP, int ADC, int Usage, int WIFI);
	}
}
