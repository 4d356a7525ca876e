/*
 * Runs an Android Service that puts itself in the foreground and forwards playback commands to one
 * of two IPlay<ContentSection> players set from outside through setIPlay and setIPlay2. The
 * service's own playback methods go to iPlay, while the same methods on the ConBinder returned by
 * onBind go to iPlay2. Every forwarding method does nothing, or returns -1, -1L, null or false,
 * while its player is unset, so a setter must run before commands have any effect. onCreate shows
 * the foreground notification on API 26 and above, onTaskRemoved pauses both players, and
 * onDestroy releases both players and the module's play listener.
 */
package com.rich.player.playservice;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.R;
import com.rich.player.core.IPlay;
import com.rich.player.init.PlayMusicModuleInit;

import java.util.Collection;
import java.util.LinkedList;

/**
 * 类名：MediaPlayerService
 * 类描述： 用于音乐播放进度的管理，前台播放的服务
 */
public class MediaPlayerService extends Service {

    /**
     * Created once per service instance and handed to every client by onBind; it keeps a reference
     * back to this service.
     */
    private ConBinder binder = new ConBinder(this);
    /**
     * Player behind the service's own public methods; null until setIPlay is called.
     */
    private IPlay<ContentSection> iPlay;
    /**
     * Player behind the ConBinder methods; null until setIPlay2 is called.
     */
    private IPlay<ContentSection> iPlay2;

    /**
     * Binder given to bound clients; each method reads the outer iPlay2 field at call time, so a
     * player set after binding is still used.
     */
    public class ConBinder extends Binder {
        MediaPlayerService service;

        public ConBinder(MediaPlayerService service) {
            this.service = service;
        }

        /**
         * Lets a bound client reach the service itself, and through it the iPlay-backed methods
         * and both setters.
         */
        public MediaPlayerService getService() {
            return service;
        }


        public void initSavedList() {
            if (null != iPlay2) {
                iPlay2.initPlayListFromCache();
            }
        }


        public void preSong(boolean isOver) {
            if (null != iPlay2) {
                iPlay2.preSong(isOver);
            }
        }

        public void play() {
            if (null != iPlay2) {
                iPlay2.play();
            }
        }

        public void play(LinkedList<ContentSection> list, ContentSection cho, int position) {
            if (null != iPlay2) {
                iPlay2.play(list, cho, position);
            }
        }

        public void play(ContentSection cs, boolean isManuallyNext) {
            if (null != iPlay2) {
                iPlay2.play(cs, isManuallyNext);
            }
        }

        public void pause() {
            if (null != iPlay2) {
                iPlay2.pause();
            }
        }

        public void next(boolean isOver) {
            if (null != iPlay2) {
                iPlay2.next(isOver);
            }
        }


        public void stop() {
            if (null != iPlay2) {
                iPlay2.stop();
            }
        }

        public void seek(long msec) {
            if (null != iPlay2) {
                iPlay2.seek(msec);
            }
        }

        public void setRepeatMode(int repeatMode) {
            if (null != iPlay2) {
                iPlay2.setRepeatMode(repeatMode);
            }
        }

        /**
         * -1 means iPlay2 is not set yet; getPlayPos and getPlaySize use the same value, and the
         * time getters use -1L.
         */
        public int getRepeatMode() {
            if (null == iPlay2) {
                return -1;
            } else {
                return iPlay2.getRepeatMode();
            }
        }

        public int getPlayPos() {
            if (null == iPlay2) {
                return -1;
            } else {
                return iPlay2.getPlayPos();
            }
        }

        /**
         * Returns null while no player is set, so callers must check the result before iterating
         * it.
         */
        public LinkedList<ContentSection> getPlayingMusic() {
            if (null == iPlay2) {
                return null;
            } else {
                return iPlay2.getPlayingMusic();
            }
        }

        public long getCurPlayingTime() {
            if (null == iPlay2) {
                return -1L;
            } else {
                return iPlay2.getCurPlayingTime();
            }
        }

        public long getDuration() {
            if (null == iPlay2) {
                return -1L;
            } else {
                return iPlay2.getDuration();
            }
        }


        public int getPlaySize() {
            if (null == iPlay2) {
                return -1;
            } else {
                return iPlay2.getPlaySize();
            }
        }

        /**
         * false covers two cases: no player is set, or the player itself reports that nothing was
         * removed.
         */
        public boolean removeMusic(ContentSection removeSong) {
            if (null == iPlay2) {
                return false;
            } else {
                return iPlay2.removeMusic(removeSong);
            }
        }

        /**
         * The binder name reSetPlayList maps to the player method resetPlayList.
         */
        public void reSetPlayList(int playType, int itemPosition) {
            if (null != iPlay2) {
                iPlay2.resetPlayList(playType, itemPosition);
            }
        }

        public void setVolume(float volume) {
            if (null != iPlay2) {
                iPlay2.setVolume(volume);
            }
        }

