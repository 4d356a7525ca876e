// Stand-in for the bundled music SDK (com.rich.player): a listener that also hears of a finished seek.
package com.rich.player.sdk;

public interface IPlayEventListener4 extends IPlayEventListener3 {

    void onSeekComplete(String desc);
}
