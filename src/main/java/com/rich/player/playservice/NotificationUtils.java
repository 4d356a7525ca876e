/*
 * Builds a notification from a custom layout for MediaPlayerService and shows it as the service's
 * foreground notification. notiRemind fills two RemoteViews from the same layout with the title,
 * content and icon from PlayMusicModuleInit. showCustomPlayerNotification builds the Notification
 * on its first call and only swaps in the new views on later calls. notifyNow then calls
 * startForeground with id 100, and clearPlayNotification undoes this and nulls the cached
 * notification so the next show builds a new one.
 */
package com.rich.player.playservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.rich.player.R;
import com.rich.player.init.PlayMusicModuleInit;

public class NotificationUtils {
    /**
     * Cached between calls; null means the next showCustomPlayerNotification builds a fresh
     * notification.
     */
    public Notification mNotification = null;
    private NotificationManager mNotificationManager;
    private MediaPlayerService mAudioService;

    public NotificationUtils(MediaPlayerService audioService){
        // The field is always null in a new object, so this branch always runs and stores the
        // service and its manager.
        if (null == mNotificationManager){
            mAudioService = audioService;
            mNotificationManager = (NotificationManager) mAudioService.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }


    /**
     * 停止前台服务，移除通知栏
     */
    public void clearPlayNotification(){
        // stopForeground(false) leaves the notification in place, so cancel(100) is what removes
        // it; id 100 matches notifyNow.
        mAudioService.stopForeground(false);
        mNotificationManager.cancel(100);
        mNotification = null;
    }

    /**
     * 渲染自定义布局
     * 然后显示通知栏
     *
     */
    public void notiRemind() {
        // Two separate RemoteViews with the same content: the first becomes the normal view and
        // the second the expanded view.
        RemoteViews view = new RemoteViews(mAudioService.getPackageName(),R.layout.migu_player_noti);
        RemoteViews view2 = new RemoteViews(mAudioService.getPackageName(),R.layout.migu_player_noti);
        view.setTextViewText(R.id.migu_player_title, PlayMusicModuleInit.getInstance().getTitle());
        view.setTextViewText(R.id.migu_player_content, PlayMusicModuleInit.getInstance().getContent());
        view.setImageViewResource(R.id.migu_player_icon, PlayMusicModuleInit.getInstance().getLargeIcon());
        view2.setTextViewText(R.id.migu_player_title, PlayMusicModuleInit.getInstance().getTitle());
        view2.setTextViewText(R.id.migu_player_content, PlayMusicModuleInit.getInstance().getContent());
        view2.setImageViewResource(R.id.migu_player_icon, PlayMusicModuleInit.getInstance().getLargeIcon());
        showCustomPlayerNotification(view,view2);
    }


    /**
     * 以前台服务方式显示通知；
     * 【可调用 clearPlayNotification() 移除通知栏】
     */
    public void notifyNow() {
        // Does nothing until showCustomPlayerNotification has built mNotification.
        if (mNotificationManager != null && mNotification != null) {
            mAudioService.startForeground(100, mNotification);
        }
    }


    public void showCustomPlayerNotification(RemoteViews remoteView,RemoteViews remoteViewBig) {
        if (null == this.mNotification) {
            Notification.Builder builder = new Notification.Builder(mAudioService);
            // The custom expanded view can only be set on API 24 and above; older versions get
            // only the normal content view.
            if (Build.VERSION.SDK_INT  >= Build.VERSION_CODES.N){
                builder.setCustomBigContentView(remoteViewBig);
            }
            builder.setContent(remoteView)
                    .setWhen(System.currentTimeMillis() + 200);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                String CHANNEL_ONE_ID = "CHANNEL_ONE_ID";
                NotificationChannel notificationChannel = null;
                // A high-importance channel, separate from the service's own minimum-importance
                // channel, and recreated on each first build.
                notificationChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_ID, NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.setShowBadge(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                NotificationManager manager = (NotificationManager)mAudioService. getSystemService(Context.NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                builder.setChannelId(CHANNEL_ONE_ID);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setCategory(Notification.CATEGORY_TRANSPORT);
                builder.setSmallIcon(
                        PlayMusicModuleInit.getInstance().getSmallIcon());
                builder.setLargeIcon(BitmapFactory.decodeResource(
                        mAudioService.getResources(), PlayMusicModuleInit.getInstance().getLargeIcon()));
            } else {
                // Below API 21 the module's large icon is used as the small icon, and no large
                // icon is set.
                builder.setSmallIcon(PlayMusicModuleInit.getInstance().getLargeIcon());
            }

            builder.setShowWhen(true);

            this.mNotification = builder.build();
        } else {
            // On the reuse path the views are assigned directly on the cached notification,
            // without the builder; notifyNow then posts it again through startForeground.
            mNotification.contentView = remoteView;
            mNotification.bigContentView = remoteViewBig;
        }

        /**展示通知UI*/
        notifyNow();
    }


}
