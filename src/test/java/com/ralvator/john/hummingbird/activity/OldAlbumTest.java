package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.base.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** The album of the earlier version (ProductPhotosActivity): its photo and video tabs list what the work screen saved. */
@RunWith(RobolectricTestRunner.class)
public class OldAlbumTest {

    @Test
    public void photoAndVideoTabsListTheSavedFiles() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        File pics = new File(cache + BaseConfig.PHOTO_PATH_NEW), vids = new File(cache + BaseConfig.videoFolder);
        pics.mkdirs();
        vids.mkdirs();
        for (String name : new String[]{"1700000000000.jpg", "1700000001000.jpg"}) {
            try (FileOutputStream os = new FileOutputStream(new File(pics, name))) {
                Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 80, os);
            }
        }
        new FileOutputStream(new File(vids, "1700000002000.mp4")).close();

        ProductPhotosActivity album = Run.start(ProductPhotosActivity.class, null);
        Run.waitFor(() -> items(album.photosFragment) == 2);
        album.pager.setCurrentItem(1);
        Run.waitFor(() -> items(album.videoFragment) == 1);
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
        album.videoFragment.refresh();
        Run.waitFor(() -> album.videoFragment.getSelectedVideos().isEmpty());
        RecyclerView list = album.videoFragment.getView().findViewById(R.id.recyclerview);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        album.videoFragment.deleteVideos();
        ShadowDialog.getLatestDialog().findViewById(com.ralvator.library.R.id.tv_cancel).performClick();
        assertEquals(1, vids.list().length);
    }

    private static int items(Fragment page) {
        View list = page.getView() == null ? null : page.getView().findViewById(R.id.recyclerview);
        return list == null ? -1 : ((BaseQuickAdapter<?, ?>) ((RecyclerView) list).getAdapter()).getData().size();
    }
}
