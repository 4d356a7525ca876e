// Stand-in for the JPush SDK (cn.jpush.android, not served by any registry): a push notification; notificationExtras
// holds the extras the server sent with it, as a JSON object string.
package cn.jpush.android.api;

public class NotificationMessage {
    public String notificationExtras;
}
