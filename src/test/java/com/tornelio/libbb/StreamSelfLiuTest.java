/*
 * Checks StreamSelfLiu against a DeviceStandIn listening on DeviceStandIn.VIDEO_PORT and against a
 * NativeLibs whose frames come late. A stream started twice must leave the device not streaming
 * after one stop. A stream destroyed before the device answers must start nothing when the handler
 * later gets message 1 and calls startStream. A native stream has to report a picture that arrives
 * after four seconds.
 */
package com.tornelio.libbb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ralvator.john.hummingbird.Host;
import com.welnonia.devicelibrary.views.SurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.device.DeviceStandIn;

/** The stream of the work screens: the screen starts it on resume and on the tube's message, and stops it on leaving. */
@RunWith(RobolectricTestRunner.class)
public class StreamSelfLiuTest {

    @Test
    public void aStreamStartedTwiceEndsWhenItIsStopped() throws Exception {
        DeviceStandIn device = new DeviceStandIn();
        device.start();
        StreamSelfLiu stream = new StreamSelfLiu(new SurfaceView(RuntimeEnvironment.getApplication(), null), null,
                "udp://127.0.0.1:" + DeviceStandIn.VIDEO_PORT, false);
        try {
            // Two starts in a row must not leave a second stream that outlives the single stop
            // below.
            stream.startStream();
            stream.startStream();
            assertTrue(Host.run(50, 100, 100, device::isStreaming));
            stream.stopStream();
            // The stop gets a second to reach the device before the device is asked.
            Thread.sleep(1000);
            assertFalse(device.isStreaming());
        } finally {
            stream.destroy();
            device.stop();
        }
    }

    /** A screen left before the device answered: the tube's late message 1 starts no stream on the destroyed one. */
    @Test
    public void aStreamDestroyedBeforeTheDeviceAnswersStartsNoMore() throws Exception {
        DeviceStandIn device = new DeviceStandIn();
        // One-element arrays let the anonymous Handler write values that the test reads
        // afterwards.
        StreamSelfLiu[] stream = new StreamSelfLiu[1];
        boolean[] answered = new boolean[1];
        Handler screen = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    answered[0] = true;
                    // The handler starts the stream on message 1, as a screen does when the tube
                    // says the device answered.
                    stream[0].startStream();
                }
            }
        };
        stream[0] = new StreamSelfLiu(new SurfaceView(RuntimeEnvironment.getApplication(), null), screen,
                "udp://127.0.0.1:" + DeviceStandIn.VIDEO_PORT, false, RuntimeEnvironment.getApplication());
        // The stream is destroyed before the device starts, so the device's answer can only arrive
        // afterwards.
        stream[0].destroy();
        device.start();
        try {
            // The handler did get message 1 and called startStream, yet the device must still not
            // be streaming a second later.
            assertTrue(Host.run(100, 100, 100, () -> answered[0]));
            Thread.sleep(1000);
            assertFalse(device.isStreaming());
        } finally {
            // destroy runs a second time here, on a stream that was already destroyed.
            stream[0].destroy();
            device.stop();
        }
    }

    /** A device of the native library (258) whose first frame comes after the 3 s restart window: it is still shown. */
    @Test
    public void aNativeStreamShowsAFirstFrameThatComesLate() throws Exception {
        long begin = System.currentTimeMillis();
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        NativeLibs lateDevice = new NativeLibs() {
            @Override
            public Bitmap getOneFrameBuffer() {
                // No frame comes for the first 4 s, later than the 3 s restart window, then the
                // same bitmap on every call.
                return System.currentTimeMillis() - begin > 4000 ? frame : null;
            }
        };
        StreamSelfLiu stream = new StreamSelfLiu(new SurfaceView(RuntimeEnvironment.getApplication(), null), null, lateDevice);
        try {
            stream.startStream();
            // Five seconds is past the 4 s delay, so at least one frame has been returned by then.
            Thread.sleep(5000);
            assertTrue(stream.havePictureCome());
        } finally {
            stream.destroy();
        }
    }
}
