// Stand-in for RxLifecycle 1.x (com.trello.rxlifecycle): completes an rx 1.x stream when a lifecycle stream emits the given event.
package com.trello.rxlifecycle;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public final class RxLifecycle {

    private RxLifecycle() {
    }

    public static <T, R> Observable.Transformer<T, T> bindUntilEvent(final Observable<R> lifecycle, final R event) {
        return source -> source.takeUntil(lifecycle.filter(event::equals));
    }

    /**
     * For a lifecycle from RxLifecycle 4 (RxJava 3) bound with an event of this library: events match by name, so
     * com.trello.rxlifecycle4.android.ActivityEvent.DESTROY ends a stream bound to ActivityEvent.DESTROY.
     */
    public static <T, R> Observable.Transformer<T, T> bindUntilEvent(final io.reactivex.rxjava3.core.Observable<?> lifecycle,
                                                                    final R event) {
        Observable<Object> matching = Observable.unsafeCreate(subscriber -> {
            io.reactivex.rxjava3.disposables.Disposable disposable = lifecycle
                    .filter(e -> e.toString().equals(event.toString()))
                    .subscribe(subscriber::onNext, subscriber::onError);
            subscriber.add(Subscriptions.create(disposable::dispose));
        });
        return source -> source.takeUntil(matching);
    }
}
