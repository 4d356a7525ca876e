// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): the receiver an app subclasses for push
// callbacks. The SDK calls onNotifyMessageArrived when a notification is shown and onNotifyMessageOpened when the user
// taps it; with no push connection from this machine it delivers nothing by itself.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }
}
