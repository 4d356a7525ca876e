/*
 * Gives app code a single entry point for music playback by forwarding user actions and state
 * queries to a MediaPlayerService.ConBinder held in one shared instance. Until setConbinder
 * supplies a binder, every binder-backed call does nothing and returns a fallback value: -1 for
 * numbers, false for flags, null for the list. Picture size, tone quality and media-button
 * settings go to the PlayMusicModuleInit singleton instead, and event listeners go to the
 * MessageHandler2 singleton, so these work with or without a binder. Setters that return this can
 * be chained.
 */
package com.rich.player.sdk;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.clientmsgcenter.MessageHandler2;
import com.rich.player.init.PlayMusicModuleInit;
import com.rich.player.playservice.MediaPlayerService;

import java.util.LinkedList;

/**
 * <h1>PlayMusicClient2</h1>
 * 用户操作和本地的一些管理
 * **/
public class PlayMusicClient2 {

    /**
     * The enum holder's single constant creates the client once, when Instance is first used, so
     * every caller shares one object and one binder field.
     */
    public static PlayMusicClient2 getInstance() {
        return Instance.INSTANCE.getInstance();
    }

    private enum Instance {
        INSTANCE;
        private PlayMusicClient2 playMusicManager = new PlayMusicClient2();

        public PlayMusicClient2 getInstance() {
            return playMusicManager;
        }
    }

    /**
     * Null until setConbinder is called; each playback method reads it fresh, so a later
     * setConbinder(null) turns those calls back into no-ops.
     */
    private MediaPlayerService.ConBinder conbinder;

    /**
     * Package-private, so only code in com.rich.player.sdk can attach the service binder that the
     * public methods depend on.
     */
    void setConbinder(MediaPlayerService.ConBinder conbinder) {
        this.conbinder = conbinder;
    }

    public void pause() {
        if (conbinder == null) {
            return;
        }
        conbinder.pause();
    }

    public void stop() {
        if (conbinder == null) {
            return;
        }
        conbinder.stop();
    }

    public void play() {
        if (conbinder == null) {
            return;
        }
        conbinder.play();
    }

    /**
     * The user-triggered flag is passed through unchanged; this class does not interpret it.
     */
    public void preSong(boolean isUserTriggered) {
        if (conbinder == null) {
            return;
        }
        conbinder.preSong(isUserTriggered);
    }

    public void next(boolean isUserTriggered) {
        if (conbinder == null) {
            return;
        }
        conbinder.next(isUserTriggered);
    }

    /**
     * Replaces playback with the given list, section and position as one binder call; nothing is
     * checked here, so index range rules belong to the binder.
     */
    public void play(LinkedList<ContentSection> playList, ContentSection section, int position) {
        if (conbinder == null) {
            return;
        }
        conbinder.play(playList, section, position);

    }

    public void play(ContentSection section, boolean isUserTriggered) {
        if (conbinder == null) {
            return;
        }
        conbinder.play(section, isUserTriggered);
    }

    public void resumePlayMusic() {
        if (conbinder == null) {
            return;
        }
        conbinder.resumePlayMusic();
    }

    public void stopPlayMusic() {
        if (conbinder == null) {
            return;
        }
        conbinder.stopPlayMusic();
    }

    public void seek(long progress) {
        if (conbinder == null) {
            return;
        }
        conbinder.seek(progress);
    }


    /**
     * 移除与播放列表中指定的媒体文件
     *
     * @param contentSection 媒体文件对象
     * **/
    public boolean removeMusic(ContentSection contentSection) {
        // False here means no binder is attached, which callers cannot tell apart from a removal
        // the binder rejected.
        if (conbinder == null) {
            return false;
        }
        return conbinder.removeMusic(contentSection);
    }

    public boolean isMusicLocal() {

        if (conbinder == null) {
            return false;
        }
        return conbinder.isMusicLocal();
    }

    /**
     * 重新设置播放列表
     *
     * @param fromPosition 原歌曲的下标
     * @param toPosition   移动后歌曲的下标
     * **/
    public void reSetPlayList(int fromPosition, int toPosition) {
        // Both positions are passed unchecked; moving position 2 to 0 puts that song at the head
        // of the queue, if the binder accepts those indexes.
        if (conbinder == null) {
            return;
        }
        conbinder.reSetPlayList(fromPosition, toPosition);
    }

    public int getPlaySize() {
        if (conbinder == null) {
            // -1 marks the unbound state, distinct from 0, which the binder can report for an
            // empty queue.
            return -1;
        }
        return conbinder.getPlaySize();
    }

