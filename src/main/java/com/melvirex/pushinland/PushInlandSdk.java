/*
 * Sets up JPush only when initSdk gets isOpenPush as true; otherwise the call does nothing. It
 * requests a push token, then installs a notification builder with the app icon and turns off
 * geofencing, link merging, restarts after a kill, third-party wake-up and smart push.
 */
package com.melvirex.pushinland;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.ups.JPushUPSManager;
import cn.jpush.android.ups.TokenResult;
import cn.jpush.android.ups.UPSRegisterCallBack;

public class PushInlandSdk {
    private String TAG="PushInlandSdk";
    public void initSdk(Context context,boolean isOpenPush){
   if (isOpenPush){
       // The token arrives through the callback, so the settings below run without waiting for it.
       JPushUPSManager.registerToken(context, "YOUR_JPUSH_APPKEY", null, "", new UPSRegisterCallBack() {

           @Override
           public void onResult(TokenResult result) {
               Log.e(TAG,"pushInt成功");
           }
       });
       //全局推送通知栏
       BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
       builder.statusBarDrawable = R.drawable.jpush_notification_icon;
       // Registers the builder under id 0.
       JPushInterface.setPushNotificationBuilder(0, builder);
//是否开启圈子地理围栏功能
       JPushInterface.setGeofenceEnable(context,false);
//是否开启圈子聚合功能
JPushInterface.setLinkMergeEnable  (context, false);
// 关闭进程被杀后拉起
JCollectionAuth.enableAppTerminate  (context, false);
//关闭app被杀后通过第三方推送拉起app
JCollectionAuth.enableAutoWakeup  (context, false);
//关闭智能推送
JPushInterface.setSmartPushEnable (context, false);
   }}
}
