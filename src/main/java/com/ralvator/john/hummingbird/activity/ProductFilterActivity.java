/*
 * Shows the product catalogue as a three-column grid, loaded by one request to
 * ScienceApi.getProductList. initActivity sets up the status-bar spacer, back button and title,
 * then calls getData. getData passes the response to the base class through requestSuccess or
 * requestFailure. Each cell shows the equipment model and picture. Tapping a cell opens
 * ProductVideoListActivity with that product's id and name. When the screenshot permission is
 * held, a ScreenShotListenManager is created, and captures are sent on through
 * toScreenShotActivity.
 */
package com.ralvator.john.hummingbird.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activityvideos.ProductVideoListActivity;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseRecyclerViewActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.managers.ScreenShotListenManager;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.LanguageUtil;
import com.ralvator.library.utils.PermissionUtil2;
import com.ralvator.sciencemirror.api.ScienceApi;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ProductFilterActivity extends BaseRecyclerViewActivity<JSONObject> implements View.OnClickListener{
    public ImageView iv_back;
    private String TAG=ProductFilterActivity.class.getSimpleName();
    private String language="";
    /**
     * Starts this screen through BaseActivity.startActivity with no extras, since nothing is read
     * from the intent.
     */
    public static void open(BaseActivity baseActivity){
        baseActivity.startActivity(null,ProductFilterActivity.class);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Refresh is turned off before the base initActivity runs, and refresh() and loadMore()
        // are empty, so the list is filled only by the single getData request below.
        setRefreshAble(false);
        super.initActivity(savedInstanceState);

        // Both lookups share one catch: if the status spacer is missing, the exception also skips
        // the back-button wiring, leaving iv_back null.
        try {
            View view_status=findViewById(R.id.view_top_status);
            LinearLayout.LayoutParams layoutParams=(LinearLayout.LayoutParams)view_status.getLayoutParams();
            // Sizes the spacer to the status bar height so the title bar starts below it.
            layoutParams.height=getStatusBarHeight();


            iv_back= findViewById(R.id.iv_back);
            iv_back.setOnClickListener(this);
        }catch (Exception e){
        }

        setTitleBar(true,getResources().getString(R.string.productList_titleStr),true,false);
        setShadowViewVisible();
        setTitleBold();

        language=LanguageUtil.getLanguage(this);
        adapter.notifyDataSetChanged();
        getData();

        if(PermissionUtil2.hasTAKE_HOTO(activity)){
            screenShotListenManager = ScreenShotListenManager.newInstance(activity);
        }
    }

    @Override
    public void toScreenShotActivity(Uri uri) {
        // Opens the screenshot screen only when AppManager holds no ScreenShotActivity yet and the
        // device reports internet; otherwise the capture is dropped here.
        if(!AppManager.getInstance().containActivity(ScreenShotActivity.class)){
            if(ConnectInternetUtils.getHasInternet()){
                ScreenShotActivity.open(activity,uri);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_recyclerview;
    }

    @Override
    protected void refresh() {

    }

    @Override
    protected void loadMore(int pageCount) {

    }

    /**
     * 设置adapter中的item子控件的数据
     */
    @Override
    protected void setItemData(BaseViewHolder helper, JSONObject objJson) {
        // Any error, such as a view id missing from item_product, is swallowed, so a failing item
        // is left partly bound instead of stopping the list.
        try {
            TextView tv_product_type = helper.getView(R.id.tv_product_type);
            if (tv_product_type != null) {
                tv_product_type.getPaint().setFakeBoldText(true);
                // equipmentModel is the cell label, and onItemClick passes the same key on as the
                // product name.
                tv_product_type.setText(objJson.getString("equipmentModel"));
            }


            ImageView iv_product_type = helper.getView(R.id.iv_product);

            String picStr = objJson.getString("equipmentPicture");

            // Glide is called only for a non-empty equipmentPicture string, which is parsed as a
            // Uri.
            if (!TextUtils.isEmpty(picStr)) {
                Glide.with(activity).asBitmap().load(Uri.parse(picStr)).into(iv_product_type);
            }
        }catch (Exception e){

        }

    }



    /**
     * 约束： item布局中的控件id在所有setItemData中的都要用到
     */
    @Override
    protected int setItemId() {
        return R.layout.item_product;
    }



    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new BaseQuickAdapter<JSONObject, BaseViewHolder>(setItemId()) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                try {
                    // setItemData catches its own exceptions, so this rethrow only covers what
                    // escapes it.
                    setItemData(helper,item);
                }catch (Exception e){
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }
            }
        };
        adapter.setOnItemClickListener(this);
        // This manager is set after the linear one, so the three-column grid is the layout the
        // list ends up with.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        JSONObject obJson= (JSONObject) adapter.getData().get(position);
        if(obJson!=null) {
            // The numeric id is turned into a string with String.valueOf and sent with the model
            // name to the video list screen.
            String product_id=String.valueOf(obJson.getInteger("id"));
            String product_name=obJson.getString("equipmentModel");
            if(!TextUtils.isEmpty(product_id)) {
                ProductVideoListActivity.open(activity,product_id,product_name);
            }
        }

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_back){
            finish();
        }

    }


    private void getData(){
        // The request is bound to the activity's DESTROY event and runs on the io scheduler.
        // Results come back on the main thread, so the callbacks can update the adapter directly.
        Httpbuild2.httpBuild.createApi(ScienceApi.class).getProductList()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONArray>() {
                    @Override
                    public void success(JSONArray loginBean, String code, String msg) throws JSONException {
                        // Null, empty and non-empty arrays all end in requestSuccess with page 1
                        // and size 20, and the first two pass an empty list.
                        if(loginBean!=null){
                            if(loginBean.size()>0){
                                // Round-trips the array through its JSON text to get a List of
                                // JSONObject for the adapter.
                                List<JSONObject>list=JSON.parseArray(loginBean.toJSONString(), JSONObject.class);
                                requestSuccess(1,20,list);
                            }else{
                                requestSuccess(1,20,new ArrayList<>());
                            }

                        }else{
                            requestSuccess(1,20,new ArrayList<>());
                        }


                    }

                    @Override
                    public void fail(String errCode, String errMsg,JSONArray beanStr) {
                        Log.e(TAG, errMsg);
                        // Hands the server message to the base class with code -1.
                        requestFailure(errMsg, -1);
                    }

                    @Override
                    public void tokenError() {

                    }
                });
    }



}
