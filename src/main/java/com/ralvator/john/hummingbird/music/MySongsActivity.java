/*
 * Shows a song list, either the songs of one song list (when a positive list id is passed in) or
 * the user's collected songs, loaded asynchronously through MiguHomeHttpClientManager into a
 * SongsAdapter. open packs device type, list id and list name into the launching intent;
 * onGetBundle copies them into fields, and initActivity relies on those fields to pick the title
 * and which query to run. Collected songs get row numbers and a playing flag matched against
 * WindowUtil.playingMark. Later MUSIC_CHANGE_AUTO events from the event bus move that flag by
 * index. The back button and the system back key both leave through finishResult.
 */
package com.ralvator.john.hummingbird.music;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseCommonActivity;
import com.ralvator.john.hummingbird.adapter.SongHelperCallback;
import com.ralvator.john.hummingbird.adapter.SongsAdapter;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.SongBean;
import com.ralvator.sciencemirror.dots.SongEventBean;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.QueryCollectionDataResult;
import com.rich.homeplatformlibrary.bean.SongQueryDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import utils.WindowUtil;

public class MySongsActivity extends BaseCommonActivity {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout refreshLayout2;
    @BindView(R.id.recyclerview)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_empty_data)
    public TextView tv_empty_data;
    SongHelperCallback helperCallback = null;
    SongsAdapter songsAdapter = null;
    ItemTouchHelper helper = null;
    /**
     * Set from the "device" extra, -1 when that extra is absent; this class only stores it.
     */
    int useFullDevice = -1;
    /**
     * A value above 0 selects song-list mode; 0 or below selects collection mode.
     */
    private int songListId = -1;
    private String songListName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    /**
     * Started for a result with BaseConfig.MYMUSIC_ACTIVITY_CODE, so the caller can match the
     * finishResult reply against that request code.
     */
    public static void open(BaseActivity mActivity, int typeDevice, int songListId, String songListName) {

        Bundle bundle = new Bundle();
        bundle.putInt("device", typeDevice);
        bundle.putInt("songListId", songListId);
        bundle.putString("songListName", songListName);
        Intent intent = new Intent(mActivity, MySongsActivity.class);
        intent.putExtras(bundle);
        mActivity.startActivityForResult(intent, BaseConfig.MYMUSIC_ACTIVITY_CODE);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        if (bundle != null) {
            useFullDevice = bundle.getInt("device", -1);
            // Unlike "device", no default is given here, so a missing id reads as 0 and the screen
            // falls back to collection mode.
            songListId = bundle.getInt("songListId");
            songListName = bundle.getString("songListName");
        }
    }

    /**
     * Switches all five SmartRefreshLayout behaviours on or off together. The null check lets it
     * run before binding or after unbind without failing.
     */
    public void closeSmartScroll(boolean enable) {
        if (refreshLayout2 != null) {
            refreshLayout2.setEnableRefresh(enable);
            refreshLayout2.setEnableLoadMore(enable);
            refreshLayout2.setEnableOverScrollBounce(enable);
            refreshLayout2.setEnablePureScrollMode(enable);
            refreshLayout2.setEnableOverScrollDrag(enable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mysongs;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Sizes the top spacer to the status bar height. If the view is absent or its parent is
        // not a LinearLayout, the exception is swallowed and the spacer keeps its layout height.
        try {
            View tmp = findViewById(R.id.view_top_status);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tmp.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
        } catch (Exception e) {

        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        songsAdapter = new SongsAdapter(this,songListId);
        // After a delete in the adapter, the collection query runs again and its result is passed
        // to initCollectSongs, whichever mode the screen is in.
        songsAdapter.setDeleteSongInterface(new SongsAdapter.DeleteSongInterface() {
            @Override
            public void delteSong() {
                getCollectedSongs();
            }
        });
        // The song-list mode shows the passed name. Collection mode shows a fixed title and tells
        // the adapter it is showing collected songs.
        if (songListId > 0) {
            tv_title.setText(songListName);
        }else {
            tv_title.setText("我的收藏");
            songsAdapter.setIsCollectAc (true);
        }
        recyclerView.setAdapter(songsAdapter);
        // The overridden manager always reports vertical scrolling as possible, whatever its base
        // class would decide.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false){
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        if (songListId > 0) {
            getSongsBySongListId();
        }else {
            getCollectedSongs();
        }

        initScreenShotListener();
    }

    private void getCollectedSongs (){
        // The query passes the fixed type argument 2. The callback converts the returned Content
        // items into SongBean rows.
        MiguHomeHttpClientManager.collectContentQuery(2, new ResultCallback<QueryCollectionDataResult>() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(QueryCollectionDataResult result) {
                // Only a non-null result whose code equals "000000" reaches initCollectSongs. Any
                // other code leaves the list and the empty-data view untouched, while a successful
                // but empty result still shows the empty view.
                if (null != result && "000000".equals(result.getCode())) {
                    List<Content> data = result.getData();
                    List<SongBean> songBeans = new ArrayList<>();
                    if (null != data && data.size() > 0) {
                        songBeans = MusicUtils.translateContentToSongBean(data);
                    }
                    initCollectSongs(songBeans);
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {
                // A failed request is treated as an empty result, so the empty-data view is shown.
                initCollectSongs(new ArrayList<SongBean>());
            }
        });
    }

    private void initCollectSongs (List<SongBean> data ) {
        if (null != data && data.size() > 0) {
            // Rows are numbered from 1: three songs get numbers 1, 2 and 3.
            for (int i = 0; i < data.size(); i++) {
                SongBean songBean = data.get(i);
                songBean.setNumber(i+1);
                // At most the songs whose content id equals playingMark are flagged as playing. An
                // empty mark clears the flag on every song.
                if (!TextUtils.isEmpty(WindowUtil.playingMark)) {
                    if (WindowUtil.playingMark.equals(songBean.getContentId())) {
                        songBean.setPlaying(true);
                    } else {
                        songBean.setPlaying(false);
                    }
                } else {
                    songBean.setPlaying(false);
                }
            }
            // New rows are appended to whatever the adapter already holds, not swapped in.
            songsAdapter.getData().addAll(data);
            songsAdapter.notifyDataSetChanged();
            if (tv_empty_data != null) {
                tv_empty_data.setVisibility(View.GONE);
            }
        } else {
            if (tv_empty_data != null) {
                tv_empty_data.setVisibility(View.VISIBLE);
            }
        }
    }

    private void getSongsBySongListId() {
        // The dialog is closed in both onSuccess and onFinish, so it goes away on success and,
        // through onFinish, on the other outcomes too.
        showProgressDialog("");
        MiguHomeHttpClientManager.contentSonglistSongQuery(songListId, new ResultCallback<SongQueryDataResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                closeProgressDialog();
            }

            @Override
            public void onSuccess(SongQueryDataResult result) {
                closeProgressDialog();
                // Song-list results get no row numbers or playing flags and never toggle the
                // empty-data view. A null song list returns without changing the adapter.
                if ("000000".equals(result.getCode())) {
                    ArrayList<Content> contentList = result.getData().getSong();
                    if (null == contentList) return;
                    List<SongBean> songBeans = MusicUtils.translateContentToSongBean(contentList);
                    songsAdapter.getData().addAll(songBeans);
                    songsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(String errorCode, String errorMsg) {

            }
        });

    }


    @Override
    public void initListener() {

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishResult();
                break;
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true subscribes this activity to the event bus, which is what delivers
        // onEventComing calls.
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // The event's index is a position in the player's queue, compared directly with adapter
        // positions. With index 2 in a five-row list, row 2 is flagged and rows 0, 1, 3 and 4 are
        // cleared. The index -1 that PlayMusicHelper posts on stop or error clears every row.
        if (eventCenter.getEventCode() == EventBusConst.MUSIC_CHANGE_AUTO) {
            SongEventBean songEventBean = (SongEventBean) eventCenter.getData();
            int playPosition = songEventBean.getIndex();
            if (songsAdapter != null) {
                List<SongBean> songBeans = songsAdapter.getData();
                for (int i = 0; i < songBeans.size(); i++) {
                    if (i == playPosition) {
                        songBeans.get(i).setPlaying(true);
                    } else {
                        songBeans.get(i).setPlaying(false);
                    }
                }
                songsAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Routes the system back key through finishResult, the same exit as the iv_back button.
     */
    @Override
    public void onBackPressed() {
        finishResult();
    }
}
