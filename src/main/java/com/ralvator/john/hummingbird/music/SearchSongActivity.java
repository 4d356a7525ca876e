/*
 * Runs the music search screen. While the user types, a quick search (type 1) fills the base list
 * with Content suggestions, shown by name. Pressing search, the keyboard search key, a history tag
 * or a suggestion runs a full search (type 2). The full search appends recommended content and
 * swaps the songs adapter into the same RecyclerView. Up to ten past keywords are saved through
 * HawkUtil and shown as tags; the tag area is hidden while results are on screen. searchStr holds
 * the last text acted on, so edits only start a query when the trimmed text actually changes.
 */
package com.ralvator.john.hummingbird.music;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.utils.TextUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.ScreenShotActivity;
import com.ralvator.john.hummingbird.adapter.SongsAdapter;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.library.flowlayout.FlowLayout;
import com.ralvator.library.flowlayout.TagAdapter;
import com.ralvator.library.flowlayout.TagFlowLayout;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseRecyclerViewActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.SongBean;
import com.ralvator.library.managers.ScreenShotListenManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.sciencemirror.dots.SongEventBean;
import com.rich.homeplatformlibrary.bean.Content;
import com.rich.homeplatformlibrary.bean.ContentRecommendDataResult;
import com.rich.homeplatformlibrary.bean.SearchContentDataResult;
import com.rich.homeplatformlibrary.sdk.MiguHomeHttpClientManager;
import com.rich.homeplatformlibrary.sdk.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * The base class's adapter holds the Content suggestions; songsAdapter replaces it in recyclerView
 * for full results, and a later suggestion or cleared text swaps it back.
 */
public class SearchSongActivity extends BaseRecyclerViewActivity<Content> {

    private String TAG = SearchSongActivity.class.getSimpleName();
    @BindView(R.id.fl_search_records)
    public TagFlowLayout fl_search_records;
    @BindView(R.id.et_search_content)
    public EditText et_search_content;
    @BindView(R.id.ll_history)
    public LinearLayout ll_history;
    @BindView(R.id.iv_clear_edit)
    public ImageView iv_clear_edit;
    @BindView(R.id.tv_search)
    public TextView tv_search;

    /**
     * Newest keyword first, at most ten entries; historyAdapter is built on this same list, so
     * changes here appear after notifyDataChanged.
     */
    private List<String> historyStr = new ArrayList<>();
    SongsAdapter songsAdapter = null;
    private TagAdapter<String> historyAdapter;

    /**
     * Set before any programmatic setText so that afterTextChanged sees no change and does not
     * start a second, quick search.
     */
    String searchStr = "";

