/*
 * Abstract activity base that adds screenshot handling: initScreenShotListener creates
 * screenShotListenManager only when PermissionUtil2.hasTAKE_HOTO passes, and toScreenShotActivity
 * opens ScreenShotActivity with the Uri only if no ScreenShotActivity is open and
 * ConnectInternetUtils reports internet. The two single-File helpers wrap the file's path in a
 * one-item list and pass it to the list-taking versions.
 */
package com.ralvator.john.hummingbird.activity;

import android.net.Uri;

import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.managers.ScreenShotListenManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.PermissionUtil2;

import java.io.File;
import java.util.Collections;

public abstract class BaseCommonActivity extends BaseActivity {

    @Override
    public void initListener() {

    }

    protected void initScreenShotListener() {
        try {
            if (PermissionUtil2.hasTAKE_HOTO(activity)) {
                screenShotListenManager = ScreenShotListenManager.newInstance(activity);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void toScreenShotActivity(Uri mUri) {
        if (!AppManager.getInstance().containActivity(ScreenShotActivity.class)) {
            if (ConnectInternetUtils.getHasInternet()) {
                ScreenShotActivity.open(activity, mUri);
            }
        }
    }

    public void insertImageToAlbum(File file, String path_name) {
        insertImageToAlbum(Collections.singletonList(file.getPath()), path_name);
    }

    public void addVideoToContentResolve(File file) {
        addVideoToContentResolve(Collections.singletonList(file.getPath()));
    }
}
