/*
 * Pages through videos in a ViewPager, inflating one player page per PhotoStemBean and loading the
 * bean's url as both the video source and the thumbnail. Each page wires a NoJumpSeekBar to the
 * player for seeking. A second seek bar mirrors the first and is visible only while a finger is on
 * it. Touching the bar while the player is stopped presses the start button, so a drag both starts
 * playback and seeks. The constructor copies the given beans, so deletions affect only the
 * adapter's own list.
 */
package com.ralvator.john.hummingbird.adapter;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.db.PhotoStemBean;
import com.ralvator.john.hummingbird.playersview.JZVideoPlayerStandardMy;
import com.ralvator.john.hummingbird.views.NoJumpSeekBar;
import com.ralvator.library.activitys.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class BigVideosAdapter extends PagerAdapter {

    private String TAG = BigVideosAdapter.class.getSimpleName();
    /**
     * Filled by copying in the constructor, so a null list passed there throws and
     * deleteByPosition leaves the caller's list untouched.
     */
    private List<PhotoStemBean> list = new ArrayList<>();
    private BaseActivity activity;

    public BigVideosAdapter(BaseActivity context, List<PhotoStemBean> list) {
        this.activity = context;
        this.list.addAll(list);
    }

    public void deleteByPosition(int position) {
        // This only removes the item from the list; the pager is not notified here. An
        // out-of-range index is ignored.
        if (null != list && position >= 0 && position < list.size())
            list.remove(position);
    }

    public String getCurrentPosition(int poistion) {
        // Returns the url of the bean at that index and throws for an out-of-range index.
        return list != null ? list.get(poistion).getUrl() : "";
    }

    @Override
    public int getCount() {
        return list != null ? list.size() : 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = null;
        try {
            // Any exception during setup is swallowed, and the partly built view is still added
            // and returned.
            view = LayoutInflater.from(activity).inflate(R.layout.item_big_video, container, false);
            PhotoStemBean bean = list.get(position);
            JZVideoPlayerStandardMy videoPlayer = view.findViewById(R.id.videoPlayer);
            LinearLayout llTimer = view.findViewById(R.id.llTimer);
            NoJumpSeekBar bottom_seek_progress2 = view.findViewById(R.id.bottom_seek_progress2);
            SeekBar bottom_seek_progress3 = view.findViewById(R.id.bottom_seek_progress3);
            TextView tvCurrept = view.findViewById(R.id.tvCurrent2);
            TextView tvTotal = view.findViewById(R.id.tvTotal2);
            // The player gets the visible seek bar and both time labels so it can drive them
            // during playback.
            videoPlayer.setBottomView(bottom_seek_progress2, tvCurrept, tvTotal);
            // Both this listener and the move callback below drive the player;
            // bottom_seek_progress3 only mirrors the progress while it is visible.
            bottom_seek_progress2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Programmatic progress updates arrive with fromUser false and are skipped, so
                    // they don't feed back into a seek.
                    if (fromUser) {
                        bottom_seek_progress3.setProgress(progress);
                        if (videoPlayer != null) {
                            boolean isPlaying = videoPlayer.isPlaying;
                            Log.e(TAG, "onProgressChanged:" + progress + ",isPlaying:" + isPlaying);
                            videoPlayer.setVideoProgress(progress);
                        }
                    }

                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (bottom_seek_progress3 != null) {
                        bottom_seek_progress3.setProgress(seekBar.getProgress());
                        bottom_seek_progress3.setVisibility(View.VISIBLE);
                    }
                    // Touching the bar while the player is stopped presses the start button, so a
                    // drag starts playback as well as seeking.
                    if (videoPlayer != null && !videoPlayer.isPlaying)
                        videoPlayer.startButton.callOnClick();
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    if (bottom_seek_progress3 != null) {
                        bottom_seek_progress3.setVisibility(View.INVISIBLE);
                    }

                }
            });
            bottom_seek_progress2.setMoveCallback(new NoJumpSeekBar.MoveCallback() {
                @Override
                public void moveCallback(int progress) {
                    // Unlike onProgressChanged, this path mirrors and seeks on every move with no
                    // fromUser check.
                    bottom_seek_progress3.setProgress(progress);
                    if (videoPlayer != null) {
                        boolean isPlaying = videoPlayer.isPlaying;
                        videoPlayer.setVideoProgress(progress);
                    }
                }

                @Override
                public void onFingerDown() {
                    if (bottom_seek_progress3 != null) {
                        bottom_seek_progress3.setProgress(bottom_seek_progress2.getProgress());
                        bottom_seek_progress3.setVisibility(View.VISIBLE);
                    }
                    if (videoPlayer != null && !videoPlayer.isPlaying)
                        videoPlayer.startButton.callOnClick();
                }

                @Override
                public void onFingerUp() {
                    if (bottom_seek_progress3 != null) {
                        bottom_seek_progress3.setVisibility(View.INVISIBLE);
                    }

                }
            });
            // An empty url stops setup after the listeners are attached: null is returned and the
            // view is never added.
            if (TextUtils.isEmpty(bean.getUrl()))
                return null;
            videoPlayer.setUp(bean.getUrl()
                    , 0, "");
            // The video url itself is passed to Glide to produce the thumbnail.
            Glide.with(activity).load(bean.getUrl()).into(videoPlayer.thumbImageView);
            //监听事件
            videoPlayer.setPlayStatusInterface(new JZVideoPlayerStandardMy.PlayStatusInterface() {

                @Override
                public void playStatusCallback(int currentState) {
                    // Only state 1 shows the timer row, and nothing in this adapter hides it
                    // again.
                    if (currentState == 1) {
                        if (null != llTimer)
                            llTimer.setVisibility(View.VISIBLE);
                    }
                }
            });
            // The position tag is set only on a fully configured page; the early return and
            // exceptions skip it.
            view.setTag(position);
            container.addView(view);
        } catch (Exception e) {
            // The parent check avoids adding the view a second time, which would throw if it were
            // already attached.
            if (view != null && view.getParent() == null) {
                container.addView(view);
            }
        }
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
