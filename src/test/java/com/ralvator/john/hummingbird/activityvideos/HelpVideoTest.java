/*
 * Checks the product video screens, the packaged-video screens and the help questions. The
 * backend's models and videos lists feed the product filter and the video list, and a chosen video
 * opens VideoLandPlayActivity with its URL. setUp makes ShadowMediaPlayer report every source as
 * 60,000 ms long with no preparation delay. start builds each screen from an intent, records its
 * controller and calls Host.run before returning the activity. tearDown destroys every recorded
 * controller, then stops the backend.
 */
package com.ralvator.john.hummingbird.activityvideos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.HelpActivity2;
import com.ralvator.john.hummingbird.activity.ProductFilterActivity;
import com.ralvator.john.hummingbird.activity.VideoPlayForChildActivity;
import com.ralvator.sciencemirror.activitys.VideoPlayForDirectActivity;
import com.ralvator.sciencemirror.activitys.VideoLandPlayActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.backend.BackendStandIn;
import xyz.doikki.videoplayer.player.VideoView;

/** The usage videos of a product load from the backend and a video opens the player. */
@RunWith(RobolectricTestRunner.class)
public class HelpVideoTest {
    private BackendStandIn backend;
    /**
     * Every controller built by start or by the rotation test; each one is destroyed in tearDown.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        backend.stop();
    }

    @Test
    public void productVideosLoadAndAVideoOpensThePlayer() throws Exception {
        String url = "http://127.0.0.1:18080/sys-attach/video/r1.mp4";
        // Model 7 and video "7" share model R1; the video carries one address record, named Switch
        // on and pointing at url.
        backend.models.add(new JSONObject().fluentPut("id", 7).fluentPut("equipmentModel", "R1"));
        backend.videos.add(new JSONObject().fluentPut("id", "7").fluentPut("videoTitle", "Getting started")
                .fluentPut("equipmentModel", "R1").fluentPut("associationMode", 0)
                .fluentPut("videoAddressRecordList", new JSONArray().fluentAdd(
                        new JSONObject().fluentPut("videoName", "Switch on").fluentPut("videoAddress", url))));

        Activity filter = start(new Intent(RuntimeEnvironment.getApplication(), ProductFilterActivity.class));
        // row is the first list item; a click on the filter row starts the video list screen,
        // which is built from the next started intent.
        row(filter).performClick();
        Activity videos = start(shadowOf(filter).getNextStartedActivity());
        assertEquals("\u00b7 Switch on", ((TextView) row(videos).findViewById(R.id.tv_video_item_title)).getText().toString());

        row(videos).performClick();
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertEquals(VideoLandPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(url, play.getStringExtra("url"));
        VideoLandPlayActivity player = (VideoLandPlayActivity) start(play);
        // The player must be playing once started, which relies on the media info that setUp
        // provides.
        assertTrue(player.doikki_video.getCurrentPlayState() == VideoView.STATE_PLAYING);
    }

    @Test
    public void thePlayerPlaysTheVideoItIsGiven() throws Exception {
        String url = "http://127.0.0.1:18080/sys-attach/video/r2.mp4";
        List<DataSource> played = new ArrayList<>();
        // This provider replaces the one from setUp and records each source it is asked about, so
        // the assertion shows that exactly one source, the given url, was loaded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(60000, 0);
        });
        start(new Intent(RuntimeEnvironment.getApplication(), VideoLandPlayActivity.class).putExtra("url", url));
        assertEquals(Collections.singletonList(DataSource.toDataSource(url)), played);
    }

    /** The child and direct video screens play the video packaged with the app. */
    @Test
    public void theChildAndDirectScreensPlayThePackagedVideo() throws Exception {
        String video = "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.test;
        for (Class<?> screen : new Class<?>[]{VideoPlayForChildActivity.class, VideoPlayForDirectActivity.class}) {
            Activity player = start(new Intent(RuntimeEnvironment.getApplication(), screen));
            assertEquals(video, shadowOf((android.widget.VideoView) player.findViewById(R.id.video)).getVideoURIString());
        }
    }

    /** The common questions keep their answers when the screen is made again, as on a rotation. */
    @Test
    public void theQuestionsStayWhenTheScreenIsMadeAgain() throws Exception {
        ActivityController<HelpActivity2> help = Robolectric.buildActivity(HelpActivity2.class).setup();
        started.add(help);
        int shown = ((RecyclerView) help.get().findViewById(R.id.recyclerview)).getAdapter().getItemCount();
        assertTrue(shown > 0);
        // recreate destroys the activity and rebuilds it under the same controller, so help.get()
        // afterwards returns the new instance.
        help.recreate();
        Host.run(2, 300, 100, () -> false);
        assertEquals(shown, ((RecyclerView) help.get().findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    private static android.view.View row(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // findViewHolderForAdapterPosition returns null until the item is laid out, so row is used
        // only on screens that start has already run.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        ActivityController<Activity> c = Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        started.add(c);
        Host.run(8, 300, 100, () -> false);
        return c.get();
    }
}