    /**
     * Started for a result with BaseConfig.MYMUSIC_ACTIVITY_CODE; back and the back arrow both
     * leave through finishResult.
     */
    public static void open(BaseActivity activity) {
        Intent vIntent = new Intent(activity, SearchSongActivity.class);
        activity.startActivityForResult(vIntent, BaseConfig.MYMUSIC_ACTIVITY_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Pull-to-refresh is off, and refresh() and loadMore() below are empty.
        setRefreshAble(false);
        super.initActivity(savedInstanceState);

        // Sizes the top spacer to the status bar height; if the view is missing or its params are
        // not LinearLayout params, the exception is swallowed and the screen still opens.
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (findViewById(R.id.view_top_status).getLayoutParams());
            layoutParams.height = getStatusBarHeight();
        } catch (Exception e) {
        }

        if (HawkUtil.getMusic_search() != null) {
            historyStr.addAll(HawkUtil.getMusic_search());
        }

        songsAdapter = new SongsAdapter(SearchSongActivity.this, -1);
        historyAdapter = new TagAdapter<String>(historyStr) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView textView = (TextView) LayoutInflater.from(SearchSongActivity.this).inflate(R.layout.item_music_search_history, fl_search_records, false);
                textView.setText(s);
                return textView;
            }
        };
        fl_search_records.setAdapter(historyAdapter);
        //点击历史记录搜索
        fl_search_records.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {

            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                // position indexes historyStr directly, so the tags must stay in the same order as
                // the list.
                String keywords = historyStr.get(position);
                if (TextUtils.isEmpty(keywords)){
                    return;
                }
                // Assigned before setText, so the text watcher finds editStr equal to searchStr
                // and only the full search below runs.
                searchStr = keywords;
                et_search_content.setText(keywords);
                et_search_content.setSelection(keywords.length());
                iv_clear_edit.setVisibility(View.VISIBLE);
                tv_search.setVisibility(View.GONE);

                getData(keywords, 2);
            }

        });
        //输入搜索
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editStr = et_search_content.getText().toString().trim();
                // Every edit shows the search button again; a full search hides it.
                tv_search.setVisibility(View.VISIBLE);
                //设置editText删除
                if (!TextUtils.isEmpty(editStr)) {
                    iv_clear_edit.setVisibility(View.VISIBLE);
                } else {
                    iv_clear_edit.setVisibility(View.INVISIBLE);
                }

                //当单前搜索文字出现变化时，请求紧急搜索
                if (!editStr.equals(searchStr)) {
                    searchStr = editStr;
                    // Clearing the text puts the suggestion adapter back, empties it and shows the
                    // history tags.
                    if (TextUtils.isEmpty(searchStr)) {
                        recyclerView.setAdapter(adapter);
                        adapter.getData().clear();
                        adapter.notifyDataSetChanged();
                        ll_history.setVisibility(View.VISIBLE);
                    } else {
                        getData(searchStr, 1);
                    }
                }

            }
        });
        //键盘上的搜索
        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search key does the same as tapping tv_search; returning true
                // consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //执行搜索操作
                    seachBtn();
                    return true;
                }
                return false;
            }
        });

        // The screenshot listener is created only when the permission check passes; any failure
        // leaves it unset.
        try {
            if (PermissionUtil2.hasTAKE_HOTO(activity)) {
                screenShotListenManager = ScreenShotListenManager.newInstance(activity);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void toScreenShotActivity(Uri uri) {
        if (AppManager.getInstance().containActivity(ScreenShotActivity.class)) {
            return;
        }
        if (ConnectInternetUtils.getHasInternet()) {
            ScreenShotActivity.open(activity, uri);
        }
    }

    /**
     * type 1 is the quiet suggestion search; type 2 is the full search with a progress dialog.
     * Empty keywords send nothing.
     */
    private void getData(String keyword, int type) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        if (type == 2) {
            showProgressDialog("");
            tv_search.setVisibility(View.GONE);
        }
        MiguHomeHttpClientManager.contentSearch(1, 50, keyword, 2, 3, new ResultCallback<SearchContentDataResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Closes the dialog opened for type 2, whether or not the request succeeded.
                if (type == 2) {
                    closeProgressDialog();
                }
            }

            @Override
            public void onSuccess(SearchContentDataResult result) {
                // Only results with code "000000" change the screen; other codes and onFailed
                // leave it as it was.
                if ("000000".equals(result.getCode())) {
                    if (type == 1) {
                        if (result.getData() != null) {
                            // The reply can arrive after the user has cleared the box, so the text
                            // is read again; if it is now empty, the suggestions are cleared and
                            // history is shown.
                            if (!TextUtils.isEmpty(et_search_content.getText().toString().trim())) {
                                recyclerView.setAdapter(adapter);
                                adapter.getData().clear();
                                adapter.getData().addAll(result.getData());
                                adapter.notifyDataSetChanged();
                                // History is hidden when there are suggestions and shown when the
                                // search found nothing.
                                if (adapter.getData() != null && adapter.getData().size() > 0) {
                                    refreshHistory(false);
                                } else {
                                    refreshHistory(true);
                                }
                            } else {
                                refreshHistory(true);
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                            }
                        }
                    } else if (type == 2) {
                        if (result!=null){
                            ArrayList<Content> content = result.getData();
                            // A missing data list becomes empty, so recommendations can still be
                            // appended and shown.
                            if (content == null) {
                                content = new ArrayList<>();
                            }
                            getContentRecommend(type, content);
                        }
                    }

                }
            }

            @Override
            public void onFailed(String msg, String code) {
            }
        });
    }

    /**
     * Appends recommended content to datas, which is the caller's list, then shows the combined
     * list for any type other than 1. If the recommendation call fails, the search results are
     * shown alone.
     */
    private void getContentRecommend(int type, List<Content> datas) {
        MiguHomeHttpClientManager.contentRecommend(2, new ResultCallback<ContentRecommendDataResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(ContentRecommendDataResult result) {
                // Exceptions are swallowed, so a bad reply leaves the previous list on screen.
                try {
                    ArrayList<Content> recommendContent = result.getData();
                    if (recommendContent == null) {
                        recommendContent = new ArrayList<>();
                    }
                    datas.addAll(recommendContent);
                    if (type != 1) {
                        showSongs(datas);
                    }
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailed(String msg, String code) {
                try {
                    if (type != 1) {
                        showSongs(datas);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /** The given songs replace the list, which then shows them instead of the suggestions. */
    private void showSongs(List<Content> datas) {
        refreshHistory(false);
        songsAdapter.getData().clear();
        // Converts each Content to a SongBean through MusicUtils before it reaches the adapter.
        songsAdapter.getData().addAll( MusicUtils.translateContentToSongBean(datas));
        // The adapter is set before notifying, so the RecyclerView draws from songsAdapter.
        recyclerView.setAdapter(songsAdapter);
        songsAdapter.notifyDataSetChanged();
    }

    private void refreshHistory(boolean show) {
        if (show) {
            ll_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_clear_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishResult();
                break;
            case R.id.iv_clear_edit:
                // The empty text goes through afterTextChanged, which resets the list and shows
                // the history tags.
                et_search_content.setText("");
                break;
            case R.id.tv_search:
                seachBtn();
                break;
        }
    }

    /**
     * Blank or whitespace-only input is ignored; otherwise the keyword is saved, then searched in
     * full.
     */
    private void seachBtn() {
        String content = et_search_content.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            addHistory(content);
            getData(content, 2);
        }
    }

    /**
     * A keyword already in the list is neither added again nor moved. With ten entries, index 9 is
     * dropped before inserting at index 0, e.g. 10 → 9 → 10, so the list never exceeds ten. The
     * whole list is saved after each change.
     */
    private void addHistory(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        if (!historyStr.contains(str)) {
            if (historyStr.size() >= 10) {
                historyStr.remove(9);
            }

            historyStr.add(0, str);

            HawkUtil.setMusic_search(historyStr);

            if (historyAdapter != null) {
                historyAdapter.notifyDataChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_song;
    }

    @Override
    protected void loadMore(int page) {

    }

    @Override
    protected void refresh() {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected int setItemId() {
        return R.layout.item_music_search_single;
    }

    @Override
    protected void setItemData(BaseViewHolder holder, Content item) {
        holder.setText(R.id.tv_search_item, item.getContentName());
    }

    /**
     * A tapped suggestion starts a full search with its name and saves that name to history; the
     * text box keeps what the user typed.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Content result = (Content) adapter.getData().get(position);
        String keywords = result.getContentName();
        searchStr = keywords;
        addHistory(keywords);
        getData(keywords, 2);
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // For MUSIC_CHANGE_AUTO, only the row at the event's index is marked playing and every
        // other row is cleared. For example, index 2 of 5 marks the third song; an index outside
        // the list marks none.
        switch (eventCenter.getEventCode()) {
            case EventBusConst.MUSIC_CHANGE_AUTO:
                SongEventBean bean = (SongEventBean) eventCenter.getData();
                int from = bean.getIndex();
                if (songsAdapter != null) {
                    List<SongBean> songBeans = songsAdapter.getData();
                    for (int i = 0; i < songBeans.size(); i++) {
                        SongBean songBean = songBeans.get(i);
                        if (i == from) {
                            songBean.setPlaying(true);
                        } else {
                            songBean.setPlaying(false);
                        }
                    }
                    songsAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * Back leaves through finishResult instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        finishResult();
    }
}
