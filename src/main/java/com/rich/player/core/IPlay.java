/*
 * Defines the operations a player of items of type T offers. They cover transport control, a play
 * queue that can be extended, replaced, reset, saved and restored, and queries for position,
 * duration, repeat mode and state.
 */
package com.rich.player.core;

import java.util.Collection;
import java.util.LinkedList;

/**
 * T fixes the item class an implementation queues, and getPlayingMusic returns those items as a
 * LinkedList.
 */
public interface IPlay<T> {

    void play();

    void pause();

    void resumePlayMusic();

    void initPlayListFromCache();

    void savePlayList();

    int getPlaySize();

    void play(T t, boolean isDelayPlay);

    int getPlayPos();

    long getCurPlayingTime();

    long getDuration();

    boolean isPlaying();

    boolean isPreparing();

    boolean isMusicLocal();

    void next(boolean isUserOperation);

    void preSong(boolean isUserOperation);

    void seek(long position);

    void stop();

    void stopPlayMusic();

    void release();

    void setVolume(float volume);

    void addMusicToPlayList(T t);

    void addMusicListToPlayList(Collection<? extends T> musicList);

    void play(T t, boolean isAddToPlayListFirst, int channelId);

    void play(LinkedList<T> musicList, T musicOnPlay, int playIndex);

    void resetPlayList(int reSetPlayType, int playIndex);

    int getRepeatMode();

    void setRepeatMode(int repeatMode);

    void setAudioStreamTypeByUser(int type);

    LinkedList<T> getPlayingMusic();

    boolean removeMusic(T t);
}
