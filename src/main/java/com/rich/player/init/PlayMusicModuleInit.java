/*
 * Holds process-wide player settings and owns the media session that turns media-button and
 * transport events into player calls. The single instance comes from an enum holder. init must
 * supply a Context before setMediaButtonListener builds and activates the session. Session
 * callbacks either forward a numeric event to an external MediaButtonEventListener, when one is
 * set, or drive PlayMusicClient directly. Tone quality is kept twice: once as the user's chosen
 * setting and once for the current track.
 */
package com.rich.player.init;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;
import android.view.KeyEvent;

import com.rich.player.asynplay.ClickUtil;
import com.rich.player.receiver.MediaButtonReceiver;
import com.rich.player.sdk.MediaButtonEventListener;
import com.rich.player.sdk.PlayMusicClient;

public class PlayMusicModuleInit {

    private Context context;
    private String title, content;
    private int largeIcon, smallIcon;
    private PlayMusicClient.PicSize picSize;
    private PlayMusicClient.ToneQuality toneQuality, curMusicQuality;
    private MediaSessionCompat mMediaSession;
    private MediaButtonEventListener mMediaButtonEventListener;

    /**
     * Defaults are user quality NORMAL and picture size M. The current-track quality stays null
     * until setCurPlayMusicToneQuality is called, and both icon ids are -1 until set.
     */
    private PlayMusicModuleInit() {
        toneQuality = PlayMusicClient.ToneQuality.NORMAL;
        curMusicQuality = null;
        picSize = PlayMusicClient.PicSize.M;
        smallIcon = -1;
        largeIcon = -1;
    }

    /**
     * The enum constant is built once, under the JVM's class-initialization lock, so every caller
     * gets the same object without explicit synchronization.
     */
    public static PlayMusicModuleInit getInstance() {
        return Instance.INSTANCE.getPlayMusicModuleInit();
    }

    /**
     * Stores the Context that setMediaButtonListener needs. init, setToneQuality and
     * setMediaButtonEventListener return this, so calls can be chained.
     */
    public PlayMusicModuleInit init(Context context) {
        this.context = context;
        return this;
    }

    public PlayMusicModuleInit setToneQuality(PlayMusicClient.ToneQuality toneQuality) {
        this.toneQuality = toneQuality;
        return this;
    }

    /**
     * When set, play, next, previous and the pause key are forwarded here instead of controlling
     * PlayMusicClient. onPause does not consult it.
     */
    public PlayMusicModuleInit setMediaButtonEventListener(MediaButtonEventListener l) {
        mMediaButtonEventListener = l;
        return this;
    }

    public PlayMusicClient.ToneQuality getCurPlayMusicToneQuality() {
        return this.curMusicQuality;
    }

    public void setCurPlayMusicToneQuality(PlayMusicClient.ToneQuality toneQuality) {
        this.curMusicQuality = toneQuality;
    }

