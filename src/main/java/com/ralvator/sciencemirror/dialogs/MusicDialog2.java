/*
 * Dialog listing the user's collected songs from a remote collection query, with the content panel
 * rotated to the given angle. initMySongs fetches asynchronously and replaces the adapter's data,
 * flagging the song whose id matches the given mark; rows show the play icon only when flagged. A
 * tap toggles that flag through refreshUiByChangingSong, then passes the whole list and the
 * position to the callback. The dialog stays open after a tap.
 */
package com.ralvator.sciencemirror.dialogs;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.music.MusicUtils;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.db.SongBean;
import com.ralvator.library.dialog.CommonDialog;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.interfaces.MusicClickCallBack;
import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.List;

/**
 * The collected songs over the work screen, turned by the screen's angle; a tap marks the song playing (a tap on the
 * playing one clears it) and hands the list and position to the callback.
 */
public class MusicDialog2 extends CommonDialog {

    private final BaseQuickAdapter<SongBean, BaseViewHolder> adapter;
    private MusicClickCallBack musicClickCallBack;

    public MusicDialog2(BaseActivity activity, int themeResId, int angle) {
        super(activity, themeResId, R.layout.dialog_music, true);
        // The angle is applied only here; nothing in this class changes it afterwards.
        findViewByRootView(R.id.ll_music_content).setRotation(angle);
        RecyclerView list = findViewByRootView(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new BaseQuickAdapter<SongBean, BaseViewHolder>(R.layout.item_music_local) {
            @Override
            protected void convert(BaseViewHolder helper, SongBean item) {
                helper.setText(R.id.tv_song_name, item.getContentName());
                helper.getView(R.id.iv_music_play).setVisibility(item.isPlaying() ? View.VISIBLE : View.GONE);
            }
        };
        adapter.setOnItemClickListener((a, view, position) -> {
            // The flag is read before the refresh overwrites it: tapping row 2 while it plays
            // passes -1 and clears every row; otherwise row 2 becomes the only playing row.
            boolean playing = adapter.getData().get(position).isPlaying();
            refreshUiByChangingSong(playing ? -1 : position);
            if (musicClickCallBack != null) {
                // The callback gets the adapter's live list with the flags already updated.
                musicClickCallBack.clickSong(adapter.getData(), position);
            }
        });
        list.setAdapter(adapter);
    }

    public void setMusicClickCallBack(MusicClickCallBack musicClickCallBack) {
        this.musicClickCallBack = musicClickCallBack;
    }

    /** Loads the collected songs; the one whose id equals playingMark shows as playing. */
    public void initMySongs(String playingMark) {
        MiguHomeHttpClientManager.collectContentQuery(2, new ResultCallback<QueryCollectionDataResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(QueryCollectionDataResult result) {
                // The list is replaced only on success; the start, failure and finish callbacks
                // leave it as it was.
                List<SongBean> songs = MusicUtils.translateContentToSongBean(result.getData());
                for (SongBean song : songs) {
                    // A null mark leaves every song unflagged, and a mark equal to several ids
                    // flags each of them.
                    song.setPlaying(playingMark != null && playingMark.equals(song.getContentId()));
                }
                // The adapter keeps its own list object, refilled in place, and
                // notifyDataSetChanged redraws every row.
                adapter.getData().clear();
                adapter.getData().addAll(songs);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String code, String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /** Marks the song at index playing and the others not; -1 clears all. */
    public void refreshUiByChangingSong(int index) {
        // An index that matches no row, such as -1, clears every song.
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setPlaying(i == index);
        }
        adapter.notifyDataSetChanged();
    }
}
