/*
 * Robolectric tests that drive BaseWebActivity's WebView the way a loaded page would. Each test
 * takes the object registered as the "android" JavaScript interface and calls its methods through
 * Host.fromPage. It then checks what the app did: toasts, started screens, the stored token, the
 * main screen's tab, WebView reloads and cache clears, dialogs and file-chooser results. A new
 * BackendStandIn is started before every test and stopped after it, once AppManager has finished
 * the activities the test left open.
 */
package com.ralvator.john.hummingbird.common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.OnlineDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.sciencemirror.dialogs.WebSelectPhotoDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class WebPageBridgeTest {
    /**
     * Assigned in start and stopped in stop, so each test gets its own instance.
     */
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void stop() {
        // Test pages such as the BaseWebActivity instances are never destroyed by the tests
        // themselves, so this finishes every activity AppManager still tracks before the next test
        // runs.
        AppManager.getInstance().finishAllActivity();
        backend.stop();
    }

    @Test
    public void aPageOpenedThroughTheRouterDrivesTheAppThroughItsBridge() throws Exception {
        // Starting an activity in Robolectric only records its intent, so each screen under test
        // is built and set up explicitly, here with window focus given as well.
        ActivityController<MainActivityScience> main = Robolectric.buildActivity(MainActivityScience.class).setup();
        main.get().onWindowFocusChanged(true);
        Host.run(2000);
        // The token must be non-empty here; otherwise the later logout check, which expects "",
        // would pass without proving anything.
        assertFalse(HawkUtil.getToken2().isEmpty());
        RadioButton album = main.get().findViewById(R.id.rb_messages);
        // It starts unchecked, so switchTab(1) below is what checks it.
        assertFalse(album.isChecked());

        ARouter.getInstance().build("/app/activity/baseWebAc").withString("url2", BaseConfig.third_common_list).navigation();
        // The router only records the intent; Host.nextScreen returns it so the page can be built
        // from it with its "url2" extra.
        Intent intent = Host.nextScreen(BaseWebActivity.class.getName());
        ActivityController<BaseWebActivity> page = Robolectric.buildActivity(BaseWebActivity.class, intent).setup();
        WebView webView = Host.webView(page.get());
        // The page is reached through the "url2" extra here, while the other tests pass "url";
        // both keys end in this loaded URL.
        assertEquals(BaseConfig.third_common_list, shadowOf(webView).getLastLoadedUrl());
        // The test calls the bridge object's methods directly, as the page's JavaScript would
        // through window.android.
        AndroidInterface js = (AndroidInterface) shadowOf(webView).getJavascriptInterface("android");

        // openSysToast takes a JSON string, and its "msg" field becomes the toast text.
        Host.fromPage(() -> js.openSysToast("{\"msg\":\"Address saved\",\"type\":\"white\"}"));
        assertEquals("Address saved", ShadowToast.getTextOfLatestToast());

        Host.fromPage(() -> js.jumpPath("/pages/order/index"));
        // jumpPath puts the route after "#" on the web base URL: "/pages/order/index" becomes
        // Httpbuild2.getWebBaseUrl() + "#/pages/order/index", sent as the "url" extra of a new
        // BaseWebActivity.
        assertEquals(Httpbuild2.getWebBaseUrl() + "#/pages/order/index",
                Host.nextScreen(BaseWebActivity.class.getName()).getStringExtra("url"));

        Host.fromPage(js::logout);
        // After logout the stored token is the empty string, not null.
        assertEquals("", HawkUtil.getToken2());

        Host.fromPage(() -> js.switchTab(1));
        // Gives the main looper 300 ms to check the tab on the main screen and to finish this
        // page.
        Host.run(300);
        assertTrue(album.isChecked());
        assertTrue(page.get().isFinishing());
        // The main screen is destroyed here; the page is left to AppManager in stop.
        main.pause().stop().destroy();
    }

    /** The page calls on its bridge thread; the WebView and the dialog are reached on the main thread. */
    @Test
    public void theCommonQuestionsPageRefreshesAndOnLeavingOffersTheOnlineService() throws Exception {
        // With the online service flag set, leaving the common-questions page offers the
        // OnlineDialog checked at the end.
        HawkUtil.setForienServiceOnLine(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", BaseConfig.common_questions + "1");
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView webView = Host.webView(page);
        AndroidInterface js = (AndroidInterface) shadowOf(webView).getJavascriptInterface("android");
        // The page may already have reloaded while being set up, so the count is compared against
        // this baseline.
        int reloads = shadowOf(webView).getReloadInvocations();
        Host.fromPage(js::dropDownRefresh);
        Host.fromPage(js::clearCache);
        // The bridge only posts the WebView work to the main looper, so nothing has reached the
        // WebView until the looper idles.
        assertFalse(shadowOf(webView).wasClearCacheCalled());
        shadowOf(Looper.getMainLooper()).idle();
        // Together the two calls add exactly one reload.
        assertEquals(reloads + 1, shadowOf(webView).getReloadInvocations());
        assertTrue(shadowOf(webView).wasClearCacheCalled());

        Host.fromPage(js::finishNativePage);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof OnlineDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void thePagesFileChooserHandsBackThePictureChosenInTheAlbumOrNothing() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", Httpbuild2.getWebBaseUrl() + "#/pages/aftersales/index");
        BaseWebActivity page = Robolectric.buildActivity(BaseWebActivity.class, intent).setup().get();
        WebView webView = Host.webView(page);
        WebChromeClient.FileChooserParams pictures = new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        };
        // Records, in order, each value handed to the page's ValueCallback.
        List<Uri[]> chosen = new ArrayList<>();
        // The first round cancels the photo dialog and the second goes to the album, so chosen
        // ends up with one entry for each.
        for (int option : new int[]{R.id.tvCancel, R.id.tvToAlbum}) {
            // Returning true tells the WebView that the client now owns the callback and will call
            // it.
            assertTrue(shadowOf(webView).getWebChromeClient().onShowFileChooser(webView, chosen::add, pictures));
            Host.run(200);
            WebSelectPhotoDialogFragment dialog = (WebSelectPhotoDialogFragment) page.getSupportFragmentManager()
                    .getFragments().stream().filter(f -> f instanceof WebSelectPhotoDialogFragment).findFirst().get();
            dialog.getView().findViewById(option).performClick();
            Host.run(200);
        }
        // Only the album round starts a picker, so this is the only activity started for a result.
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, picker.intent.getAction());
        Uri picture = Uri.parse("content://media/picker/0/com.android.providers.media.photopicker/media/1");
        // Delivers the picked picture to the page as if the system picker had returned it.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // Cancelling hands back null, which clears the page's pending chooser.
        assertArrayEquals(null, chosen.get(0));
        assertArrayEquals(new Uri[]{picture}, chosen.get(1));
    }
}