        public boolean isPlaying() {
            if (null == iPlay2) {
                return false;
            } else {
                return iPlay2.isPlaying();
            }
        }


        public boolean isPreparing() {
            if (null == iPlay2) {
                return false;
            } else {
                return iPlay2.isPreparing();
            }
        }

        public void setAudioStreamTypeByUser(int type) {
            if (null != iPlay2) {
                iPlay2.setAudioStreamTypeByUser(type);
            }
        }

        public boolean isMusicLocal() {
            if (null == iPlay2) {
                return false;
            } else {
                return iPlay2.isMusicLocal();
            }
        }


        public void resumePlayMusic() {
            if (null != iPlay2) {
                iPlay2.resumePlayMusic();
            }
        }

        public void stopPlayMusic() {
            if (null != iPlay2) {
                iPlay2.stopPlayMusic();
            }
        }


        /**
         * 保存歌曲列表
         */
        public void saveList() {
            if (null != iPlay2) {
                iPlay2.savePlayList();
            }
        }


        public void addMusicToPlayList(ContentSection cs) {
            if (null != iPlay2) {
                iPlay2.addMusicToPlayList(cs);
            }
        }

        public void addMusicListToPlayList(Collection<? extends ContentSection> addList) {
            if (null != iPlay2) {
                iPlay2.addMusicListToPlayList(addList);
            }
        }


    }

