/*
 * Supplies a two-page ViewPager2 with a photos page at position 0 and a videos page at position 1.
 * Each page fragment is built lazily on the first request and kept in a public field, so later
 * requests return the same instance. On creation the fragment gets the shared long-click listener
 * and is reported with its position to the optional callback. Listener and callback come in
 * through the constructor, so both are in place before the pager can ask for a page.
 */
package com.ralvator.john.hummingbird.adapter40;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ralvator.john.hummingbird.fragment40.PhotosFragment40;
import com.ralvator.john.hummingbird.fragment40.VideoFragment40;
import com.ralvator.john.hummingbird.interfaces.LongClickListener;
import com.ralvator.library.activitys.BaseFragment;

public class AlbumAdapter40 extends FragmentStateAdapter {

    private LongClickListener photosLongClickListener;

    /**
     * Public so the hosting screen can reach the pages; each stays null until the pager first
     * requests that position.
     */
    public PhotosFragment40 photosFragment = null;
    public VideoFragment40 videoFragment40 = null;
    private InitFragmentCallback initFragmentCallback;

    public AlbumAdapter40(FragmentActivity fragmentActivity,
                          LongClickListener photosLongClickListener,
                          InitFragmentCallback initFragmentCallback) {
        super(fragmentActivity);
        this.photosLongClickListener = photosLongClickListener;
        this.initFragmentCallback = initFragmentCallback;
    }


    @Override
    public Fragment createFragment(int position) {
        if (position == 0) {
            if (photosFragment == null) {
                photosFragment = new PhotosFragment40();
                photosFragment.setLongClickListener(photosLongClickListener);
                if (initFragmentCallback != null) {
                    // Reported only when the fragment is first built, because a reused instance
                    // skips this block.
                    initFragmentCallback.setFragment(position, photosFragment);
                }
            }
            return photosFragment;
        } else if (position == 1) {
            if (videoFragment40 == null) {
                videoFragment40 = new VideoFragment40();
                videoFragment40.setLongClickListener(photosLongClickListener);
                if (initFragmentCallback != null) {
                    initFragmentCallback.setFragment(position, videoFragment40);
                }
            }
            return videoFragment40;
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Fixed page count matching the two branches in createFragment.
        return 2;
    }

    /**
     * Lets the host learn each page fragment as it is created, keyed by page position (0 photos, 1
     * videos).
     */
    public interface InitFragmentCallback {
        void setFragment(int position, BaseFragment fragment);
    }
}
