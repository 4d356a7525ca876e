// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry): reads android.media.AudioRecord
// on its own thread into a WAV file and reports states and the file on the main thread.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class RecordHelper {
    private static final String TAG = "RecordHelper";
    private static final int HEADER_SIZE = 44;

    /**
     * The library also has a PAUSE state, with pause and resume calls; this stub can only start
     * and stop.
     */
    public enum RecordState {
        IDLE, RECORDING, STOP, FINISH
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile RecordState state = RecordState.IDLE;
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;
    private boolean showLog;

    public void setShowLog(boolean showLog) {
        this.showLog = showLog;
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public synchronized void start(File file, RecordConfig config) {
        if (state == RecordState.RECORDING || state == RecordState.STOP) {
            stateError("already recording");
            return;
        }
        int encoding = config.getEncodingConfig();
        if (encoding != AudioFormat.ENCODING_PCM_8BIT && encoding != AudioFormat.ENCODING_PCM_16BIT) {
            stateError("unsupported encoding " + encoding);
            return;
        }
        int channel = AudioFormat.CHANNEL_IN_MONO;
        int bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), channel, encoding);
        if (bufferSize <= 0 && encoding == AudioFormat.ENCODING_PCM_8BIT) {
            // 8-bit input is optional on Android; 16-bit is always there
            encoding = AudioFormat.ENCODING_PCM_16BIT;
            bufferSize = AudioRecord.getMinBufferSize(config.getSampleRate(), channel, encoding);
        }
        AudioRecord record = null;
        try {
            if (bufferSize <= 0) throw new IllegalStateException("no buffer size for this format");
            record = new AudioRecord(config.getSource(), config.getSampleRate(), channel, encoding, bufferSize * 2);
            if (record.getState() != AudioRecord.STATE_INITIALIZED) throw new IllegalStateException("microphone not available");
            File dir = file.getParentFile();
            if (dir != null && !dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
            record.startRecording();
        } catch (Exception e) {
            if (record != null) record.release();
            stateError(e.getMessage());
            return;
        }
        setState(RecordState.RECORDING);
        AudioRecord audioRecord = record;
        int size = bufferSize;
        int bits = encoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
        new Thread(() -> write(audioRecord, file, size, config.getSampleRate(), bits), "RecordHelper").start();
    }

    public synchronized void stop() {
        if (state != RecordState.RECORDING) {
            RecordResultListener listener = resultListener;
            if (listener != null) mainHandler.post(() -> listener.onError("not recording"));
            return;
        }
        setState(RecordState.STOP);
    }

    private void write(AudioRecord record, File file, int bufferSize, int sampleRate, int bits) {
        String error = null;
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
            byte[] buffer = new byte[bufferSize];
            long started = System.nanoTime();
            long total = 0;
            while (state == RecordState.RECORDING) {
                int n = record.read(buffer, 0, buffer.length);
                if (n < 0) throw new IOException("AudioRecord.read returned " + n);
                out.write(buffer, 0, n);
                // a microphone gives at most real time; keep that pace where read() does not block
                total += n;
                // This throttle belongs to the stub; the library's read loop does not sleep.
                // Example at 16000 Hz and 16 bits, which is 32000 bytes a second: after 64000
                // bytes, 2000 ms should have passed, so if only 1500 ms have, the thread sleeps
                // for 500 ms.
                long ahead = total * 1000 / (sampleRate * bits / 8) - (System.nanoTime() - started) / 1000000;
                if (ahead > 0) Thread.sleep(ahead);
            }
            out.seek(0);
            out.write(wavHeader((int) out.length() - HEADER_SIZE, sampleRate, bits));
        } catch (IOException | InterruptedException | RuntimeException e) {
            error = e.getMessage();
        } finally {
            record.stop();
            record.release();
        }
        String message = error;
        RecordResultListener listener = resultListener;
        if (message != null) {
            Log.e(TAG, "recording failed: " + message);
            file.delete();
            setState(RecordState.IDLE);
            mainHandler.post(() -> {
                if (stateListener != null) stateListener.onError(message);
                if (listener != null) listener.onError(message);
            });
            return;
        }
        if (showLog) Log.d(TAG, "recorded " + file + " (" + file.length() + " bytes)");
        setState(RecordState.FINISH);
        if (listener != null) mainHandler.post(() -> listener.onResult(file));
        setState(RecordState.IDLE);
    }

    /** The 44-byte RIFF/WAVE header of mono PCM; 8-bit samples are unsigned, as AudioRecord gives them. */
    private static byte[] wavHeader(int dataSize, int sampleRate, int bits) {
        int blockAlign = bits / 8;
        ByteBuffer b = ByteBuffer.allocate(HEADER_SIZE).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataSize).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1).putInt(sampleRate)
                .putInt(sampleRate * blockAlign).putShort((short) blockAlign).putShort((short) bits);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataSize);
        return b.array();
    }

    private void setState(RecordState newState) {
        state = newState;
        RecordStateListener listener = stateListener;
        if (listener != null) mainHandler.post(() -> listener.onStateChange(newState));
    }

    private void stateError(String error) {
        Log.e(TAG, error);
        RecordStateListener listener = stateListener;
        if (listener != null) mainHandler.post(() -> listener.onError(error));
    }
}
