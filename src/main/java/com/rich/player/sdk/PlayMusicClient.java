package com.rich.player.sdk;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.asynplay.AsynPlayWrapper;
import com.rich.player.asynplay.PlayMsgCenter;
import com.rich.player.clientmsgcenter.MessageHandler;
import com.rich.player.core.IPlayImpl;
import com.rich.player.core.IPlayImpl2;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.playservice.MediaPlayerService;

import java.util.LinkedList;

/**
 * \if ENGLISH_LANG
 *
 * <p>Class: com.rich.player.sdk.PlayMusicClient
 *
 * <p>Description: An object of this class manages the functions of the music player:
 * it binds MediaPlayerService and forwards play, pause, stop, next, previous and
 * seek calls to it. It also manages PlayEventListeners and reports the service
 * connection through a callback. Call {@link #init(Context, boolean)} first; calls
 * made before the service is connected only report {@link #INIT_SERVICE_HAS_NOT_INIT}
 * to the callback.
 *
 * \else
 *
 * <p>类：com.rich.player.sdk.PlayMusicClient</p>
 * <p>描述：本类的对象, 管理着播放模块的方法, 包括播放, 暂停, 停止, 快进, 播放上一首等等,
 * 并将调用转发给MediaPlayerService. 本类也提供了EventListener的管理与初始化回调.
 * 请先调用{@link #init(Context, boolean)}方法, 并通过{@link #setInitCallback(InitPlayerServiceCallback)}
 * 在连接成功后再调用播放相关的方法, 需要时调用{@link #stopService()}方法停止服务.</p>
 * \endif
 */
public class PlayMusicClient  {

    /**
     * \if ENGLISH_LANG
     *
     * <p>Enumeration: com.rich.player.sdk.PlayMusicClient.PicSize
     *
     * <p>description:The enumeration is used to set the picture size</p>
     *
     * \else
     *
     * <p>Enumeration：com.rich.player.sdk.PlayMusicClient.PicSize
     *
     * <p>描述：该枚举用于设置的图片尺寸</p>
     *
     * \endif
     */
    public enum PicSize {
        /**
         * getSize() returns the bare letter ("S", "M", "L"); toString() wraps it for logging, so
         * use getSize() where the value itself is needed.
         */
        S("S"),
        M("M"),
        L("L");

        private String size;

        PicSize(String size) {
            this.size = size;
        }

        public String getSize() {
            return size;
        }

        @Override
        public String toString() {
            return "PicSize{" +
                    "size='" + size + '\'' +
                    '}';
        }
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Enumeration: com.rich.player.sdk.PlayMusicClient.ToneQuality
     *
     * <p>description:Enumeration class to Set tone quality</p>
     *
     * \else
     *
     * <p>枚举类：com.rich.player.sdk.PlayMusicClient.ToneQuality
     *
     * <p>描述：枚举类 用于设置音质</p>
     *
     * \endif
     */
    public enum ToneQuality {
        /*
         * 标准音质
         * */
        NORMAL(0),
        /*
         * HQ高品质
         * */
        HQ(1),
        /*
         * SQ超品质
         * */
        SQ(2);

        /**
         * The 0 initializer is always overwritten by the constructor: NORMAL 0, HQ 1, SQ 2.
         */
        private int quality = 0;

        ToneQuality(int quality) {
            this.quality = quality;
        }

        @Override
        public String toString() {
            return "ToneQuality{" +
                    "quality=" + quality +
                    '}';
        }
    }

    /*
     * 初始化有回调通知，成功
     * */
    public static final String INIT_SERVICE_SUCCESS = "init_service_success";
    /*
     * 初始化有回调通知，失败，断开连接
     * */
    public static final String INIT_SERVICE_DISCONNECTED = "init_service_disconnected";
    /*
     * 初始化有回调通知，失败，还没有初始化就调用播放方法
     * */
    public static final String INIT_SERVICE_HAS_NOT_INIT = "init_service_has_not_init";

