/*
 * Shows a test screen holding a ScrollSizeView and a list adapter filled with generated adjustment
 * data, and resizes the list container when the device orientation changes. initActivity runs
 * initTypeSmall once, which builds a DetailAdjustAdapter, loads its data, gives it the current
 * screen pixel size and registers a listener on the scroll view. onConfigurationChanged later
 * passes the new orientation to the scroll view and then asks it to react. The item click callback
 * and initListener do nothing.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.works.ui.ScrollSizeView;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.bean.WorkViewSmallBean;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.adapters.DetailAdjustAdapter;

public class TestScrollActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    private BaseQuickAdapter<WorkViewSmallBean, BaseViewHolder> adapterSmallType;
    @BindView(R.id.recyclerview_size)
    public ScrollSizeView scrollSizeView;
    @BindView(R.id.ll_recyclerview)
    public LinearLayout ll_recyclerview;
    private DetailAdjustAdapter detailAdjustAdapter2;

    /**
     * Starts this screen with no extras through the base activity's startActivity helper.
     */
    public static void open(BaseActivity baseActivity) {
        baseActivity.startActivity(null, TestScrollActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_scroll_recyclerview;
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        initTypeSmall();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is stored on the scroll view before orientationChange is called at the
        // end of this method, so that call sees the new value.
        scrollSizeView.orientation = newConfig.orientation;
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ViewGroup.LayoutParams layoutParams = ll_recyclerview.getLayoutParams();  //取控件ll_recyclerview当前的布局参数
            // The cast works only while ll_recyclerview sits inside a LinearLayout; any other
            // parent type throws ClassCastException here. The new size is written into the params
            // object the view already holds, and both branches use the same 80dp by 200dp.
            LinearLayout.LayoutParams vLayoutParams = (LinearLayout.LayoutParams)layoutParams;    //不同布局做相应的转换
            vLayoutParams.width = StringUtil.dp2px(80); // 宽度
            vLayoutParams.height = StringUtil.dp2px(200); // 高度
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {

            ViewGroup.LayoutParams layoutParams = ll_recyclerview.getLayoutParams();  //取控件ll_recyclerview当前的布局参数
            LinearLayout.LayoutParams vLayoutParams = (LinearLayout.LayoutParams)layoutParams;    //不同布局做相应的转换
            vLayoutParams.width = StringUtil.dp2px(80); // 宽度
            vLayoutParams.height = StringUtil.dp2px(200); // 高度
        }
        scrollSizeView.orientationChange();
    }

    @Override
    public void initListener() {

    }

    private void initTypeSmall() {
        LinearLayoutManager navLinearLayoutManager = new LinearLayoutManager(this);
        navLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        DisplayMetrics dm = new DisplayMetrics();
        // These pixel sizes, not the ones passed to the constructor below, are what setWidthHeight
        // later hands to the adapter.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        detailAdjustAdapter2 = new DetailAdjustAdapter(R.layout.item_detail_scroll, this,
                "", WorkActivity20.width, WorkActivity20.height);
        detailAdjustAdapter2.setOnItemClickListener(this);
        // Clearing before addAll keeps the list from holding the generated items twice if this
        // runs again; notifyDataSetChanged comes after setWidthHeight so the redraw sees both the
        // data and the size.
        detailAdjustAdapter2.getData().clear();
        detailAdjustAdapter2.getData().addAll(GenerateWorkData.generateWorkAdjustData());
        detailAdjustAdapter2.setWidthHeight(width, height);
        detailAdjustAdapter2.notifyDataSetChanged();
        //如果首次scrollview没有滑动，则通过该接口的方法获取显示数值
        scrollSizeView.setScrollSizeListenner(new ScrollSizeView.ScrollSizeListenner() {
            @Override
            public int getShowType() {
                // Always reports show type 0 to the scroll view.
                return 0;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
