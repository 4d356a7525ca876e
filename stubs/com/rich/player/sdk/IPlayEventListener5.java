// Stand-in for the bundled music SDK (com.rich.player): a listener that also hears that the song is about to change.
package com.rich.player.sdk;

public interface IPlayEventListener5 extends IPlayEventListener4 {

    void onPreChange();
}
