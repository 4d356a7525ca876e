package com.ralvator.john.hummingbird.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvator.figuredoctor.TestRun;
import com.ralvator.john.hummingbird.Host;

import org.robolectric.Robolectric;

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
        Host.run(1, 100, 0, () -> false);
        TestRun.waitFor(done);
    }
}
