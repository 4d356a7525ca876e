// Stand-in for RxLifecycle 1.x (com.trello.rxlifecycle): the activity event the code binds streams to.
package com.trello.rxlifecycle;

public enum ActivityEvent {
    DESTROY
}
