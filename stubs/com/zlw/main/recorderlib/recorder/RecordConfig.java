// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry): what and where to record.
package com.zlw.main.recorderlib.recorder;

import android.media.AudioFormat;
import android.media.MediaRecorder;

public class RecordConfig {
    public static final int SOURCE_MIC = MediaRecorder.AudioSource.MIC;

    /** MP3 is asked for, but there is no MP3 encoder at hand: the recording is written as WAV. */
    public enum RecordFormat {
        MP3
    }

    private RecordFormat format = RecordFormat.MP3;
    private int source = SOURCE_MIC;
    private int sampleRate = 16000;
    private int encodingConfig = AudioFormat.ENCODING_PCM_16BIT;
    private String recordDir;

    public RecordConfig setFormat(RecordFormat format) {
        this.format = format;
        return this;
    }

    public int getSource() {
        return source;
    }

    public RecordConfig setSource(int source) {
        this.source = source;
        return this;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public RecordConfig setSampleRate(int sampleRate) {
        this.sampleRate = sampleRate;
        return this;
    }

    public int getEncodingConfig() {
        return encodingConfig;
    }

    public RecordConfig setEncodingConfig(int encodingConfig) {
        this.encodingConfig = encodingConfig;
        return this;
    }

    public String getRecordDir() {
        return recordDir;
    }

    public RecordConfig setRecordDir(String recordDir) {
        this.recordDir = recordDir;
        return this;
    }
}
