// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): the service an app subclasses for JPush;
// there is no push connection to bind to.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
