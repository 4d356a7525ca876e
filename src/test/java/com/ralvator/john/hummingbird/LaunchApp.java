package com.ralvator.john.hummingbird;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralvator.john.hummingbird.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendStandIn;
import standin.device.DeviceStandIn;

/**
 * The start: runs the program from its launcher under Robolectric with the device and backend stand-ins on
 * 127.0.0.1, follows each screen that the program starts, prints its view tree and writes a screenshot of it
 * (and of a dialog it shows) to target/screenshots. Not a test (surefire runs it only when named):
 * mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false [-Dlocale=zh-rCN] [-Dscreens=4]
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String locale = System.getProperty("locale", "");
        if (!locale.isEmpty()) {
            RuntimeEnvironment.setQualifiers("+" + locale);
        }
        BackendStandIn backend = BackendStandIn.start();
        DeviceStandIn device = new DeviceStandIn();
        device.start();
        try {
            Intent next = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
            int screens = Integer.getInteger("screens", 4);
            for (int i = 0; i < screens && next != null; i++) {
                next = show(next);
            }
        } finally {
            device.stop();
            backend.stop();
        }
    }

    /** Starts one screen, lets it run a few seconds, records it and returns the screen it started, if any. */
    private static Intent show(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        controller.get().onWindowFocusChanged(true);
        Host.run(6, 500, 300, () -> false);
        shadowOf(Looper.getMainLooper()).idle();
        Activity activity = controller.get();
        System.out.println("== screen " + cls.getName() + (activity.isFinishing() ? " (finishing)" : ""));
        View root = activity.getWindow().getDecorView();
        dump(root, "");
        save(root, cls.getSimpleName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog " + dialog.getClass().getName());
            dump(dialog.getWindow().getDecorView(), "");
            save(dialog.getWindow().getDecorView(), cls.getSimpleName() + "-" + dialog.getClass().getSimpleName());
        }
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next.getComponent() == null) {
            System.out.println("== leaves the app: " + next);
        }
        return next;
    }

    private static void save(View root, String name) throws Exception {
        if (root.getWidth() <= 0 || root.getHeight() <= 0) {
            return;
        }
        File dir = new File("target/screenshots");
        dir.mkdirs();
        File out = new File(dir, name + ".png");
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        String t = v instanceof TextView ? " text=\"" + ((TextView) v).getText() + "\"" : "";
        System.out.println(indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + t);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), indent + "  ");
            }
        }
    }
}
