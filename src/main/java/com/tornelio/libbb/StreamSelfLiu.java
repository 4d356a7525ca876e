/*
 * Drives a video preview onto a SurfaceView from either a NativeLibs object passed to the
 * protected constructor or a BebirdTube looked up by host address on a pool thread. startStream
 * sets isRunning and submits workers to the shared pool. A frame worker pulls bitmaps and hands
 * them to the view. In two-channel mode an angle worker also polls rotation about every 20 ms and
 * rotates the view. stopStream clears isRunning so both loops end; destroy also releases the
 * source under lockObject and shuts the pool down, after which startStream does nothing.
 */
package com.tornelio.libbb;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.welnonia.devicelibrary.views.SurfaceView;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.LogCook;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于从设备获取视频流和各种参数的类
 */
public class StreamSelfLiu {
	protected final String TAG = "StreamSelfLiu";

	private SurfaceView mSurfaceView;
	private Handler mHandler;

	private NativeLibs mNativeLibs = null;
	private BebirdTube mBebirdTube = null;
	private Map<InetAddress, String> mBebirdList = null;

	/**
	 * compareAndSet in startStream stops a second call from starting another pair of workers while
	 * one pair runs; every worker loop polls this flag to know when to end.
	 */
	private AtomicBoolean isRunning = new AtomicBoolean(false);
	// Set by destroy: the tube's message 1 that comes after the screen has gone starts nothing.
	private boolean destroyed = false;
	private boolean isNeedTakePhoto = false;
	private boolean isNeedRecord = false;
	private boolean isRecording = false;
	private boolean isNewFrame = false;
	private int voltage = 0;
	private byte[] recordData = null;
	private Bitmap recordBmp = null;
	/**
	 * The frame worker holds this lock from starting video to stopping it, so destroy cannot
	 * release the source while frames are still being pulled.
	 */
	private Object lockObject = new Object();
	private boolean isTwoChannel = true; // 读取是否允许读取2通道

	private boolean canAdjustBrightness = false;
	/**
	 * Static, so setGreater400 changes the single-channel rotation rule for every instance at
	 * once.
	 */
	private static boolean greater400 = true;
	// 线程池中能够容纳执行的最大线程数
	private static final int MAX_POOL_SIZE = 5;
	// 线程池中的核心线程数
	private static final int CORE_POOL_SIZE = 3;
	// 非核心线程在多长时间后会被销毁
	private static final int KEEP_ALIVE_TIME = 10;
	// 创建也给线程池
	protected final ThreadPoolExecutor EXECUTER = new ThreadPoolExecutor(
			CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS,
			new LinkedBlockingQueue<Runnable>());
	
	/**
	 * Fallback value that getCameraBrightness reports when a device read fails; each successful
	 * read replaces it.
	 */
	private int cameraLight = 70; // 摄像头亮度

	private Handler eyeHandler = null;

	// 单通道模式下上一次设置的旋转角度，小于0表示尚未设置
	float lastAngle = -1.0F;

	/**
	 * @param mSurfaceView
	 * @param mHandler
	 * @param hostAddress
	 * @param isTwoChannel
	 *            双通道是确定
	 */
	public StreamSelfLiu(SurfaceView mSurfaceView, Handler mHandler,
			final String hostAddress, boolean isTwoChannel) {
		this.mSurfaceView = mSurfaceView;
		this.mHandler = mHandler;
		this.isTwoChannel = isTwoChannel;

		// The tube is looked up off the calling thread; message 1 goes out only if getInstance
		// returns non-null, and message 0 only when hostAddress is empty, so a failed lookup sends
		// nothing.
		EXECUTER.execute(new Runnable() {
			@Override
			public void run() {
				if (!TextUtils.isEmpty(hostAddress)) {
					mBebirdTube = BebirdTube.getInstance(hostAddress);
					if (mBebirdTube != null) {
						if (mHandler != null)
							mHandler.sendEmptyMessage(1);
					}
				} else if (mHandler != null) {
					mHandler.sendEmptyMessage(0);
				}
			}
		});
		// 阻塞主线程 直到接口初始化
		int i = 3;
		// Waits at most three 500 ms sleeps (about 1.5 s) for the pool thread to set mBebirdTube,
		// then returns either way, so a caller may still find the tube null.
		while (mNativeLibs == null && mBebirdTube == null && i-- > 0) {
			msleep(500);
		}
	}

