/*
 * Fragment that plays one fixed stream in a JzvdStd player. initFragment configures the bound
 * player and sets its URL and poster. The pause, destroy and stopPlayVideo hooks call the player
 * library's static pause and release methods. videoPlayer must already be bound when initFragment
 * runs, since it is used at once.
 */
package com.ralvator.john.hummingbird.fragments;

import android.os.Build;
import android.os.Bundle;

import butterknife.BindView;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.utils.StringUtil;

public class FragmentProductInstruct extends BaseFragment {

    @BindView(R.id.videoPlayer)
    public JzvdStd videoPlayer;

    public FragmentProductInstruct() {

    }

    @Override
    public void initFragment(Bundle savedInstanceState) {

        // ProgressBar.setMinHeight exists only from API 29, so older devices skip this call rather
        // than fail on a missing method.
        if (Build.VERSION.SDK_INT >= 29) {
            videoPlayer.bottomProgressBar.setMinHeight(StringUtil.dp2sp(3, activity));
        }

        String url = "https://stream7.iqilu.com/10339/upload_transcode/202002/09/20200209104902N3v5Vpxuvb.mp4";

        videoPlayer.setUp(url, "", JzvdStd.SCREEN_NORMAL);
        Glide.with(getContext())
                .load("https://stream7.iqilu.com/10339/upload_transcode/202002/09/20200209104902N3v5Vpxuvb.mp4")
                .into(videoPlayer.posterImageView);
    }

    public void stopPlayVideo() {
        try {
            JzvdStd.goOnPlayOnPause();
        } catch (Exception e) {

        }
    }


    @Override
    public void onStop() {

        super.onStop();

    }

    @Override
    public void onPause() {

        // Pausing happens before super.onPause, and any Exception is swallowed, so a player error
        // does not stop the call from reaching the base class.
        try {
            JzvdStd.goOnPlayOnPause();
        } catch (Exception e) {

        }

        super.onPause();

    }

    @Override
    public void onDestroy() {

        try {
            JzvdStd.releaseAllVideos();
        } catch (Exception e) {

        }

        super.onDestroy();

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_product_instruct;
    }
}
