/*
 * A FrameLayout that shows a scrolling strip of work modes with a back button and side divider
 * lines, laid out horizontally or vertically. Construction inflates the layout that matches
 * orientationDSV, fills the list from GenerateWorkData, binds it to HorizontalView through
 * WorkTopAdapter, places the strip, then scrolls to a start item. When the strip settles on an
 * item, that item's mode id goes to BottomTabChangeControl. The same controller supplies the
 * selected position and handles back clicks. It is set only after construction, so the first
 * scroll uses the passed position.
 */
package com.ralvator.sciencemirror.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.adapters.WorkTopAdapter;
import com.ralvator.sciencemirror.bean.GenerateWorkData;
import com.ralvator.library.bean.WorkModeBean;
import com.ralvator.sciencemirror.views.horizontalviewlib.DSVOrientation;
import com.ralvator.sciencemirror.views.horizontalviewlib.HorizontalView;
import com.ralvator.sciencemirror.works.controller.BaseVideoControl;
import com.ralvator.sciencemirror.works.controller.BottomTabChangeControl;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class WorkModeTopScrollView extends FrameLayout implements HorizontalView.ScrollStateChangeListener<WorkTopAdapter.ViewHolder>, HorizontalView.OnItemChangedListener, BaseVideoControl, View.OnClickListener {
    private String TAG =  WorkModeTopScrollView.class.getSimpleName();
    WorkTopAdapter adapter;
    private BottomTabChangeControl bottomTabChangeControl;
    HorizontalView hv_mode_top;
    List<WorkModeBean> list = new ArrayList<>();
    /**
     * The three standard constructors keep this HORIZONTAL default; only the five-argument
     * constructor changes it.
     */
    private DSVOrientation orientationDSV = DSVOrientation.HORIZONTAL;
    /**
     * Stays -1 unless the five-argument constructor sets it, so resetLayout's landscape check
     * fails and the layout is never moved.
     */
    private int mOrientation = -1;
    RelativeLayout rl_top_scrollview;

    ImageView iv_to_set, iv_goback;
    private View line_vertical_left;
    private View line_vertical_right;
    private boolean isLeftEar =false;

    public WorkModeTopScrollView(@NonNull Context context) {
        super(context);
        init(0);
    }

    public WorkModeTopScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(0);
    }

    public WorkModeTopScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(0);
    }

    /**
     * The fields are assigned before init because inflation, layout placement and the first scroll
     * all read them.
     */
    public WorkModeTopScrollView(Context context, DSVOrientation orientationDSV, int mOrientation, int position, boolean isLeftEar) {
        super(context);
        this.orientationDSV = orientationDSV;
        this.mOrientation = mOrientation;
        this.isLeftEar = isLeftEar;
        init(position);
    }

    /**
     * The order matters: views must be inflated before initView looks them up, and initType and
     * resetLayout need the views initView found.
     */
    private void init(int position) {
        if (orientationDSV == DSVOrientation.HORIZONTAL) {
            LayoutInflater.from(getContext()).inflate(R.layout.workmodetop_horizontal, this, true);
        } else
        if (orientationDSV == DSVOrientation.VERTICAL) {
            LayoutInflater.from(getContext()).inflate(R.layout.workmodetop_vertical, this, true);
        }
        initView();
        initType();
        resetLayout(position);
        initOrChangeView(position);
    }

    private void initView() {
        hv_mode_top = findViewById(R.id.hv_mode_top);
        rl_top_scrollview = findViewById(R.id.rl_top_scrollview);
        iv_to_set = findViewById(R.id.iv_to_set);
        line_vertical_left = findViewById(R.id.line_vertical_left);
        line_vertical_right = findViewById(R.id.line_vertical_right);
        iv_goback = findViewById(R.id.iv_goback);
        iv_goback.setOnClickListener(this);
    }

    private void initType() {
        hv_mode_top.setSlideOnFling(true);
        if (orientationDSV == DSVOrientation.HORIZONTAL) {
            list.addAll(GenerateWorkData.generateWorkTop(getContext(), false, true));
        } else
        if (orientationDSV == DSVOrientation.VERTICAL) {
            list.addAll(GenerateWorkData.generateWorkTop(getContext(), false, true));
        }
        // The anonymous override gives the adapter the controller's current position, or 0 while
        // no controller is set.
        adapter = new WorkTopAdapter(list, getContext()) {
            @Override
            public int getCurrentPosition() {
                return (bottomTabChangeControl != null) ? bottomTabChangeControl.getTopScrollViewStatus() : 0;
            }
        };
        hv_mode_top.setAdapter(adapter);
        hv_mode_top.setSlideOnFling(true);
        hv_mode_top.setSlideOnFlingThreshold(2000);
        hv_mode_top.addOnItemChangedListener(this);
        hv_mode_top.addScrollStateChangeListener(this);
        hv_mode_top.setItemTransitionTimeMillis(200);
    }

    @Override
    public void onScrollStart(@NotNull WorkTopAdapter.ViewHolder currentItemHolder, int adapterPosition) {
        // Hides the label of the item leaving the centre; onCurrentItemChanged shows the label of
        // the item that settles.
        currentItemHolder.hideText(adapterPosition);
    }

    @Override
    public void onScrollEnd(@NotNull WorkTopAdapter.ViewHolder currentItemHolder, int adapterPosition) {
    }

    @Override
    public void onScroll(float scrollPosition, int currentIndex, int newIndex, @Nullable WorkTopAdapter.ViewHolder currentHolder, @Nullable WorkTopAdapter.ViewHolder newCurrent) {

    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        Log.e(TAG, "onCurrentItemChanged:"+adapterPosition);
        boolean isViewHolder = viewHolder instanceof WorkTopAdapter.ViewHolder;
        if (isViewHolder) {
            ((WorkTopAdapter.ViewHolder) viewHolder).showText(adapterPosition);
        }

        // adapterPosition indexes the same list the adapter was built from, so list.get matches
        // the item shown.
        if (viewHolder != null && isViewHolder ){
            ((WorkTopAdapter.ViewHolder) viewHolder).showText(adapterPosition);
            if (bottomTabChangeControl != null && list != null) {
                if (list.get(adapterPosition) != null) {
                    Log.e(TAG, "onCurrentItemChanged:触发回调");
                    // Only the mode id of the new item is forwarded, not its position.
                    bottomTabChangeControl.workTopScrollViewListenner(list.get(adapterPosition).getModeId());
                }
            } else  {
                Log.e(TAG,"onCurrentItemChanged:bottomTabChangeControl 或者list为空");
            }
        }

    }

    @Override
    public void orientationChangeListenner(int orientation) {
        // Only the instance built for the reported orientation stays visible, and it rescrolls to
        // the controller's position, or to 0 with no controller.
        if (orientation == mOrientation) {
            setVisibility(VISIBLE);
            initOrChangeView(0);
        } else {
            setVisibility(GONE);
        }
    }

    private void initOrChangeView(int currentPosition) {
        // A set controller always wins over the argument. For example, with no controller and
        // currentPosition 3, the strip scrolls to 3; with a controller reporting 1, it scrolls to
        // 1.
        int position = (bottomTabChangeControl!=null)?bottomTabChangeControl.getTopScrollViewStatus(): currentPosition;
        Log.e(TAG, "initOrChangeView执行滚动事件");
        hv_mode_top.scrollToPosition(position);
    }

    /**
     * 左右手切换
     * @param isLeftEar
     */
    @Override
    public void  earChangeListenner(boolean isLeftEar) {
        this.isLeftEar = isLeftEar;
        // resetLayout ignores its argument, so -1 only fills the parameter.
        resetLayout(-1);
    }
    /**
     * 切换layout左右
     */
    private void resetLayout(int position) {
        // Only landscape moves the strip. With a left ear, the strip is gravity LEFT with the
        // right divider shown; otherwise it is gravity RIGHT with the left divider shown.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (this.isLeftEar) {
                rl_top_scrollview.setGravity(Gravity.LEFT);
                line_vertical_right.setVisibility(VISIBLE);
                line_vertical_left.setVisibility(GONE);
            } else {
                rl_top_scrollview.setGravity(Gravity.RIGHT);
                line_vertical_right.setVisibility(GONE);
                line_vertical_left.setVisibility(VISIBLE);
            }
        }

    }

    /**
     * Until this is called, item changes are only logged, back clicks do nothing, and the adapter
     * reads position 0.
     */
    public void setBottomTabChangeControl(BottomTabChangeControl bottomTabChangeControl) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }

    @Override
    public void onClick(View v) {
        // Only iv_goback registers this listener, so other ids fall through without effect.
        int id = v.getId();
        if (id == R.id.iv_goback) {
            if (bottomTabChangeControl != null) {
                bottomTabChangeControl.finishClick();
            }
        }
    }
}
