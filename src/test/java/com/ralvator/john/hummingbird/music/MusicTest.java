/*
 * Drives the music screens end to end under Robolectric against a MusicStandIn that holds three
 * songs, each registered with Robolectric's media player shadow as a 60-second source. setUp binds
 * a real MediaPlayerService instance for the player's bindService and clears
 * PlayMusicHelper.service_init. tearDown stops the PlayMusicClient singleton, then destroys every
 * activity kept in started, then stops the MusicStandIn. The helpers chain together: start()
 * builds and records an activity, search() opens the search screen from a home screen and runs a
 * query, row() fetches a bound list row, and idle() lets the main thread and the player's thread
 * work. Both player singletons keep their settings from one test to the next, so tests that change
 * them put them back in finally.
 */
package com.ralvator.john.hummingbird.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.common.AndroidInterface;
import com.ralvator.library.utils.HawkUtil;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.util.MgSharedPreferencesUtil;
import com.rich.player.playservice.MediaPlayerService;
import com.rich.player.sdk.PlayMusicClient;
import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.PlayMusicClient2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import standin.music.MusicStandIn;
import utils.WindowUtil;

/** The music screen (opened by a web page's myMusic()) searches the music service, plays a song and collects one into "my collection". */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    /**
     * A fresh MusicStandIn per test; its songs, devices and reports are what the assertions read.
     */
    private MusicStandIn music;
    /**
     * Every controller built by start() is added here so that tearDown can take each activity
     * through pause, stop and destroy, even when an assertion failed midway.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        music = MusicStandIn.start();
        music.addSong("600001", "Moon River", "Audrey");
        music.addSong("600002", "River Flows", "Yiruma");
        music.addSong("600003", "Blue Sky", "Lina");
        // Each song's playUrl gets media info of 60000 ms duration and 0 ms preparation delay, so
        // the shadow player knows every source that a test may hand it.
        for (JSONObject song : music.songs.values()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getString("playUrl")), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        RuntimeEnvironment.setQualifiers("+zh-rCN");
        HawkUtil.setAgreenPolicy(true);
        // Settings.canDrawOverlays then reports true, so code that checks the overlay permission
        // goes on instead of stopping at it.
        ShadowSettings.setCanDrawOverlays(true);
        // the system binds the player's service for PlayMusicClient
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        // Any bindService call for MediaPlayerService's component is answered with the binder of
        // the service created just above, so PlayMusicClient connects to a live service inside the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), MediaPlayerService.class), service.onBind(new Intent()));
        // A static flag outlives a single test in the same run, so it is cleared here to make
        // every test start with an uninitialised helper.
        PlayMusicHelper.service_init = false;
    }

    @After
    public void tearDown() {
        // The shared player is stopped before the screens go, so no song from this test is still
        // playing when the next one starts.
        PlayMusicClient.getInstance().stop();
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        music.stop();
    }

    @Test
    public void searchAndPlayASong() throws Exception {
        BaseWebActivity page = start(BaseWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class).putExtra("url", "http://127.0.0.1:18091/"));
        // The object that the page's JavaScript reaches under the name "android"; calling its
        // methods acts as the web page would.
        AndroidInterface js = (AndroidInterface) shadowOf(Host.webView(page)).getJavascriptInterface("android");
        Host.fromPage(js::myMusic);
        // The intent that myMusic() fired is used to build the home screen, so the screen opens
        // exactly as the page asked for it.
        MyMusicActivity home = start(MyMusicActivity.class, Host.nextScreen(MyMusicActivity.class.getName()));
        // Three songs were added in setUp, so the home list shows three items.
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        SearchSongActivity search = search(home, "River");
        // the two songs found, then the recommended ones
        assertEquals("River Flows", search.songsAdapter.getData().get(1).getContentName());

        // Clicking the song info of row 1 plays "River Flows", whose content id is 600002.
        row(search, 1).findViewById(R.id.ll_song_info).performClick();
        idle();
        PlayMusicClient player = PlayMusicClient.getInstance();
        // The song being played is the playlist entry at the current play position.
        ContentSection playing = player.getPlayingMusic().get(player.getPlayPos());
        assertEquals(music.songs.get("600002").getString("playUrl"), playing.getPlayUrl());
        assertTrue(player.isPlaying());
        // WindowUtil.playingMark has to carry the same content id as the song that plays.
        assertEquals("600002", WindowUtil.playingMark);
        // Both the adapter's item and its row's play icon have to show that this row is the one
        // playing.
        assertTrue(search.songsAdapter.getData().get(1).isPlaying());
        assertEquals(View.VISIBLE, row(search, 1).findViewById(R.id.iv_music_play).getVisibility());
    }

    @Test
    public void collectASongAndFindItInMySongs() throws Exception {
        // A null intent makes start() build a plain explicit intent for the screen.
        MyMusicActivity home = start(MyMusicActivity.class, null);
        SearchSongActivity search = search(home, "Moon");
        // The add button of the first row, "Moon River", opens a dialog; the collect entry of the
        // most recent dialog is then clicked.
        row(search, 0).findViewById(R.id.iv_add).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_collect_song).performClick();
        idle();
        // The test expects the device recorded by the MusicStandIn to be the only one and reads
        // the first entry it finds.
        MusicStandIn.Device device = music.devices.values().iterator().next();
        assertTrue(device.collected.contains("600001"));
        // the screen activated the device first and keeps the security code its answer carried
        assertEquals(3, device.status);
        // The screen must have saved the code under this preferences key; the empty default makes
        // a missing entry fail the comparison.
        assertEquals(device.securityCode, MgSharedPreferencesUtil.get(home, "KeyHomePlatformSecurityCode", ""));

        home.findViewById(R.id.ll_my_collection).performClick();
        // The next activity started by the home screen is the collection screen, which is then
        // built from that intent.
        MySongsActivity mine = start(MySongsActivity.class, shadowOf(home).getNextStartedActivity());
        // Only one song was collected, so there is one row, its description is the song's title,
        // and the empty-data view is hidden.
        assertEquals(1, mine.songsAdapter.getData().size());
        assertEquals("Moon River", ((TextView) row(mine, 0).findViewById(R.id.tv_song_des)).getText().toString());
        assertEquals(View.GONE, mine.tv_empty_data.getVisibility());
    }

    /** A song whose source the player refuses is skipped, and the next song of the list plays. */
    @Test
    public void aSongThePlayerRefusesIsSkipped() throws Exception {
        // The shadow player throws this exception when it is given the source of 600001, which is
        // the first song of the search results.
        ShadowMediaPlayer.addException(DataSource.toDataSource(music.songs.get("600001").getString("playUrl")),
                new IllegalStateException("refused"));
        SearchSongActivity search = search(start(MyMusicActivity.class, null), "River");
        assertEquals("Moon River", search.songsAdapter.getData().get(0).getContentName());

        row(search, 0).findViewById(R.id.ll_song_info).performClick();
        PlayMusicClient player = PlayMusicClient.getInstance();
        // The call must end with the player playing, which happens only after the refused song has
        // been passed over.
        assertTrue(Host.run(50, 100, 100, player::isPlaying));
        // The song that plays in the end is 600002, the song after the refused one in the list.
        assertEquals("600002", player.getPlayingMusic().get(player.getPlayPos()).getContentId());
    }

    /** Switching songs reports the listening time of the song that was playing, under that song. */
    @Test
    public void switchingSongsReportsTheSongThatWasPlaying() throws Exception {
        SearchSongActivity search = search(start(MyMusicActivity.class, null), "River");
        // Row 1 is 600002, the song whose listening time must be reported afterwards.
        row(search, 1).findViewById(R.id.ll_song_info).performClick();
        idle();
        assertTrue(PlayMusicClient.getInstance().isPlaying());
        Host.run(60, 100, 100, () -> false); // past the 5 s below which a play is not reported

        // Clicking row 0 switches to another song, and that switch is what sends the report about
        // the song before it.
        row(search, 0).findViewById(R.id.ll_song_info).performClick();
        // The call waits until a userPlay report has arrived; played() returns null until then.
        assertTrue(Host.run(30, 100, 100, () -> played() != null));
        // The report is filed under the song that was playing before the switch, not under the
        // newly chosen one.
        assertEquals("600002", played().getString("contentId"));
    }

    /** Typing on after a search lists the new suggestions in place of the search's songs. */
    @Test
    public void typingAfterASearchShowsTheSuggestions() throws Exception {
        SearchSongActivity search = search(start(MyMusicActivity.class, null), "River");
        // Typing again after a search changes the text without pressing search, and this must
        // bring suggestions up.
        search.et_search_content.setText("River F");
        idle();
        RecyclerView list = search.findViewById(R.id.recyclerview);
        // The list now shows a different adapter in place of the search's songs.
        assertTrue(list.getAdapter() != search.songsAdapter);
        // Of the three titles, only one contains the typed text, so one suggestion is expected.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** With high quality chosen, the second player plays a song that the service has at normal quality only. */
    @Test
    public void theSecondPlayerPlaysASongAtHighQuality() throws Exception {
        start(MyMusicActivity.class, null);
        // The first player is set to high quality; the second player is expected to follow this
        // setting when it plays.
        PlayMusicClient.getInstance().init(RuntimeEnvironment.getApplication(), true, true).setToneQuality(PlayMusicClient.ToneQuality.HQ);
        idle();
        PlayMusicClient2 second = PlayMusicClient2.getInstance();
        ContentSection song = new ContentSection();
        song.setContentId("600002");
        // 600002 is one of the three songs added in setUp.
        song.setContentType(2);
        try {
            second.play(song, false);
            assertTrue(Host.run(30, 100, 100, second::isPlaying));
        } finally {
            // The first player's settings are put back even when the assertion fails, because the
            // singleton keeps them into later tests.
            second.stop();
            PlayMusicClient.getInstance().init(RuntimeEnvironment.getApplication(), true, false).setToneQuality(PlayMusicClient.ToneQuality.NORMAL);
        }
    }

    /** A song that the service does not have is reported to the second player's own listeners. */
    @Test
    public void theSecondPlayerHearsItsOwnFailure() throws Exception {
        start(MyMusicActivity.class, null);
        PlayMusicClient.getInstance().init(RuntimeEnvironment.getApplication(), true, true);
        idle();
        List<String> errors = new ArrayList<>();
        PlayMusicClient2 second = PlayMusicClient2.getInstance();
        // The listener is a dynamic proxy that records the second argument of each onPlayError
        // call.
        IPlayEventListener listener = (IPlayEventListener) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IPlayEventListener.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onPlayError")) errors.add((String) args[1]);
                    // equals must answer with a boolean by identity, because a null returned for a
                    // primitive return type makes the proxy call throw; every other method gets
                    // null.
                    return method.getName().equals("equals") ? proxy == args[0] : null;
                });
        second.registerPlayEventListener(listener);
        ContentSection song = new ContentSection();
        // 699999 is not among the songs that the MusicStandIn holds, so the play has to fail.
        song.setContentId("699999");
        song.setContentType(2);
        try {
            second.play(song, false);
            // At least one error message has to reach the listener that was registered on the
            // second player.
            assertTrue(Host.run(30, 100, 100, () -> !errors.isEmpty()));
        } finally {
            // The listener comes off before the player stops, and the first player's init is put
            // back, so later tests start without this listener or setting.
            second.unRegisterPlayEventListener(listener);
            second.stop();
            PlayMusicClient.getInstance().init(RuntimeEnvironment.getApplication(), true, false);
        }
    }

    /** The first play report that the report server got. */
    private JSONObject played() {
        // The reports list is read while holding music's monitor; the result is null while no
        // report has the event userPlay, which lets callers poll this method.
        synchronized (music) {
            return music.reports.stream().filter(r -> "userPlay".equals(r.getString("event"))).findFirst().orElse(null);
        }
    }

    /**
     * Opens the search screen from the home screen, types the words and presses search;
     * getNextStartedActivity uses up the intent, so home must be the screen whose click started
     * the search.
     */
    private SearchSongActivity search(Activity home, String words) throws Exception {
        home.findViewById(R.id.ll_search).performClick();
        SearchSongActivity search = start(SearchSongActivity.class, shadowOf(home).getNextStartedActivity());
        search.et_search_content.setText(words);
        search.tv_search.performClick();
        idle();
        return search;
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that has not been laid out, so
     * callers pass only positions of rows already on screen, and a wrong one ends in a
     * NullPointerException.
     */
    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * setup() runs the activity through create, start, resume and making it visible; the
     * controller is kept for tearDown, and idle() then lets the screen's first requests finish.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent == null ? new Intent(RuntimeEnvironment.getApplication(), cls) : intent).setup();
        started.add(c);
        idle();
        return c.get();
    }

    /** The main thread runs while the stand-in answers and the player works on its own thread. */
    private static void idle() throws Exception {
        // The condition never holds, so the call cannot end early because of it.
        Host.run(8, 300, 100, () -> false);
    }
}
