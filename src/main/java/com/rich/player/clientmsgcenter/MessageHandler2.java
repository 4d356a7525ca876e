/*
 * Routes player events to registered listeners through one shared Android Handler. Each static
 * send method builds a Message and posts it to the shared instance. The Message carries a what
 * code, plus either a String in obj or an int in arg1. handleMessage later runs on that handler's
 * Looper thread and calls the matching callback on every listener. Custom mode, list reset, seek
 * complete and pre-change go only to listeners that also implement IPlayEventListener2, 3, 4 or 5.
 * A message handled while no listener is registered is dropped, not kept for later.
 */
package com.rich.player.clientmsgcenter;

import android.os.Handler;
import android.os.Message;

import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.IPlayEventListener2;
import com.rich.player.sdk.IPlayEventListener3;
import com.rich.player.sdk.IPlayEventListener4;
import com.rich.player.sdk.IPlayEventListener5;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 一定要注册监听，不然无法接收到系统的消息
 */
public class MessageHandler2 extends Handler {
    /**
     * Created lazily. It is volatile so that the double-checked locking in getInstance gives other
     * threads a fully constructed handler.
     */
    private static volatile MessageHandler2 messageHandler;
    /**
     * handleMessage iterates a copy-on-write snapshot. Listeners added or removed from another
     * thread, or from inside a callback, take effect from the next message without a
     * ConcurrentModificationException. Duplicates are kept, so a listener registered twice is
     * called twice.
     */
    private CopyOnWriteArrayList<IPlayEventListener> iPlayEventLiteners = new CopyOnWriteArrayList<>();//线程安全

    public void registerPlayEventListener(IPlayEventListener iPlayEventListener) {
        this.iPlayEventLiteners.add(iPlayEventListener);
    }

    /**
     * Removes only the first matching entry, so one call undoes one registration of a listener
     * that was added more than once.
     */
    public void unRegisterPlayEventListener(IPlayEventListener iPlayEventListener) {
        this.iPlayEventLiteners.remove(iPlayEventListener);
    }

    public void clearAllRegisterPlayEventListener (){
        iPlayEventLiteners.clear();
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread. The thread
     * that first calls this method therefore decides where every listener callback runs. If that
     * thread has no Looper, construction throws.
     */
    public static MessageHandler2 getInstance() {
        if (messageHandler == null) {
            synchronized (MessageHandler2.class) {
                if (messageHandler == null) {
                    messageHandler = new MessageHandler2();
                }
            }
        }
        return messageHandler;
    }


    /**
     * Senders may run on any thread. sendToTarget only queues the message, so listeners are called
     * later, on the handler's thread, in queue order.
     */
    public static void sendMusicEmptyMsg() {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSICLIST_EMPTY).sendToTarget();
    }

    public static void sendMusicPlayMsg() {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_PLAY).sendToTarget();
    }

    public static void sendMusicPauseMsg() {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_PAUSE).sendToTarget();
    }

    public static void sendMusicChangeMsg() {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_CHANGE).sendToTarget();
    }

    /**
     * handleMessage calls toString on obj once per listener. A null errorReason therefore throws
     * at dispatch time, but only when a listener is registered. The same holds for the other
     * String senders.
     */
    public static void sendMusicErrorMsg(String errorReason) {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_ERROR, errorReason).sendToTarget();
    }

    public static void sendMusicOtherMsg(String msg) {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_OTHER, msg).sendToTarget();
    }

    public static void sendMusicBufferMsg(String bufferProgress) {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_BUFFER, bufferProgress).sendToTarget();
    }

    public static void sendMusicStopMsg() {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_STOPED).sendToTarget();
    }

    public static void sendMusicResumePlayMsg() {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY).sendToTarget();
    }

    /**
     * The mode travels as a plain int in arg1, with no object attached.
     */
    public static void  sendPlayModeCustom(int customMode) {
        Message message = MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MODE_CUSTIOM);
        message.arg1 = customMode;
        message.sendToTarget();
    }

    public static void sendMusicListPlayEnd() {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSICLIST_PLAY_END).sendToTarget();
    }

    public static void sendResetPlayListMsg(String errorMsg) {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST, errorMsg).sendToTarget();
    }

    public static void sendMusicSeekCompleteMsg(String seekTime) {
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE, seekTime).sendToTarget();
    }

    public static void sendMusicPreChangeMsg (){
        MessageHandler2.getInstance().obtainMessage(MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE).sendToTarget();
    }

    /**
     * These are the what codes, and each must be distinct for the switch in handleMessage. The
     * code strings handed to onOtherMessage and onPlayError repeat these values.
     */
    private static final int MEDIAPLAYER_MSG_MUSICLIST_EMPTY = 100;
    private static final int MEDIAPLAYER_MSG_MUSIC_PLAY = 101;
    private static final int MEDIAPLAYER_MSG_MUSIC_PAUSE = 102;
    private static final int MEDIAPLAYER_MSG_MUSIC_CHANGE = 103;
    private static final int MEDIAPLAYER_MSG_MUSIC_ERROR = 104;
    private static final int MEDIAPLAYER_MSG_MUSIC_OTHER = 105;
    private static final int MEDIAPLAYER_MSG_MUSIC_BUFFER = 106;
    private static final int MEDIAPLAYER_MSG_MUSIC_STOPED = 107;
    private static final int MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY = 108;
    private static final int MEDIAPLAYER_MSG_MODE_CUSTIOM = 109;
    private static final int MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST = 1011;
    private static final int MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE = 1012;
    private static final int MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE = 1013;
    private static final int MEDIAPLAYER_MSG_MUSICLIST_PLAY_END = 1010;

    @Override
    public void handleMessage(Message msg) {
        // A what value not listed here is ignored.
        switch (msg.what) {
            case MEDIAPLAYER_MSG_MUSICLIST_EMPTY:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onOtherMessage("100", "播放列表为空！");
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_PLAY:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onPlaying();
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_PAUSE:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onPlayPause();
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_CHANGE:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onPlayChange();
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_ERROR:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    // For example, sendMusicErrorMsg("timeout") reaches every listener as
                    // onPlayError("104", "timeout").
                    iPlayEventListener.onPlayError("104", msg.obj.toString());
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_OTHER:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onOtherMessage("105", msg.obj.toString());
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_BUFFER:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onBufferChange(msg.obj.toString());
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_STOPED:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onStopPlay();
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onResumePlay();
                }
                break;
            case MEDIAPLAYER_MSG_MODE_CUSTIOM:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    // Listeners without the extra interface are skipped without error. A new
                    // extended callback therefore needs a listener type that implements it.
                    if (iPlayEventListener instanceof IPlayEventListener2) {
                        ((IPlayEventListener2) iPlayEventListener).onPlayModeCustom(msg.arg1);
                    }
                }
                break;
            case MEDIAPLAYER_MSG_MUSICLIST_PLAY_END:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    iPlayEventListener.onPlayListEnd();
                }
                break;
            case MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    if (iPlayEventListener instanceof IPlayEventListener3) {
                        ((IPlayEventListener3) iPlayEventListener).onPlayListReSet(msg.obj.toString());
                    }
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    if (iPlayEventListener instanceof IPlayEventListener4) {
                        ((IPlayEventListener4) iPlayEventListener).onSeekComplete(msg.obj.toString());
                    }
                }
                break;
            case MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE:
                for (IPlayEventListener iPlayEventListener : iPlayEventLiteners) {
                    if (iPlayEventListener instanceof IPlayEventListener5) {
                        ((IPlayEventListener5) iPlayEventListener).onPreChange();
                    }
                }
        }
    }
}
