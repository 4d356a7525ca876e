/*
 * Shows generated work-adjust items in a horizontal ScrollRecyclerView. The adapter is given the
 * screen's pixel width and height. Each scroll-up callback from the view pushes its current value
 * into the adapter and redraws the list. Orientation changes are copied onto the view. Other
 * screens start it through open().
 */
package com.ralvator.sciencemirror.activitys;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.adapters.DetailAdjustAdapter;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.bean.WorkViewSmallBean;
import com.ralvator.sciencemirror.works.ui.ScrollRecyclerView;

public class TestScrollActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Passes null as the first argument, so no extra data goes with the launch.
     */
    public static void open(BaseActivity activity) {
        activity.startActivity(null, TestScrollActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_scroll_recyclerview;
    }


    ScrollRecyclerView scrollRecyclerView;

    @Override
    public void initActivity(Bundle savedInstanceState) {
        // Must be bound before initTypeSmall runs, since that method sets this view's layout
        // manager, listener and adapter.
        scrollRecyclerView = findViewById(R.id.scrollRecyclerView);

        initTypeSmall();

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Android calls this only when the activity handles the change itself instead of being
        // recreated; the view reads this field for its own scrolling.
        scrollRecyclerView.orientation = newConfig.orientation;
    }

    @Override
    public void initListener() {
    }

    private void initTypeSmall() {
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this);
        typeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        scrollRecyclerView.setLayoutManager(typeLayoutManager);
        scrollRecyclerView.setScrollRecyclerListenner(new ScrollRecyclerView.ScrollRecyclerListenner() {

            @Override
            public int getShowType() {
                // A constant 0 is reported to the view.
                return 0;
            }

            @Override
            public void scrollUpCallBack(int currentValue) {
                // The listener is attached before the adapter is built further down, so a callback
                // arriving earlier is skipped here.
                if (detailAdjustAdapter2 != null)
                {
                    detailAdjustAdapter2.setCurrentValue(currentValue);
                    // Rebinds every item so each visible row reflects the new value.
                    detailAdjustAdapter2.notifyDataSetChanged();
                }
            }

            @Override
            public void scrollDownCallBack() {

            }
        });

        WindowManager windowManager=getWindowManager();   //窗口管理者
        Display display = windowManager.getDefaultDisplay();    //获取屏幕信息
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;     //屏幕宽度
        int height= outMetrics.heightPixels;    //屏幕高度

        detailAdjustAdapter2 = new DetailAdjustAdapter(R.layout.item_detail_scroll, this, "");
        detailAdjustAdapter2.setOnItemClickListener(this);
        // Clearing first means the list holds only the freshly generated items, with no duplicates
        // from earlier data.
        detailAdjustAdapter2.getData().clear();
        detailAdjustAdapter2.getData().addAll(GenerateWorkData.generateWorkAdjustData());
        // Sizes are set before the adapter is attached, so the first bind already uses them.
        detailAdjustAdapter2.setWidthHeight(width,height);
        scrollRecyclerView.setAdapter(detailAdjustAdapter2);
        detailAdjustAdapter2.notifyDataSetChanged();
    }

    private BaseQuickAdapter<WorkViewSmallBean, BaseViewHolder> adapterSmallType;
    /**
     * Shared by initTypeSmall and the scroll callback; null until initTypeSmall assigns it.
     */
    private DetailAdjustAdapter detailAdjustAdapter2;

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
