/*
 * Turns headset and media-key broadcasts into calls on the PlayMusicClient singleton. Only
 * key-down events of ACTION_MEDIA_BUTTON are handled; the key code selects toggle, next, previous,
 * stop or play, and other codes are ignored. If the client's service is not bound, each call only
 * reports INIT_SERVICE_HAS_NOT_INIT to its callback.
 */
package com.rich.player.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;

import com.rich.player.asynplay.ClickUtil;
import com.rich.player.sdk.PlayMusicClient;

public class MediaButtonReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        KeyEvent intentEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

        // Checking ACTION_DOWN keeps one press from acting twice, since the release arrives as a
        // separate ACTION_UP event.
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)
                && intentEvent.getAction() == KeyEvent.ACTION_DOWN) {
            switch (intentEvent.getKeyCode()) {
                case KeyEvent.KEYCODE_HEADSETHOOK:
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                    // Hook and play/pause share one toggle; presses that ClickUtil.isFastClick
                    // reports as too quick are dropped, so a double press does not undo itself.
                    if (!ClickUtil.isFastClick()) {
                        if (PlayMusicClient.getInstance().isPlaying()) {
                            PlayMusicClient.getInstance().pause();
                        } else {
                            PlayMusicClient.getInstance().play();
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                    PlayMusicClient.getInstance().next(true);
                    break;
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    PlayMusicClient.getInstance().preSong(true);
                    break;
                case KeyEvent.KEYCODE_MEDIA_STOP:
                    Log.e("isplay",""+PlayMusicClient.getInstance().isPlaying());
                    PlayMusicClient.getInstance().stopPlayMusic();
                    break;
                // Unlike the toggle above, this key always calls play and skips the fast-click
                // check.
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                    PlayMusicClient.getInstance().play();
                    break;
            }
        }
    }
}