    /**
     * 获取播放队列中当前播放歌曲的索引
     *
     * @return 当前播放歌曲的索引
     **/
    public int getPlayPos() {
        if (conbinder == null) {
            return -1;
        }
        return conbinder.getPlayPos();
    }

    public long getCurPlayingTime() {
        if (conbinder == null) {
            // Time queries use -1 as the unbound sentinel, so a caller formatting progress must
            // check for it before dividing or displaying.
            return -1;
        }
        return conbinder.getCurPlayingTime();
    }

    public boolean isPlaying() {
        if (conbinder == null) {
            return false;
        }
        return conbinder.isPlaying();
    }



    public LinkedList<ContentSection> getPlayingMusic() {
        if (conbinder == null) {
            // Returns null rather than an empty list when unbound, so callers must null-check
            // before iterating.
            return null;
        }
        return conbinder.getPlayingMusic();
    }


    public long getDuration() {
        if (conbinder == null) {
            return -1;
        }
        return conbinder.getDuration();
    }

    public int getRepeatMode() {
        if (conbinder == null) {
            return -1;
        }
        // -1 is returned unbound; the meaning of the other mode values comes from the binder.
        return conbinder.getRepeatMode();
    }

    public void setRepeatMode(int repeatMode) {
        if (conbinder == null) {
            return;
        }
        conbinder.setRepeatMode(repeatMode);
    }

    public boolean isPreparing() {
        if (conbinder == null) {
            return false;
        }
        return conbinder.isPreparing();
    }

    public PlayMusicClient2 setPicSize(
            com.rich.player.sdk.PlayMusicClient.PicSize picSize
    ) {
        // Stored in module init rather than on the binder, so it can be set before the service
        // connects.
        PlayMusicModuleInit.getInstance().setPicSize(picSize);
        return this;

    }

    public com.rich.player.sdk.PlayMusicClient.PicSize getCurPicSize() {
        return PlayMusicModuleInit.getInstance().getPicSize();
    }

    public void releasePlayListener() {
        PlayMusicModuleInit.getInstance().releasePlayListener();
    }

    public PlayMusicClient2 setToneQuality(
            com.rich.player.sdk.PlayMusicClient.ToneQuality toneQuality
    ) {
        PlayMusicModuleInit.getInstance().setToneQuality(toneQuality);
        return this;
    }

    public com.rich.player.sdk.PlayMusicClient.ToneQuality getCurPlayMusicQuality() {
        // Reads the quality currently in use, while getToneQuality below reads the one the user
        // chose; the two can differ.
        return PlayMusicModuleInit.getInstance().getCurPlayMusicToneQuality();

    }

    /**
     * 用户手动设置音质
     */
    public com.rich.player.sdk.PlayMusicClient.ToneQuality getToneQuality() {
        return PlayMusicModuleInit.getInstance().getUserSetToneQuality();
    }

    /**
     * 注册播放事件监听
     */
    public void registerPlayEventListener(IPlayEventListener iPlayEventListener) {
        // Listeners are kept by MessageHandler2, so registering before the binder exists is
        // allowed.
        MessageHandler2.getInstance().registerPlayEventListener(iPlayEventListener);
    }

    /**
     * 清除所有注册的监听
     */
    public void clearAllRegisterPlayEventListener() {
        MessageHandler2.getInstance().clearAllRegisterPlayEventListener();
    }

    public void unRegisterPlayEventListener(IPlayEventListener iPlayEventListener) {
        MessageHandler2.getInstance().unRegisterPlayEventListener(iPlayEventListener);
    }

    public PlayMusicClient2 setMediaButtonListener() {

        PlayMusicModuleInit.getInstance().setMediaButtonListener();
        return this;
    }

    public PlayMusicClient2 setMediaButtonEventListener(MediaButtonEventListener mediaButtonEventListener) {

        PlayMusicModuleInit.getInstance().setMediaButtonEventListener(mediaButtonEventListener);
        return this;
    }

    public void setAudioStreamTypeByUser(int streamType) {
        if (conbinder == null) {
            return;
        }
        // The stream type is forwarded as a raw int; no validation happens on this side.
        conbinder.setAudioStreamTypeByUser(streamType);
    }

    /**
     * 播放音量
     */
    public void setVolume(float volume) {
        if (conbinder == null) {
            return;
        }
        // The volume is forwarded unclamped, so any range limits are the binder's concern.
        conbinder.setVolume(volume);
    }
}
