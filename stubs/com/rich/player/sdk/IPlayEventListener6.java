// Stand-in for the bundled music SDK (com.rich.player): a listener that also hears of a stop that cleared the play list.
package com.rich.player.sdk;

public interface IPlayEventListener6 extends IPlayEventListener5 {

    void onStopAndClear();
}
