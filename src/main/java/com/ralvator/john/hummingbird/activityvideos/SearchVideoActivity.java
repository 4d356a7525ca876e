/*
 * Searches videos by keyword and shows either a list of equipment-model suggestions or
 * product-video results, depending on the mode field type. Typing runs a search with the current
 * mode for each new trimmed text. The search button, a history tag or a suggestion tap switch to
 * mode 2 and record the keyword. The shared searchStr holds the latest keyword: it is used to
 * ignore repeated text changes and to drop responses for older keywords. Up to ten recent keywords
 * are kept newest first, saved through HawkUtil and shown as tags. requestSuccess swaps the
 * RecyclerView between the base adapter (mode 1) and ProductVideoAdapter (mode 2).
 */
package com.ralvator.john.hummingbird.activityvideos;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.utils.TextUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.ProductVideoAdapter;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseRecyclerViewActivity;
import com.ralvator.library.flowlayout.FlowLayout;
import com.ralvator.library.flowlayout.TagAdapter;
import com.ralvator.library.flowlayout.TagFlowLayout;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.managers.ScreenShotListenManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.sciencemirror.api.ScienceApi;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class SearchVideoActivity extends BaseRecyclerViewActivity<JSONObject> {
    private String TAG = SearchVideoActivity.class.getSimpleName();
    public TagFlowLayout fl_search_records;
    public EditText et_search_content;
    public LinearLayout ll_empty;
    public LinearLayout ll_history;
    public ImageView iv_back;
    public ImageView iv_clear_edit;
    public TextView tv_search_result;
    public TextView tv_search;
    public TextView tv_history;
    /**
     * Sent as the request page size and compared with the result count to decide whether load-more
     * stays enabled.
     */
    public static final int PAGE_SIZE = 50;

    public static void open(BaseActivity activity){
        activity.startActivity(null, SearchVideoActivity.class);
    }

    private List<String> historyStr = new ArrayList<>();
    private TagAdapter<String> historyAdapter;
    private ProductVideoAdapter productVideoAdapter;
    /**
     * Display mode: 1 lists equipment-model suggestions in the base adapter, 2 lists product
     * videos. It is changed only through setCloseSearchVisible.
     */
    private int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setRefreshAble(false);
        super.initActivity(savedInstanceState);
        try{
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            topLayoutParams.height = getStatusBarHeight();
            tv_history.getPaint().setFakeBoldText(true);
        }catch (Exception e){}
        initView();

        // Saved history is copied into the list that backs the tag adapter, so later edits to
        // historyStr show up once notifyDataChanged runs.
        if(HawkUtil.getVideoSearch() != null){
            historyStr.addAll(HawkUtil.getVideoSearch());
        }

        historyAdapter = new TagAdapter<String>(historyStr) {
            @Override
            public View getView(FlowLayout parent, int position, String history) {
                // Each tag is inflated with the flow layout as parent but not attached, leaving
                // the layout to add it itself.
                TextView group = (TextView) LayoutInflater.from(SearchVideoActivity.this).inflate(R.layout.item_music_search_history,
                        fl_search_records, false);
                group.setText(history);
                return group;
            }
        };
        fl_search_records.setAdapter(historyAdapter);
        fl_search_records.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View view, int position, FlowLayout parent) {
                String text = historyStr.get(position);
                if(!TextUtils.isEmpty(text)){
                    // searchStr is set before setText so the text watcher sees unchanged text and
                    // returns early, instead of firing its own search in the old mode.
                    searchStr = text;
                    et_search_content.setText(text);
                    et_search_content.setSelection(text.length());
                }
                setCloseSearchVisible(2);
                ll_history.setVisibility(View.GONE);
                // Runs the mode-2 search for the tag text. The keyword is already in history, so
                // its place in the list does not change.
                seachBtn();
            }
        });

        productVideoAdapter = new ProductVideoAdapter(activity);

        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String changedStr = et_search_content.getText().toString().trim();
                // The search button reappears on every edit, even when the text is the same.
                tv_search.setVisibility(View.VISIBLE);
                // Edits that leave the trimmed text unchanged, such as extra trailing spaces,
                // start no request.
                if(changedStr.equals(searchStr)){
                    return;
                }
                searchStr = changedStr;
                // Clearing the text restores the base adapter with no rows, shows history again
                // and hides the result count and the empty view.
                if(TextUtils.isEmpty(searchStr)){
                    recyclerView.setAdapter(adapter);
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                    ll_history.setVisibility(View.VISIBLE);
                    tv_search_result.setVisibility(View.GONE);
                    showEmpty(false, "");
                }else{
                    ll_history.setVisibility(View.GONE);
                    // Searches with the current mode: after a clear this is 1 (suggestions), and
                    // after an explicit search it stays 2 until the clear button is pressed.
                    getData(searchStr, type);
                }
            }
        });

        et_search_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action calls seachBtn without changing the mode, so it
                // searches in whichever mode is current.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    seachBtn();
                    return true;
                }
                return false;
            }
        });
        try{
            if(PermissionUtil2.hasTAKE_HOTO(activity)){
                screenShotListenManager = ScreenShotListenManager.newInstance(activity);
            }
        }catch (Exception e){}
    }

    private void initView() {
        fl_search_records = findViewById(R.id.fl_search_records);
        ll_history = findViewById(R.id.ll_history);
        et_search_content = findViewById(R.id.et_search_content);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(this::onViewClicked);
        iv_clear_edit = findViewById(R.id.iv_clear_edit);
        iv_clear_edit.setOnClickListener(this::onViewClicked);

        tv_search = findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this::onViewClicked);

        tv_search_result = findViewById(R.id.tv_search_result);
        tv_search_result.getPaint().setFakeBoldText(true);
        ll_empty = findViewById(R.id.ll_empty);
    }

    @Override
    protected int setItemId() {
        return R.layout.item_music_search_single;
    }

    @Override
    protected void setItemData(BaseViewHolder helper, JSONObject item) {
        // Each suggestion row shows only the item's equipment model.
        helper.setText(R.id.tv_search_item, item.getString("equipmentModel"));
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Choosing a suggestion switches to mode 2 and searches for that model's videos. The
        // search field text is not changed.
        setCloseSearchVisible(2);

        JSONObject jsonObject = (JSONObject) adapter.getData().get(position);
        String productModel = jsonObject.getString("equipmentModel");

        searchStr = productModel;
        addHistory(productModel);
        getData(productModel, type);
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore(int mPageNum) {

    }

    /**
     *   点击事件
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            // Back closes the screen through the base finishResult.
            finishResult();
        } else if (id == R.id.tv_search) {
            setCloseSearchVisible(2);
            seachBtn();
        } else if (id == R.id.iv_clear_edit) {
            // Switching to mode 1 before clearing means the text watcher's empty branch resets to
            // the suggestion list.
            setCloseSearchVisible(1);
            et_search_content.setText("");
        }
    }

    /**
     * Mode 1 shows the search button and hides the clear icon; mode 2 does the reverse. Other
     * values are stored without changing any view.
     */
    private void setCloseSearchVisible(int type) {
        this.type = type;
        switch (type) {
            case 1:
                iv_clear_edit.setVisibility(View.GONE);
                tv_search.setVisibility(View.VISIBLE);
                break;
            case 2:
                iv_clear_edit.setVisibility(View.VISIBLE);
                tv_search.setVisibility(View.GONE);
                break;
        }
    }

    private void seachBtn() {
        // Only non-empty trimmed text is added to history and searched.
        String s = et_search_content.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            addHistory(s);
            getData(s, type);
        }
    }

    private void addHistory(String s) {
        if (TextUtils.isEmpty(s)) {
            return;
        }
        // A keyword already in history is neither added again nor moved to the front.
        if (!historyStr.contains(s)) {
            // With ten or more entries, index 9 is removed before the new one is added at the
            // front. For example, with ten entries A (newest) to J, adding K gives K, A to I,
            // which is still ten.
            if (historyStr.size() >= 10) {
                historyStr.remove(9);
            }
            historyStr.add(0, s);
            HawkUtil.setVideoSearch(historyStr);
            if(historyAdapter != null){
                historyAdapter.notifyDataChanged();
            }
        }
    }

    String searchStr = "";

    private void getData(String keyWorkd, int type) {
        if (TextUtils.isEmpty(keyWorkd))
            return;
        // Recording the keyword here lets the response handler drop results once a newer keyword
        // has been requested.
        searchStr = keyWorkd;
        JSONObject jsonObject = new JSONObject();
        if(!TextUtils.isEmpty(keyWorkd)){
            jsonObject.put("searchParameters", keyWorkd);
        }
        // Only the first page is ever requested. The list holds at most PAGE_SIZE results because
        // loadMore is empty.
        jsonObject.put("pageNum", 1);
        jsonObject.put("pageSize", PAGE_SIZE);
        Httpbuild2.httpBuild.createApi(ScienceApi.class).searchVideos(jsonObject) .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, String code, String msg) throws JSONException {
                        // Responses for a keyword that is no longer the latest are dropped, so
                        // slow replies cannot overwrite newer results.
                        if(!keyWorkd.equals(searchStr)){
                            return;
                        }
                        if(null != jsonObject){
                            JSONArray dataJSONArray = jsonObject.getJSONArray("records");
                            if(null != dataJSONArray){
                                List<JSONObject> dataJSONList = JSON.parseArray(dataJSONArray.toJSONString(), JSONObject.class);
                                // The mode passed in at request time is used, not the field's
                                // current value.
                                requestSuccess(type, 1, PAGE_SIZE, dataJSONList);
                            }else{
                                requestSuccess(type, 1, PAGE_SIZE, new ArrayList<>());
                            }
                            try{
                                if(type == 2){
                                    String textTip = getResources().getString(R.string.search_tip1);
                                    if(!TextUtils.isEmpty(textTip)){
                                        // This runs after requestSuccess, so the count is the size
                                        // of the newly loaded video list.
                                        String searchRes = String.format(textTip, productVideoAdapter.getData().size(), keyWorkd);
                                        tv_search_result.setText(searchRes);
                                    }
                                    tv_search_result.setVisibility(View.VISIBLE);
                                }else{
                                    tv_search_result.setVisibility(View.GONE);
                                }
                            }catch (Exception e){}
                        }
                    }

                    @Override
                    public void tokenError() {

                    }

                    @Override
                    public void fail(String code, String msg, JSONObject jsonObject) {
                        Log.e(TAG, msg);
                        requestFailure(msg, -1);
                    }
                });
    }

    /**
     * Loads results into the adapter for the given mode. Page 1 replaces the existing rows; any
     * other page appends them and shows the empty view only when the combined list is empty.
     */
    public void requestSuccess(int type, int mPageNum, int pageSize, List<JSONObject> mData) {
        this.mPageNum = mPageNum;
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        if (type == 1) {
            // The adapter is swapped on every result, so the RecyclerView always shows the list
            // for the mode of the latest response.
            recyclerView.setAdapter(adapter);
        } else if (type == 2) {
            recyclerView.setAdapter(productVideoAdapter);
        }
        if (mPageNum == 1) {
            if (type == 1) {
                adapter.getData().clear();
                adapter.addData(mData);
            } else if (type == 2) {
                productVideoAdapter.getData().clear();
                // Rows are added straight to the backing list, and the notifyDataSetChanged at the
                // end refreshes the view.
                productVideoAdapter.getData().addAll(mData);
            }

            if (null != mData && mData.size() == 0)
                showEmpty(true, "");
            else
                showEmpty(false, "");
        } else {
            if (type == 1) {
                adapter.addData(mData);
                if (adapter.getData().size() == 0)
                    showEmpty(true, "");
                else
                    showEmpty(false, "");
            } else if (type == 2) {
                productVideoAdapter.addData(mData);
                if (productVideoAdapter.getData().size() == 0)
                    showEmpty(true, "");
                else
                    showEmpty(false, "");
            }
        }

        // Load-more stays enabled only when a full page came back: 50 results enable it, 37
        // disable it.
        if(mData.size() < pageSize){
            refreshLayout.setEnableLoadMore(false);
        }else{
            refreshLayout.setEnableLoadMore(true);
        }

        if (type == 1) {
            adapter.notifyDataSetChanged();
        } else if (type == 2) {
            productVideoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showEmpty(boolean flag, String msg) {
        try{
            // Only the empty-state view is toggled, and the message argument is not used.
            if (flag)
                ll_empty.setVisibility(View.VISIBLE);
            else
                ll_empty.setVisibility(View.GONE);
        }catch (Exception e){
            ll_empty.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search_videos;
    }
}
