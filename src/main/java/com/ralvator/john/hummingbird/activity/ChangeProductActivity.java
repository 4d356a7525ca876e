/*
 * Shows the products a user can pick as a three-column grid and saves the pick. initActivity sizes
 * the status-bar spacer, sets the title, loads the board entries from MyBoardUtils.initData(true),
 * filters them by name and appends them to the adapter built in initRecyclerView. setItemData
 * fills each row from the entry's name and optional picture, and a tap marks that entry, stores it
 * through HawkUtil as the current product and finishes with a result code. Refreshing is turned
 * off and paging does nothing, so the list is filled once each time the activity is created.
 */
package com.ralvator.john.hummingbird.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.fastjson.JSONObject;
import com.welnonia.devicelibrary.utils.MyBoardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.ralvator.library.R;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseRecyclerViewActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class ChangeProductActivity extends BaseRecyclerViewActivity<JSONObject> {

      private String language = "";
      String name = "";
      String productId = "";
      public ImageView iv_back;

    /**
     * Starts the picker for a result with request code 264 and no extras, so the caller can match
     * the result this screen finishes with.
     */
    public static void open(BaseActivity activity) {
        activity.startActivityForResult(null, ChangeProductActivity.class, 264);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // White navigation bar with dark icons and dark status-bar text, with both bars kept
        // visible.
        ImmersionBar.with(activity).navigationBarColor(R.color.white).autoNavigationBarDarkModeEnable(true, 0.0f).navigationBarDarkIcon(true).navigationBarColorTransform(R.color.black).statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_SHOW_BAR).init();
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Looked up before the base setup and used below; if the view is missing, the later
        // visibility call throws inside the try block and is swallowed.
        iv_back = findViewById(com.ralvator.john.hummingbird.R.id.iv_back);
        // Pull-to-refresh is disabled before the base setup runs, and refresh() below is empty.
        setRefreshAble(false);
        super.initActivity(savedInstanceState);
        try {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) findViewById(com.ralvator.john.hummingbird.R.id.view_top_status)
                    .getLayoutParams();
            // Sets the spacer view's height to the status bar height so content starts below the
            // bar.
            params.height = this.getStatusBarHeight();
            // When HawkUtil holds no product id (null or empty), the back arrow is hidden;
            // INVISIBLE rather than GONE keeps its space in the layout.
            if (TextUtils.isEmpty(HawkUtil.getCurrentProductId())) {
                iv_back.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
        setTitleBar(true ,  this.getResources().getString(com.ralvator.john.hummingbird.R.string.productList_titleStr), true,true);
        setTitleBold();

        // Each entry is a JSON object read by setItemData for its name and optional picture_s.
        List<JSONObject> board = MyBoardUtils.initData(true);

        // every product except UltraX is listed
        List<JSONObject> toDel = new ArrayList<>();
        for (JSONObject item : board) {
            if (!"UltraX".equals(item.getString("name"))) {
                toDel.add(item);
            }
        }
        // Rows go straight into the adapter's backing list, so a full notifyDataSetChanged is
        // needed to draw them.
        adapter.getData().addAll(toDel);
        adapter.notifyDataSetChanged();

    }

    @Override
    protected void setItemData(BaseViewHolder holder, JSONObject item) {
        holder.setText(com.ralvator.john.hummingbird.R.id.tv_product_type, item.getString("name"));

        // picture_s holds a drawable resource id; an entry without it keeps whatever image the
        // item layout or a recycled holder already shows.
        if (item.containsKey("picture_s")) {
            holder.setImageDrawable(com.ralvator.john.hummingbird.R.id.iv_product, getResources().getDrawable(
                    item.getIntValue("picture_s")));
        }
    }

    @Override
    protected void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows use the layout from setItemId; any exception in setItemData, such as a view id
        // missing from that layout, is rethrown as IllegalArgumentException with a hint to check
        // the item layout.
        adapter = new BaseQuickAdapter<JSONObject, BaseViewHolder>(setItemId()) {
            @Override
            protected void convert(BaseViewHolder helper, JSONObject item) {
                try {
                    setItemData(helper, item);
                } catch (Exception e) {
                    throw new IllegalArgumentException("检查下setItemData中使用的控件id在item布局中是否存在");
                }
            }
        };
        adapter.setOnItemClickListener(this);
        // This grid manager is set after the LinearLayoutManager above, so it is the one in effect
        // and rows show three per line.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));

        recyclerView.setAdapter(adapter);
    }

    @Override
    protected int setItemId() {
        return com.ralvator.john.hummingbird.R.layout.item_product;
    }

    @Override
    protected void loadMore(int page) {
    }

    @Override
    protected void refresh() {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The listener receives the raw, untyped adapter, so the instanceof check guards the cast.
        if (adapter.getData().get(position) instanceof JSONObject) {
            JSONObject item = (JSONObject) adapter.getData().get(position);
            // The entry is changed in place, so the same object in the list also carries
            // selectByUser = true afterwards.
            item.put("selectByUser", true);
            HawkUtil.setCurrentProduct(item);
            // Closes the screen with CHANGE_PRODUCT_ACTIVITY_CODE once the new current product is
            // stored.
            finishResult(BaseConfig.CHANGE_PRODUCT_ACTIVITY_CODE);
        }
    }

    private void toUseingHelp(String name, String productId) {
        HawkUtil.setClickNumByName(name);
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_PRODUCT));
        Observable.timer(50, TimeUnit.MILLISECONDS)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        finish();
                    }
                });

    }
}
