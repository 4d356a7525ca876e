// Stand-in for ZlwAudioRecorder (com.zlw.main.recorderlib, not served by any registry): the finished recording.
package com.zlw.main.recorderlib.recorder.listener;

import java.io.File;

public interface RecordResultListener {
    void onResult(File result);

    void onError(String error);
}
