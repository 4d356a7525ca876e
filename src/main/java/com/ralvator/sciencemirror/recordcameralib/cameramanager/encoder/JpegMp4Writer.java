/*
 * Builds the MP4 in one pass plus a final patch. The constructor writes the file-type box and an
 * mdat header with a provisional size. addFrame appends each JPEG right after that header and
 * records its length and timestamp. close patches the mdat size and appends a moov index built
 * from those lists. The index places all frames in one chunk starting just after the mdat header,
 * so frames must be added only between construction and close, in order, with nothing else
 * written.
 */
package com.ralvator.sciencemirror.recordcameralib.cameramanager.encoder;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes an MP4 file whose one video track holds a JPEG picture per frame (sample entry "jpeg"),
 * for when no H.264 encoder is at hand. Pictures go straight into mdat; close() adds the index.
 */
final class JpegMp4Writer {
    /**
     * Movie and track times count in milliseconds.
     */
    private static final int TIMESCALE = 1000;
    private final RandomAccessFile file;
    private final int width, height, frameRate;
    private final long mdatStart;
    private final List<Integer> sizes = new ArrayList<>();
    private final List<Long> times = new ArrayList<>();

    JpegMp4Writer(String path, int width, int height, int frameRate) throws IOException {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        file = new RandomAccessFile(path, "rw");
        // Truncating removes bytes left from an older file at the same path, which would otherwise
        // trail the new moov.
        file.setLength(0);
        file.write(box("ftyp", "isom".getBytes(), ints(0x200), "isomiso2mp41".getBytes()));
        // mdatStart is where mdat's size field sits; the 8 written here is replaced in close.
        mdatStart = file.getFilePointer();
        file.writeInt(8);
        file.writeBytes("mdat");
    }

    void addFrame(byte[] jpeg, long ptsUs) throws IOException {
        file.write(jpeg);
        sizes.add(jpeg.length);
        // ptsUs is in microseconds; moov turns the gaps into milliseconds.
        times.add(ptsUs);
    }

    int getFrameCount() {
        return sizes.size();
    }

    void close() throws IOException {
        try {
            long end = file.getFilePointer();
            file.seek(mdatStart);
            // The mdat size covers its 8-byte header and every frame, e.g. frames of 1000 and 1200
            // bytes give 2208.
            file.writeInt((int) (end - mdatStart));
            file.seek(end);
            file.write(moov());
        } finally {
            file.close();
        }
    }

    private byte[] moov() throws IOException {
        int n = sizes.size();
        // Each picture lasts until the next one; the last one lasts one frame period.
        ByteArrayOutputStream stts = new ByteArrayOutputStream();
        int entries = 0, runCount = 0, runDelta = -1;
        long duration = 0;
        for (int i = 0; i < n; i++) {
            // At 30 fps, times of 0, 33000 and 66000 µs give deltas of 33, 33 and 1000/30 = 33 for
            // the last frame: one stts entry (3, 33) and a duration of 99. Gaps under 1 ms are
            // raised to 1, so no sample has zero duration.
            int delta = i + 1 < n ? (int) Math.max(1, (times.get(i + 1) - times.get(i)) / 1000) : TIMESCALE / frameRate;
            duration += delta;
            // Equal consecutive deltas share a run; a change writes the finished run as one
            // (count, delta) entry.
            if (delta != runDelta && runCount > 0) {
                stts.write(ints(runCount, runDelta));
                entries++;
                runCount = 0;
            }
            runDelta = delta;
            runCount++;
        }
        if (runCount > 0) {
            stts.write(ints(runCount, runDelta));
            entries++;
        }
        // The first two ints stay 0 (version/flags, and a sample size of 0, meaning per-sample
        // sizes follow), then come the count and one size per frame.
        int[] sizeTable = new int[n + 3];
        sizeTable[2] = n;
        for (int i = 0; i < n; i++) sizeTable[i + 3] = sizes.get(i);
        int[] matrix = {0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000};
        // The compressor name is a 32-byte field holding a length byte followed by the text.
        byte[] name = new byte[32];
        byte[] compressor = "Photo - JPEG".getBytes();
        name[0] = (byte) compressor.length;
        System.arraycopy(compressor, 0, name, 1, compressor.length);

        byte[] jpegEntry = box("jpeg", new byte[6], shorts(1, 0, 0), ints(0, 0, 0), shorts(width, height),
                ints(0x480000, 0x480000, 0), shorts(1), name, shorts(24, -1));
        // The single stsc entry puts all n samples in chunk 1, and stco points that chunk at
        // mdatStart + 8, the first byte after the mdat header.
        byte[] stbl = box("stbl",
                box("stsd", ints(0, 1), jpegEntry),
                box("stts", ints(0, entries), stts.toByteArray()),
                box("stsc", ints(0, 1, 1, n, 1)),
                box("stsz", ints(sizeTable)),
                box("stco", ints(0, 1, (int) mdatStart + 8)));
        byte[] minf = box("minf",
                box("vmhd", ints(1, 0, 0)),
                box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))),
                stbl);
        byte[] mdia = box("mdia",
                box("mdhd", ints(0, 0, 0, TIMESCALE, (int) duration), shorts(0x55C4, 0)),
                box("hdlr", ints(0, 0), "vide".getBytes(), ints(0, 0, 0), "VideoHandler\0".getBytes()),
                minf);
        // tkhd flags 3 mark the track as enabled and in the movie; width and height are 16.16
        // fixed-point, hence the shift by 16.
        byte[] tkhd = box("tkhd", ints(3, 0, 0, 1, 0, (int) duration, 0, 0, 0, 0), ints(matrix), ints(width << 16, height << 16));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, TIMESCALE, (int) duration, 0x10000), shorts(0x100, 0), ints(0, 0),
                ints(matrix), ints(0, 0, 0, 0, 0, 0, 2));
        return box("moov", mvhd, box("trak", tkhd, mdia));
    }

    /**
     * A box is a 4-byte big-endian size that counts its own 8-byte header, then the 4-character
     * type, then the parts in order.
     */
    private static byte[] box(String type, byte[]... parts) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int size = 8;
        for (byte[] part : parts) size += part.length;
        out.writeInt(size);
        out.writeBytes(type);
        for (byte[] part : parts) out.write(part);
        return bytes.toByteArray();
    }

    private static byte[] ints(int... values) {
        byte[] bytes = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            // Most significant byte first: 0x200 becomes 00 00 02 00.
            for (int b = 0; b < 4; b++) bytes[i * 4 + b] = (byte) (values[i] >> (24 - 8 * b));
        }
        return bytes;
    }

    private static byte[] shorts(int... values) {
        byte[] bytes = new byte[values.length * 2];
        for (int i = 0; i < values.length; i++) {
            // Only the low 16 bits are kept, so -1 becomes FF FF.
            bytes[i * 2] = (byte) (values[i] >> 8);
            bytes[i * 2 + 1] = (byte) values[i];
        }
        return bytes;
    }
}
