/*
 * Adds screenshot handling to BaseActivity. initListener creates a ScreenShotListenManager for the
 * activity only when PermissionUtil2.hasTAKE_HOTO passes. Both toScreenShot overrides open
 * ScreenShotActivity with the given Uri or String, under the same two guards.
 */
package com.ralvator.library.activitys;

import android.net.Uri;

import com.ralvator.library.managers.ScreenShotListenManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.PermissionUtil2;

public abstract class BaseCommonActivity extends BaseActivity {

    @Override
    public void initListener() {
        initScreenShotListener();
    }


    @Override
    public void toScreenShotActivity(Uri data) {
        // AppManager is checked first so a second ScreenShotActivity is not stacked on one already
        // open. A subclass can return false from getNeedScreen to switch screenshots off.
        if (!AppManager.getInstance().containActivity(ScreenShotActivity.class)) {
            if (getNeedScreen()){
                ScreenShotActivity.open(activity, data);
            }
        }
    }

    @Override
    public void toScreenShotActvity(String data){
        if (!AppManager.getInstance().containActivity(ScreenShotActivity.class)) {
            if (getNeedScreen()){
                ScreenShotActivity.open(activity, data);
            }
        }
    }

    protected void initScreenShotListener() {
        if (PermissionUtil2.hasTAKE_HOTO(activity)) {
            screenShotListenManager = ScreenShotListenManager.newInstance(activity);
        }
    }

    public boolean getNeedScreen() {
        return true;
    }

}
