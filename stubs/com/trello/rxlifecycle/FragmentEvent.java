// Stand-in for RxLifecycle 1.x (com.trello.rxlifecycle): fragment lifecycle events, as RxFragment.lifecycle() emits them.
package com.trello.rxlifecycle;

public enum FragmentEvent {
    ATTACH, CREATE, CREATE_VIEW, START, RESUME, PAUSE, STOP, DESTROY_VIEW, DESTROY, DETACH
}
