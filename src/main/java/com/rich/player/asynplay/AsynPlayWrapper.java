/*
 * Wraps another IPlay so that commands which start or change playback are queued on the single
 * worker thread of PlayMsgCenter. Queries and the remaining controls call the wrapped player
 * directly on the caller's thread. Queued commands run one at a time in posting order. The play
 * variants, next and preSong first remove the still-pending command held in the shared runnable
 * field, so only the latest of a quick series runs. resumePlayMusic and stopPlayMusic replace that
 * field without removing anything, and list initialisation, list reset and saving are posted
 * untracked.
 */
package com.rich.player.asynplay;

import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.player.core.IPlay;

import java.util.Collection;
import java.util.LinkedList;

public class AsynPlayWrapper implements IPlay<ContentSection> {

    /**
     * The player that every call finally reaches; queued calls reach it on the worker thread.
     */
    private IPlay<ContentSection> iPlay;
    /**
     * The most recently posted playback command. play, next and preSong remove it first if it has
     * not run yet, so a burst of such calls collapses to the last one.
     */
    private Runnable runnable;

    public AsynPlayWrapper(IPlay<ContentSection> iPlay) {
        this.iPlay = iPlay;
    }

    @Override
    public void addMusicListToPlayList(Collection<? extends ContentSection> list) {
        iPlay.addMusicListToPlayList(list);
    }

    @Override
    public void addMusicToPlayList(ContentSection music) {
        iPlay.addMusicToPlayList(music);
    }

    @Override
    public long getCurPlayingTime() {
        // Read synchronously, so the value can reflect a state from before commands that are still
        // queued.
        return iPlay.getCurPlayingTime();
    }

    @Override
    public long getDuration() {
        return iPlay.getDuration();
    }

    @Override
    public int getPlayPos() {
        return iPlay.getPlayPos();
    }

    @Override
    public int getPlaySize() {
        return iPlay.getPlaySize();
    }

    @Override
    public LinkedList<ContentSection> getPlayingMusic() {
        return iPlay.getPlayingMusic();
    }

    @Override
    public int getRepeatMode() {
        return iPlay.getRepeatMode();
    }

    @Override
    public void initPlayListFromCache() {

        // Posted without cancelling the previous command. It is not tracked, so a later play, next
        // or preSong does not cancel it.
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                iPlay.initPlayListFromCache();
            }
        };
        PlayMsgCenter.getInstance().post(task);
    }

    @Override
    public boolean isMusicLocal() {
        return iPlay.isMusicLocal();
    }

    @Override
    public boolean isPlaying() {
        return iPlay.isPlaying();
    }

    @Override
    public boolean isPreparing() {
        return iPlay.isPreparing();
    }

    @Override
    public void next(final boolean showNoti) {

        // Removal matches by identity and only affects a command that has not started. For
        // example, play() then next(true) before the worker reaches play leaves only next to run,
        // but a play that is already running still finishes.
        if(runnable!=null){
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.next(showNoti);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void pause() {
        // Runs at once on the caller's thread, so a play posted just before it may still run after
        // it and start playback again.
        iPlay.pause();
    }

    @Override
    public void play() {

        if(runnable!=null){
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.play();
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void play(final ContentSection music, final boolean isAddToEnd) {
        // Same cancel-then-post sequence as play(). The arguments are captured as finals and read
        // only when the task runs, so music is used as it is at that moment.
        if(runnable!=null){
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.play(music, isAddToEnd);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void play(final ContentSection music, final boolean isAddToEnd, final int pos) {

        if(runnable!=null){
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.play(music, isAddToEnd, pos);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void play(final LinkedList<ContentSection> musics, final ContentSection music, final int pos) {
        // The wrapper captures the list reference without copying it, so changes made to the list
        // before the task runs are seen by the wrapped player.
        if(runnable!=null){
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.play(musics, music, pos);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void preSong(final boolean showNoti) {

        if(runnable!=null){
            PlayMsgCenter.getInstance().remove(runnable);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.preSong(showNoti);
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void release() {

        // Not queued: it runs before any command still waiting on the worker thread, and those
        // commands are not removed.
        iPlay.release();
    }

    @Override
    public boolean removeMusic(final ContentSection music) {

        return iPlay.removeMusic(music);
    }

    @Override
    public void resetPlayList(final int oldPos, final int newPos) {

        // Leaves the tracked command untouched; a later play, next or preSong does not cancel
        // this one.
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                iPlay.resetPlayList(oldPos, newPos);
            }
        };
        PlayMsgCenter.getInstance().post(task);
    }

    @Override
    public void resumePlayMusic() {

        // Overwrites the tracked command without removing it first. A play or next posted earlier
        // and still pending can then no longer be cancelled, while a later play, next or preSong
        // will cancel this resume instead.
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.resumePlayMusic();
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }

    @Override
    public void savePlayList() {

        // Not tracked, so a play, next or preSong issued before this runs does not remove it.
        final Runnable task = new Runnable() {
            @Override
            public void run() {
                iPlay.savePlayList();
            }
        };
        PlayMsgCenter.getInstance().post(task);
    }

    @Override
    public void seek(long time) {

        // Applied immediately on the caller's thread, ahead of any queued play or next.
        iPlay.seek(time);
    }

    @Override
    public void setAudioStreamTypeByUser(int audiostreamtype) {
        iPlay.setAudioStreamTypeByUser(audiostreamtype);
    }

    @Override
    public void setRepeatMode(int mode) {
        iPlay.setRepeatMode(mode);
    }

    @Override
    public void setVolume(float left) {
        iPlay.setVolume(left);
    }

    @Override
    public void stop() {
        iPlay.stop();
    }

    @Override
    public void stopPlayMusic() {

        // Tracked like resumePlayMusic: a play, next or preSong issued before this runs removes
        // the stop, so the stop never happens.
        runnable = new Runnable() {
            @Override
            public void run() {
                iPlay.stopPlayMusic();
            }
        };
        PlayMsgCenter.getInstance().post(runnable);
    }
}
