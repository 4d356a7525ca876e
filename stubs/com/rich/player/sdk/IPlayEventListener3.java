// Stand-in for the bundled music SDK (com.rich.player): a listener that also hears of a play list being set again.
package com.rich.player.sdk;

public interface IPlayEventListener3 extends IPlayEventListener2 {

    void onPlayListReSet(String msg);
}
