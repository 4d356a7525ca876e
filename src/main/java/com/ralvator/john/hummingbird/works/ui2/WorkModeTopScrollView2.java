/*
 * Shows the top bar of the work screen: a horizontally scrolling mode picker, a settings button, a
 * back button and a recording-time banner, with the bar and banner placed below the status bar.
 * The mode list is filled once in initType, chosen by the stored product id, and given to a
 * WorkTopAdapter that reads currentPosition back from this view. When the HorizontalView settles
 * on an item, onCurrentItemChanged reports that item's mode id to the BottomTabChangeControl and
 * then stores the new position. Scrolling hides the item's text and settling shows it again. Back
 * and settings clicks go to their listeners, and the banner is switched and filled from outside.
 */
package com.ralvator.john.hummingbird.works.ui2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.WorkParentActivity;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.works.controller.BottomTabChangeControl;
import com.ralvator.john.hummingbird.works.controller.OrientationChangListener;
import com.ralvator.john.hummingbird.works.controller2.GotoSetInterfac;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.bean.WorkModeBean;
import com.ralvator.library.limitclick.OnLimitClickLongHelper;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.sciencemirror.adapters.WorkTopAdapter;
import com.ralvator.sciencemirror.views.horizontalviewlib.DSVOrientation;
import com.ralvator.sciencemirror.views.horizontalviewlib.HorizontalView;

import java.util.ArrayList;
import java.util.List;

public class WorkModeTopScrollView2 extends FrameLayout implements View.OnClickListener, OrientationChangListener, HorizontalView.ScrollStateChangeListener<WorkTopAdapter.ViewHolder>, HorizontalView.OnItemChangedListener {
    HorizontalView hv_mode_top;

    RelativeLayout rl_top_scrollview;
    ImageView iv_to_set, iv_goback;

    //录制
    private RelativeLayout rl_recording;
    private TextView tv_record_time;
    List<WorkModeBean> list = new ArrayList<>();
    WorkTopAdapter adapter;
    private BottomTabChangeControl bottomTabChangeControl;
    private DSVOrientation orientationDSV = DSVOrientation.HORIZONTAL;
    private int modeDefault = 1;
    /**
     * Stays -1 except in the product "30" branch, where it becomes 2; with 2, settling again on
     * the same position still reports its mode id.
     */
    private int currentMode = -1;

    private Context context;

