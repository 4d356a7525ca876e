package com.ralvator.john.hummingbird;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** What the tests share: the main looper runs while background work goes on, and a page's calls. */
public final class Host {
    private Host() {
    }

    /** Lets the program run for ms milliseconds: the main looper's clock and the real one (background timers) alike. */
    public static void run(int ms) throws InterruptedException {
        run(ms / 100, 100, 100, () -> false);
    }

    /**
     * Lets the program run until done holds, at most times steps: each runs the main looper's clock by step ms, then
     * the real one by pause ms (the app's threads). Says whether done holds. Every test waits through this.
     */
    public static boolean run(int times, int step, int pause, BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i == times) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            try {
                Thread.sleep(pause);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** The next screen the program started, skipping intents that leave the app (permission requests, ...). */
    public static Intent nextScreen(String className) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(className)) {
                return next;
            }
        }
        return null;
    }

    public static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static WebView find(View v) {
        if (v instanceof WebView) return (WebView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            WebView w = find(((ViewGroup) v).getChildAt(i));
            if (w != null) return w;
        }
        return null;
    }

    /** Calls the page's JS object on a "JavaBridge" looper thread, as the WebView does. */
    public static void fromPage(Runnable call) throws InterruptedException {
        HandlerThread bridge = new HandlerThread("JavaBridge");
        bridge.start();
        CountDownLatch done = new CountDownLatch(1);
        new Handler(bridge.getLooper()).post(() -> {
            call.run();
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        bridge.quitSafely();
    }
}
