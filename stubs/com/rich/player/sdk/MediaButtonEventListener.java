// Stand-in for the bundled music SDK (com.rich.player): hears the headset's media button (1 play/pause, 2 previous, 3 next).
package com.rich.player.sdk;

public interface MediaButtonEventListener {

    void onEvent(int event);
}
