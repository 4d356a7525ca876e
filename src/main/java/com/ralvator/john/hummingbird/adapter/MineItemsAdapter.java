/*
 * Binds a list of sections, each with a nested four-column grid of service entries. For each
 * section row, convert sets the title, shows or hides a right-side text with its optional click
 * listener, then builds a fresh inner adapter over the section's entry list and attaches it to the
 * row's RecyclerView. Inner cells show an icon, a label and, when a top number text is present, a
 * red badge background built by DrawableUtils. A tap on a cell is forwarded to that entry's own
 * listener. The activity passed in supplies the context for the grid layout and the badge color.
 */
package com.ralvator.john.hummingbird.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.dtos.MineItemDto;
import com.ralvator.john.hummingbird.dtos.MineServiceDto;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.utils.DrawableUtils;

import java.util.List;

public class MineItemsAdapter extends BaseQuickAdapter<MineItemDto, BaseViewHolder> {

    private List<MineItemDto> data;
    private BaseActivity activity;

    public MineItemsAdapter(int layoutResId, List<MineItemDto> data, BaseActivity activity) {
        super(layoutResId, data);
        this.data = data;
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, MineItemDto item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // Rows are recycled, so both branches reset the right text's listener; otherwise a row
        // that once held a listener would keep it after rebinding to an item without one.
        if (!TextUtils.isEmpty(item.getTitle_right())) {
            TextView tv_mineItem_right = helper.getView(R.id.tv_right);
            if (tv_mineItem_right != null) {
                tv_mineItem_right.setVisibility(View.VISIBLE);
                tv_mineItem_right.setText(item.getTitle_right());
                if (null != item.getRight_listener()) {
                    tv_mineItem_right.setOnClickListener(item.getRight_listener());
                } else {
                    tv_mineItem_right.setOnClickListener(null);
                }
            }
        } else {
            TextView tv_mineItem_right = helper.getView(R.id.tv_right);
            if (tv_mineItem_right != null) {
                tv_mineItem_right.setVisibility(View.GONE);
                tv_mineItem_right.setOnClickListener(null);
            }
        }
        // A new inner adapter and layout manager are built on every bind, so the nested grid
        // always reflects the item now bound to this row.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        initRecyclerview(recyclerView, item.getList());
    }

    /**
     * 初始化内层列表
     *
     * @param recyclerView
     * @param list
     */
    private void initRecyclerview(RecyclerView recyclerView, List<MineServiceDto> list) {
        BaseQuickAdapter adapter;
        adapter = new BaseQuickAdapter<MineServiceDto, BaseViewHolder>(R.layout.item_mine_list_item) {
            @Override
            protected void convert(BaseViewHolder helper, MineServiceDto item) {
                ImageView imageView = helper.getView(R.id.iv_mine_service);
                imageView.setImageResource(item.getServiceImg());
                helper.setText(R.id.tv_mine_content, item.getServiceContent());

                String topNumber = item.getTopNumberText();
                TextView tv_right = helper.getView(R.id.tv_right_top);
                // The badge is shown only for non-empty text and hidden with GONE otherwise, so a
                // recycled cell never keeps an earlier entry's number.
                if (!TextUtils.isEmpty(topNumber)) {
                    tv_right.setVisibility(View.VISIBLE);
                    tv_right.setText(topNumber);

                    Drawable shapeDrawable = DrawableUtils.getShapeDrawable(activity.getResources().getColor(R.color.red), 0, -1, 8);
                    tv_right.setBackground(shapeDrawable);
                } else {
                    tv_right.setVisibility(View.GONE);
                }
            }
        };
        // The cast holds because this inner adapter only holds MineServiceDto entries; the entry's
        // listener is called without a null check, so each entry is expected to carry one.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MineServiceDto item = (MineServiceDto) adapter.getItem(position);
                item.getOnClickListener().onClick(view);
            }
        });
        // Vertical scrolling is turned off so the outer list does all the scrolling; with four
        // columns, for example, six entries lay out as a row of four and a row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Loads the section's entries into the adapter before it is attached to the view.
        adapter.getData().clear();
        adapter.addData(list);
        recyclerView.setAdapter(adapter);
    }

}
