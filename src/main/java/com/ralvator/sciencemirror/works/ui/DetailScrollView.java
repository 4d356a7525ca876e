/*
 * Shows a list of eleven adjustment entries whose direction follows the screen orientation at
 * creation: vertical in landscape, horizontal in portrait. Each row shows the entry's type value,
 * and the view records ear-side changes pushed from its parent. The list stays empty until
 * initData is called.
 */
package com.ralvator.sciencemirror.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.bean.WorkAdjustBean;
import com.ralvator.sciencemirror.works.controller.BaseVideoControl;

import java.util.ArrayList;
import java.util.List;

public class DetailScrollView extends FrameLayout implements BaseQuickAdapter.OnItemClickListener, BaseVideoControl {
    private RecyclerView recyclerview;
    private TextView tv_title;
    private BaseQuickAdapter<WorkAdjustBean, BaseViewHolder> adapter;
    boolean isLeftEar = false;

    public DetailScrollView(@NonNull Context context) {
        super(context);
        init();
    }

    public DetailScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DetailScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflation must come before initView, which looks up the inflated children, and initView must
     * come before the RecyclerView setup that uses them.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.workmodebottomscrollview, this, true);
        initView();
        initReyclerView();

    }

    private void initView() {
        tv_title = findViewById(R.id.tv_title);
        recyclerview = findViewById(R.id.recyclerview);
    }

    private void initReyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // Read once at creation; later rotations do not change the list direction, and an
        // undefined orientation keeps LinearLayoutManager's default vertical layout.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        }
        recyclerview.setLayoutManager(linearLayoutManager);
        // Rows use item_type_detail, and convert binds only tv_number.
        this.adapter = new BaseQuickAdapter<WorkAdjustBean, BaseViewHolder>(R.layout.item_type_detail) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, WorkAdjustBean workAdjustBean) {
                TextView tv_number = holder.getView(R.id.tv_number);
                tv_number.setText(workAdjustBean.getTypeValue());
            }
        };
        adapter.setOnItemClickListener(this);
        recyclerview.setAdapter(adapter);
    }

    public void initData() {
        List<WorkAdjustBean> workAdjustBeans = new ArrayList<>();
        // Builds items with indexes 0 through 10, each with -1 as its second value.
        for (int i = 0; i < 11; i++) {
            workAdjustBeans.add(new WorkAdjustBean(i, -1));
        }
        // Replaces the adapter's backing list in place and refreshes all rows, so repeated calls
        // do not stack duplicates.
        adapter.getData().clear();
        adapter.getData().addAll(workAdjustBeans);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void earChangeListenner(boolean isLeft) {
        // Kept for the landscape handling in orientationChangeListenner.
        isLeftEar = isLeft;
    }

    @Override
    public void orientationChangeListenner(int mode) {
        if (mode == Configuration.ORIENTATION_LANDSCAPE) {
            if (isLeftEar) {
                //左耳横屏模式

            } else {
                //右耳横屏模式

            }
        }
    }
}
