/*
 * Robolectric tests for the album screen ProductPhotosActivity40, opened with type 1, and the
 * large picture and video viewers it starts. Each test writes its own files into the photo and
 * video folders under the app's external files dir. Photos are small JPEG bitmaps and videos are
 * empty .mp4 files, named by timestamp so that grouping by day can be checked. Helpers open the
 * album, let its loading and the main looper run, collect the views shown with a given id, and
 * press on a view through the root view's touch dispatch. Playback is made possible by giving
 * ShadowMediaPlayer media info for the clip and handing JZMediaManager a surface.
 */
package com.ralvator.john.hummingbird.fragment40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity40.BigPictureActivity40;
import com.ralvator.john.hummingbird.activity40.BigVideosActivity40;
import com.ralvator.john.hummingbird.activity40.ProductPhotosActivity40;
import com.ralvator.john.hummingbird.adapter40.BigPictureAdapter40;
import com.ralvator.library.base.BaseConfig;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The album lists what the work screen saved, grouped by day, opens it large, selects, shares and deletes. */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /** Noon UTC of two days, so both fall on two different local days in any time zone. */
    private static final long DAY1 = 1700049600000L, DAY2 = DAY1 + 86400000L;
    /**
     * Set in setUp; photo and video write their files into these folders.
     */
    private File pics, vids;

    @Before
    public void setUp() {
        // The native graphics runtime looks up its java.nio classes on first use; from a decoder thread that
        // lookup aborts the JVM, so it is made on the main thread first.
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        File ext = RuntimeEnvironment.getApplication().getExternalFilesDir(null);
        pics = new File(ext, BaseConfig.PHOTO_PATH_NEW);
        vids = new File(ext, BaseConfig.videoFolder);
        // The folders must exist before photo and video open a FileOutputStream in them; a false
        // result from an existing folder is ignored.
        pics.mkdirs();
        vids.mkdirs();
    }

    @Test
    public void albumTabListsPhotosAndVideosGroupedByDay() throws Exception {
        photo(DAY1);
        photo(DAY1 + 1000);
        photo(DAY2);
        // Its name is not a timestamp; the expected sizes below count three photos, so this file
        // is left out of the list.
        photo("note");
        video(DAY2);
        video(DAY2 + 5000);
        Activity main = Robolectric.buildActivity(MainActivityScience.class).setup().get();
        // Switches the main screen to its album tab.
        main.findViewById(R.id.tv_album).performClick();
        idle();
        // Newest day first: DAY2 holds one photo and DAY1 the two taken 1000 ms apart, giving "[1,
        // 2]".
        assertEquals("[1, 2]", groupSizes(main));

        main.findViewById(R.id.tvVideos).performClick();
        idle();
        // The two clips, 5000 ms apart on DAY2, form a single group of two.
        assertEquals("[2]", groupSizes(main));
    }

    @Test
    public void tappingAPhotoOrVideoOpensItLarge() throws Exception {
        photo(DAY1);
        String newest = photo(DAY2);
        String clip = video(DAY1);
        Activity album = openAlbum();
        // Index 0 is the first shown photo, which is the newest, the DAY2 file.
        tap(find(album, R.id.iv_photo).get(0), 0);
        // The album only records the intent; the viewer is built from it on the next line.
        Intent big = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BigPictureActivity40.class.getName(), big.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(BigPictureActivity40.class, big).setup().get();
        idle();
        ViewPager pager = viewer.findViewById(R.id.pager);
        View page = ((BigPictureAdapter40) pager.getAdapter()).getDragPhotoView(pager.getCurrentItem());
        // "1/2" shows that the viewer opened on the first of the two photos.
        assertEquals("1/2", ((TextView) viewer.findViewById(R.id.tv_page)).getText().toString());
        // Each page is tagged with its file path, so this proves the tapped photo is the one
        // shown.
        assertEquals(newest, page.getTag());
        // The page fills the pager's width, so the picture was laid out full size.
        assertEquals(pager.getWidth(), page.getWidth());

        album.findViewById(R.id.tvVideos).performClick();
        idle();
        tap(find(album, R.id.iv_round_image).get(0), 0);
        Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The "datas" extra carries the clips' absolute paths; the only clip is first.
        assertEquals(clip, play.getStringArrayListExtra("datas").get(0));
        ActivityController<BigVideosActivity40> playing = Robolectric.buildActivity(BigVideosActivity40.class, play).setup();
        Activity player = playing.get();
        idle();
        assertEquals("1/1", ((TextView) player.findViewById(R.id.tv_page)).getText().toString());
        // The view tagged 0 holds the first clip's player.
        JZVideoPlayer video = player.getWindow().getDecorView().findViewWithTag(0).findViewById(R.id.videoPlayer);
        // Robolectric draws no TextureView: its surface is reported as a phone's screen would, and the clip plays
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(5000, 0));
        // MediaInfo(5000, 0) on the line above gives the clip a 5000 ms duration and no
        // preparation delay; the surface of 720 by 1080 lets the player start.
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1080);
        idle();
        assertTrue(JZMediaManager.isPlaying());
        // Back while it plays: the screen closes and releases the player through JiaoZi's support-library checks
        player.findViewById(R.id.iv_back).performClick();
        playing.pause().stop().destroy();
        // The player's state has gone back to CURRENT_STATE_NORMAL, so playback was released when
        // the screen closed.
        assertEquals(JZVideoPlayer.CURRENT_STATE_NORMAL, video.currentState);
    }

    /** The large video's bar follows a slow drag, a few pixels a move, and seeks the clip. */
    @Test
    public void aSlowDragMovesTheLargeVideosBar() throws Exception {
        String clip = video(DAY1);
        Intent play = new Intent(RuntimeEnvironment.getApplication(), BigVideosActivity40.class)
                .putStringArrayListExtra("datas", new ArrayList<>(Arrays.asList(clip)));
        ActivityController<BigVideosActivity40> playing = Robolectric.buildActivity(BigVideosActivity40.class, play).setup();
        idle();
        // A 60000 ms duration gives the bar a range that small finger moves can change.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip), new ShadowMediaPlayer.MediaInfo(60000, 0));
        JZMediaManager.instance().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1080);
        idle();
        SeekBar bar = playing.get().getWindow().getDecorView().findViewWithTag(0).findViewById(R.id.bottom_seek_progress2);
        int before = bar.getProgress();
        // x runs 10, 13, ..., 70: that is 21 events, a DOWN at 10, 19 MOVEs and an UP at 70, all
        // on the bar's vertical centre.
        for (int x = 10; x <= 70; x += 3) {
            int action = x == 10 ? MotionEvent.ACTION_DOWN : x == 70 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, bar.getHeight() / 2f, 0));
        }
        assertTrue(bar.getProgress() > before);
        // Back first, then destroy, so the player is released the same way as in the earlier test.
        playing.get().findViewById(R.id.iv_back).performClick();
        playing.pause().stop().destroy();
    }

    @Test
    public void selectingTwoSharesThemAndDeletesTheirFilesAndRows() throws Exception {
        // The list shows newest first, so kept is at index 0 and a and b are at indexes 1 and 2.
        String a = photo(DAY1), b = photo(DAY1 + 1000), kept = photo(DAY2);
        Activity album = openAlbum();
        // An 800 ms hold is a long press, which starts selection mode; the following short tap
        // adds a second item.
        tap(find(album, R.id.iv_photo).get(1), 800);
        tap(find(album, R.id.iv_photo).get(2), 0);
        assertEquals("2 selected", ((TextView) album.findViewById(R.id.tv_select_tip)).getText().toString());

        album.findViewById(R.id.tvShare).performClick();
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The started intent is a chooser that wraps the actual send intent in EXTRA_INTENT.
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(2, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        album.findViewById(R.id.tvDelete).performClick();
        // tv_sure comes from the library's layout, so it is looked up with the library's R.
        ShadowDialog.getLatestDialog().findViewById(com.ralvator.library.R.id.tv_sure).performClick();
        idle();
        assertFalse(new File(a).exists());
        assertFalse(new File(b).exists());
        assertTrue(new File(kept).exists());
        // Only the DAY2 photo is left in the list.
        assertEquals(1, count(album, R.id.iv_photo));
        // The selection bar hides once the deleted items leave selection mode.
        assertEquals(View.GONE, album.findViewById(R.id.rl_selected_title).getVisibility());
    }

    @Test
    public void savingSelectedItemsPutsThemInTheSystemGallery() throws Exception {
        photo(DAY1);
        video(DAY1);
        Activity album = openAlbum();
        // Long-presses the only photo to select it, then saves it.
        tap(find(album, R.id.iv_photo).get(0), 800);
        album.findViewById(R.id.tv_download).performClick();
        album.findViewById(R.id.tvVideos).performClick();
        idle();
        tap(find(album, R.id.iv_round_image).get(0), 800);
        album.findViewById(R.id.tv_download).performClick();
        idle();
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(album.getContentResolver()).getInsertStatements();
        // Exactly one gallery insert for the photo and one for the video, in that order.
        assertEquals(2, inserts.size());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // Photos are saved under DCIM in their own folder, and videos under Movies.
        assertEquals("DCIM/bebirdPic/", inserts.get(0).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, inserts.get(1).getUri());
        assertEquals("Movies", inserts.get(1).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
    }

    @Test
    public void emptyFoldersShowTheEmptyStateAndDropTheWorkPicture() throws Exception {
        File workPic = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getAbsolutePath()
                + BaseConfig.PHOTO_WORK_PATH_40, "workPic.jpg");
        workPic.getParentFile().mkdirs();
        workPic.createNewFile();
        Activity album = openAlbum();
        View empty = album.findViewById(R.id.layout_empty);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No photos yet", ((TextView) empty.findViewById(R.id.no_data)).getText().toString());
        // Opening an album with empty folders deletes the work picture.
        assertFalse(workPic.exists());

        album.findViewById(R.id.iv_back).performClick();
        assertEquals(BaseConfig.PRODUCT_PHOTOS_ACTIVITY_CODE, shadowOf(album).getResultCode());
        // On back the screen returns PRODUCT_PHOTOS_ACTIVITY_CODE with "delete" set, which tells
        // the caller about the work picture.
        assertTrue(shadowOf(album).getResultIntent().getBooleanExtra("delete", false));
    }

    /** The work screen's album button: ProductPhotosActivity40.open(activity, 1). */
    private static Activity openAlbum() throws Exception {
        // The "type" extra of 1 matches what the work screen passes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductPhotosActivity40.class).putExtra("type", 1);
        Activity album = Robolectric.buildActivity(ProductPhotosActivity40.class, intent).setup().get();
        idle();
        return album;
    }

    /**
     * Accepts a timestamp or any other name; name + ".jpg" is the file, a 64 by 48 JPEG at quality
     * 80, and its absolute path is returned for tag and existence checks.
     */
    private String photo(Object name) throws Exception {
        File f = new File(pics, name + ".jpg");
        try (FileOutputStream os = new FileOutputStream(f)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        return f.getAbsolutePath();
    }

    /**
     * An empty file is enough for the list; playback relies on the media info given to
     * ShadowMediaPlayer.
     */
    private String video(long time) throws Exception {
        File f = new File(vids, time + ".mp4");
        new FileOutputStream(f).close();
        return f.getAbsolutePath();
    }

    /** The page list loads on an io thread; this lets it and the main looper run. */
    private static void idle() throws Exception {
        Host.run(6, 300, 100, () -> false);
    }

    /** Items under each date header of the page shown, newest day first. */
    private static String groupSizes(Activity activity) {
        // Takes the first shown recyclerview, which belongs to the page on screen.
        ViewGroup list = (ViewGroup) find(activity, R.id.recyclerview).get(0);
        List<Integer> sizes = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // A date header starts a new count, and each later item adds to the last count;
            // children [header, item, header, item, item] give [1, 2]. An item before any header
            // would index -1 and throw.
            if (list.getChildAt(i).getId() == R.id.title_text) {
                sizes.add(0);
            } else {
                sizes.set(sizes.size() - 1, sizes.get(sizes.size() - 1) + 1);
            }
        }
        return sizes.toString();
    }

    private static int count(Activity activity, int id) {
        return find(activity, id).size();
    }

    /** Views with this id that are shown (the hidden page of the pager is skipped). */
    private static List<View> find(Activity activity, int id) {
        List<View> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private static void collect(View v, int id, List<View> out) {
        // A hidden view's whole subtree is skipped, which leaves out the pager's page that is not
        // shown.
        if (!v.isShown()) {
            return;
        }
        if (v.getId() == id) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** A finger on the view's centre, held for holdMs (a long press from 500 ms on). */
    private static void tap(View v, long holdMs) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre of the view in window coordinates, which is where the root view's dispatch
        // expects the touch.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        View root = v.getRootView();
        // Dispatching from the root lets the normal hit testing and gesture detection pick the
        // view.
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the looper clock by the hold plus 50 ms: 800 ms becomes 850 ms, past the
        // long-press timeout, while 0 becomes 50 ms, a plain tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMs + 50));
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Lets click handlers posted by the UP event run before the test checks their effect.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }
}
