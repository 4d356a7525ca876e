package com.ralvator.library.appupdate;

import android.content.Context;

import java.io.File;

public class FileHelper {

    /**
     * Where DownLoadApkUtil stores the downloaded update: <external files>/upload/appUpdate.apk.
     */
    public static String getDownloadApkCachePath(Context context) {
        return new File(context.getExternalFilesDir("").getAbsolutePath() + "/upload/", "appUpdate.apk").getAbsolutePath();
    }
}
