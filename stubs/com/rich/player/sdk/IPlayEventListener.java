// Stand-in for the bundled music SDK (com.rich.player): what the player reports to a listener that PlayMusicClient.registerPlayEventListener
// added (MessageHandler calls it on the main thread).
package com.rich.player.sdk;

public interface IPlayEventListener {

    void onPlaying();

    void onPlayPause();

    void onPlayChange();

    void onPlayError(String errorMsg, String errorCode);

    void onStopPlay();

    void onOtherMessage(String code, String msg);

    void onBufferChange(String status);

    void onResumePlay();

    void onPlayListEnd();
}
