/*
 * Encodes a 64 by 48 picture as JPEG and lets a local UDP socket act as the device. BebirdTube
 * sends a first datagram to that socket, and the test answers to its source address with frame 1,
 * whose middle chunk is missing, then frame 2 complete. The first Get1Frame must return null and
 * the second must return the whole picture. send() cuts the JPEG into chunks behind a 4-byte
 * header of frame number, last flag and chunk index.
 */
package com.tornelio.libbb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketAddress;

/** BebirdTube reassembles a JPEG frame from its UDP chunks and drops a frame that misses one. */
@RunWith(RobolectricTestRunner.class)
public class BebirdTubeTest {

    @Test
    public void aFrameWithAMissingChunkIsDroppedAndTheNextWholeOneKept() throws Exception {
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(200, 120, 90));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        byte[] jpeg = out.toByteArray();

        // Port 0 lets the system pick a free port; the 2 s timeout makes receive throw instead of
        // hanging when the tube sends nothing.
        try (DatagramSocket device = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"))) {
            device.setSoTimeout(2000);
            BebirdTube tube = BebirdTube.getInstance("udp://127.0.0.1:" + device.getLocalPort());
            tube.StartVideo();
            DatagramPacket start = new DatagramPacket(new byte[16], 16);
            // Only the sender's address matters here; the 16-byte buffer keeps at most the first
            // 16 bytes of the datagram.
            device.receive(start);
            send(device, start.getSocketAddress(), jpeg, 1, false);
            send(device, start.getSocketAddress(), jpeg, 2, true);

            float[] dir = new float[1];
            int[] size = new int[1];
            // Frame 1 lacks a chunk and is dropped, so the first call gives null and the next one
            // gives frame 2.
            assertNull(tube.Get1Frame(dir, size));
            Bitmap frame = tube.Get1Frame(dir, size);
            assertEquals(64, frame.getWidth());
            // size[0] receives the byte count of the JPEG that was rebuilt.
            assertEquals(jpeg.length, size[0]);
            tube.Cancel();
        }
    }

    /** The frame in three chunks with the 4-byte header; without whole the middle chunk is left out. */
    private static void send(DatagramSocket s, SocketAddress to, byte[] jpeg, int frameNo, boolean whole) throws Exception {
        // The + 1 keeps the pieces to at most three: a 900-byte JPEG gives part 301 and chunks of
        // 301, 301 and 298, whereas 901 / 3 = 300 alone would leave a fourth chunk of 1 byte.
        int part = jpeg.length / 3 + 1;
        for (int idx = 1, off = 0; off < jpeg.length; idx++, off += part) {
            int len = Math.min(part, jpeg.length - off);
            byte[] chunk = new byte[4 + len];
            chunk[0] = (byte) frameNo;
            // The second header byte is 1 only on the chunk that ends the JPEG; the fourth byte
            // stays 0.
            chunk[1] = (byte) (off + len == jpeg.length ? 1 : 0);
            chunk[2] = (byte) idx;
            System.arraycopy(jpeg, off, chunk, 4, len);
            // Without whole, chunk 2 is left out, so the frame has its last chunk but a gap.
            if (whole || idx != 2) {
                s.send(new DatagramPacket(chunk, chunk.length, to));
            }
        }
    }
}