    /**
     * Null until onServiceConnected runs and again after onServiceDisconnected or stopService(). Every forwarding
     * method checks it before touching the service.
     */
    private MediaPlayerService mediaPlayerService;
    /**
     * Kept so stopService() can unbind through the same context that was used to bind.
     */
    private Context context;
    /**
     * Read when the connection is made, not when init() runs, because IPlayImpl and IPlayImpl2 are
     * built in onServiceConnected.
     */
    private boolean isListening = false;
    private InitPlayerServiceCallback callback;
    /**
     * Must be set before the connection arrives; init(Context, boolean, boolean) sets it before
     * binding.
     */
    private boolean isMultiPlayer = false;

    /**
     * Enum holder: the JVM creates the single PlayMusicClient lazily and only once, on first use
     * of INSTANCE.
     */
    private enum Instance {
        INSTANCE;
        private PlayMusicClient playMusicManager = new PlayMusicClient();

        public PlayMusicClient getInstance() {
            return playMusicManager;
        }
    }

    /**
     * Android calls both methods on the main thread. The field writes here are visible to callers
     * on that thread.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            Log.e("PlayMusicClient","onServiceConnected");
            try {
                // A binder that is not a ConBinder throws ClassCastException, which is reported
                // below as INIT_SERVICE_DISCONNECTED, not as success.
                MediaPlayerService.ConBinder conBinder = (MediaPlayerService.ConBinder) binder;

                mediaPlayerService = conBinder.getService();

                // The player is installed before initSavedList() and before the success callback.
                // A caller that starts playing from the callback therefore finds an IPlay already
                // set.
                mediaPlayerService.setIPlay(new AsynPlayWrapper(new IPlayImpl(mediaPlayerService.getApplicationContext(),isListening)));
                //初始化该列表
                mediaPlayerService.initSavedList();
                // The second player and PlayMusicClient2's binder are only wired when multi-player
                // mode was requested at init.
                if(isMultiPlayer){
                    mediaPlayerService.setIPlay2(new AsynPlayWrapper(new IPlayImpl2(mediaPlayerService.getApplicationContext(),isListening)));
                    PlayMusicClient2.getInstance().setConbinder(conBinder);
                    Log.e("PlayMusicClient","PlayMusicClient2");
                }

                // Only the callback set at this moment is told of success. A callback set after
                // the connection misses it.
                if (callback != null)
                    callback.callback(INIT_SERVICE_SUCCESS, "success");
            } catch (ClassCastException e) {
                e.printStackTrace();
                if (callback != null)
                    callback.callback(INIT_SERVICE_DISCONNECTED, "ClassCastException");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.e("PlayMusicClient","onServiceDisconnected");
            // From here on every call reports INIT_SERVICE_HAS_NOT_INIT until Android reconnects
            // the still-bound service and onServiceConnected runs again.
            mediaPlayerService = null;
            if(isMultiPlayer){
                PlayMusicClient2.getInstance().setConbinder(null);
            }
            if (callback != null)
                callback.callback(INIT_SERVICE_DISCONNECTED, "disconnected");
            // The play listener is released on every disconnect, so it has to be set up again
            // after a reconnect.
            PlayMusicModuleInit.getInstance().releasePlayListener();
        }
    };

    public static PlayMusicClient getInstance() {
        return PlayMusicClient.Instance.INSTANCE.getInstance();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: PlayMusicClient init(Context context, boolean isListening)
     *
     * <p>description:Initializes the player module and binds MediaPlayerService.
     * On Android O and later the service is started in the foreground first and
     * bound 200 ms later.
     *
     * \else
     *
     * <p>函数：PlayMusicClient init(Context context, boolean isListening)
     *
     * <p>描述：初始化播放模块并绑定MediaPlayerService. 在Android O及以上版本,
     * 先以前台方式启动Service, 200毫秒后再进行绑定.
     * <p>连接结果通过{@link #setInitCallback(InitPlayerServiceCallback)}设置的回调通知.
     * 不再需要Service时, 请调用{@link #stopService()}方法.
     *
     * @param context     context used to start and bind the service
     * @param isListening listening flag handed to the player implementation
     * @return PlayMusicClient
     * \endif
     */
    public PlayMusicClient init(final Context context, boolean isListening) {
        // Both fields are stored before binding because the connection callback reads isListening
        // and stopService() needs context.
        this.isListening = isListening;
        this.context = context;
        //初始化播放模块
        PlayMusicModuleInit.getInstance().init(context);
        // The return value is unused; the call only makes sure the PlayMsgCenter singleton exists
        // before the service connects.
        PlayMsgCenter.getInstance();
        // From Android O, a service started with startForegroundService must call startForeground
        // within a few seconds, or the system stops the app. The service is started first so it
        // outlives the binding.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            Intent intent = new Intent();
            // The class is named by string. Renaming or moving MediaPlayerService breaks this
            // lookup without a compile error.
            intent.setComponent(new ComponentName(context,"com.rich.player.playservice.MediaPlayerService"));
            context.startForegroundService(intent);
            Handler handler = new Handler(context.getMainLooper());
            // Binding is delayed 200 ms on the main looper, so onServiceConnected always arrives
            // after init() returns.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.e("PlayMusicClient","开始bindService");
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(context,"com.rich.player.playservice.MediaPlayerService"));
                    intent.setPackage(context.getPackageName());
                    context.bindService(intent,connection,Context.BIND_AUTO_CREATE);
                }
            },200);
        }else{
            // Before O the service is only bound, not started; BIND_AUTO_CREATE creates it, and it
            // lives only while bound.
            context.bindService(new Intent(context.getApplicationContext(), MediaPlayerService.class), connection,
                    Context.BIND_AUTO_CREATE);
        }
        return this;
    }
    /**
     * Sets the mode, then delegates. The two-argument init keeps whatever value an earlier call
     * left.
     */
    public PlayMusicClient init(final Context context, boolean isListening,boolean isMultiPlayer) {

        this.isMultiPlayer = isMultiPlayer;
        return init(context,isListening);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void pause
     *
     * <p>description:Pause music.
     *
     * \else
     *
     * <p>函数：void pause
     *
     * <p>描述：暂停播放.
     *
     * \endif
     */
    public void pause() {
        // Shared guard: with no connected service, report INIT_SERVICE_HAS_NOT_INIT to the
        // callback, if set, and do nothing.
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.pause();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void play
     *
     * <p>description:Play music.
     *
     * \else
     *
     * <p>函数：void play
     *
     * <p>描述：播放音乐. 如果想要替换播放列表, 请用{@link #play(LinkedList, ContentSection, int)}.
     *
     * \endif
     */
    public void play() {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.play();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void play(ContentSection item, boolean isLocaSong)
     *
     * <p>description:Start play specified song.
     *
     * \else
     *
     * <p>函数：void play(ContentSection item, boolean isLocaSong)
     *
     * <p>描述：开始播放指定歌曲.
     *
     * \endif
     */
    public void play(ContentSection item,boolean isLocaSong) {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.play(item,isLocaSong);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void play(LinkedList<ContentSection> playList, ContentSection item, int requerid)
     *
     * <p>description:Set the play song list and play the specified song.
     *
     * \else
     *
     * <p>函数：void play(LinkedList<ContentSection> playList, ContentSection item, int requerid)
     *
     * <p>描述：设置播放歌曲列表并播放指定歌曲.
     *
     * \endif
     */
    public void play(LinkedList<ContentSection> playList, ContentSection item, int requerid) {
        if (mediaPlayerService == null) {
            if (callback != null) {
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            }
            return;
        }
        // Hands the whole list to the service. The requerid value is passed through unchanged.
        mediaPlayerService.play(playList, item, requerid);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: PlayMusicClient setMediaButtonListener()
     *
     * <p>description:Register MediaButton's Receiver Listener.
     *
     * \else
     *
     * <p>函数：PlayMusicClient setMediaButtonListener()
     *
     * <p>描述：注册MediaButton的Receiver的监听器, 捕捉耳机上的点击事件.
     *
     * \endif
     */
    public PlayMusicClient setMediaButtonListener() {
        PlayMusicModuleInit.getInstance().setMediaButtonListener();
        return this;
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: PlayMusicClient setMediaButtonEventListener(MediaButtonEventListener mEventListener)
     *
     * <p>description:Call back to control at the earphone end.
     *
     * \else
     *
     * <p>函数：PlayMusicClient setMediaButtonEventListener(MediaButtonEventListener mEventListener)
     *
     * <p>描述：耳机端控制的回调。
     *
     * \endif
     */
    public PlayMusicClient setMediaButtonEventListener(MediaButtonEventListener mEventListener) {
        PlayMusicModuleInit.getInstance().setMediaButtonEventListener(mEventListener);
        return this;
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void next(boolean focus)
     *
     * <p>description:Play next song.
     *
     * \else
     *
     * <p>函数：void next(boolean focus)
     *
     * <p>描述：播放下一首.
     *
     * \endif
     */
    public void next(boolean focus) {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.next(focus);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void preSong(boolean focus)
     *
     * <p>description:Play previous song.
     *
     * \else
     *
     * <p>函数：void preSong(boolean focus)
     *
     * <p>描述：播放上一首.
     *
     * \endif
     */
    public void preSong(boolean focus) {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.preSong(focus);
    }

    /**
     * Forwards both ids to the service unchanged. This is a no-op with a callback report when it
     * is not connected.
     */
    public void reSetPlayList(int requestId, int orderId) {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.reSetPlayList(requestId, orderId);
    }

    /**
     * Returns false when not connected, which a caller cannot tell apart from a removal that
     * failed.
     */
    public boolean removeMusic(ContentSection cs) {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return false;
        }
        return mediaPlayerService.removeMusic(cs);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void seek(long position)
     *
     * <p>description:Move the play progress to position.
     *
     * \else
     *
     * <p>函数：void seek(long position)
     *
     * <p>描述：调整播放进度到position.
     *
     * \endif
     */
    public void seek(long position) {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.seek(position);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void stop()
     *
     * <p>description:Stop play music.
     *
     * \else
     *
     * <p>函数：void stop()
     *
     * <p>描述：停止播放音乐.
     *
     * \endif
     */
    public void stop() {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.stop();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void resumePlayMusic()
     *
     * <p>description:To continue playing music.
     *
     * \else
     *
     * <p>函数：void resumePlayMusic()
     *
     * <p>描述：继续播放音乐.
     *
     * \endif
     */
    public void resumePlayMusic() {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.resumePlayMusic();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: boolean isMusicLocal()
     *
     * <p>description:Judge whether the music currently played is local music.
     *
     * \else
     *
     * <p>函数：boolean isMusicLocal()
     *
     * <p>描述：判断当前播放的音乐是否为本地音乐.
     *
     * \endif
     */
    public boolean isMusicLocal() {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return false;
        }
        return mediaPlayerService.isMusicLocal();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: boolean isPlaying()
     *
     * <p>description:To determine whether the current music player playing
     *
     * \else
     *
     * <p>函数：boolean isPlaying()
     *
     * <p>描述：判断当前音乐播放器是否正在播放
     *
     * \endif
     */
    public boolean isPlaying() {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return false;
        }
        return mediaPlayerService.isPlaying();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: boolean isPreparing()
     *
     * <p>description:To determine whether the current music player is preparing
     * play.
     *
     * \else
     *
     * <p>函数：boolean isPreparing()
     *
     * <p>描述：判断当前音乐播放器是否正在准备播放</p>
     *
     * \endif
     */
    public boolean isPreparing() {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return false;
        }
        return mediaPlayerService.isPreparing();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: long getCurPlayingTime()
     *
     * <p>description:Obtaining the Audio Position, -1 if the service is not connected.
     *
     * \else
     *
     * <p>函数：long getCurPlayingTime()
     *
     * <p>描述：获取当前歌曲的播放位置, 服务未连接时返回-1.
     *
     * \endif
     */
    public long getCurPlayingTime() {
        // -1 is the not-connected marker, never a real position.
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return -1;
        }
        return mediaPlayerService.getCurPlayingTime();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: long getDuration()
     *
     * <p>description:Get the duration of the current player playing audio
     *
     * \else
     *
     * <p>函数：long getDuration()
     *
     * <p>描述：获取当前播放中音频文件的时长
     *
     * \endif
     */
    public long getDuration() {
        // Same -1 marker as getCurPlayingTime() when not connected.
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return -1;
        }
        return mediaPlayerService.getDuration();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: int getPlaySize()
     *
     * <p>description:Get the player playlist size.
     *
     * \else
     *
     * <p>函数：int getPlaySize()
     *
     * <p>描述：获取播放器播放列表的长度.
     *
     * \endif
     */
    public int getPlaySize() {
        // Returns -1, not 0, when not connected. Check for it before using the value as a list
        // size or loop bound.
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return -1;
        }
        return mediaPlayerService.getPlaySize();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: int getPlayPos()
     *
     * <p>description:To obtain the index of the playing song in the playing queue
     *
     * \else
     *
     * <p>函数：int getPlayPos()
     *
     * <p>描述：获取当前播放歌曲在播放列表中的下标
     *
     * \endif
     */
    public int getPlayPos() {
        // -1 when not connected. This is also outside any valid index into the play list.
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return -1;
        }
        return mediaPlayerService.getPlayPos();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: LinkedList<ContentSection> getPlayingMusic()
     *
     * <p>description:To obtain the currently playing list
     *
     * \else
     *
     * <p>函数：LinkedList<ContentSection> getPlayingMusic()
     *
     * <p>描述：获取当前播放列表
     *
     * \endif
     */
    public LinkedList<ContentSection> getPlayingMusic() {
        // Null when not connected. Callers must check it before iterating.
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return null;
        }
        return mediaPlayerService.getPlayingMusic();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: int getRepeatMode()
     *
     * <p>description:Get repeat mode
     *
     * \else
     *
     * <p>函数：int getRepeatMode()
     *
     * <p>描述：获取重复模式
     *
     * \endif
     */
    public int getRepeatMode() {
        // -1 when not connected, so it is not one of the service's repeat modes.
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return -1;
        }
        return mediaPlayerService.getRepeatMode();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void registerPlayEventListener(IPlayEventListener listener)
     *
     * <p>description:Register a player status listener. Remove it with
     * {@link #unRegisterPlayEventListener(IPlayEventListener)} when it is no longer needed.
     *
     * \else
     *
     * <p>函数：void registerPlayEventListener(IPlayEventListener listener)
     *
     * <p>描述：注册播放器状态监听器. 不再需要时, 调用{@link #unRegisterPlayEventListener(IPlayEventListener)}取消注册.
     *
     * \endif
     */
    public void registerPlayEventListener(IPlayEventListener listener) {
        // Listeners are kept by MessageHandler, not by the service. Registering works before init
        // and survives a disconnect.
        MessageHandler.getInstance().registerPlayEventListener(listener);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void unRegisterPlayEventListener(IPlayEventListener listener)
     *
     * <p>description: Remove a registered player status listener.
     *
     * \else
     *
     * <p>函数：void unRegisterPlayEventListener(IPlayEventListener listener)
     *
     * <p>描述：移除注册的播放器状态监听器.
     *
     * \endif
     */
    public void unRegisterPlayEventListener(IPlayEventListener listener) {
        MessageHandler.getInstance().unRegisterPlayEventListener(listener);
    }

    // 移除所有已注册的播放器状态监听器
    public void clearAllRegisterPlayEventListener() {
        MessageHandler.getInstance().clearAllRegisterPlayEventListener();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void stopPlayMusic()
     *
     * <p>description:Stop music player.
     *
     * \else
     *
     * <p>函数：void stopPlayMusic()
     *
     * <p>描述：停止播放音乐.
     *
     * \endif
     **/
    public void stopPlayMusic() {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.stopPlayMusic();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void setRepeatMode(int mode)
     *
     * <p>description:Set the play loop mode.
     *
     * \else
     *
     * <p>函数：void setRepeatMode(int mode)
     *
     * <p>描述：设置播放循环模式.
     *
     * \endif
     **/
    public void setRepeatMode(int mode) {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.setRepeatMode(mode);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: PlayMusicClient setInitCallback(InitPlayerServiceCallback callback)
     *
     * <p>description:Set the callback that receives the service connection result
     * ({@link #INIT_SERVICE_SUCCESS}, {@link #INIT_SERVICE_DISCONNECTED},
     * {@link #INIT_SERVICE_HAS_NOT_INIT}).
     *
     * \else
     *
     * <p>函数：PlayMusicClient setInitCallback(InitPlayerServiceCallback callback)
     *
     * <p>描述：设置接收服务连接结果的回调.
     *
     * @param callback 服务连接结果的回调
     *                 \endif
     **/
    public PlayMusicClient setInitCallback(InitPlayerServiceCallback callback) {
        // Only one callback is held; a new one replaces the old, and null is allowed because every
        // use checks it.
        this.callback = callback;
        return this;
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void setNotiIcon(int smallIcon,int largeIcon)
     *
     * <p>description:Set the icon.
     * 设置图标
     * @param smallIcon small icon
     * @param largeIcon large icon
     * \endif
     **/
    public void setNotiIcon(int smallIcon, int largeIcon) {
        // Stored in PlayMusicModuleInit rather than the service, so this works without a
        // connection and never reports INIT_SERVICE_HAS_NOT_INIT.
        PlayMusicModuleInit.getInstance().setSmallIcon(smallIcon);
        PlayMusicModuleInit.getInstance().setLargeIcon(largeIcon);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void setNotiText(String title, String content)
     *
     * <p>description:Set notification bar title and content.
     * 设置通知栏的标题和内容
     * @param title   title
     * @param content content
     * \endif
     **/
    public void setNotiText(String title, String content) {
        PlayMusicModuleInit.getInstance().setTitle(title);
        PlayMusicModuleInit.getInstance().setContent(content);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: PlayMusicClient setPicSize(PicSize size)
     *
     * <p>description:Set the size of the cover picture
     * 设置封面图片的大小
     * @param size picture size
     *
     * \endif
     **/
    public PlayMusicClient setPicSize(PicSize size) {
        PlayMusicModuleInit.getInstance().setPicSize(size);
        return this;
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: ToneQuality getCurPlayMusicQuality()
     *
     * <p>description:To obtain the sound quality at the current player
     * 获取当前播放器的音质
     *
     * \endif
     **/
    public ToneQuality getCurPlayMusicQuality() {
        // Read from PlayMusicModuleInit, so there is no connection check here. Compare
        // getToneQuality(), which returns the user's setting.
        return PlayMusicModuleInit.getInstance().getCurPlayMusicToneQuality();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: PicSize getCurPicSize()
     *
     * <p>description:Obtain CurPicSize
     * 获取图片大小
     *
     * \endif
     **/
    public PicSize getCurPicSize() {
        return PlayMusicModuleInit.getInstance().getPicSize();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: ToneQuality getToneQuality()
     *
     * <p>description:Get the sound setting
     * 获取设置的音质
     *
     * \endif
     **/
    public ToneQuality getToneQuality() {
        return PlayMusicModuleInit.getInstance().getUserSetToneQuality();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: PlayMusicClient setToneQuality(ToneQuality quality)
     *
     * <p>description:Set the sound quality
     * <p>设置音质
     * \endif
     **/
    public PlayMusicClient setToneQuality(ToneQuality quality) {
        PlayMusicModuleInit.getInstance().setToneQuality(quality);
        return this;
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void saveList()
     *
     * <p>description:Save the play list.
     * 保存播放列表
     * \endif
     **/
    public void saveList() {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.saveList();
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void setAudioStreamTypeByUser(int audioStreamType)
     *
     * <p>description:Set the player stream type.
     * <p>设置播放器的声道<br>
     *
     * @param audioStreamType audio stream type
     * \endif
     **/
    public void setAudioStreamTypeByUser(int audioStreamType) {
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.setAudioStreamTypeByUser(audioStreamType);
    }

    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: stopService()
     *
     * <p>description:Unbind the player service and stop it.
     * <p>解绑并停止播放Service.
     * \endif
     **/
    public void stopService() {
        // Unbind, then leave the foreground and stop. On O and later the service was also started,
        // so unbinding alone would not stop it.
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        context.unbindService(connection);
        // True also removes the foreground notification.
        mediaPlayerService.stopForeground(true);
        mediaPlayerService.stopSelf();
        mediaPlayerService = null;
    }

    public void setVolume(float volumeLeft){
        if (mediaPlayerService == null) {
            if (callback != null)
                callback.callback(INIT_SERVICE_HAS_NOT_INIT, "请先初始化SDK");
            return;
        }
        mediaPlayerService.setVolume(volumeLeft);
    }
    /**
     * \if ENGLISH_LANG
     *
     * <p>Function: void releasePlayListener()
     *
     * <p>description:Release the play listener.
     * 释放播放监听
     * \endif
     **/
    public void releasePlayListener(){
        PlayMusicModuleInit.getInstance().releasePlayListener();
    }
}