    /**
     * Does nothing below API 26. On 26 and above it either starts the foreground at once with a
     * plain launcher-icon notification, or, when the module supplies a large icon, defers to
     * NotificationUtils to show the custom layout.
     */
    private void startServiceForVersionOreo() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int largeIcon = PlayMusicModuleInit.getInstance().getLargeIcon();
            // A large icon of -1 from the module selects the plain notification, because the
            // custom layout in NotificationUtils sets that icon as an image resource.
            if (largeIcon == -1) {
                Notification.Builder builder =
                        new Notification.Builder(this.getApplicationContext())
                                .setSmallIcon(R.mipmap.icon_launcher)
                                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.icon_launcher))
                                .setContentText("咪咕音乐").setAutoCancel(true);

                //设置Notification的ChannelID,否则不能正常显示
                NotificationChannel notificationChannel = new NotificationChannel("com.rich.czly", "czly", NotificationManager.IMPORTANCE_MIN);
                notificationChannel.enableLights(false);//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
                notificationChannel.setShowBadge(false);//是否显示角标
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);
                builder.setChannelId("com.rich.czly");
                Notification notification2 = builder.build();
                // Uses notification id 1000, while the custom-layout path in NotificationUtils
                // uses id 100, so the two paths post separate notifications.
                startForeground(1000, notification2);// 开始前台服务
                Log.e("MediaPlayerService", "启动service");
            } else {
                NotificationUtils notificationUtils = new NotificationUtils(this);
                // A no-argument Handler binds to the looper of the current thread, which is the
                // main thread here because onCreate runs there. The service stays out of the
                // foreground until the 500 ms delay has passed.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notificationUtils.notiRemind();
                    }
                }, 500);
            }

        }
    }


    /**
     * Runs on every creation of the service, including the restart that START_STICKY allows after
     * the process is killed, so the notification is set up again each time.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        startServiceForVersionOreo();
        Log.e("MediaPlayerService", "onCreate");
    }


    /**
     * The intent is never read, which matters because it can be null when the system restarts the
     * sticky service.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //START_STICK:如果service进程被kill掉，保持service的状态为开始状态，但不保留递送的intent对象。
        // 随后系统会尝试重新创建service，由于服务状态为开始状态，所以创建服务后一定会调用onStartCommand(Intent,int,int)方法。
        // 如果在此期间没有任何启动命令被传递到service，那么参数Intent将为null。适用于不执行命令、但无限期运行并等待作业的媒体播放器(音乐播放器)或其他服务。
        //START_NOT_STICKY:如果service进程被kill掉，并且没有新的intent对象传递过来的话，系统会取消service的运行，直到主activity重新启动service。
        // 使用这种方式可以有效地避免在不必要的时候运行service，还可以使应用程序在由于某些未能完成的工作被kill时进行重启。
        // 同样，onStartCommand方法会被调用。但是，如果没有新的intent对象传递过来，那么intent参数为null。
        //START_REDELIVER_INTENT:如果service进程被kill，会自动重启，并且重新传递Intent对象。
        // 适用于主动执行应该立即恢复的工作，比如下载文件。
        return Service.START_STICKY;
    }


    /**
     * Returns the default result, so onRebind is not requested when clients bind again.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


    /**
     * Releases both players but leaves the fields set, so calls that arrive after this still reach
     * the released players.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != iPlay) {
            iPlay.release();
        }
        if (null != iPlay2) {
            iPlay2.release();
        }
        PlayMusicModuleInit.getInstance().releasePlayListener();
    }

    /**
     * Called when the user removes the app's task. Playback on both players is paused, but the
     * service itself is not stopped.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        if (null != iPlay) {
            iPlay.pause();
        }
        if (null != iPlay2) {
            iPlay2.pause();
        }
    }


    /**
     * This method and the matching ones below use iPlay, not the iPlay2 that the binder uses, and
     * they follow the same null rules.
     */
    public void play() {
        if (null != iPlay) {
            iPlay.play();
        }
    }


    public void play(LinkedList<ContentSection> list, ContentSection cho, int position) {
        if (null != iPlay) {
            iPlay.play(list, cho, position);
        }
    }

    public void play(ContentSection cs, boolean isManuallyNext) {
        if (null != iPlay) {
            iPlay.play(cs, isManuallyNext);
        }
    }

    public void pause() {
        if (null != iPlay) {
            iPlay.pause();
        }
    }

    public void initSavedList() {
        if (null != iPlay) {
            iPlay.initPlayListFromCache();
        }
    }


    public void next(boolean isOver) {
        if (null != iPlay) {
            iPlay.next(isOver);
        }
    }


    public void preSong(boolean isOver) {
        if (null != iPlay) {
            iPlay.preSong(isOver);
        }
    }

    public void stop() {
        if (null != iPlay) {
            iPlay.stop();
        }
    }

    public void seek(long msec) {
        if (null != iPlay) {
            iPlay.seek(msec);
        }
    }

    public void setRepeatMode(int repeatMode) {
        if (null != iPlay) {
            iPlay.setRepeatMode(repeatMode);
        }
    }

    /**
     * -1 means iPlay is not set, matching the binder's sentinel values.
     */
    public int getRepeatMode() {
        if (null == iPlay) {
            return -1;
        } else {
            return iPlay.getRepeatMode();
        }
    }

    public int getPlayPos() {
        if (null == iPlay) {
            return -1;
        } else {
            return iPlay.getPlayPos();
        }
    }

    public LinkedList<ContentSection> getPlayingMusic() {
        if (null == iPlay) {
            return null;
        } else {
            return iPlay.getPlayingMusic();
        }
    }

    public long getCurPlayingTime() {
        if (null == iPlay) {
            return -1L;
        } else {
            return iPlay.getCurPlayingTime();
        }
    }

    public long getDuration() {
        if (null == iPlay) {
            return -1L;
        } else {
            return iPlay.getDuration();
        }
    }


    public int getPlaySize() {
        if (null == iPlay) {
            return -1;
        } else {
            return iPlay.getPlaySize();
        }
    }

    public boolean removeMusic(ContentSection removeSong) {
        if (null == iPlay) {
            return false;
        } else {
            return iPlay.removeMusic(removeSong);
        }
    }

    public void reSetPlayList(int playType, int itemPosition) {
        if (null != iPlay) {
            iPlay.resetPlayList(playType, itemPosition);
        }
    }

    public void setVolume(float volume) {
        if (null != iPlay) {
            iPlay.setVolume(volume);
        }
    }

    public boolean isPlaying() {
        if (null == iPlay) {
            return false;
        } else {
            return iPlay.isPlaying();
        }
    }


    public boolean isPreparing() {
        if (null == iPlay) {
            return false;
        } else {
            return iPlay.isPreparing();
        }
    }

    public void setAudioStreamTypeByUser(int type) {
        if (null != iPlay) {
            iPlay.setAudioStreamTypeByUser(type);
        }
    }

    public boolean isMusicLocal() {
        if (null == iPlay) {
            return false;
        } else {
            return iPlay.isMusicLocal();
        }
    }


    public void resumePlayMusic() {
        if (null != iPlay) {
            iPlay.resumePlayMusic();
        }
    }

    public void stopPlayMusic() {
        if (null != iPlay) {
            iPlay.stopPlayMusic();
        }
    }


    /**
     * 保存歌曲列表
     */
    public void saveList() {
        if (null != iPlay) {
            iPlay.savePlayList();
        }
    }


    public void addMusicToPlayList(ContentSection cs) {
        if (null != iPlay) {
            iPlay.addMusicToPlayList(cs);
        }
    }

    /**
     * Passes the collection through unchanged; any copying or checking of it is left to the
     * player.
     */
    public void addMusicListToPlayList(Collection<? extends ContentSection> addList) {
        if (null != iPlay) {
            iPlay.addMusicListToPlayList(addList);
        }
    }


    /**
     * Every bind receives the same binder instance, whatever the intent.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Replaces the binder-side player without releasing the previous one.
     */
    public void setIPlay2(IPlay<ContentSection> iPlay2) {
        this.iPlay2 = iPlay2;
    }

    /**
     * Replaces the service-side player without releasing the previous one.
     */
    public void setIPlay(IPlay<ContentSection> iPlay) {
        this.iPlay = iPlay;
    }


}
