package com.tornelio.libbb;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
            stream.startStream();
            stream.startStream();
            assertTrue(Host.run(50, 100, 100, device::isStreaming));
            stream.stopStream();
            Thread.sleep(1000);
            assertFalse(device.isStreaming());
        } finally {
            stream.destroy();
            device.stop();
        }
    }
}