	/**
	 * @param mSurfaceView
	 * @param mHandler
	 * @param hostAddress
	 *            无网情况下的图传 hostAddress 无网下传null
	 * @param isTwoChannel
	 *            双通道是确定
	 * @param context
	 */
	public StreamSelfLiu(SurfaceView mSurfaceView, Handler mHandler,
			final String hostAddress, boolean isTwoChannel,
			final Context context) {
		this.mSurfaceView = mSurfaceView;
		this.mHandler = mHandler;
		this.isTwoChannel = isTwoChannel;
		EXECUTER.execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Scans on port 58090 before the host lookup; if the first scan returns null,
					// bindNoneNetwork is called and the scan is repeated once. Any exception from
					// scanning is swallowed so the lookup below still runs.
					if (InternetUtils.haveBindToInternet) {
						BebirdTube.bindNoneNetwork();
					}
					mBebirdList = BebirdTube.StartScan(58090, false, context,
							true);
					Thread.sleep(500);
					if (mBebirdList == null) {
						BebirdTube.bindNoneNetwork();
						mBebirdList = BebirdTube.StartScan(58090, false,
								context, true);
						Thread.sleep(500);
					}
				} catch (Exception e) {
				}
				if (!TextUtils.isEmpty(hostAddress)) {
					mBebirdTube = BebirdTube.getInstance(hostAddress);
					if (mBebirdTube != null) {
						if (mHandler != null) {
							mHandler.sendEmptyMessage(1);
						}
					}
				} else if (mHandler != null) {
					mHandler.sendEmptyMessage(0);
				}
			}
		});
		// 阻塞主线程 直到接口初始化
		int i = 3;
		while (mNativeLibs == null && mBebirdTube == null && i-- > 0) {
			msleep(500);
		}
	}

	/**
	 * For a device behind the native library: frames and angles come from nativeLibs.
	 */
	protected StreamSelfLiu(SurfaceView mSurfaceView, Handler mHandler, NativeLibs nativeLibs) {
		this.mSurfaceView = mSurfaceView;
		this.mHandler = mHandler;
		// isTwoChannel keeps its default of true here, so startStream also runs the angle worker,
		// which reads getFrameDegree on this path.
		this.mNativeLibs = nativeLibs;
	}

	/**
	 * 设置单通道模式下是否每帧都更新旋转角度
	 * 
	 * @param greater400
	 */
	public static void setGreater400(boolean greater400) {
		StreamSelfLiu.greater400 = greater400;
	}
	
	/**
	 * 设置摄像头本地亮度
	 * 
	 * @param cameraLight
	 */
	public void setCameraLightLocal(int cameraLight) {
		if (Httpbuild2.isLogCook) {
			LogCook.e(TAG, "把亮度值保存在本地:" + cameraLight);
		}
		this.cameraLight = cameraLight;
	}
	
	/**
	 * 取得摄像头实时亮度
	 * 
	 * @param handlerCamera
	 *            取得后发送信息给handler
	 */
	public void getCameraBrightness(final Handler handlerCamera) {
		EXECUTER.execute(new Runnable() {
			@Override
			public void run() {
				int cameraBrightness = -1;
				try {
					// With no tube, no message is sent at all.
					if (mBebirdTube != null) {
						// The result of SetCameraBrightness((byte) 0xFE) is taken as the current
						// brightness; -1 or 0 count as failure and the stored cameraLight is
						// reported instead, in a message with what 2 and the value in arg1.
						cameraBrightness = mBebirdTube
								.SetCameraBrightness((byte) 0xFE);
						if (cameraBrightness == -1 || cameraBrightness == 0) {
							cameraBrightness = cameraLight;
							
							if (Httpbuild2.isLogCook) {
								LogCook.e(TAG, "获取亮度值失败，使用保存的默认亮度:" + cameraLight);
							}
						} else {
							cameraLight = cameraBrightness;
							
							if (Httpbuild2.isLogCook) {
								LogCook.e(TAG, "给默认亮度赋值：" + cameraBrightness);
							}
						}
						Message message = Message.obtain();
						message.what = 2;
						message.arg1 = cameraBrightness;
						handlerCamera.sendMessage(message);
					}
				} catch (Exception e) {
					Log.e(TAG, "取出亮度异常：" + e.getMessage());
					// After an exception the fallback is sent only if it happened before a value
					// was read (cameraBrightness still -1); otherwise the handler gets no message.
					if (cameraBrightness == -1) {
						Message message = Message.obtain();
						message.what = 2;
						message.arg1 = cameraLight;
						Log.e(TAG, "使用默认亮度赋值");
						handlerCamera.sendMessage(message);
					}
				}
			}
		});
	}

	/**
	 * 取得设备连接对象
	 * 
	 * @return
	 */
	public BebirdTube getmBebirdTube() {
		return mBebirdTube;
	}

	/**
	 * 改变摄像头的特效
	 * 
	 * @param value
	 */
	public void SetCameraEffect(byte value) {
		if (mBebirdTube != null) {
			mBebirdTube.SetCameraEffect(value);
		}
	}

	/**
	 * 改变摄像头的亮度
	 * 
	 * @param value
	 */
	public void SetCameraBrightness(byte value) {
		if (mBebirdTube != null) {
			mBebirdTube.SetCameraBrightness(value);
		}
	}

	/**
	 * 停止流
	 */
	public void stopStream() {
		// Only clears flags: the worker loops end at their next isRunning check, and this method
		// does not wait for them.
		isRecording = false;
		isNeedRecord = false;
		isRunning.set(false);
		if (mNativeLibs != null) {
			NativeLibs.libBBAVIRecStop();
		}
	}

	public void destroy() {
		destroyed = true;
		stopStream();
		// Blocks until the frame worker has left its synchronized block, after it stopped preview
		// or video.
		synchronized (lockObject) {
			if (mNativeLibs != null) {
				mNativeLibs.destroyCamera();
			}
			if (mBebirdTube != null) {
				mBebirdTube.Cancel();
			}
		}
		EXECUTER.shutdown();
	}

	/**
	 * @param eyeHandler
	 *            接受X,Y,Z轴 上的鹦鹉头度数
	 */
	public void startStream(Handler eyeHandler) {
		this.eyeHandler = eyeHandler;
		startStream();
	}

	public void startStream() {
		// destroyed blocks any restart after destroy; the compare-and-set lets only one caller
		// through while a stream is running.
		if (destroyed || !isRunning.compareAndSet(false, true)) {
			return;
		}
		if (isTwoChannel) {
			EXECUTER.execute(new Runnable() {
				@Override
				public void run() {
					boolean first = true;
					float angle[] = new float[2], lastAngle[] = new float[2];
					float xFloat[] = new float[2];
					float xyzFloat[] = new float[2];
					float yFloat[] = new float[2], zFloat[] = new float[2];
					// Angle reporting is switched on with 1 here and switched off with 0 once the
					// loop ends.
					if (mBebirdTube != null)
						mBebirdTube.ToggleAngle((byte) 1);

					// startStream has set isRunning already, so this 50 ms wait runs only when the
					// stream was stopped again at once.
					if (!isRunning.get()) {
						msleep(50);
					}
					// Counts consecutive invalid angle reads: after 50 of them (about 1 s at 20 ms
					// each) reporting is toggled off and back on; each valid read resets the count
					// to 50.
					int i = 50;
					while (isRunning.get()) {
						if (mNativeLibs != null) {
							angle[0] = mNativeLibs.getFrameDegree();
							if (angle[0] > 0) {
								// 57.29578 is degrees per radian, e.g. 1.5708 becomes about 90;
								// values at or below zero become 0, which the rotation test below
								// ignores.
								angle[0] = angle[0] * 57.29578F; // 如果不写成57.29578F就会成double,乘出来有误差,所以要写成f形式
							} else {
								angle[0] = 0;
							}
						} else if (mBebirdTube != null) {
							short tempAngle[] = mBebirdTube.GetAngle();
							// A reply counts only with at least 16 entries and entry 9 in 0..359.
							// Entry 9 is the rotation, entries 13 to 15 go to the eye handler, and
							// entry 16 goes too when present, otherwise -1.
							if (tempAngle == null || tempAngle.length < 16
									|| tempAngle[9] > 359 || tempAngle[9] < 0) {
								i--;
								if (i == 0) {
									i = 50;
									mBebirdTube.ToggleAngle((byte) 0);
									msleep(20);
									mBebirdTube.ToggleAngle((byte) 1);
								}
								msleep(20);
								continue;
							}
							angle[0] = tempAngle[9];
							if (eyeHandler != null) {
								xFloat[0] = tempAngle[13];
								yFloat[0] = tempAngle[14];
								zFloat[0] = tempAngle[15];
								if (tempAngle.length >= 17)
									xyzFloat[0] = tempAngle[16];
								else
									xyzFloat[0] = -1;
							}
							i = 50;
						}
						if (eyeHandler != null) {
							xFloat[1] = xFloat[0];
							yFloat[1] = yFloat[0];
							zFloat[1] = zFloat[0];
							xyzFloat[1] = xyzFloat[0];
							Message msg = Message.obtain();
							// Packs the four values as what, arg1, arg2 and a boxed Integer in
							// obj. On the native path they are never read, so they stay 0.
							msg.what = (int) xFloat[1];
							msg.arg1 = (int) yFloat[1];
							msg.arg2 = (int) zFloat[1];
							msg.obj = (int) xyzFloat[1];
							eyeHandler.sendMessage(msg);
						}

						// Folds the difference across the 0/360 seam: last 350 and new 5 give 345,
						// folded to 15, so the view rotates. After folding, diff is at most 180,
						// so the test below fails only at exactly 180 unless it is the first
						// rotation.
						float diff = Math.abs(lastAngle[1] - angle[0]);
						if (diff > 180) {
							diff = 360 - diff;
						}

						// Angles of 0 or below and changes under 3 degrees are ignored;
						// lastAngle[1] is updated even when an exact 180 change skips the
						// rotation.
						if (angle[0] > 0 && diff >= 3) {
							if (diff < 180 || first) {
								first = false;
								mSurfaceView.setRotate(angle[0]);
							}
							lastAngle[1] = angle[0];
						}
						msleep(20);
					}
					if (mBebirdTube != null)
						mBebirdTube.ToggleAngle((byte) 0);

				}
			});
		}

		EXECUTER.execute(new Runnable() {
			@Override
			public void run() {
				synchronized (lockObject) {
					try {
						// Covers a stop that lands between queuing this worker and its getting the
						// lock.
						if (!isRunning.get()) return; // stopped before this worker got the lock
						if (mNativeLibs != null) {
							mNativeLibs.startPreview();
						} else if (mBebirdTube != null) {
							mBebirdTube.StartVideo();
						}
						// Returns only once isRunning is false, then the matching stop call runs.
						// An exception clears isRunning so startStream can start again.
						doExecuteMJPEG();

						if (mNativeLibs != null) {
							mNativeLibs.stopPreview();
						} else if (mBebirdTube != null) {
							mBebirdTube.StopVideo();
						}
					} catch (Exception e) {
						isRunning.set(false);
						e.printStackTrace();
					} finally {
						lockObject.notify();
					}
				}
			}
		});
	}

	private void doExecuteMJPEG() {
		// Stays 0 until the first bitmap arrives; only then does the restart check below stop
		// applying.
		int frameShown = 0;
		Bitmap bitmap = null;
		float f[] = new float[1];
		int size[] = new int[1];

		long startCountTime = System.currentTimeMillis(); // 获取开始时间
		while (isRunning.get()) {
			if (mNativeLibs != null) {
				bitmap = mNativeLibs.getOneFrameBuffer();
			} else if (mBebirdTube != null) {
				try {
					// On the tube path this spins until a frame arrives or the stream stops; f[0]
					// is used below as that frame's rotation.
					do {
						bitmap = mBebirdTube.Get1Frame(f, size);
					} while (isRunning.get() && bitmap == null);
				} catch (IOException e) {
				}
			}

			if (bitmap != null) {
				pictureCome = true;
				if (!isTwoChannel) {
					// Single channel: a negative lastAngle means none set, so the first frame
					// always rotates. With greater400 every frame rotates; otherwise only folded
					// changes of 3 or more count, e.g. 10 to 12 is skipped and 10 to 14 is
					// applied.
					if (lastAngle >= 0) {
						float diff = Math.abs(f[0] - lastAngle);
						if (diff > 180) {
							diff = 360 - diff;
						}
						if (greater400) {
							mSurfaceView.setRotate(f[0]);
							lastAngle = f[0];
						} else if (diff >= 3) {
							mSurfaceView.setRotate(f[0]);
							lastAngle = f[0];
						}
					} else {
						mSurfaceView.setRotate(f[0]);
						lastAngle = f[0];
					}
				}

				mSurfaceView.SetBitmap(bitmap);
				frameShown = 1;
			} else {
				pictureCome = false;
				msleep(5);
				long distanceTime = System.currentTimeMillis() - startCountTime;
				// 首帧3秒内未到达时重新开启视频
				if (distanceTime > 3000 && frameShown == 0 && mBebirdTube != null) {
					mBebirdTube.StopVideo();
					msleep(100);
					startCountTime = System.currentTimeMillis();
					if (Httpbuild2.isLogCook) {
						LogCook.e(TAG, "调用:mBebirdTube.StartVideo() distanceTime = "
								+ distanceTime);
					}
					mBebirdTube.StartVideo();
				}
			}
		}
	}

	public int getBatteryVoltage() {
		if (mNativeLibs != null) {
			// The low 16 bits, read as a signed short, map 3500..4000 onto 0..100 (3750 gives 50);
			// bit 16 is the charging flag. The result adds 0x20000 when charging and 0x10000
			// otherwise, so 50 while charging returns 131122.
			int shortVol = NativeLibs.libBBCmdGetRemoteBattery();
			int vol = 0x0FFFF & shortVol;
			int isCharging = (shortVol >> 16) & 0x01;
			vol = (int) ((((short) vol) - 3500.0f) / 500.0f * 100.0f);
			if (isCharging > 0) {
				vol = vol + 0x20000;
			} else {
				vol = vol + 0x10000;
			}
			voltage = vol;
		} else if (mBebirdTube != null) {
			// The tube is read asynchronously, so this call returns what an earlier read stored (0
			// before any read).
			EXECUTER.execute(new Runnable() {
				@Override
				public void run() {
					voltage = mBebirdTube.GetBatteryVoltage();
				}
			});
		} else {
			// -1 means there is neither a native source nor a tube.
			return -1;
		}
		return voltage;
	}

	private void setRecordData(byte[] recordData, Bitmap recordBmp) {
		// Keeps only the first pair offered while isNewFrame is false; later calls change nothing
		// while it stays true.
		if (!isNewFrame) {
			isNewFrame = true;
			this.recordData = recordData;
			this.recordBmp = recordBmp;
		}
	}

	/**
	 * An interrupt ends the sleep early and is ignored; callers go on by rechecking isRunning.
	 */
	private void msleep(int i) {
		try {
			Thread.sleep(i);
		} catch (InterruptedException e) {
		}
	}

	/**
	 * The frame loop sets this true on each bitmap and false on each empty poll; it starts true,
	 * so havePictureCome reports true before any frame is tried.
	 */
	boolean pictureCome = true;

	public boolean havePictureCome() {
		return pictureCome;
	}
}
