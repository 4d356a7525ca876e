/*
 * Runs a feedback screen: it uploads an attached picture, submits a new feedback entry, and loads
 * the user's feedback history into a recycler view. The constructor sets up the history adapter
 * before the refresh layout. It then calls autoRefresh, which leads to getQuests, and getQuests
 * replaces the adapter's rows with the server's "list" array. Each request shows the activity's
 * progress dialog and is composed with the activity's schedulers. It closes the dialog whether it
 * succeeds or fails, and on code "401" passes control to LoginImpl.loginTokenError. Results of the
 * upload and the submit reach the screen through the optional UpLoadPicInterface listener.
 */
package com.ralvator.john.hummingbird.impl;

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
import com.ralvator.john.hummingbird.api.AuthInfoApi;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.dialog.MyCommonDialog;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http.RequestCallBackStr;
import com.ralvator.library.utils.GlideUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 反馈
 */

public class FeedBackImpl {
    /** The picture and download host, http://203.0.113.1:9000, or the backend -Dhummingbird.api.url names. */
    private static final String fileHost = System.getProperty("hummingbird.api.url", "http://203.0.113.1:9000").replaceAll("/$", "");
    /**
     * Host activity. It supplies the progress dialog, showMessage, resources, the clipboard
     * service and the schedulers that every request is composed with.
     */
    private BaseActivity activity;
    private RecyclerView recyclerview_history;
    /**
     * Created once in the constructor and used only to handle an expired token when a request
     * fails with code 401.
     */
    LoginImpl login;
    private RefreshLayout refreshLayout;
    /**
     * Optional listener. Every callback checks it for null first, so leaving it unset just skips
     * those notifications.
     */
    public UpLoadPicInterface upLoadPicInterface;
    //显示提示
    MyCommonDialog myCommonDialog;

    /**
     * The constructor reads resources from the activity and registers listeners on both views
     * right away, so all three arguments must be non-null.
     */
    public FeedBackImpl(BaseActivity activity, RecyclerView recyclerview_history, RefreshLayout refreshLayout) {
        this.activity = activity;
        this.recyclerview_history = recyclerview_history;
        login = new LoginImpl(activity);

        this.refreshLayout = refreshLayout;

        // Built once from the tip title, tip content and acknowledge-button strings, and shown
        // each time loading the history fails.
        myCommonDialog=new MyCommonDialog(activity,activity.getResources().getString(R.string.feedback_tip_title)
                ,activity.getResources().getString(R.string.feedback_tip_content)
                ,activity.getResources().getString(R.string.work_tip_know));


        // Order matters here. initRefreshLayout calls autoRefresh, which fires the refresh
        // listener and so getQuests, and getQuests writes into historyAdapter on success. The
        // adapter therefore has to exist first.
        initHistoryRecycler();
        initRefreshLayout();
    }