    public PlayMusicClient.ToneQuality getUserSetToneQuality() {
        return this.toneQuality;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getLargeIcon() {
        return largeIcon;
    }

    public void setLargeIcon(int largeIcon) {
        this.largeIcon = largeIcon;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public void setSmallIcon(int smallIcon) {
        this.smallIcon = smallIcon;
    }

    public PlayMusicClient.PicSize getPicSize() {
        return picSize;
    }

    public void setPicSize(PlayMusicClient.PicSize picSize) {
        this.picSize = picSize;
    }

    /**
     * Each call builds a new session and stores it in mMediaSession, and releasePlayListener
     * releases only the session held there. The ComponentName points media-button intents at
     * MediaButtonReceiver in this app's package. The advertised actions set which transport
     * controls the session offers.
     */
    public void setMediaButtonListener() {
        if (context != null) {
            ComponentName mediaButtonReceiver = new ComponentName(context.getPackageName(), MediaButtonReceiver.class.getName());
            mMediaSession = new MediaSessionCompat(context, "MediaButtonListener", mediaButtonReceiver, null);
            mMediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS | MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_QUEUE_COMMANDS);

            PlaybackStateCompat.Builder playbackState = new PlaybackStateCompat.Builder();
            long supportQueueActions = PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_SKIP_TO_NEXT | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS | PlaybackStateCompat.ACTION_SET_RATING | PlaybackStateCompat.ACTION_PLAY_PAUSE;
            playbackState.setActions(supportQueueActions);

            mMediaSession.setPlaybackState(playbackState.build());
            mMediaSession.setCallback(new MediaSessionCompat.Callback() {
                @Override
                public void onPlay() {

                    // With a listener set, a play request is reported as event 1 and the player is
                    // left untouched.
                    if (null != mMediaButtonEventListener) {
                        mMediaButtonEventListener.onEvent(1);
                        return;
                    }

                    Log.e("SampleMediaButton", "onPlay");
                    // Without a listener, presses that ClickUtil.isFastClick() flags are dropped.
                    // Play then acts as a toggle: a playing track is paused, and otherwise play
                    // starts.
                    if (ClickUtil.isFastClick()) {
                        Log.e("SampleMediaButton", "fastClick");
                        return;
                    }
                    if (PlayMusicClient.getInstance().isPlaying()) {
                        PlayMusicClient.getInstance().pause();
                    } else {
                        PlayMusicClient.getInstance().play();
                    }
                }

                @Override
                public void onPause() {
                    // Pauses only when something is playing.
                    Log.e("SampleMediaButton", "onPause");
                    if (PlayMusicClient.getInstance().isPlaying()) {
                        PlayMusicClient.getInstance().pause();
                    }
                }

                @Override
                public void onSkipToNext() {
                    // Next is reported as event 3 and previous as event 2. Without a listener,
                    // both pass true for isUserOperation.
                    if (null != mMediaButtonEventListener) {
                        mMediaButtonEventListener.onEvent(3);
                        return;
                    }
                    PlayMusicClient.getInstance().next(true);
                }

                @Override
                public void onSkipToPrevious() {
                    if (null != mMediaButtonEventListener) {
                        mMediaButtonEventListener.onEvent(2);
                        return;
                    }
                    PlayMusicClient.getInstance().preSong(true);
                }

                @Override
                public boolean onMediaButtonEvent(Intent intent) {
                    // Only ACTION_DOWN is handled. A missing key event or any other action returns
                    // false, leaving the event unconsumed.
                    KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
                    if (keyEvent == null) {
                        return false;
                    }
                    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                        int keyCode = keyEvent.getKeyCode();
                        //针对耳机线控暂停操作的处理
                        if (keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {//单击暂停
                            // The pause key is consumed here: it is sent as event 1 to the
                            // listener, or it pauses a playing track. When nothing is playing, it
                            // falls through to the default MediaSessionCompat.Callback handling,
                            // as every other key does.
                            if (mMediaButtonEventListener!=null){
                                mMediaButtonEventListener.onEvent(1);
                                return true;
                            }
                            if (PlayMusicClient.getInstance().isPlaying()) {
                                PlayMusicClient.getInstance().pause();
                                return true;
                            }
                        }
                        return super.onMediaButtonEvent(intent);
                    }
                    return false;
                }

                // The command, rating, seek and stop callbacks only call the superclass defaults,
                // so the session starts no player action for them.
                @Override
                public void onCommand(String command, Bundle extras, ResultReceiver cb) {
                    super.onCommand(command, extras, cb);
                }

                @Override
                public void onSetRating(RatingCompat rating, Bundle extras) {
                    super.onSetRating(rating, extras);
                }

                @Override
                public void onSeekTo(long pos) {
                    super.onSeekTo(pos);
                }

                @Override
                public void onStop() {
                    super.onStop();
                }
            });
            // The session must be active to receive media-button and transport events.
            mMediaSession.setActive(true);
        } else {
            // Reached when init has not supplied a Context, so no session is created.
            throw new IllegalArgumentException("Please invoke the PlayMusicModuleInit.init() Method first!");
        }
    }

    /**
     * Does nothing when no session has been created yet.
     */
    public void releasePlayListener() {
        if (mMediaSession != null) {
            mMediaSession.release();
        }
    }

    private enum Instance {
        INSTANCE;

        private PlayMusicModuleInit playMusicModuleInit;

        private Instance() {
            playMusicModuleInit = new PlayMusicModuleInit();
        }

        public PlayMusicModuleInit getPlayMusicModuleInit() {
            return playMusicModuleInit;
        }

    }


}
