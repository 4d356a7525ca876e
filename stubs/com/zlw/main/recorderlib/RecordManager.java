// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry): records the microphone into
// a file in the configured directory.
package com.zlw.main.recorderlib;

import android.app.Application;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();
    private final RecordHelper helper = new RecordHelper();
    private Application context;
    private RecordConfig config = new RecordConfig();

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, boolean showLog) {
        context = application;
        helper.setShowLog(showLog);
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public void changeRecordConfig(RecordConfig recordConfig) {
        config = recordConfig;
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void setSource(int source) {
        config.setSource(source);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        helper.setRecordStateListener(listener);
    }

    public void setRecordResultListener(RecordResultListener listener) {
        helper.setRecordResultListener(listener);
    }

    public void start() {
        String dir = config.getRecordDir() != null ? config.getRecordDir() : new File(context.getCacheDir(), "record").getPath();
        // The name always ends in .wav, whatever format is set; the library takes the extension
        // from the configured format, such as .mp3.
        String name = "record_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".wav";
        helper.start(new File(dir, name), config);
    }

    public void stop() {
        helper.stop();
    }
}