    private void initRefreshLayout() {
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down and pull-up both send the same request with no page parameter.
                // Load-more therefore reloads the whole history instead of appending to it.
                getQuests();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getQuests();
            }
        });
        // Starts the first load as soon as the screen is set up, through the refresh listener
        // registered above.
        refreshLayout.autoRefresh();
    }

    /**
     * 上传图片
     */
    public void uploadPic(String base64) {

        if (this.activity != null) {
            this.activity.showProgressDialog("");
        }
        // Request body: attachType marks the upload as a question attachment, file carries the
        // base64 image, and fileHead names its extension.
        JSONObject json = new JSONObject();
        json.put("attachType", "question");
        json.put("file", base64);
        json.put("fileHead", "jpg");//文件类型jpg

        Httpbuild2.httpBuild.createApi(AuthInfoApi.class).uploadPic(json).
                compose(
                        this.activity.applySchedulers()
                )
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String msg) throws JSONException {
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }
                        if (upLoadPicInterface != null) {
                            // Passes the raw response object to the listener, always with -1 as
                            // the second argument.
                            upLoadPicInterface.upLoadPicCallback(data,- 1);
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        //上传照片失败
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }
                        if (upLoadPicInterface != null) {
                            upLoadPicInterface.upLoadPicFailed();
                        }
                        // This is the same string that addQuest shows on failure, so a failed
                        // upload and a failed submission give the user the same message.
                        activity.showMessage(activity.getResources().getString(R.string.feedback_you_submit));

                        // The code is compared as a string. A 401 also triggers the token-expiry
                        // handling, after the dialog has closed and the message has been shown.
                        if ("401".equals(code)) {
                            //token过期
                            if (login != null) {
                                login.loginTokenError();
                            }
                        }
                    }
                });
    }

    /**
     * 添加反馈
     */
    public void addQuest(String content, String imgId, String productId,EditText edit_feedback) {

        if (this.activity != null) {
            this.activity.showProgressDialog("");
        }
        //入参
        JSONObject json = new JSONObject();
        // All three fields are sent exactly as given, with no check here for null or empty values.
        json.put("content", content);
        json.put("productId", productId);
        json.put("imgId", imgId);

        Httpbuild2.httpBuild.createApi(AuthInfoApi.class).addQuest(json).
                compose(
                        this.activity.applySchedulers()
                )
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String msg) throws JSONException {
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }

                        // The input is cleared only after the server accepts the entry, so a
                        // failed submit keeps the typed text for another try.
                        edit_feedback.setText("");//清空


                        //添加成功， 直接刷新
                        if (upLoadPicInterface != null) {
                            upLoadPicInterface.addQuestSuccess();
                        }
                        // Reloads the history through the refresh listener, so the new entry
                        // appears without a manual pull.
                        refreshLayout.autoRefresh();
                    }

                    @Override
                    public void fail(String code, String msg) {
                        //添加失败
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }
                        activity.showMessage(activity.getResources().getString(R.string.feedback_you_submit));

                        if ("401".equals(code)) {
                            //token过期
                            if (login != null) {
                                login.loginTokenError();
                            }
                        }
                    }
                });
    }

    /**
     * 获取所有反馈
     */
    public void getQuests() {

        if (this.activity != null) {
            this.activity.showProgressDialog("");
        }
        Httpbuild2.httpBuild.createApi(AuthInfoApi.class).getQuests().
                compose(
                        this.activity.applySchedulers()
                )
                .subscribe(new RequestCallBackStr<JSONObject>() {
                    @Override
                    public void success(JSONObject data, String msg) throws JSONException {
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }
                        // Both finish calls are made because one request serves both refresh and
                        // load-more, and this handler cannot tell which gesture started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        if (data != null) {
                            // Rows are read from the response's list array. If the response or the
                            // array is missing, the rows already shown are left as they are.
                            JSONArray arr = data.getJSONArray("list");
                            //history
                            if (arr != null) {
                                // The array is serialized and parsed back as a list of JSONObject
                                // so that it fits the adapter's typed data list.
                                List<JSONObject> history = JSON.parseArray(arr.toJSONString(),
                                        JSONObject.class);
                                // An empty list also leaves the old rows in place. The adapter is
                                // cleared only when there are rows to replace them with, and then
                                // it is notified once after the swap.
                                if (history != null && history.size() > 0) {
                                    historyAdapter.getData().clear();
                                    historyAdapter.getData().addAll(history);
                                    historyAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }

                    @Override
                    public void fail(String code, String msg) {
                        if (activity != null) {
                            activity.closeProgressDialog();
                        }
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        Log.e("TAG", msg);
                        // A load failure shows no message. The prepared tip dialog opens instead,
                        // and the server's message goes only to the log.
                        myCommonDialog.show();

                        if ("401".equals(code)) {
                            //token过期
                            if (login != null) {
                                login.loginTokenError();
                            }
                        }
                    }
                });
    }

    /**
     * Shows one history entry per row. It is created by initHistoryRecycler and refilled by
     * getQuests.
     */
    protected BaseQuickAdapter<JSONObject, BaseViewHolder> historyAdapter;
    protected void initHistoryRecycler() {
        // convert runs for each bound row. Every optional part is either filled in or hidden, so a
        // recycled row never keeps content from the entry it showed before.
        historyAdapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(R.layout.item_feedback_history) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                try {
                    // The header line joins the creation date and the product name with one space;
                    // for example, date D and product P show as "D P".
                    helper.setText(R.id.tv_q_date,item.getString("createDate") + " "
                            + item.getString("productName"));
                    helper.setText(R.id.tv_q_content,item.getString("content"));//设置问题的内容
                    String id = item.getString("id");
                    if (!TextUtils.isEmpty(id)) {
                        // A non-empty id gets a trailing #, so 42 shows as 42#. An empty or
                        // missing id clears the field so that a reused row does not keep the old
                        // number.
                        helper.setText(R.id.tv_q_number, id + "#");
                    } else {
                        helper.setText(R.id.tv_q_number, "");
                    }
                    // imgUrl is a comma-separated list of relative picture paths that fills up to
                    // three thumbnail slots. Any entries past the third are ignored here but are
                    // still passed to the viewer.
                    String imgUrl = item.getString("imgUrl");
                    String[] imgariy = null;
                    if (!TextUtils.isEmpty(imgUrl)) {
                        // split drops trailing empty strings but keeps inner ones. For example,
                        // "a.jpg,,c.jpg" gives three entries with the second one empty, so slot
                        // two is hidden while slot three still shows.
                        imgariy = imgUrl.split(",");
                    }
                    final String[] finalImgs = imgariy;
                    // One listener serves all three thumbnails. It maps the clicked view id to
                    // start index 0, 1 or 2 in the picture viewer and passes the whole path array,
                    // so the viewer can page through every picture.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.iv_first_pic:
                                    BigPictureActivity.open(
                                            activity, 0, finalImgs);
                                    break;
                                case R.id.iv_second_pic:
                                    BigPictureActivity.open(
                                            activity, 1, finalImgs);
                                    break;
                                case R.id.iv_third_pic:
                                    BigPictureActivity.open(
                                            activity, 2, finalImgs);
                                    break;
                            }
                        }
                    };
                    // A slot is shown only when the array reaches its index and the entry there is
                    // non-empty. Slots are hidden explicitly because rows are reused.
                    if (imgariy != null) {
                        helper.getView(R.id.ll_pictures).setVisibility(View.VISIBLE);

                        if (imgariy.length >= 1 && !TextUtils.isEmpty(imgariy[0])) {
                            // Paths are appended straight to the host prefix, as everywhere else
                            // in this class.
                            GlideUtil.loadPicture(fileHost + imgariy[0],
                                    (ImageView) helper.getView(R.id.iv_first_pic));
                            //点击查看大图
                            helper.getView(R.id.iv_first_pic).setOnClickListener(listener);
                            helper.getView(R.id.iv_first_pic).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.iv_first_pic).setVisibility(View.GONE);
                        }
                        if (imgariy.length >= 2 && !TextUtils.isEmpty(imgariy[1])) {
                            GlideUtil.loadPicture( fileHost + imgariy[1],
                                    (ImageView) helper.getView(R.id.iv_second_pic));
                            helper.getView(R.id.iv_second_pic).setOnClickListener(listener);
                            helper.getView(R.id.iv_second_pic).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.iv_second_pic).setVisibility(View.GONE);
                        }
                        if (imgariy.length >= 3 && !TextUtils.isEmpty(imgariy[2])) {
                            GlideUtil.loadPicture( fileHost + imgariy[2],
                                    (ImageView) helper.getView(R.id.iv_third_pic));
                            helper.getView(R.id.iv_third_pic).setOnClickListener(listener);
                            helper.getView(R.id.iv_third_pic).setVisibility(View.VISIBLE);
                        } else {
                            helper.getView(R.id.iv_third_pic).setVisibility(View.GONE);
                        }

                    } else {
                        helper.getView(R.id.ll_pictures).setVisibility(View.GONE);
                    }


                    //反馈的回复
                    JSONArray replyList = item.getJSONArray("replyList");
                    // Only the first reply is shown, even when the list holds more than one. With
                    // no replies at all, the whole reply block is hidden.
                    if (replyList != null && replyList.size() > 0){
                        helper.getView(R.id.ll_replay).setVisibility(View.VISIBLE);
                        JSONObject reply = (JSONObject) replyList.get(0);
                        if (reply!=null) {
                            // The title is the fixed label, two spaces, then the reply time.
                            helper.setText(R.id.tv_a_title, "bebird" + "  " + reply.getString("replyTime"));
                            helper.setText(R.id.tv_a_content,reply.getString("content"));

                            // A long press on the reply text copies the text as currently
                            // displayed to the clipboard and then shows a confirmation.
                            helper.getView(R.id.tv_a_content).setOnLongClickListener(new View.OnLongClickListener() {
                                @Override
                                public boolean onLongClick(View v) {

                                    try {
                                    // 获取系统剪贴板
                                        ClipboardManager clipboard = (ClipboardManager)
                                                activity.getSystemService(Context.CLIPBOARD_SERVICE);

                                        // 创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                                        ClipData clipData = ClipData.newPlainText("text", ((TextView)helper.
                                                getView(R.id.tv_a_content)).getText());
                                        // When the clipboard service is null, nothing is copied
                                        // and no confirmation appears.
                                        if (clipboard!=null){
                                            // 把数据集设置（复制）到剪贴板
                                            clipboard.setPrimaryClip(clipData);
                                            activity.showMessage(activity.getResources().getString(R.string.feedback_copy_complete));
                                        }



                                     } catch (Exception ex) {
                                     }
                                        // Returning false leaves the long press unconsumed, so the
                                        // view's other handling of it still runs.
                                        return false;
                                }
                            });

                            //回复图片
                            RecyclerView r=helper.getView(R.id.recyclerview);
                            // Reply media come as two comma-separated fields, imgUrl for pictures
                            // and mp4Url for videos. When both are empty, the media grid is
                            // hidden.
                            String imgUrls=reply.getString("imgUrl");
                            String mp4= reply.getString("mp4Url");
                            String[] img_server = null;
                            String[] video = null;
                            if (TextUtils.isEmpty(imgUrls) && TextUtils.isEmpty(mp4)){
                                r.setVisibility(View.GONE);
                            }else {
                                r.setVisibility(View.VISIBLE);

                                if (!TextUtils.isEmpty(imgUrls)) {
                                    img_server = imgUrls.split(",");
                                }
                                if (!TextUtils.isEmpty(mp4)) {
                                    video = mp4.split(",");
                                }
                                if (img_server!=null || video!=null){
                                    // A new adapter is built on every bind of the row, so the
                                    // inner grid always shows the media of the reply currently
                                    // bound.
                                    BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter=new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_feed_pic_s) {
                                        @Override
                                        protected void convert(BaseViewHolder helper, String item) {
                                            try {
                                                if (!TextUtils.isEmpty(item)) {
                                                    // A video entry only shows the play marker and loads
                                                    // no thumbnail. Any other entry is loaded as a
                                                    // picture from the host prefix.
                                                    if (item.endsWith(".mp4")){
                                                        helper.getView(R.id.iv_play_sign).setVisibility(View.VISIBLE);
                                                    }else {
                                                        helper.getView(R.id.iv_play_sign).setVisibility(View.GONE);
                                                        GlideUtil.loadPicture(fileHost + item,
                                                                (ImageView) helper.getView(R.id.iv_pic));
                                                    }
                                                }
                                            } catch (Exception ex) {
                                                Log.e("FeedBack", ex.getMessage());
                                            }
                                        }
                                    };
                                    //动态视频的图片，先将地址存入 itemdata中
                                    List<String> itemDatas = new ArrayList<>();
                                    if (img_server!=null) {
                                        // Pictures are added before videos, so grid positions 0 to
                                        // n-1 are the n pictures in server order. This lets a
                                        // picture's grid position double as its index into
                                        // img_server.
                                        for (int j = 0; j < img_server.length; j++) {
                                            itemDatas.add(img_server[j]);
                                        }
                                    }
                                    if (video!=null) {
                                        for (int k = 0; k < video.length; k++) {
                                            //先存入数据，
                                            itemDatas.add(video[k]);
                                        }
                                    }
                                    // The data is filled in before the adapter is attached to the
                                    // view, so no notify call is needed.
                                    baseQuickAdapter.getData().clear();
                                    baseQuickAdapter.getData().addAll(itemDatas);

                                    final String[] finalImg_server = img_server;
                                    baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                        @Override
                                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                            // The choice is made by file suffix alone. For
                                            // example, with two pictures and one video, position 1
                                            // opens the viewer at the second picture, while
                                            // position 2 plays the host plus the video's path.
                                            if (adapter.getData().get(position).toString().endsWith(".mp4")){
                                                VideoPlayActivity.open(activity,fileHost + adapter.getData().get(position).toString());
                                            }else {
                                                BigPictureActivity.open(activity, position, finalImg_server);
                                            }
                                        }
                                    });

                                    // Shows the reply media in five columns per row.
                                    r.setLayoutManager(new GridLayoutManager(activity, 5));
                                    r.setAdapter(baseQuickAdapter);
                                }
                            }
                            //----图片结束---------

                        }
                    }else {
                        helper.getView(R.id.ll_replay).setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any exception while binding, including a view id that is missing from
                    // item_feedback_history, is rethrown as IllegalArgumentException with a fixed
                    // message. The cause is not attached.
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }
            }

        };
        // The history shows as a vertical linear list.
        recyclerview_history.setLayoutManager(new LinearLayoutManager(activity));
        recyclerview_history.setAdapter(historyAdapter);
    }


    /**
     * Can be set after construction: each callback reads the field when its response arrives, so a
     * listener set before then still gets the result.
     */
    public void setUpLoadPicInterface(UpLoadPicInterface upLoadPicInterface) {
        this.upLoadPicInterface = upLoadPicInterface;
    }

    //上传回调
    public interface UpLoadPicInterface {
        //图片上传成功后的调用
        void upLoadPicCallback(JSONObject data,int send);

        //上传失败
        void upLoadPicFailed();

        //添加反馈成功
        void addQuestSuccess();
    }
}
