package com.ralvator.john.hummingbird.activiteslogins;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.library.utils.HawkUtil;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;

/** The account tests' host: the backend stand-in, the screens they start (all destroyed at the end) and the clock. */
public class Screens {
    public final BackendStandIn backend;
    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Starts the backend; with consent given as the first start's privacy dialog does (one-tap SDK, WeChat). */
    public Screens() throws Exception {
        backend = BackendStandIn.start();
        HawkUtil.setAgreenPolicy(true);
        AppApplication.getInstance().initPushSdk();
        AppApplication.getInstance().registerWX();
    }

    /** A carrier that vouches for this phone number with a one-tap login token. */
    public void carrier(String phone) {
        backend.oneTapPhones.put("carrier-" + phone, phone);
        JVerificationInterface.setCarrierLoginToken("carrier-" + phone);
    }

    public <T extends Activity> T start(Class<T> cls) throws Exception {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        c.get().onWindowFocusChanged(true);
        run(1500);
        return c.get();
    }

    /** Starts the screen that this one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public Activity follow(Activity from) throws Exception {
        run(300);
        Intent next = shadowOf(from).getNextStartedActivity();
        return start((Class<Activity>) Class.forName(next.getComponent().getClassName()), next);
    }

    /** The screen comes back to the front, as when the one started over it closes. */
    public void comeBack(Activity activity) throws Exception {
        for (ActivityController<?> c : started) {
            if (c.get() == activity) {
                c.pause().resume();
            }
        }
        run(1500);
    }

    /** Forgets the screens that this one has started so far. */
    public static void drain(Activity from) {
        while (shadowOf(from).getNextStartedActivity() != null) {
        }
    }

    /** Runs until the condition holds, at most 10 s (200 steps of 50 ms); says whether it holds. */
    public static boolean await(BooleanSupplier condition) throws InterruptedException {
        return Host.run(200, 100, 50, condition);
    }

    /** Lets the main looper and the network threads run for a while. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        Host.run(Integer.MAX_VALUE, 100, 50, () -> System.currentTimeMillis() >= end);
    }

    /** Destroys what was started (so no screen stays on the event bus) and stops the backend. */
    public void close() {
        for (ActivityController<?> c : started) {
            try {
                c.pause().stop().destroy();
            } catch (Exception e) {
            }
        }
        JVerificationInterface.setCarrierLoginToken(null);
        backend.stop();
    }
}
