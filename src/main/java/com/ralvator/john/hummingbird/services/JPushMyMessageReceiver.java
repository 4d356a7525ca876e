/*
 * Handles push-notification callbacks. Each arrival bumps a static counter and posts the new total
 * on the event bus. A tap starts MainActivityScience carrying the notification's extras. Other
 * code reads or resets the counter through getMsgNum and setMsgNum.
 */
package com.ralvator.john.hummingbird.services;

import android.content.Context;
import android.content.Intent;

import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;

import org.greenrobot.eventbus.EventBus;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送的回调: counts the notifications that arrived (the unread badge, event 529) and opens the main screen
 * with the notification's extras as "pushInfo" when one is tapped.
 */
public class JPushMyMessageReceiver extends JPushMessageReceiver {
    /**
     * Static, so all receiver instances share one count, which starts at 0 in each new process.
     */
    private static int msgNum = 0;

    public static int getMsgNum() {
        return msgNum;
    }

    public static void setMsgNum(int num) {
        msgNum = num;
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        msgNum++;
        // The new total travels with the event, so subscribers need not call getMsgNum.
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.PUSH_EVENT, msgNum));
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent intent = new Intent(context, MainActivityScience.class);
        intent.putExtra("pushInfo", message.notificationExtras);
        // NEW_TASK is required when starting an activity from a non-activity context. CLEAR_TOP
        // with SINGLE_TOP reuses a running main screen, which then gets the intent in onNewIntent
        // instead of being recreated.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }
}
