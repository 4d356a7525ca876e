/*
 * Shows one tab's list of product videos, chosen by the "type" string from the fragment's
 * arguments. getVideos turns that type into search parameters and asks the server for the first
 * page of results. requestSuccess then replaces the adapter's rows and hands off to showEmpty,
 * which shows either a "no data" panel or an error panel with a refresh button. For the error
 * panel, showEmpty picks its message from a status value supplied by the host through
 * ConnectStatusInterface. Tapping a row opens the product's video list with the row's id and
 * equipment model.
 */
package com.ralvator.john.hummingbird.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activityvideos.ProductVideoListActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.RoundImageView;
import com.ralvator.sciencemirror.api.ScienceApi;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VideoUseItemFragment extends BaseFragment {
    private String TAG = VideoUseItemFragment.class.getSimpleName();
    public RecyclerView recyclerview;
    private BaseQuickAdapter<JSONObject, BaseViewHolder> adapter;
    /**
     * Every request asks for page 1 with this size, and the list is replaced each time, so at most
     * 50 rows appear at once.
     */
    public static final int PAGE_SIZE = 50;
    /**
     * Defaults to "1" and is overwritten from the arguments. If the bundle has no "type" key, this
     * becomes null, no branch in getVideos matches, and the request carries only paging values.
     */
    private String type="1";
    public LinearLayout ll_no_internet;
    public TextView tv_refresh;
    /**
     * Set by the host before the fragment loads. While it is null, a failed load always shows the
     * "load and refresh" message.
     */
    private ConnectStatusInterface connectStatusInterface;

    @Override
    public void onGetBundle(Bundle bundle) {
        if(bundle!=null){
            type=bundle.getString("type");
        }
    }
    @Override
    public void initFragment(Bundle savedInstanceState) {
        // initRecyclerView creates the adapter, so it must run before the click listener is
        // attached to it. getVideos comes last because it may touch the empty-state views that
        // initView finds.
        initView();
        initRecyclerView();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                JSONObject item = (JSONObject) adapter.getData().get(position);
                // The id is read as an Integer and turned into a string. equipmentModel is passed
                // on as read and may be null.
                String id=String.valueOf(item.getInteger("id"));
                String equipmentModel=item.getString("equipmentModel");
                if(!TextUtils.isEmpty(id)){
                    ProductVideoListActivity.open(activity,id,equipmentModel);
                }
            }
        });
       getVideos(1);
    }


    private void initView() {
        recyclerview=findViewById(R.id.recyclerview);
        ll_no_internet=findViewById(R.id.ll_no_internet);
        tv_refresh=findViewById(R.id.tv_refresh);
        tv_refresh.setOnClickListener(this::onViewClicked);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_use_item;
    }

    protected int setItemId() {
        return R.layout.item_video_search;
    }
    protected void initRecyclerView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each row inflates item_video_search and delegates filling to setItemData, which
        // subclasses can override along with setItemId.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(setItemId()) {
            @Override
            protected void convert(BaseViewHolder holder, JSONObject item) {
                try {
                    setItemData(holder, item);
                } catch (Exception e) {
                    // The message asks the developer to check that the view ids used in
                    // setItemData exist in the item layout.
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }

            }
        };
        recyclerview.setAdapter(adapter);
    }

    /**
     * Everything is wrapped in a try whose catch ignores the error, so a failure partway leaves
     * that row partly filled rather than stopping the list.
     */
    protected void setItemData(BaseViewHolder holder, JSONObject item) {
        try{
            RoundImageView messageImage = holder.getView(R.id.roundImageView);
            // Title and subtitle are set only when the row layout has the thumbnail view.
            if (messageImage != null) {
                String image =item.getString("videoPicture");
                if (!TextUtils.isEmpty(image)) {
                    // The thumbnail is decoded at ITEM_WIDTH by 250dp. When videoPicture is empty,
                    // the view is cleared instead.
                    Glide.with(activity).asBitmap().apply(new RequestOptions().override(ITEM_WIDTH, StringUtil.dp2px(250))).load(image).into(messageImage);
                } else {
                    // Clearing cancels any Glide load still pending for this recycled view, so an
                    // earlier row's thumbnail cannot land here.
                    Glide.with(activity).clear(messageImage);
                    messageImage.setImageDrawable(null);
                }
                TextView tv_type_series=holder.getView(R.id.tv_type_series);
                if(tv_type_series!=null){
                    tv_type_series.getPaint().setFakeBoldText(true);
                }
                holder.setText(R.id.tv_type_series,item.getString("videoTitle"));

                // The equipment model is inserted into the resource's format string. An empty
                // resource skips setting the subtitle.
                String toVideoString=getResources().getString(R.string.video_about_series);
                if(!TextUtils.isEmpty(toVideoString)){
                    holder.setText(R.id.tv_to_video,String.format(toVideoString,item.getString("equipmentModel")));
                }
            }
        }catch (Exception e){}
    }


    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.tv_refresh) {
            // A refresh reloads page 1 with the same type-based parameters.
            getVideos(1);
        }
    }

    private void getVideos(int pageNum){
        JSONObject param=new JSONObject();
        // Type maps to the search filter: "1" sends an empty seriesClassification, "2" sends "1",
        // "3" sends "2". For example, the third tab ("3") searches with seriesClassification "2".
        if("1".equals(type)){
            param.put("seriesClassification","");
        }else if("2".equals(type)){
            param.put("seriesClassification","1");
        }else if("3".equals(type)){
            param.put("seriesClassification","2");
        }else if("4".equals(type)){
            String my_product_name=HawkUtil.getCurrentProductName();
            // With no current product saved, no request is made and the "no data" panel is shown
            // as a successful, empty result.
            if(TextUtils.isEmpty(my_product_name)){
                showEmpty(true,"",true);
                return;
            }
            param.put("searchParameters",my_product_name);
        }
        // The dialog opens only after the early return above, so type "4" without a product never
        // shows it.
        showProgressFlowerDialog();
        param.put("pageNum",pageNum);
        param.put("pageSize",PAGE_SIZE);
        // The call is disposed when the hosting activity is destroyed. The network work runs on
        // the IO scheduler, and callbacks run on the main thread, where views can be changed.
        Httpbuild2.httpBuild.createApi(ScienceApi.class).searchVideos(param)
                .compose(activity. bindUntilEvent(ActivityEvent.DESTROY)).toFlowable(BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new RequestCallBackStr3<JSONObject>() {

            @Override
            public void success(JSONObject result, String data, String msg) throws JSONException {
                // A null result leaves the current rows and panel as they were, but the dialog is
                // still closed below.
                if(result!=null){
                    JSONArray array=result.getJSONArray("records");
                    if(array!=null){
                        // The "records" array is re-parsed into a plain List of JSONObject, the
                        // adapter's row type.
                        List<JSONObject> models=JSON.parseArray(array.toJSONString(),JSONObject.class);
                        requestSuccess(pageNum,PAGE_SIZE,models,true);
                    }else{
                        // A response without "records" is treated as an empty successful page, so
                        // the "no data" panel appears.
                        requestSuccess(pageNum,PAGE_SIZE,new ArrayList<JSONObject>(),true);
                    }
                }
                closeProgressFlowerDialog(500);
            }

            @Override
            public void fail(String error, String status, JSONObject result) {
                // On failure the error panel with the refresh button is shown. Rows already in the
                // adapter are not removed.
                showEmpty(true,"",false);
                closeProgressFlowerDialog(500);
            }

            @Override
            public void tokenError() {

            }


        });
    }

    /**
     * The adapter data is always cleared and refilled, whatever page is given. For example, 50
     * records show the list and hide the panel, while 0 records show the "no data" panel.
     */
    public void requestSuccess(int page, int pageSize, List<JSONObject> data, boolean isSuccess) {
        adapter.getData().clear();
        adapter.addData(data);
        if(adapter.getData().size() == 0) {
            showEmpty(true,"",isSuccess);

        } else {
           showEmpty(false,"",isSuccess);
        }
    }

    /**
     * The panel's child views are looked up on every call. The catch ignores any error, so a
     * missing view leaves the panel half updated.
     */
    protected void showEmpty(boolean show, String msg,boolean isSuccess) {
        try {
            if (show) {
                ll_no_internet.setVisibility(View.VISIBLE);
                ImageView iv_no_data=findViewById(R.id.iv_no_data);
                TextView tv_no_internet=findViewById(R.id.tv_no_internet);
                TextView tv_no_internet_tip=findViewById(R.id.tv_no_internet_tip);
                if(!isSuccess){
                    String msgNetError="";
                    // A status above zero, other than 259, selects the no-internet text. Zero,
                    // negative values, 259, or no callback select the "load and refresh" text.
                    if (connectStatusInterface != null && connectStatusInterface.getConnectStatus()>0&&connectStatusInterface.getConnectStatus()!=259) {
                        msgNetError=getResources().getString(R.string.music_no_internet);
                    } else {
                        msgNetError=getResources().getString(R.string.video_load_refresh);
                    }
                    iv_no_data.setImageDrawable(getResources().getDrawable(R.drawable.video_no_internet));
                    tv_no_internet.setText(msgNetError);
                    tv_no_internet_tip.setVisibility(View.VISIBLE);
                    tv_refresh.setVisibility(View.VISIBLE);
                }else{
                    iv_no_data.setImageDrawable(getResources().getDrawable(R.drawable.empty));
                    tv_no_internet.setText(getResources().getString(R.string.no_data));
                    // INVISIBLE keeps the tip's space in the layout. GONE removes the refresh
                    // button completely.
                    tv_no_internet_tip.setVisibility(View.INVISIBLE);
                    tv_refresh.setVisibility(View.GONE);
                }
            } else {
                ll_no_internet.setVisibility(View.GONE);
            }
        }catch (Exception e){}

    }

    /**
     * Lets the host report a connection status that showEmpty reads only when a load fails.
     */
    public interface ConnectStatusInterface {
        public int getConnectStatus();
    }

    public void setConnectStatusInterface(ConnectStatusInterface connectStatusInterface) {
        this.connectStatusInterface = connectStatusInterface;
    }

    /**
     * Always returns 1. showEmpty reads the status from connectStatusInterface, not from this
     * method.
     */
    public int getConnectStatus(){ return 1;
    }

}
