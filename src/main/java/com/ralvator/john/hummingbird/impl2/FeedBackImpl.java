/*
 * Runs a feedback screen: uploading one picture, submitting a question with picture and video URL
 * lists, and loading the user's earlier questions into a list that supports pull-to-refresh and
 * load-more. The constructor builds the tip dialog, then the history adapter, and only then wires
 * the refresh layout and calls autoRefresh, which starts getQuests. The adapter must therefore
 * exist first, because the fetch callback writes into it. Each request shows the activity's
 * progress dialog and closes it in both its success and fail callbacks. Outcomes reach the screen
 * through the optional UpLoadPicInterface listener, and each history row shows the question, up to
 * three thumbnails and the first reply with its own media grid.
 */
package com.ralvator.john.hummingbird.impl2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BigPictureActivity;
import com.ralvator.john.hummingbird.activity.VideoPlayActivity;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.api.AuthInfoApi;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.MyCommonDialog;
import com.ralvator.library.http.RequestCallBackStr;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.GlideUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class FeedBackImpl {
    /** The picture and download host, http://203.0.113.10:9000, or the backend -Dhummingbird.api.url names. */
    private static final String fileHost = System.getProperty("hummingbird.api.url", "http://203.0.113.10:9000").replaceAll("/$", "");

    /**
     * Used for progress dialogs, messages, resources, launching viewer activities and as the
     * source of schedulers for every request, so each network method needs it set.
     */
    private BaseActivity activity;
    private RecyclerView recyclerview_history;
    /**
     * Created in initHistoryRecycler; getQuests replaces its whole data list on each successful
     * non-empty fetch.
     */
    protected BaseQuickAdapter<JSONObject, BaseViewHolder> historyAdapter;
    /**
     * Optional listener, assigned directly or through setUpLoadPicInterface; every call on it is
     * null-checked, so the screen may leave it unset.
     */
    public UpLoadPicInterface upLoadPicInterface;
    LoginImpl2 login;
    /**
     * Shown only when loading the history fails.
     */
    MyCommonDialog myCommonDialog;

    /**
     * Finished by both getQuests callbacks and refreshed again after a successful addQuest, so the
     * history reloads itself.
     */
    private RefreshLayout refreshLayout;


    /**
     * Construction starts a network fetch at once through autoRefresh, so the caller's views and
     * activity must be ready when this runs.
     */
    public FeedBackImpl(BaseActivity activity, RecyclerView recyclerview_history, RefreshLayout refreshLayout){
        this.activity = activity;
        this.recyclerview_history = recyclerview_history;
        login = new LoginImpl2(activity,false);
        this.refreshLayout = refreshLayout;
        myCommonDialog = new MyCommonDialog(activity, activity.getResources().getString(R.string.feedback_tip_title),
                activity.getResources().getString(R.string.feedback_tip_content),activity.getResources().getString(R.string.work_tip_know));

        // Must come before initRefreshLayout, because autoRefresh there leads to getQuests, whose
        // success handler uses historyAdapter.
        initHistoryRecycler();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        // Refresh and load-more both call the same getQuests, which has no page argument and
        // replaces the list, so a load-more reloads the full history rather than appending to it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getQuests();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getQuests();
            }
        });
        // Fires the refresh listener programmatically, which is what triggers the first history
        // load.
        refreshLayout.autoRefresh();
    }

    /**
     * Sends the picture with attachType "question" and fileHead "jpg". On success it hands the
     * server's response object to upLoadPicCallback with cameraType -1. On failure it shows the
     * feedback_you_submit message and calls upLoadPicFailed.
     */
    public void uploadPic(String picPath){
        if(this.activity != null) {
            this.activity.showProgressDialog("");
        }

        JSONObject params = new JSONObject();
        params.put("attachType","question");
        params.put("fileHead","jpg");
        // The path string is sent unchanged as the value of "file".
        params.put("file",picPath);
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .uploadPic(params)
                .compose(this.activity.applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>(){
                    @Override
                    public void success(JSONObject object, String rawJson) throws JSONException {
                        if(activity!=null) {
                            activity.closeProgressDialog();
                        }
                        if (upLoadPicInterface != null) {
                            // This upload path always reports -1 as the cameraType.
                            upLoadPicInterface.upLoadPicCallback(object, -1);
                        }
                    }

                    @Override
                    public void fail(String code, String rawJson) {
                        if(activity!=null) {
                            activity.closeProgressDialog();
                        }
                        activity.showMessage(activity.getResources().getString(R.string.feedback_you_submit));
                        if (upLoadPicInterface != null) {
                            upLoadPicInterface.upLoadPicFailed();
                        }
                    }
                });
    }

    /**
     * Submits a question: the text goes in fromMsg, the picture list in fromPic and the video list
     * in fromPicUrl. On success it clears editText, notifies addQuestSuccess and reloads the
     * history so the new entry appears. On failure only a message is shown and the listener is not
     * called, so the typed text stays for another try.
     */
    public void addQuest(String contentStr, String imgUrls, String productId, String mp4Urls, EditText editText){
        if(this.activity != null) {
            this.activity.showProgressDialog("");
        }

        JSONObject params = new JSONObject();
        params.put("fromMsg",contentStr);
        params.put("productId",productId);
        params.put("fromPic",imgUrls);
        params.put("fromPicUrl",mp4Urls);

        Httpbuild2.httpBuild.createApi(AuthInfoApi.class)
                .addQuest(params)
                .compose(this.activity.applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>(){
                    @Override
                    public void success(JSONObject object, String rawJson) throws JSONException {
                        if(activity!=null) {
                            activity.closeProgressDialog();
                        }
                        editText.setText("");
                        if (upLoadPicInterface != null) {
                            upLoadPicInterface.addQuestSuccess();
                        }
                        // Triggers the refresh listener, so getQuests runs again and the list
                        // picks up the question just added.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void fail(String code, String rawJson) {
                        if(activity!=null) {
                            activity.closeProgressDialog();
                        }
                        activity.showMessage(activity.getResources().getString(R.string.feedback_you_submit));

                    }
                });
    }

    /**
     * Fetches the whole question history and reads its "list" array. Both callbacks finish refresh
     * and load-more, because one call serves both gestures and either indicator may be spinning.
     */
    public void getQuests(){
        if(this.activity != null) {
            this.activity.showProgressDialog("");
        }

        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class)
                .getQuests()
                .compose(this.activity.applySchedulers())
                .subscribe(new RequestCallBackStr<JSONObject>(){
                    @Override
                    public void success(JSONObject object, String rawJson) throws JSONException {
                        if(activity!=null) {
                            activity.closeProgressDialog();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if(object != null){
                            // A null response or a missing "list" key skips the update and leaves
                            // the current rows unchanged.
                            JSONArray array = object.getJSONArray("list");
                            if(array != null){
                                // The array is serialised and parsed again into a typed
                                // List<JSONObject> for the adapter's data.
                                List<JSONObject> list = JSON.parseArray(array.toJSONString(),JSONObject.class);
                                // An empty list also leaves the old rows on screen, so clearing
                                // happens only when there is something to put in their place.
                                if(list != null && list.size()>0){
                                    historyAdapter.getData().clear();
                                    historyAdapter.getData().addAll(list);
                                    historyAdapter.notifyDataSetChanged();
                                }
                            }
                        }


                    }

                    @Override
                    public void fail(String code, String rawJson) {
                        if(activity!=null) {
                            activity.closeProgressDialog();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // On failure the raw response is logged and the explanatory tip dialog is
                        // shown in place of an empty list.
                        Log.e("TAG",rawJson);
                        myCommonDialog.show();
                    }
                });
    }

    /**
     * Builds the adapter that binds each history entry into item_feedback_history and attaches it
     * to the vertical list. Rows are recycled, so every optional view is set to VISIBLE or GONE
     * explicitly on each bind.
     */
    protected void initHistoryRecycler() {
        historyAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_feedback_history) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                try {
                    //问题相关
                    helper.setText(R.id.tv_q_date,item.getString("createDate") + " "+item.getString("productName"));
                    // The date line joins createDate and productName with a single space, so
                    // values "A" and "B" show as "A B".
                    helper.setText(R.id.tv_q_content,item.getString("content"));
                    String qid = item.getString("id");
                    // A non-empty id is shown with a trailing "#", so id 42 shows as "42#".
                    if(!TextUtils.isEmpty(qid)){
                        helper.setText(R.id.tv_q_number,qid+"#");
                    }
                    String imgUrl = item.getString("imgUrl");
                    // imgUrl is a comma-separated list of relative paths: "a.jpg,b.jpg" gives two
                    // entries, and an empty or missing value gives null, which hides the whole
                    // picture row below.
                    String[] finalImgs = !TextUtils.isEmpty(imgUrl)?imgUrl.split(","):null;
                    // One listener serves all three thumbnails and maps the clicked view to start
                    // index 0, 1 or 2. It passes the full array, so the viewer can page through
                    // every picture.
                    View.OnClickListener openBigImgListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()){
                                case R.id.iv_first_pic:
                                    BigPictureActivity.open(activity,0,finalImgs);
                                    break;
                                case R.id.iv_second_pic:
                                    BigPictureActivity.open(activity,1,finalImgs);
                                    break;
                                case R.id.iv_third_pic:
                                    BigPictureActivity.open(activity,2,finalImgs);
                                    break;
                            }
                        }
                    };
                    if(finalImgs == null){
                        helper.getView(R.id.ll_pictures).setVisibility(View.GONE);
                    }else {
                        helper.getView(R.id.ll_pictures).setVisibility(View.VISIBLE);
                        // Each slot is shown only when the array reaches that index and the entry
                        // is non-empty. An entry past the third gets no thumbnail but stays in the
                        // array given to the viewer. Paths are relative, so fileHost is prefixed
                        // before loading.
                        if(finalImgs.length>=1 && !TextUtils.isEmpty(finalImgs[0])){
                            GlideUtil.loadPicture(fileHost+finalImgs[0],(ImageView)helper.getView(R.id.iv_first_pic));
                            helper.getView(R.id.iv_first_pic).setOnClickListener(openBigImgListener);
                            helper.getView(R.id.iv_first_pic).setVisibility(View.VISIBLE);
                        }else {
                            helper.getView(R.id.iv_first_pic).setVisibility(View.GONE);
                        }
                        if(finalImgs.length>=2 && !TextUtils.isEmpty(finalImgs[1])){
                            GlideUtil.loadPicture(fileHost+finalImgs[1],(ImageView)helper.getView(R.id.iv_second_pic));
                            helper.getView(R.id.iv_second_pic).setOnClickListener(openBigImgListener);
                            helper.getView(R.id.iv_second_pic).setVisibility(View.VISIBLE);
                        }else {
                            helper.getView(R.id.iv_second_pic).setVisibility(View.GONE);
                        }
                        if(finalImgs.length>=3 && !TextUtils.isEmpty(finalImgs[2])){
                            GlideUtil.loadPicture(fileHost+finalImgs[2],(ImageView)helper.getView(R.id.iv_third_pic));
                            helper.getView(R.id.iv_third_pic).setOnClickListener(openBigImgListener);
                            helper.getView(R.id.iv_third_pic).setVisibility(View.VISIBLE);
                        }else {
                            helper.getView(R.id.iv_third_pic).setVisibility(View.GONE);
                        }
                    }

                    //回复相关
                    JSONArray replayArray = item.getJSONArray("replyList");
                    // Only the first element of replyList is rendered; an empty or missing list
                    // hides the reply block.
                    if(replayArray != null && replayArray.size()>0){
                        helper.getView(R.id.ll_replay).setVisibility(View.VISIBLE);
                        JSONObject replayData = (JSONObject) replayArray.get(0);
                        if(replayData != null){
                            // The reply title is "bebird" followed by two spaces and replyTime.
                            helper.setText(R.id.tv_a_title,"bebird  "+replayData.getString("replyTime"));
                            helper.setText(R.id.tv_a_content,replayData.getString("content"));
                            // A long press copies the reply text to the clipboard and shows a
                            // confirmation. Any exception is swallowed, and returning false leaves
                            // the event unconsumed.
                            helper.getView(R.id.tv_a_content).setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {
                                    try{
                                        //获取剪贴板管理器：
                                        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                                        // 创建普通字符型ClipData
                                        ClipData mClipData = ClipData.newPlainText("text", ((TextView)helper.getView(R.id.tv_a_content)).getText());
                                        // 将ClipData内容放到系统剪贴板里。
                                        if(cm != null){
                                            cm.setPrimaryClip(mClipData);
                                            activity.showMessage(activity.getResources().getString(R.string.feedback_copy_complete));
                                        }
                                    }catch (Exception e){

                                    }

                                    return false;
                                }
                            });

                            // The reply media grid reuses this row's RecyclerView and receives a
                            // new adapter on every bind.
                            RecyclerView replyRecyclerView = helper.getView(R.id.recyclerview);
                            String replyImg = replayData.getString("imgUrl");
                            String replyMp4 = replayData.getString("mp4Url");
                            // The grid is hidden only when the reply has neither pictures nor
                            // videos.
                            if(TextUtils.isEmpty(replyImg) && TextUtils.isEmpty(replyMp4)){
                                replyRecyclerView.setVisibility(View.GONE);
                            }else {
                                replyRecyclerView.setVisibility(View.VISIBLE);
                                String[] replyImgs = null;
                                String[] replyMp4s = null;
                                if(!TextUtils.isEmpty(replyImg)){
                                    replyImgs = replyImg.split(",");
                                }
                                if(!TextUtils.isEmpty(replyMp4)){
                                    replyMp4s = replyMp4.split(",");
                                }
                                if(replyImgs != null || replyMp4s != null) {
                                    // Per-reply adapter: an item ending in ".mp4" shows the play
                                    // sign and loads no picture, and any other non-empty item
                                    // hides the sign and loads fileHost plus the path. Binding
                                    // errors are only logged.
                                    BaseQuickAdapter replyPicAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feed_pic_s) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, String item) {
                                            try {
                                                if (!TextUtils.isEmpty(item)) {
                                                    if (item.endsWith(".mp4")) {
                                                        helper.getView(R.id.iv_play_sign).setVisibility(View.VISIBLE);
                                                    } else {
                                                        helper.getView(R.id.iv_play_sign).setVisibility(View.GONE);
                                                        GlideUtil.loadPicture(fileHost + item, (ImageView) helper.getView(R.id.iv_pic));
                                                    }
                                                }
                                            }catch (Exception e){
                                                Log.e("FeedBack",e.getMessage());
                                            }
                                        }
                                    };
                                    // Pictures are added before videos, so grid positions 0 to n-1
                                    // are exactly the picture indexes. For "a.jpg,b.jpg" and
                                    // "c.mp4" the data is [a.jpg, b.jpg, c.mp4], and tapping
                                    // position 1 opens b.jpg at index 1 of finalReplyImgs.
                                    List<String> dataList = new ArrayList<>();

                                    if (replyImgs != null ) {
                                        for (int i = 0; i < replyImgs.length; i++) {
                                            dataList.add(replyImgs[i]);
                                        }
                                    }
                                    if( replyMp4s != null) {
                                        for (int i = 0; i < replyMp4s.length; i++) {
                                            dataList.add(replyMp4s[i]);
                                        }
                                    }
                                    replyPicAdapter.getData().clear();
                                    replyPicAdapter.getData().addAll(dataList);
                                    // The anonymous click listener needs an effectively final copy
                                    // of the picture array.
                                    String[] finalReplyImgs = replyImgs;
                                    replyPicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            if(adapter.getData().get(position).toString().endsWith(".mp4")){
                                                // A video item opens the player with fileHost
                                                // prefixed to its relative path, while a picture
                                                // opens the viewer at the clicked position.
                                                VideoPlayActivity.open(activity, fileHost+adapter.getData().get(position));
                                            }else {
                                                BigPictureActivity.open(activity,position, finalReplyImgs);
                                            }
                                        }
                                    });
                                    // Reply media is laid out five per row.
                                    GridLayoutManager gm = new GridLayoutManager(activity,5);
                                    replyRecyclerView.setLayoutManager(gm);
                                    replyRecyclerView.setAdapter(replyPicAdapter);
                                }
                            }
                        }
                    }else {
                        helper.getView(R.id.ll_replay).setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    // Any binding failure is rethrown as IllegalArgumentException, with a message
                    // telling the reader to check that the view ids used here exist in the item
                    // layout.
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }
            }
        };
        // The history is a single vertical list.
        recyclerview_history.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerview_history.setAdapter(historyAdapter);
    }

    public void setUpLoadPicInterface(UpLoadPicInterface upLoadPicInterface) {
        this.upLoadPicInterface = upLoadPicInterface;
    }

    /**
     * Callbacks the screen implements: upLoadPicCallback gets the upload response and the camera
     * type, addQuestSuccess follows a successful submission, and upLoadPicFailed follows a failed
     * upload. A failed submission has no callback.
     */
    public interface UpLoadPicInterface {
        void upLoadPicCallback(JSONObject data,int cameraType);
        void addQuestSuccess();
        void upLoadPicFailed();
    }
}
