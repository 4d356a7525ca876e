/*
 * Keeps one looping MediaPlayer for a bound client: onBind returns a binder whose getService hands
 * out this instance. changeSongs resets the player and prepares it synchronously before starting
 * it, and playOrPause and stop act on it afterwards. The prepared flag, shared by these methods,
 * records whether the player holds a loaded source; onDestroy releases the player.
 */
package com.ralvator.sciencemirror.services;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;

/**
 * Plays the song the work screen's music panel chose (a file path or an address) and pauses, resumes or stops it.
 */
public class MusicService extends Service {

    private final MyBinder binder = new MyBinder();
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    public class MyBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Creates the player lazily on first use; later calls keep the same instance, so changeSongs,
     * playOrPause and onDestroy all share it.
     */
    public void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setLooping(true);
        }
    }

    public void changeSongs(String path) {
        changeSongs(path, -1);
    }

    /** Plays path from the start, or from position (ms) when it is 0 or more. */
    public void changeSongs(String path, int position) {
        initMediaPlayer();
        try {
            // reset returns the player to idle so a new data source can be set even while a song
            // plays. prepared is cleared first, so a failure in setDataSource or prepare leaves
            // playOrPause doing nothing.
            mediaPlayer.reset();
            prepared = false;
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.setLooping(true);
            prepared = true;
            // The one-argument overload passes -1, which skips the seek and starts at the
            // beginning.
            if (position >= 0) {
                mediaPlayer.seekTo(position);
            }
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            Log.e("MusicService", "cannot play " + path + ": " + e);
        }
    }

    public void playOrPause() {
        // Ignored before any successful changeSongs and after stop, because a stopped player must
        // be prepared again before start.
        if (mediaPlayer == null || !prepared) return;
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            prepared = false;
        }
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
