package com.ralvator.figuredoctor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.backend.BackendStandIn;

/** Steps the tests of the rights, health and assessment screens share. */
public class TestRun {

    /** Signs in by the carrier's one-tap login, as LoginImpl2 stores it; returns the member. */
    public static BackendStandIn.Member signIn(BackendStandIn backend) {
        backend.oneTapPhones.put("t1", "13800000001");
        JSONObject login = Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .autoLogin(new JSONObject().fluentPut("loginToken", "t1")).blockingFirst().data;
        HawkUtil.setToken2(login.getString("token"));
        HawkUtil.setIMID(login.getString("imId"));
        HawkUtil.setLoginType(login.getString("type"));
        return backend.memberByToken(login.getString("token"));
    }

    private static ActivityController<MainActivityScience> mainScreen;
    private static final List<ActivityController<?>> nextScreens = new ArrayList<>();

    /** Closes the screens that next started and the main screen as leaving the app does, so their device and network loops stop. */
    public static void close() {
        for (int i = nextScreens.size() - 1; i >= 0; i--) {
            nextScreens.get(i).pause().stop().destroy();
        }
        nextScreens.clear();
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
            mainScreen = null;
        }
    }

    /** The main screen as the launcher leaves it: created, shown and focused, and the phone's network comes up. */
    public static MainActivityScience main() {
        mainScreen = Robolectric.buildActivity(MainActivityScience.class).setup();
        MainActivityScience main = mainScreen.get();
        main.onWindowFocusChanged(true);
        ConnectivityManager cm = main.getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            callback.onAvailable(cm.getActiveNetwork());
        }
        return main;
    }

    /** Runs the main looper and the app's threads until done holds (at most 10 s). */
    public static void waitFor(BooleanSupplier done) {
        assertTrue(Host.run(100, 100, 50, done));
    }

    /** Runs the main looper and the app's threads, 100 ms of each at a time, until done holds (at most the given seconds). */
    public static void waitFor(BooleanSupplier done, int seconds) throws InterruptedException {
        assertTrue(Host.run(seconds * 10, 100, 100, done));
    }

    /** Starts the next screen of class cls that the program starts (skipping others), once it has been started. */
    public static <T extends Activity> T next(Class<T> cls) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while (found[0] == null && (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = intent;
                }
            }
            return found[0] != null;
        });
        ActivityController<T> screen = Robolectric.buildActivity(cls, found[0]).setup();
        nextScreens.add(screen);
        return screen.get();
    }
}
