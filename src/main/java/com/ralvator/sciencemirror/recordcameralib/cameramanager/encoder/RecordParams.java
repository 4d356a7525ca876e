/*
 * Holds the settings of one recording in plain fields that callers set and read back. Nothing
 * checks the values, so a null path or a negative duration is stored as given.
 */
package com.ralvator.sciencemirror.recordcameralib.cameramanager.encoder;

/**
 * Where a recording goes and how long it may run (0 = until stopped).
 */
public class RecordParams {
    private String recordPath;
    /**
     * Stays 0 when never set.
     */
    private long recordDuration;
    private boolean voiceClose;

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public long getRecordDuration() {
        return recordDuration;
    }

    public void setRecordDuration(long recordDuration) {
        this.recordDuration = recordDuration;
    }

    public boolean isVoiceClose() {
        return voiceClose;
    }

    public void setVoiceClose(boolean voiceClose) {
        this.voiceClose = voiceClose;
    }
}
