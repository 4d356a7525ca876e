// Stand-in for the bundled music SDK (com.rich.player): told whether the player service is connected (PlayMusicClient.INIT_SERVICE_* and a message).
package com.rich.player.sdk;

public interface InitPlayerServiceCallback {

    void callback(String code, String msg);
}
