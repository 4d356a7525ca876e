/*
 * Fills the album folders under the external cache dir with small JPEGs and empty .mp4 files:
 * BaseConfig.PHOTO_PATH_NEW for photos and BaseConfig.videoFolder for videos. It then starts
 * ProductPhotosActivity or the large views and checks the lists and the folders after each action.
 * The tests wait for the lists through items, which reads each fragment's adapter data. In the
 * confirm dialog the view clicked is tv_cancel, and the files are expected gone afterwards.
 * swipeLeft builds the swipes by hand to check when the pager turns.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.PermissionUtil2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The album of the earlier version (ProductPhotosActivity): its photo and video tabs list what the work screen saved, and
 * what is deleted there goes from the folder. */
@RunWith(RobolectricTestRunner.class)
public class OldAlbumTest {

    @Test
    public void photoAndVideoTabsListTheSavedFiles() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        File pics = new File(cache + BaseConfig.PHOTO_PATH_NEW), vids = new File(cache + BaseConfig.videoFolder);
        pics.mkdirs();
        vids.mkdirs();
        // Two JPEGs of 64 by 48 pixels are written, so the photo tab is expected to list two
        // entries.
        for (String name : new String[]{"1700000000000.jpg", "1700000001000.jpg"}) {
            try (FileOutputStream os = new FileOutputStream(new File(pics, name))) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
        }
        // The video file is empty, yet the test expects it to be listed as one video.
        new FileOutputStream(new File(vids, "1700000002000.mp4")).close();

