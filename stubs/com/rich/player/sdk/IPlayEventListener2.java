// Stand-in for the bundled music SDK (com.rich.player): a listener that also hears of a custom play mode.
package com.rich.player.sdk;

public interface IPlayEventListener2 extends IPlayEventListener {

    void onPlayModeCustom(int playModel);
}
