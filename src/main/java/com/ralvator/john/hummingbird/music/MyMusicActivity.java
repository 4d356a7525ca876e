/*
 * Sets up the music screen. It starts the SDK and, only while the player flag is unset, the play
 * SDK. It builds a horizontal row of song lists and a three-column grid of recommended songs, and
 * fills each from its own asynchronous request. A song-list tap or the collection button opens
 * MySongsActivity, and the search bar opens SearchSongActivity. Event-bus events drive playback: a
 * song change rebuilds the whole play queue, and an automatic change moves the playing mark and
 * refreshes the grid's highlights.
 */
package com.ralvator.john.hummingbird.music;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.MySongsAdapter;
import com.ralvator.john.hummingbird.adapter.RecommonAdapter;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.SongBean;
import com.ralvator.sciencemirror.dots.SongEventBean;
import com.rich.homeplatformlibrary.bean.ContentRecommendDataResult;
import com.rich.homeplatformlibrary.bean.ContentSection;
import com.rich.homeplatformlibrary.bean.ExtendInfo;
import com.rich.homeplatformlibrary.bean.SongList;
import com.rich.homeplatformlibrary.bean.SongListDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.rich.player.sdk.PlayMusicClient;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import utils.WindowUtil;

/**
 * The music screen: search, the collected songs, song lists and recommended songs. It starts the music SDK and its
 * player, plays the list a song row posts (event 517, from here or from the search and song screens it opens) and
 * keeps WindowUtil.playingMark on the song the player reports (event 521).
 */
public class MyMusicActivity extends BaseActivity {

    /**
     * Both adapters are created in initActivity before the requests start, so the callbacks always
     * have one to fill.
     */
    private RecommonAdapter songListAdapter;
    private MySongsAdapter songsAdapter;

    public static void open(BaseActivity activity) {
        activity.startActivity(new Bundle(), MyMusicActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_music;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.tab_me_music);
        PlayMusicHelper.initMiguSdk(1);
        if (!PlayMusicHelper.service_init) {
            PlayMusicHelper.initMiguPlaySdk();
        }
        RecyclerView songLists = findViewById(R.id.recyclerview_songlist);
        songLists.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        songListAdapter = new RecommonAdapter(activity, 1);
        songListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list getSongLists filled. The list's id and name go
                // through, with -1 as the first argument, as the collection button passes.
                SongList songList = songListAdapter.getData().get(position);
                MySongsActivity.open(activity, -1, songList.getSonglistId(), songList.getSonglistName());
            }
        });
        songLists.setAdapter(songListAdapter);
        RecyclerView songs = findViewById(R.id.recyclerview);
        // Three columns of recommended songs.
        songs.setLayoutManager(new GridLayoutManager(activity, 3));
        songsAdapter = new MySongsAdapter(activity);
        songs.setAdapter(songsAdapter);
        // Both requests run independently and may finish in either order; each touches only its
        // own adapter.
        getSongLists();
        getRecommendSongs();
    }

    @Override
    public void initListener() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.ll_search).setOnClickListener(v -> SearchSongActivity.open(activity));
        // -1, -1 and an empty name open MySongsActivity without a song list, unlike a song-list
        // tap, which passes its id and name.
        findViewById(R.id.ll_my_collection).setOnClickListener(v -> MySongsActivity.open(activity, -1, -1, ""));
    }

    private void getSongLists() {
        MiguHomeHttpClientManager.songlistRecommend(new ResultCallback<SongListDataResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(SongListDataResult result) {
                // A null data field leaves the previous lists on screen, while any non-null list,
                // even an empty one, replaces them. Failures are ignored.
                if (result.getData() != null) {
                    songListAdapter.getData().clear();
                    songListAdapter.getData().addAll(result.getData());
                    songListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String code, String msg) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    private void getRecommendSongs() {
        MiguHomeHttpClientManager.contentRecommend(2, new ResultCallback<ContentRecommendDataResult>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ContentRecommendDataResult result) {
                // Unlike getSongLists, this has no null check: the result goes through MusicUtils
                // to become SongBean rows, which then replace the grid. A failure shows the
                // server's message.
                songsAdapter.getData().clear();
                songsAdapter.getData().addAll(MusicUtils.translateContentToSongBean(result.getData()));
                songsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String code, String msg) {
                showMessage(msg);
            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Registers this screen on the event bus so that onEventComing receives the music events.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        if (eventCenter.getEventCode() == EventBusConst.MUSIC_CHANGE_SONG) {
            play((SongEventBean) eventCenter.getData());
        } else if (eventCenter.getEventCode() == EventBusConst.MUSIC_CHANGE_AUTO) {
            SongEventBean bean = (SongEventBean) eventCenter.getData();
            List<SongBean> list = bean.getList();
            // An index outside the list, for example -1 or list.size(), clears the mark so that no
            // song shows as playing.
            if (bean.getIndex() < 0 || bean.getIndex() >= list.size()) {
                WindowUtil.playingMark = "";
            } else {
                SongBean song = list.get(bean.getIndex());
                // A song with a local file is marked by its path, any other by its content id. A
                // path mark therefore matches no grid row in the loop below.
                WindowUtil.playingMark = TextUtils.isEmpty(song.getLocalMp3Url()) ? song.getContentId() : song.getLocalMp3Url();
            }
            // A row is flagged only when its content id equals the mark; an empty mark clears
            // every row.
            for (SongBean songBean : songsAdapter.getData()) {
                songBean.setPlaying(!TextUtils.isEmpty(WindowUtil.playingMark) && WindowUtil.playingMark.equals(songBean.getContentId()));
            }
            songsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A row marks the tapped song playing before it posts, or clears every mark to stop: the player then plays the
     * posted list from that song, or stops.
     */
    private void play(SongEventBean bean) {
        List<SongBean> list = bean.getList();
        int index = bean.getIndex();
        // Stops when the index is out of range or the tapped song is not flagged as playing, for
        // example after a second tap has cleared the mark.
        if (index < 0 || index >= list.size() || !list.get(index).isPlaying()) {
            PlayMusicClient.getInstance().stop();
            return;
        }
        // The whole posted list becomes the queue so that the player can move on past the tapped
        // song.
        LinkedList<ContentSection> playList = new LinkedList<>();
        for (SongBean song : list) {
            ContentSection section = new ContentSection();
            section.setContentId(song.getContentId());
            section.setContentName(song.getContentName());
            section.setContentType(song.getType());
            section.setSinger(Collections.singletonList(new ExtendInfo(song.getSingerName())));
            // A local path is used only for lists of type LOCAL, and only for songs that have one;
            // every other song goes by content id.
            if (SongEventBean.LOCAL.equals(bean.getType_song()) && !TextUtils.isEmpty(song.getLocalMp3Url())) {
                section.setLocalPath(song.getLocalMp3Url());
                section.setLocal(true);
            }
            playList.add(section);
        }
        // The start section and the index come from the same index, which the check above keeps in
        // range.
        PlayMusicClient.getInstance().play(playList, playList.get(index), index);
    }
}
