package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Steps the tests of the screens of other versions share. */
class Run {

    static final String DEVICE = "udp://127.0.0.1:58080";

    /** Starts the screen an intent names, as the system would: created, shown and focused. */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        activity.onWindowFocusChanged(true);
        return activity;
    }

    /** Starts the screen that this one started last. */
    @SuppressWarnings("unchecked")
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /**
     * Runs the main looper and the app's threads until done holds (at most 10 s); the looper runs at least
     * once, so what a click posted (ButterKnife's re-enabling of clicks among it) does not outlive the test.
     */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