    public WorkModeTopScrollView2(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.workmodetop_horizontal, this, true);
        // Set from getContext() before initType reads it, then overwritten with the constructor
        // argument, so initType works with the getContext() value.
        this.context = getContext();
        initView();
        initType();
        // Already 0 from its initializer; reset after initType to match scrollToPosition(0).
        currentPosition = 0;
        this.context = context;
    }

    public WorkModeTopScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.workmodetop_horizontal, this, true);
        this.context = getContext();
        initView();
        initType();
        currentPosition = 0;
        this.context = context;
    }

    public WorkModeTopScrollView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.workmodetop_horizontal, this, true);
        this.context = getContext();
        initView();
        initType();
        currentPosition = 0;
        this.context = context;
    }

    private void initView() {
        //init bar
        //顶部水平滚动条
        hv_mode_top = findViewById(R.id.hv_mode_top);

        rl_top_scrollview = findViewById(R.id.rl_top_scrollview);
        rl_recording = findViewById(R.id.rl_recording);

        // The top margin equals the status bar height, so both the scroller row and the recording
        // banner sit below it.
        FrameLayout.LayoutParams lp = (LayoutParams) rl_top_scrollview.getLayoutParams();
        lp.topMargin = AppApplication.getInstance().getStatusBarHeight();

        FrameLayout.LayoutParams lp2 = (LayoutParams) rl_recording.getLayoutParams();
        lp2.topMargin = AppApplication.getInstance().getStatusBarHeight();

        iv_to_set = findViewById(R.id.iv_to_set);
        iv_goback = findViewById(R.id.iv_goback);

        iv_goback.setOnClickListener(this);

        tv_record_time = findViewById(R.id.tv_record_time);
        // The settings click reaches gotoSetAcCallback only after setGotoSetInterfac has supplied
        // a target; until then it does nothing.
        iv_to_set.setOnClickListener(new OnLimitClickLongHelper(new OnLimitClickLongHelper.OnLimitClickListener() {
            @Override
            public void onClickLongLimit(View v) {
                if (gotoSetInterfac != null) {
                    gotoSetInterfac.gotoSetAcCallback();
                }
            }
        }));
    }


    private void initType() {
        hv_mode_top.setSlideOnFling(true);

        // Product id "30" takes the generateWorkTopTV100 list; any other id uses generateWorkTop
        // with the activity's static multiMode and hasAcneMode flags. An exception is swallowed,
        // leaving whatever was added, possibly nothing.
        try {
            if ("30".equals(HawkUtil.getCurrentProductId())) {
                list.addAll(GenerateWorkData.generateWorkTopTV100());
                currentMode = 2;
            } else {
                list.addAll(GenerateWorkData.generateWorkTop(context, 0, WorkParentActivity.multiMode, WorkParentActivity.hasAcneMode));
            }
        } catch (Exception e) {
        }


        // The anonymous subclass lets the adapter read the selected position from this view
        // instead of keeping its own copy.
        adapter = new WorkTopAdapter(list, getContext()) {
            @Override
            public int getCurrentPosition() {
                return WorkModeTopScrollView2.this.currentPosition;
            }
        };
        hv_mode_top.setAdapter(adapter);

        hv_mode_top.setSlideOnFling(true);//允许拖拽
        hv_mode_top.setSlideOnFlingThreshold(2000);//拖拽速度梯度
        hv_mode_top.addOnItemChangedListener(this);
        hv_mode_top.addScrollStateChangeListener(this);


        // You can change the duration it takes to automatically settle the center view.
        hv_mode_top.setItemTransitionTimeMillis(200);
        // The picker starts on item 0, matching currentPosition.
        hv_mode_top.scrollToPosition(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_goback:
                if (bottomTabChangeControl != null) {
                    bottomTabChangeControl.finishClick();
                }
                break;
        }
    }

    @Override
    public void orientationAngleChange(int lastAngle) {
        // The received angle is passed to refreshAngle unchanged; unlike WorkCenterView, there is
        // no 270 to -90 mapping here.
        if (adapter != null) {
            adapter.refreshAngle(lastAngle);
        }
    }

    /**
     * Updated at the end of onCurrentItemChanged, after the comparison, so that comparison always
     * sees the previous position.
     */
    int currentPosition = 0;

    @Override
    public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        if (viewHolder != null) {
            if (viewHolder instanceof WorkTopAdapter.ViewHolder) {
                if (bottomTabChangeControl != null && list != null && list.get(adapterPosition) != null) {
                    // For example, settling from item 1 to item 3 reports list.get(3).getModeId();
                    // settling on 3 again reports nothing unless currentMode is 2.
                    if (currentPosition != adapterPosition || (currentMode == 2)) {
                        int clickFunId = list.get(adapterPosition).getModeId();
                        bottomTabChangeControl.workTopScrollViewListenner(clickFunId);
                    }
                }
            }
        }

        // The text is shown and the position is stored even when no control is set.
        if (viewHolder instanceof WorkTopAdapter.ViewHolder) {
            WorkTopAdapter.ViewHolder holder = (WorkTopAdapter.ViewHolder) viewHolder;
            holder.showText(adapterPosition);
            currentPosition = adapterPosition;
        }
    }

    @Override
    public void onScroll(float scrollPosition, int currentIndex, int newIndex, WorkTopAdapter.ViewHolder currentHolder, WorkTopAdapter.ViewHolder newCurrent) {
    }

    @Override
    public void onScrollStart(WorkTopAdapter.ViewHolder currentItemHolder, int adapterPosition) {
        // The text hides as soon as dragging starts, and onCurrentItemChanged shows it again on
        // the settled item.
        currentItemHolder.hideText(adapterPosition);
    }

    @Override
    public void onScrollEnd(WorkTopAdapter.ViewHolder currentItemHolder, int adapterPosition) {
    }


    public void setBottomTabChangeControl(BottomTabChangeControl bottomTabChangeControl) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }

    public GotoSetInterfac gotoSetInterfac;

    public void setGotoSetInterfac(GotoSetInterfac gotoSetInterfac) {
        this.gotoSetInterfac = gotoSetInterfac;
    }


    /**
     * true makes the banner VISIBLE, and false removes it as GONE.
     */
    public void setRecordStatus(boolean status) {
        if (status) {
            if (rl_recording != null)
                rl_recording.setVisibility(View.VISIBLE);
        } else {
            if (rl_recording != null)
                rl_recording.setVisibility(View.GONE);
        }
    }

    public void setRecordTime(String timeStr) {
        if (tv_record_time != null)
            tv_record_time.setText(timeStr);
    }
}
