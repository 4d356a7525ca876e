package com.ralvator.sciencemirror.recordcameralib.cameramanager.util;

import java.io.File;

public class RecordFileUtils {

    /**
     * Makes the folder (and its parents) that recordings are written to.
     */
    public static File createFolderInCache(String folderPath) {
        File folder = new File(folderPath);
        if (!folder.exists() && !folder.mkdirs()) {
            Log2Util.writeMsg(RecordFileUtils.class, 0, "cannot create " + folderPath);
        }
        return folder;
    }
}
