/*
 * Shows the videos of one series, chosen by an id and title passed in through the launch bundle,
 * and offers a shop entry whose target depends on the server response. After the views and title
 * bar are set up, getData fetches the series once and passes its video records to the base list
 * with page 1 and size 20. The same response sets associationMode and associatedContent, which
 * onClick later reads to pick the web page to open. Paging and pull-to-refresh are off, so refresh
 * and loadMore do nothing. On the first window focus, a dialog warns when the device mode matches
 * and there is no internet.
 */
package com.ralvator.john.hummingbird.activityvideos;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.CommonPowerActivity;
import com.ralvator.john.hummingbird.activity.ScreenShotActivity;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.john.hummingbird.dialog.DisconnectDeviceDialog;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseRecyclerViewActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.managers.ScreenShotListenManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.activitys.VideoLandPlayActivity;
import com.ralvator.sciencemirror.api.ScienceApi;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ProductVideoListActivity extends BaseRecyclerViewActivity<JSONObject> implements View.OnClickListener {
    private String TAG = ProductVideoListActivity.class.getSimpleName();
    private String id = "";
    private String title = "";
    private ImageView iv_back;
    private TextView tv_title;
    private LinearLayout ll_to_shop;
    private TextView tv_to_shop;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    /**
     * Packs the series id and title into a bundle, which onGetBundle reads back under the same
     * keys.
     */
    public static void open(BaseActivity activity, String id, String title){
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("title", title);
        activity.startActivity(bundle, ProductVideoListActivity.class);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void onGetBundle(Bundle bundle) {
        // With no bundle, id and title keep their empty-string defaults.
        if (null != bundle){
            id = bundle.getString("id");
            title = bundle.getString("title");
        }
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Refresh is turned off before the base initialisation runs, because the whole list
        // arrives in one request.
        setRefreshAble(false);
        super.initActivity(savedInstanceState);
        initView();
        try{
            // The cast needs the status-bar spacer to sit in a LinearLayout, and any failure here
            // is swallowed so the title bar setup is skipped without stopping the screen.
            LinearLayout.LayoutParams topLayoutParams = (LinearLayout.LayoutParams) findViewById(R.id.view_top_status).getLayoutParams();
            topLayoutParams.height = getStatusBarHeight();

            String titleStr = getResources().getString(R.string.video_series);
            // A resource with a placeholder gets the title put in its place (for example "%s
            // videos" with "Physics" gives "Physics videos"); otherwise the resource text is
            // appended after the title.
            if(!TextUtils.isEmpty(titleStr) && titleStr.contains("%s")){
                setTitleBar(true, String.format(titleStr, title), true, false);
            }else{
                setTitleBar(true, title+titleStr, true, false);
            }
        }catch (Exception e){}
        // A positive inherited screen width replaces the 800 px default, so cover images are
        // decoded at the width they are shown.
        if(widthSc > 0){
            ITEM_WIDTH = widthSc;
        }
        getData();
        try{
            // The screenshot listener is created only when the permission check passes, and errors
            // from that check are ignored.
            if(PermissionUtil2.hasTAKE_HOTO(activity)){
                screenShotListenManager = ScreenShotListenManager.newInstance(activity);
            }
        }catch (Exception e){}
    }

    /**
     * Makes the connection check below run on the first focus change only, not every time the
     * window regains focus.
     */
    boolean initByFocus = false;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(!initByFocus){
            initByFocus = true;
            try{
                if(CommonPowerActivity.useFullDevice == 258
                ||CommonPowerActivity.useFullDevice == 260){
                    // With no connection, the shop entry is hidden and a disconnect dialog is
                    // shown.
                    if(ConnectInternetUtils.hasInternet == false){
                        if(ll_to_shop != null){
                            ll_to_shop.setVisibility(View.GONE);
                        }
                        new DisconnectDeviceDialog(activity, null, getResources().getString(R.string.disconnect_and_internet),
                                getResources().getString(R.string.disconnect_device)).show();
                    }
                }
            }catch (Exception e){}
        }
    }

    private void initView() {
        iv_back = findViewById(R.id.iv_back);
        tv_title = findViewById(R.id.tv_title);
        ll_to_shop = findViewById(R.id.ll_to_shop);
        ll_to_shop.setOnClickListener(this);
        tv_to_shop = findViewById(R.id.tv_to_shop);
        tv_to_shop.getPaint().setFakeBoldText(true);
    }

    @Override
    protected int setItemId() {
        return R.layout.item_video_series;
    }

    /**
     * Width in pixels for decoding cover images, replaced in initActivity when the screen width is
     * known.
     */
    int ITEM_WIDTH = 800;
    @Override
    protected void setItemData(BaseViewHolder helper, JSONObject item) {
        TextView tv_video_item_title = helper.getView(R.id.tv_video_item_title);
        tv_video_item_title.getPaint().setFakeBoldText(true);
        tv_video_item_title.setText("\u00b7 "+item.getString("videoName"));
        try{
            ImageView iv_big_pic = helper.getView(R.id.iv_big_pic);
            if(iv_big_pic != null){
                String videoPicture = item.getString("videoPicture");
                // Items without a picture URL start no Glide load.
                if(!TextUtils.isEmpty(videoPicture)){
                    Glide.with(activity)
                            .asBitmap()
                            .apply(new RequestOptions()
                                    .override(ITEM_WIDTH, StringUtil.dp2px(250f)))
                            .load(videoPicture)
                            .into(iv_big_pic);
                }
            }
        }catch (Exception e){}
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JSONObject jsonObject = (JSONObject) adapter.getData().get(position);
        if(null != jsonObject){
            String videoAddress = jsonObject.getString("videoAddress");
            // Rows without a video address do nothing when tapped.
            if(!TextUtils.isEmpty(videoAddress)){
                VideoLandPlayActivity.open(activity, videoAddress);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_to_shop) {
            // Mode 1 appends associatedContent to the shop goods base URL (for example content
            // "42" gives that URL ending in "42"). Mode 2 opens associatedContent as a complete
            // URL. Any other mode opens nothing.
            if(associationMode == 1){
                ARouter.getInstance()
                        .build("/app/activity/baseWebAc")
                        .withString("url", BaseConfig.shop_goods + associatedContent)
                        .navigation();
            }else if(associationMode == 2){
                if(!TextUtils.isEmpty(associatedContent)){
                    ARouter.getInstance()
                            .build("/app/activity/baseWebAc")
                            .withString("url", associatedContent)
                            .navigation();
                }
            }
        }
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore(int mPageNum) {

    }

    /**
     * Both fields are filled by getData's response and read by onClick. Until the response
     * arrives, mode 0 makes a tap on the shop entry do nothing.
     */
    int associationMode = 0;
    String associatedContent = "";
    private void getData() {
        JSONObject params = new JSONObject();
        params.put("id", id);
        // The request is tied to the activity's DESTROY event, runs on the IO scheduler and
        // delivers its result on the main thread, where the views are updated.
        Httpbuild2.httpBuild.createApi(ScienceApi.class).searchVideoInfo(id).compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, String code, String msg) throws JSONException {
                        if(null != jsonObject){
                            try{
                                // If associationMode is missing, unboxing the null Integer throws
                                // and is caught, so the mode and the shop entry stay as they were.
                                associationMode = jsonObject.getInteger("associationMode");
                                associatedContent = jsonObject.getString("associatedContent");

                                // Mode 0 hides the shop entry; any other mode shows it.
                                if(associationMode == 0){
                                    if(ll_to_shop != null){
                                        ll_to_shop.setVisibility(View.GONE);
                                    }
                                }else{
                                    if(ll_to_shop != null){
                                        ll_to_shop.setVisibility(View.VISIBLE);
                                    }
                                }
                            }catch (Exception e){}

                            // Runs outside the try above, so the video list still loads when the
                            // association fields fail.
                            JSONArray jsonArray = jsonObject.getJSONArray("videoAddressRecordList");
                            if(null != jsonArray && jsonArray.size() > 0){
                                // Serialising and re-parsing the array turns it into a typed list
                                // of JSONObject for the adapter.
                                List<JSONObject> jsonList = JSON.parseArray(jsonArray.toJSONString(), JSONObject.class);
                                requestSuccess(1, 20, jsonList);
                            }else{
                                // An empty list still goes through requestSuccess, so the base
                                // list is cleared rather than left stale.
                                requestSuccess(1, 20, new ArrayList<>());
                            }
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

    @Override
    public void toScreenShotActivity(Uri uri) {
        // Opens the screenshot screen only when none is already on the activity stack and the
        // device is online.
        if(!AppManager.getInstance().containActivity(ScreenShotActivity.class)
                && ConnectInternetUtils.getHasInternet()){
            ScreenShotActivity.open(activity, uri);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_video_list;
    }
}
