// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): the receiver an app subclasses for push
// callbacks. The push service (the SDK's own, or whoever plays it on this machine) hands each notification to the app's
// receiver as a broadcast (action cn.jpush.android.intent.RECEIVE_MESSAGE) with the extras the server sent in the string
// extra "notificationExtras"; the boolean extra "opened" says that the user tapped it, otherwise it has just arrived.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationExtras = intent.getStringExtra("notificationExtras");
        if (intent.getBooleanExtra("opened", false)) {
            onNotifyMessageOpened(context, message);
        } else {
            onNotifyMessageArrived(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
