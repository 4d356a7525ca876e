/*
 * Records microphone audio through the RecordManager singleton. startRecord configures the
 * manager, registers a logging state listener and starts recording. stopRecord attaches the
 * caller's result listener and then stops. The setup is guarded by a static flag shared by all
 * calls, so it runs only on the first startRecord in the process.
 */
package com.ralvator.library.utils;

import android.app.Application;
import android.media.AudioFormat;
import android.util.Log;

import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;

public class AIRecordUtils {


    private AIRecordUtils() {
    }


    /**
     * Set to true after the first startRecord. While it is true, later calls skip the setup block,
     * so changing the format, rate or directory there has no effect on a manager that is already
     * set up.
     */
    public static boolean initRecordManager = false;

    public static void startRecord(Application application) {
        RecordManager recordManager = RecordManager.getInstance();

        if (!initRecordManager) {
            recordManager.init(application, true);
            recordManager.changeFormat(RecordConfig.RecordFormat.MP3);
            // Each config step reads the manager's current config, changes one field and hands it
            // back, so the sample-rate and encoding changes build on the format set just before.
            recordManager.changeRecordConfig(
                    recordManager.getRecordConfig().setSampleRate(16000));
            recordManager.changeRecordConfig(
                    recordManager.getRecordConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_8BIT));

            RecordManager.getInstance().setSource(RecordConfig.SOURCE_MIC);

            // Recordings go to a record/aaa folder under the app's external files dir, and the
            // path is logged before it is stored on the config.
            String d = new File(application.getExternalFilesDir(null), "/record/aaa").getPath();
            Log.e("LHF", "路径：" + d);
            recordManager.getRecordConfig().setRecordDir(d);

        }
        initRecordManager = true;

        // The state listener is replaced on every call, not only the first.
        recordManager.setRecordStateListener(new RecordStateListener() {

            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                Log.e("LHF", "RecordStateListener onStateChange = " + state.name());
            }

            @Override
            public void onError(String error) {
                Log.e("LHF", "RecordStateListener onError = " + error);
            }
        });

        recordManager.start();

    }

    public static void stopRecord(RecordResultListener listener) {
        RecordManager recordManager = RecordManager.getInstance();
        // The result listener is set before stop so that it is already attached when the stopped
        // recording is reported.
        recordManager.setRecordResultListener(listener);  // 录音结果回调
        recordManager.stop();
    }

}
