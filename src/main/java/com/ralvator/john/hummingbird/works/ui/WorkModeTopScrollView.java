/*
 * A FrameLayout strip that shows a scrollable carousel of work modes, inflated as a horizontal or
 * vertical layout, and keeps the selected mode in step with a BottomTabChangeControl. Construction
 * inflates the layout, fills the adapter from GenerateWorkData, sets the strip's margins and
 * scrolls to the starting mode. When the centred item changes, its mode id is stored in
 * current_mode and reported to the control. Orientation callbacks show or hide the whole view, and
 * ear callbacks move the strip to the left or right edge. The back and settings icons hand their
 * clicks to the control or the host activity.
 */
package com.ralvator.john.hummingbird.works.ui;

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

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.WorkActivity20;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabChangeControl;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.bean.WorkModeBean;
import com.ralvator.sciencemirror.adapters.WorkTopAdapter;
import com.ralvator.sciencemirror.views.horizontalviewlib.DSVOrientation;
import com.ralvator.sciencemirror.views.horizontalviewlib.HorizontalView;

import java.util.ArrayList;
import java.util.List;

public class WorkModeTopScrollView extends FrameLayout implements
        HorizontalView.ScrollStateChangeListener<WorkTopAdapter.ViewHolder>,
        HorizontalView.OnItemChangedListener,
        BaseVideoControl,
        View.OnClickListener
{

    private Context context;

    /**
     * Screen orientation this instance serves, compared with Configuration values; the default -1
     * is not ORIENTATION_LANDSCAPE, so resetLayout then applies the portrait margins.
     */
    private int mOrientation = -1;
    /**
     * The full constructor appends mOrientation, so each instance logs under its own tag.
     */
    private String TAG = WorkModeTopScrollView.class.getSimpleName();

    private View line_vertical_left, line_vertical_right;
    HorizontalView hv_mode_top;
    RelativeLayout rl_top_scrollview;
    List<WorkModeBean> list = new ArrayList<>();
    WorkTopAdapter adapter;

    /**
     * Chooses which layout init inflates; the shorter constructors keep HORIZONTAL.
     */
    private DSVOrientation orientationDSV = DSVOrientation.HORIZONTAL;

    private boolean isLeftEar = false;
    boolean isTweezer = false;

    /**
     * The shorter constructors start in mode 1 with mOrientation -1 and no lock, ear or tweezer
     * flags.
     */
    public WorkModeTopScrollView(Context context) {
        super(context);
        this.context = context;
        init(1);
    }

    public WorkModeTopScrollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(1);
    }

    public WorkModeTopScrollView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(1);
    }

    private BottomTabChangeControl bottomTabChangeControl;
    private boolean isLocked = false;
    boolean hasSpecialEffect;
    private int modeDefault = 1;

    public WorkModeTopScrollView(
            Context context,
            DSVOrientation orientationDSV,
            int mOrientation,
            int mode,
            boolean isLeftEar,
            boolean isTweezer,
            boolean hasSpecialEffect,
            boolean isLocked,
            int angle) {
        // Fields are set before init because init reads orientationDSV, isLocked, isTweezer,
        // hasSpecialEffect and mOrientation.
        super(context);
        this.context = context;
        this.orientationDSV = orientationDSV;
        this.mOrientation = mOrientation;
        this.TAG += mOrientation;
        this.isLeftEar = isLeftEar;
        this.isTweezer = isTweezer;
        this.hasSpecialEffect = hasSpecialEffect;
        this.isLocked = isLocked;
        this.angle = angle;
        init(mode);
    }

    /**
     * The order matters: children exist only after inflation, resetLayout needs rl_top_scrollview
     * from initView, and initOrChangeView needs the adapter from initType. No control is set yet,
     * so the mode argument picks the first position.
     */
    private void init(int mode) {
        if (orientationDSV == DSVOrientation.HORIZONTAL) {
            LayoutInflater.from(getContext()).inflate(R.layout.workmodetop_horizontal, this, true);
        } else if (orientationDSV == DSVOrientation.VERTICAL) {
            LayoutInflater.from(getContext()).inflate(R.layout.workmodetop_vertical, this, true);
        }
        initView();
        initType();
        resetLayout();
        initOrChangeView(mode);
    }

    private void initView(){
        hv_mode_top = findViewById(R.id.hv_mode_top);
        // A locked strip starts INVISIBLE, keeping its space in the layout.
        if (isLocked){
            hv_mode_top.setVisibility(INVISIBLE);
        }
        rl_top_scrollview = findViewById(R.id.rl_top_scrollview);
        iv_to_set = findViewById(R.id.iv_to_set);
        line_vertical_left = findViewById(R.id.line_vertical_left);
        line_vertical_right = findViewById(R.id.line_vertical_right);
        iv_goback = findViewById(R.id.iv_goback);
        iv_goback.setOnClickListener(this);
        iv_to_set.setOnClickListener(this);
    }

    private void initType(){
        hv_mode_top.setSlideOnFling(true);
        list.addAll(GenerateWorkData.generateWorkTop(context, isTweezer, hasSpecialEffect));
        adapter = new WorkTopAdapter(list, getContext()) {
            // Reads current_mode at call time and returns the index of the first matching mode id,
            // or 0 when none matches.
            @Override
            public int getCurrentPosition() {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getModeId() == current_mode) {
                        return i;
                    }
                }
                return 0;
            }
        };
        hv_mode_top.setAdapter(adapter);

        hv_mode_top.setSlideOnFling(true);
        hv_mode_top.setSlideOnFlingThreshold(2000);
        hv_mode_top.addOnItemChangedListener(this);
        hv_mode_top.addScrollStateChangeListener(this);
        hv_mode_top.setItemTransitionTimeMillis(200);
    }

    /**
     * Only the carousel's visibility changes; INVISIBLE keeps its space, unlike GONE.
     */
    public void setLockStatus(boolean isLocked){
        this.isLocked = isLocked;
        if (isLocked) {
            hv_mode_top.setVisibility(INVISIBLE);
        } else {
            hv_mode_top.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onScrollStart(@NonNull WorkTopAdapter.ViewHolder currentItemHolder, int adapterPosition) {
        currentItemHolder.hideText(adapterPosition);
    }

    @Override
    public void onScroll(float currentPosition, int currentIndex, int newIndex, @Nullable WorkTopAdapter.ViewHolder currentHolder, @Nullable WorkTopAdapter.ViewHolder newCurrent) {
    }

    @Override
    public void onScrollEnd(WorkTopAdapter.ViewHolder currentItemHolder, int adapterPosition) {
    }

    @Override
    public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
        // The label is shown even when no control is attached.
        if (viewHolder instanceof WorkTopAdapter.ViewHolder){
            ((WorkTopAdapter.ViewHolder) viewHolder).showText(adapterPosition);
        }
        if (viewHolder == null){return;}
        if (!(viewHolder instanceof WorkTopAdapter.ViewHolder)){return;}
        // current_mode is updated and reported only while a control is set; without one it keeps
        // its last value.
        if (bottomTabChangeControl != null){
            if (list == null || list.get(adapterPosition) == null){
                return;
            }
            current_mode = list.get(adapterPosition).getModeId();
            bottomTabChangeControl.workTopScrollViewListenner(current_mode);
        }
    }

    int current_mode = 1;
    int angle = -1;
    /**
     * 非本屏幕方向时隐藏
     */
    @Override
    public void orientationChangeListenner(int mode, int angle) {
        this.angle = angle;
        // On a match the carousel scrolls back to the mode, so a view shown again after being GONE
        // is not left at a stale item.
        if (mode == mOrientation){
            setVisibility(VISIBLE);
            initOrChangeView(current_mode);
        } else {
            setVisibility(GONE);
        }
    }

    /**
     * 模式变化时，改变视图
     */
    private void initOrChangeView(int mode){
        // A set control's status overrides the mode argument. Example: status 3 with mode ids 1,
        // 3, 5 scrolls to position 1.
        int currentMode = 1;
        if (bottomTabChangeControl != null){
            currentMode = bottomTabChangeControl.getTopScrollViewStatus();
        } else {
            currentMode = mode;
        }
        int moveTo = 0;
        moveTo = getPosition(adapter.getDatas(), currentMode);
        hv_mode_top.scrollToPosition(moveTo);
    }

    /**
     * Returns the first index whose mode id equals mode; null, empty or no match gives 0, so an
     * unknown mode shows the first item.
     */
    private int getPosition(List<WorkModeBean> beanList, int mode){
        if (beanList == null || beanList.size() <= 0){return 0;}
        for (int i = 0; i < beanList.size(); i++) {
            if (beanList.get(i).getModeId() == mode){
                return i;
            }
        }
        return 0;
    }

    @Override
    public void earChangeListenner(boolean isLeftEar) {
        // Only the margins and dividers are recomputed; the selected item stays.
        this.isLeftEar = isLeftEar;
        resetLayout();
    }

    /**
     * 重置布局
     */
    private void resetLayout() {
        // Landscape docks the strip on the ear side, with the divider on the opposite side.
        // Example: left ear, lastAngle 0, status bar 72 px gives leftMargin 72 and rightMargin 0.
        if (mOrientation == Configuration.ORIENTATION_LANDSCAPE){
            Log.e(TAG, "横屏");
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl_top_scrollview.getLayoutParams();
            if (isLeftEar) {
                rl_top_scrollview.setGravity(Gravity.LEFT);
                line_vertical_right.setVisibility(VISIBLE);
                line_vertical_left.setVisibility(GONE);
                params.topMargin = 0;
                // The status-bar inset is added only when WorkActivity20.lastAngle is 0 for the
                // left ear or 180 for the right ear; other angles clear both side margins.
                if (WorkActivity20.lastAngle == 0){
                    params.leftMargin = AppApplication.getInstance().getStatusBarHeight();
                    params.rightMargin = 0;
                }else {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                }
            } else {
                rl_top_scrollview.setGravity(Gravity.RIGHT);
                line_vertical_right.setVisibility(GONE);
                line_vertical_left.setVisibility(VISIBLE);
                params.topMargin = 0;
                if (WorkActivity20.lastAngle == 180){
                    params.rightMargin = AppApplication.getInstance().getStatusBarHeight();
                    params.leftMargin = 0;
                } else {
                    params.leftMargin = 0;
                    params.rightMargin = 0;
                }

            }

        } else {
            Log.e(TAG, "竖屏");
            // Portrait clears the side margins and pushes the strip below the status bar.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rl_top_scrollview.getLayoutParams();
            params.topMargin = AppApplication.getInstance().getStatusBarHeight();
            params.leftMargin = 0;
            params.rightMargin = 0;
        }

    }

    public void setBottomTabChangeControl(BottomTabChangeControl bottomTabChangeControl) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }
    ImageView iv_goback,iv_to_set;

    @Override
    public void onClick(View view) {
        // The two checks are independent; the ids differ, so one click triggers at most one
        // action.
        if (view.getId() == R.id.iv_goback) {
            if (bottomTabChangeControl != null){
                bottomTabChangeControl.finishClick();
            }
        }
        if (view.getId() == R.id.iv_to_set) {
            // Settings open only when a callback is set and it returns a WorkActivity20.
            if (getBaseActivityCallBack != null){
                BaseActivity baseActivity = getBaseActivityCallBack.getBaseActivity();
                if (baseActivity == null) return;
                if (baseActivity instanceof WorkActivity20){
                    ((WorkActivity20) baseActivity).toSetActivity();
                }
            }
        }
    }

    public GetBaseActivityCallBack getBaseActivityCallBack;
    public void setGetBaseActivity(GetBaseActivityCallBack callBack){
        this.getBaseActivityCallBack = callBack;
    }
    /**
     * Lets the host supply the current activity, so the view holds no activity reference of its
     * own.
     */
    public interface GetBaseActivityCallBack{
        BaseActivity getBaseActivity();
    }

}