        ProductPhotosActivity album = Run.start(ProductPhotosActivity.class, null);
        Run.waitFor(() -> items(album.photosFragment) == 2);
        // The second true is expected to select every item, since the delete that follows must
        // empty the photo folder.
        album.photosFragment.setSelectAbleMode(true, true);
        album.photosFragment.deletePicture();
        ShadowDialog.getLatestDialog().findViewById(com.ralvator.library.R.id.tv_cancel).performClick();
        assertEquals(0, pics.list().length);
        album.pager.setCurrentItem(1);
        Run.waitFor(() -> items(album.videoFragment) == 1);
        // After the switch to the video tab the bottom action bar is expected to be gone.
        assertEquals(View.GONE, album.ll_bottom_btn.getVisibility());
    }

    /** Select all, pull to refresh (the list comes back unselected), select one video and delete: only that one goes. */
    @Test
    public void deletingOneVideoAfterARefreshKeepsTheOthers() throws Exception {
        File vids = new File(RuntimeEnvironment.getApplication().getExternalCacheDir() + BaseConfig.videoFolder);
        vids.mkdirs();
        new FileOutputStream(new File(vids, "1700000003000.mp4")).close();
        new FileOutputStream(new File(vids, "1700000004000.mp4")).close();
        ProductPhotosActivity album = Run.start(ProductPhotosActivity.class, null);
        album.pager.setCurrentItem(1);
        Run.waitFor(() -> items(album.videoFragment) == 2);
        album.videoFragment.setSelectAbleMode(true, true);
        // refresh must leave the list with nothing selected, so the single click below selects
        // just one of the two videos.
        album.videoFragment.refresh();
        Run.waitFor(() -> album.videoFragment.getSelectedVideos().isEmpty());
        RecyclerView list = album.videoFragment.getView().findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        album.videoFragment.deleteVideos();
        ShadowDialog.getLatestDialog().findViewById(com.ralvator.library.R.id.tv_cancel).performClick();
        // Only the clicked video's file is deleted; the other stays.
        assertEquals(1, vids.list().length);
    }

    /** A long press starts multi-select, which keeps the album on its tab; after cancel a swipe turns to the videos. */
    @Test
    public void theTabsSwipeOnlyOutsideMultiSelect() throws Exception {
        File pics = new File(RuntimeEnvironment.getApplication().getExternalCacheDir() + BaseConfig.PHOTO_PATH_NEW);
        pics.mkdirs();
        try (FileOutputStream os = new FileOutputStream(new File(pics, "1700000000000.jpg"))) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
        }
        ProductPhotosActivity album = Run.start(ProductPhotosActivity.class, null);
        Run.waitFor(() -> items(album.photosFragment) == 1);
        RecyclerView list = album.photosFragment.getView().findViewById(R.id.recyclerview);
        // The long press enters multi-select and shows the bottom bar; while it is shown, the
        // swipe leaves the pager on page 0.
        list.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        assertEquals(View.VISIBLE, album.ll_bottom_btn.getVisibility());
        swipeLeft(album.pager);
        assertEquals(0, album.pager.getCurrentItem());
        album.iv_select_cancel.performClick();
        Run.waitFor(() -> true);
        swipeLeft(album.pager);
        assertEquals(1, album.pager.getCurrentItem());
    }

    /**
     * Sends seven touch events 20 ms apart in event time, all at half height: down at x = w - 10,
     * five moves, and up at x = 10. For w = 1080 each step moves 1060 / 6 ≈ 176.7 px to the left.
     */
    private static void swipeLeft(View pager) {
        int w = pager.getWidth(), y = pager.getHeight() / 2;
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            pager.dispatchTouchEvent(MotionEvent.obtain(0, i * 20L, action, w - 10 - i * (w - 20) / 6f, y, 0));
        }
    }

    /** The large views: deleting the photo or video shown removes its file; sharing with no video saved shares nothing. */
    @Test
    public void largeViewsDeleteWhatTheyShowAndShareNoVideo() throws Exception {
        File pics = new File(RuntimeEnvironment.getApplication().getExternalCacheDir() + BaseConfig.PHOTO_PATH_NEW);
        pics.mkdirs();
        for (String name : new String[]{"1700000000000.jpg", "1700000001000.jpg"}) {
            try (FileOutputStream os = new FileOutputStream(new File(pics, name))) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
        }
        // BigPictureActivity is built with no extras, and the test expects it to load the two
        // photos from the folder itself.
        ActivityController<BigPictureActivity> big = Robolectric.buildActivity(BigPictureActivity.class).setup();
        BigPictureActivity photos = big.get();
        photos.findViewById(R.id.tv_delete_single).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(1, pics.list().length);
        // After one of two photos is deleted, the page label reads 1/1.
        assertEquals("1/1", photos.tv_page.getText().toString());

        big.pause().stop().destroy();
        ActivityController<BigVideosActivity> player = Robolectric.buildActivity(BigVideosActivity.class).setup();
        BigVideosActivity videos = player.get();
        Run.waitFor(() -> videos.pager.getAdapter() != null);
        // With the read-photo permission granted and no video saved yet, share must start no
        // activity.
        shadowOf(videos).grantPermissions(PermissionUtil2.READ_PHOTO_PERMISSIONS_13);
        videos.findViewById(R.id.tv_share_single).performClick();
        assertNull(shadowOf(videos).getNextStartedActivity());
        player.pause().stop().destroy();

        File vids = new File(RuntimeEnvironment.getApplication().getExternalCacheDir() + BaseConfig.videoFolder);
        vids.mkdirs();
        // Then one empty video is saved, and a fresh BigVideosActivity deletes it, leaving the
        // folder empty.
        new FileOutputStream(new File(vids, "1700000002000.mp4")).close();
        player = Robolectric.buildActivity(BigVideosActivity.class).setup();
        BigVideosActivity one = player.get();
        Run.waitFor(() -> one.pager.getAdapter() != null);
        one.findViewById(R.id.tv_delete_single).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertEquals(0, vids.list().length);
        Run.waitFor(() -> true);
        player.pause().stop().destroy();
    }

    /**
     * Returns -1 while the fragment has no view or no list yet, so a wait on a count keeps polling
     * instead of failing on null.
     */
    private static int items(Fragment page) {
        View list = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerview);
        return list == null ? -1 : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().size();
    }
}
