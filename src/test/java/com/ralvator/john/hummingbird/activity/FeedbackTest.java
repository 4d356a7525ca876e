/*
 * Exercises FeedBackActivity against a BackendStandIn that setUp starts and logs into before any
 * screen opens. setUp maps the one-tap token t1 to a phone, calls autoLogin directly through the
 * app's HTTP client and stores the returned token with HawkUtil.setToken2. The tests then send
 * feedback and check both the backend's questions list and the history list. Others feed a picture
 * path to the screen, or reopen the screen after back to find the draft.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.BackendStandIn;

/** Send feedback on a product: the backend keeps it, and the history lists it. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        backend.oneTapPhones.put("t1", "13800000001");
        // blockingFirst waits for the login reply on this thread, so the token is stored before
        // any screen starts.
        JSONObject login = Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .autoLogin(new JSONObject().fluentPut("loginToken", "t1")).blockingFirst().data;
        HawkUtil.setToken2(login.getString("token"));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void sentFeedbackIsStoredAndListed() {
        FeedBackActivity screen = Run.start(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        Run.waitFor(() -> screen.device_recycler.findViewHolderForAdapterPosition(0) != null);
        // The first product row is picked, and the test then waits for the send button to enable
        // once a product and text are both set.
        screen.device_recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.et_tip_content.setText("The picture is dark");
        Run.waitFor(() -> screen.tv_right.isEnabled());

        screen.tv_right.performClick();
        Run.waitFor(() -> screen.recyclerview_history.getAdapter().getItemCount() == 1);
        assertEquals("The picture is dark", backend.questions.get(0).getString("content"));
        // The backend must hold the typed text with productId 50 for the picked row.
        assertEquals("50", backend.questions.get(0).getString("productId"));
        TextView row = screen.recyclerview_history.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_q_date);
        // The history row's date text ends with " ESP", and the input is cleared after sending.
        assertTrue(row.getText().toString().endsWith(" ESP"));
        assertEquals("", screen.et_tip_content.getText().toString());
    }

    @Test
    public void anUploadedPictureShowsInItsSlot() throws Exception {
        FeedBackActivity screen = Run.start(FeedBackActivity.class, new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class));
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Writes a real 40 by 30 JPEG to the cache dir, so the path given to
            // onImagePathCallBack decodes to an image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.onImagePathCallBack(picture.getPath());
        Run.waitFor(() -> screen.iv_first.getDrawable() != null);
    }

    @Test
    public void leavingKeepsTheTextForNextTime() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedBackActivity.class);
        FeedBackActivity screen = Run.start(FeedBackActivity.class, intent);
        screen.et_tip_content.setText("Half written");
        screen.onBackPressed();
        // A second screen started with the same intent shows the text left behind, so the draft
        // outlives the first activity.
        assertEquals("Half written", Run.start(FeedBackActivity.class, intent).et_tip_content.getText().toString());
    }
}
