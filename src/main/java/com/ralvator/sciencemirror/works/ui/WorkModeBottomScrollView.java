/*
 * Hosts a two-level bottom picker: a HorizontalView of big categories (listTop, shown by
 * typeCrudeAdapter) and a ScrollRecyclerView whose content is the small items of the centered
 * category. Clicking a small item can swap the recycler's adapter to a filter list or an adjust
 * list, and showType records which adapter is attached so later callbacks know what to refresh.
 * Orientation, ear side and mode changes each call reSetLayout to move the panel, its margin and
 * its divider lines, while changMode also refills listTop in place. Construction runs inflate,
 * view lookup and adapter setup before the first orientation pass.
 */
package com.ralvator.sciencemirror.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.adapters.DetailAdjustAdapter;
import com.ralvator.sciencemirror.adapters.TypeAdjustFilterAdapter;
import com.ralvator.sciencemirror.adapters.TypeCrudeAdapter;
import com.ralvator.sciencemirror.adapters.TypeDetailAdapter;
import com.ralvator.library.bean.BaseBean;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.bean.WorkViewBigBean;
import com.ralvator.library.bean.WorkViewSmallBean;
import com.ralvator.sciencemirror.views.horizontalviewlib.DSVOrientation;
import com.ralvator.sciencemirror.views.horizontalviewlib.HorizontalView;
import com.ralvator.sciencemirror.works.controller.BaseVideoControl;
import com.ralvator.sciencemirror.works.controller.BottomTabChangeControl;
import com.ralvator.sciencemirror.works.controller.ModeChangeListenner;

import java.util.ArrayList;
import java.util.List;

/**
 * The view registers itself as the category strip's scroll listener, as the item click listener of
 * adapterSmallType and detailAdjustAdapter2, and as the ScrollRecyclerView callback, so all those
 * events meet in this class.
 */
public class WorkModeBottomScrollView extends FrameLayout implements HorizontalView.ScrollStateChangeListener<RecyclerView.ViewHolder>,
        BaseVideoControl, BaseQuickAdapter.OnItemClickListener, ModeChangeListenner, ScrollRecyclerView.ScrollRecyclerListenner {

    /**
     * These are the values showType takes; getShowType hands the current one to callers of the
     * BaseVideoControl interface.
     */
    public static int TYPE_DETAIL = 1;//细节
    public static int TYPE_ADJUST = 2;//调整
    public static int TYPE_ADJUST_FILTER = 3;//调整之滤镜模式特有
    public static int TYPE_INIT = -1;//初始化状态


    /**
     * TYPE_DETAIL means adapterSmallType is attached, TYPE_ADJUST means detailAdjustAdapter2 is,
     * and TYPE_ADJUST_FILTER means a TypeAdjustFilterAdapter is; item clicks, category changes and
     * relayouts all branch on it.
     */
    private int showType = TYPE_DETAIL;

    private String TAG = WorkModeBottomScrollView.class.getSimpleName();

    private ScrollRecyclerView scrollRecyclerview;
    private HorizontalView hv_type_crude;
    private BaseQuickAdapter<WorkViewSmallBean, BaseViewHolder> adapterSmallType;

    /**
     * Same object as scrollRecyclerview, held through its BaseVideoControl type so orientation and
     * ear changes can be forwarded to it.
     */
    private BaseVideoControl baseVideoControlScrollRecyclerView;


    private TypeCrudeAdapter typeCrudeAdapter;

    private Context context;
    private int screenWidth;//屏幕宽
    private int screenHeight;//屏幕高
    /**
     * 底部滚动条底部差值的dp距离
     */
    private int BOTTOM_SCROLL_MARGIN = StringUtil.dp2px(110.0F);

    private RelativeLayout rl_bottom_scroll_view;
    private DetailAdjustAdapter detailAdjustAdapter2;
    private View line_horizontal;
    private View line_vertical_right;

    public WorkModeBottomScrollView(@NonNull Context context, int flag) {
        super(context);
        this.context = context;
        init();
    }

    public WorkModeBottomScrollView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WorkModeBottomScrollView(@NonNull Context context, AttributeSet attrs, int defStyleRes) {
        super(context, attrs, defStyleRes);
        this.context = context;
        init();
    }

    /**
     * The same list instance is handed to typeCrudeAdapter, so changMode clears and refills it in
     * place, and onCurrentItemChanged reads smallBeans from it by adapter position.
     */
    private List<WorkViewBigBean> listTop = new ArrayList<WorkViewBigBean>();

    /**
     * 初始化
     */
    private void init() {
        // Attaching to this frame makes the layout's views children here, which findViewById in
        // initView relies on.
        LayoutInflater.from(getContext()).inflate(R.layout.workmodebottomscrollview, this, true);
        initView();

        // Order matters: both setup methods use views found in initView, and orientationChange
        // reads the layout manager and layout params they leave behind.
        initTypeSmall();
        initTypeBig();
        orientationChange();
    }


    /**
     * 初始化view
     */
    private void initView() {
        scrollRecyclerview = findViewById(R.id.recyclerview);
        scrollRecyclerview.setScrollRecyclerListenner(this);
        baseVideoControlScrollRecyclerView = scrollRecyclerview;
        ((ScrollRecyclerView) baseVideoControlScrollRecyclerView).setLeftEar(isLeftEar);
        hv_type_crude = findViewById(R.id.hv_type_crude);
        rl_bottom_scroll_view = findViewById(R.id.rl_bottom_scroll_view);
        line_horizontal = findViewById(R.id.line_horizontal);
        line_vertical_right = findViewById(R.id.line_vertical_right);
    }

    private void initTypeSmall() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Landscape gives a vertical list and portrait a horizontal one; any other configuration
        // value leaves the manager at its default vertical orientation.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            layoutManager.setOrientation(RecyclerView.VERTICAL);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        }

        scrollRecyclerview.setLayoutManager(layoutManager);
        adapterSmallType = new BaseQuickAdapter<WorkViewSmallBean, BaseViewHolder>(R.layout.item_type_detail) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, WorkViewSmallBean item) {
                ImageView iv_type = baseViewHolder.getView(R.id.iv_type);
                // getPic returns a drawable resource id that is resolved here on every bind.
                iv_type.setImageDrawable(getResources().getDrawable(item.getPic()));
                try {
                    // Any exception while setting the name is swallowed, so the icon still shows
                    // for that row.
                    baseViewHolder.setText(R.id.type_name, item.getName());
                } catch (Exception e) {
                }
            }
        };
        adapterSmallType.setOnItemClickListener(this);
        scrollRecyclerview.setAdapter(adapterSmallType);
        showType = TYPE_DETAIL;
    }

    private void initTypeBig() {
        hv_type_crude.setSlideOnFling(true);

        // listTop is empty at this point, so the strip shows nothing until changMode fills it.
        typeCrudeAdapter = new TypeCrudeAdapter(listTop, getContext());
        hv_type_crude.setAdapter(typeCrudeAdapter);
        hv_type_crude.addOnItemChangedListener(onCrudeTypeChangeListenner);
        hv_type_crude.addScrollStateChangeListener(this);
        hv_type_crude.setItemTransitionTimeMillis(100);
    }


    @Override
    public void onScroll(float scrollX, int currentPosition, int newPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newHolder) {

    }

    /**
     * The label of the item scrolling away is hidden here; onCurrentItemChanged shows the label of
     * the newly centered item.
     */
    @Override
    public void onScrollStart(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        if (currentItemHolder != null) {
            if (currentItemHolder instanceof TypeDetailAdapter.ViewHolder) {
                ((TypeDetailAdapter.ViewHolder) currentItemHolder).hideText();
            } else if (currentItemHolder instanceof TypeCrudeAdapter.ViewHolder) {
                ((TypeCrudeAdapter.ViewHolder) currentItemHolder).hideText();
            }
        }
    }

    @Override
    public void onScrollEnd(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {

    }

    /**
     * Remembers the last centered category so that re-centering the same one while an adjust list
     * is open does not throw that list away.
     */
    int currentAdapterPosition=0;
    HorizontalView.OnItemChangedListener onCrudeTypeChangeListenner = new HorizontalView.OnItemChangedListener() {
        @Override
        public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
            Log.e(TAG, "adapterPosition:" + adapterPosition);
            // Example: with showType TYPE_ADJUST and position 2 centered again, nothing is
            // reloaded; moving to position 3 refills the small list and returns to TYPE_DETAIL.
            if (showType == TYPE_DETAIL || currentAdapterPosition!=adapterPosition) {
                if (adapterSmallType != null) {
                    // Cleared first; when the position is out of range (such as -1, or any
                    // position while listTop is empty in mode 3) the small list stays empty and
                    // showType and the attached adapter are left as they were.
                    adapterSmallType.getData().clear();
                    if (adapterPosition >= 0 && listTop != null && listTop.size() > adapterPosition) {
                        adapterSmallType.getData().addAll((listTop.get(adapterPosition).smallBeans));
                        // Re-attaching replaces a filter or adjust adapter that may be on the
                        // recycler.
                        scrollRecyclerview.setAdapter(adapterSmallType);
                        showType = TYPE_DETAIL;
                    }
                    adapterSmallType.notifyDataSetChanged();
                }
            }
            if (viewHolder != null && (viewHolder instanceof TypeCrudeAdapter.ViewHolder)) {
                ((TypeCrudeAdapter.ViewHolder) viewHolder).showText();
            }
            // Updated on every call, including out-of-range positions.
            currentAdapterPosition=adapterPosition;
        }
    };

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicks from adapterSmallType and detailAdjustAdapter2 both arrive here; items that are
        // not BaseBean are ignored.
        if (adapter.getData().get(position) instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) adapter.getData().get(position);
            // The filter list is rebuilt from GenerateWorkData on each such click rather than
            // reused.
            if (baseBean.getId() == GenerateWorkData.TYPE_DETAIL_FILTER) {
                TypeAdjustFilterAdapter adjustFilterAdapter = new TypeAdjustFilterAdapter(R.layout.item_type_adjust_filter, GenerateWorkData.getWorkAdjustFilterBean(context, -1), context);
                scrollRecyclerview.setAdapter(adjustFilterAdapter);
                showType = TYPE_ADJUST_FILTER;
            } else if ((baseBean.getId() > 101 && baseBean.getId() < 200) ||
                    (baseBean.getId() == GenerateWorkData.TYPE_ADJUST_DATA)
            ) {
                //切换到调整的时候，只有第一下展开的时候，才进行下边的步骤
                if (showType == TYPE_DETAIL) {
                    String current_name = "";
                    Log.e(TAG, "点击了" + baseBean.getId());
                    if (baseBean != null) {
                        current_name = baseBean.getName();
                    }

                    // The new adapter receives the clicked item's name and is registered so its
                    // own row clicks come back to this method.
                    detailAdjustAdapter2 = new DetailAdjustAdapter(R.layout.item_detail_scroll, getContext(), current_name);
                    detailAdjustAdapter2.setOnItemClickListener(this);
                    detailAdjustAdapter2.getData().clear();
                    detailAdjustAdapter2.getData().addAll(GenerateWorkData.generateWorkAdjustData());
                    // Screen size is only passed on when setBottomTabChangeControl was called and
                    // returns metrics; otherwise screenWidth and screenHeight keep their previous
                    // values, 0 at first.
                    if (bottomTabChangeControl != null) {
                        DisplayMetrics heightDisplayMetrics = bottomTabChangeControl.getScreenMetrics();
                        if (heightDisplayMetrics != null) {
                            screenWidth = heightDisplayMetrics.widthPixels;
                            screenHeight = heightDisplayMetrics.heightPixels;
                            detailAdjustAdapter2.setWidthHeight(screenWidth, screenHeight);
                        }
                    }
                    scrollRecyclerview.setAdapter(detailAdjustAdapter2);
                    showType = TYPE_ADJUST;
                    detailAdjustAdapter2.notifyDataSetChanged();
                }

                // This also runs straight after the rebuild above, since that sets TYPE_ADJUST, so
                // the first click pushes its value too; later clicks only update the value.
                if (showType == TYPE_ADJUST) {
                    detailAdjustAdapter2.setCurrentValue(baseBean.getValue());
                    detailAdjustAdapter2.notifyDataSetChanged();
                }
            }
        }
    }


    @Override
    public void orientationChangeListenner(int orientation) {
        orientationChange();
    }

    /**
     * reSetLayout runs first to place the panel; the branch then reshapes the category strip as a
     * full-width horizontal row in portrait or a full-height vertical column in landscape.
     */
    private void orientationChange() {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            reSetLayout();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hv_type_crude.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            hv_type_crude.setOrientation(DSVOrientation.HORIZONTAL);

            // The existing manager is reused with its orientation flipped and set again so the
            // recycler lays out in the new direction.
            if (scrollRecyclerview.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) scrollRecyclerview.getLayoutManager();
                layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                scrollRecyclerview.setLayoutManager(layoutManager);
            }

            // In portrait the recycler sits above the strip and is centered horizontally, with the
            // landscape side rules and vertical centering cleared.
            RelativeLayout.LayoutParams scrollLayoutPar = (RelativeLayout.LayoutParams) scrollRecyclerview.getLayoutParams();

            scrollLayoutPar.removeRule(RelativeLayout.RIGHT_OF);
            scrollLayoutPar.addRule(RelativeLayout.ABOVE, R.id.hv_type_crude);

            scrollLayoutPar.removeRule(RelativeLayout.CENTER_VERTICAL);
            scrollLayoutPar.addRule(RelativeLayout.CENTER_HORIZONTAL);

            scrollLayoutPar.removeRule(RelativeLayout.RIGHT_OF);
            scrollLayoutPar.removeRule(RelativeLayout.LEFT_OF);
            scrollLayoutPar.addRule(RelativeLayout.ABOVE, R.id.hv_type_crude);

            lineVisibleOrGone();

        } else if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            reSetLayout();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) hv_type_crude.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            hv_type_crude.setOrientation(DSVOrientation.VERTICAL);

            if (scrollRecyclerview.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) scrollRecyclerview.getLayoutManager();
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                scrollRecyclerview.setLayoutManager(layoutManager);
            }

            // Landscape only swaps the centering here; reSetLayout has already removed ABOVE and
            // set LEFT_OF or RIGHT_OF from isLeftEar.
            RelativeLayout.LayoutParams scrollLayoutPar = (RelativeLayout.LayoutParams) scrollRecyclerview.getLayoutParams();
            scrollLayoutPar.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            scrollLayoutPar.addRule(RelativeLayout.CENTER_VERTICAL);

            lineVisibleOrGone();

        }
        // The configuration orientation is passed on rather than the argument received by
        // orientationChangeListenner.
        if (baseVideoControlScrollRecyclerView != null) {
            baseVideoControlScrollRecyclerView.orientationChangeListenner(getContext().getResources().getConfiguration().orientation);
        }
        // Rebinds the adjust rows after the layout change; other adapters are not refreshed here.
        if (showType == TYPE_ADJUST && detailAdjustAdapter2 != null) {
            detailAdjustAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * Example: landscape with isLeftEar true gives gravity RIGHT, a right margin of 110dp (70dp in
     * mode 3), the recycler LEFT_OF the strip and the vertical line RIGHT_OF the recycler; false
     * mirrors this to the left.
     */
    private void reSetLayout() {

        FrameLayout.LayoutParams rlLayoutParams = (FrameLayout.LayoutParams) rl_bottom_scroll_view.getLayoutParams();
        // Line visibility is updated from listTop before the layout params are changed.
        lineVisibleOrGone();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_bottom_scroll_view.setGravity(Gravity.BOTTOM);
            rlLayoutParams.setMargins(0, 0, 0, BOTTOM_SCROLL_MARGIN);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams scrollLayoutPar = (RelativeLayout.LayoutParams) scrollRecyclerview.getLayoutParams();
            RelativeLayout.LayoutParams lineRightLayoutPar = (RelativeLayout.LayoutParams) line_vertical_right.getLayoutParams();

            if (isLeftEar) {//左右耳
                rl_bottom_scroll_view.setGravity(Gravity.RIGHT);
                rlLayoutParams.setMargins(0, 0, BOTTOM_SCROLL_MARGIN, 0);
                scrollLayoutPar.removeRule(RelativeLayout.ABOVE);
                scrollLayoutPar.removeRule(RelativeLayout.RIGHT_OF);

                scrollLayoutPar.addRule(RelativeLayout.LEFT_OF, R.id.hv_type_crude);

                // setMargins takes pixels, so this gap is 2 pixels, not dp.
                scrollLayoutPar.setMargins(0, 0, 2, 0);
                lineRightLayoutPar.removeRule(RelativeLayout.LEFT_OF);
                lineRightLayoutPar.addRule(RelativeLayout.RIGHT_OF, R.id.recyclerview);
            } else if (!isLeftEar) {//右利手
                rlLayoutParams.setMargins(BOTTOM_SCROLL_MARGIN, 0, 0, 0);
                rl_bottom_scroll_view.setGravity(Gravity.LEFT);
                scrollLayoutPar.removeRule(RelativeLayout.ABOVE);
                scrollLayoutPar.removeRule(RelativeLayout.LEFT_OF);
                scrollLayoutPar.addRule(RelativeLayout.RIGHT_OF, R.id.hv_type_crude);
                lineRightLayoutPar.removeRule(RelativeLayout.RIGHT_OF);
                lineRightLayoutPar.addRule(RelativeLayout.LEFT_OF, R.id.recyclerview);
            }
            // Only the small-type adapter is rebound here, whichever adapter is attached.
            adapterSmallType.notifyDataSetChanged();
        }
    }

    /**
     * Set by earChangeListenner and read by reSetLayout; initView hands its initial value to
     * scrollRecyclerview.
     */
    boolean isLeftEar = false;

    @Override
    public void earChangeListenner(boolean isLeftEar) {
        // Stored before reSetLayout, which reads the field to pick the side.
        this.isLeftEar = isLeftEar;
        Log.e(TAG, "是否是左耳:" + isLeftEar);
        reSetLayout();
        if (baseVideoControlScrollRecyclerView != null) {
            baseVideoControlScrollRecyclerView.earChangeListenner(isLeftEar);
        }
        if (showType == TYPE_ADJUST && detailAdjustAdapter2 != null) {
            // The adjust adapter learns the new side only while it is showing; if it is created
            // later it is not given the side here.
            detailAdjustAdapter2.setEar(isLeftEar);
            detailAdjustAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void changMode(int currentMode) {
        Log.e(TAG, "currentMode:" + currentMode + "方向：" + getResources().getConfiguration().orientation + "收到模式切换回调");
        if (currentMode == 3) {
            BOTTOM_SCROLL_MARGIN = StringUtil.dp2px(70.0F);
        } else {
            BOTTOM_SCROLL_MARGIN = StringUtil.dp2px(110.0F);
        }

        // Runs after the margin is chosen because reSetLayout reads BOTTOM_SCROLL_MARGIN.
        reSetLayout();

        if (typeCrudeAdapter != null && listTop != null) {
            // Cleared in place, so refreshData receives the very list the adapter already holds.
            listTop.clear();
            switch (currentMode) {
                case 0:
                    listTop.addAll(GenerateWorkData.getWorkBottomDefaultData(context, false));
                    typeCrudeAdapter.refreshData(listTop);
                    break;
                case 1:
                    listTop.addAll(GenerateWorkData.getWorkBotttomTweezerData(context));
                    typeCrudeAdapter.refreshData(listTop);
                    break;
                case 2:
                    listTop.addAll(GenerateWorkData.getWorkBottomDefaultData(context, false));
                    typeCrudeAdapter.refreshData(listTop);
                    break;
                case 3:
                    // the bottom type list stays empty in this mode
                    typeCrudeAdapter.refreshData(listTop);
                    break;
            }

            // Runs after the refill so the dividers follow whether the new list is empty.
            lineVisibleOrGone();
        }
    }

    /**
     * With categories present, portrait shows only the horizontal divider and landscape only the
     * vertical one; an empty or null listTop hides both.
     */
    private void lineVisibleOrGone() {
        if (listTop != null && listTop.size() > 0) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                line_horizontal.setVisibility(VISIBLE);
                line_vertical_right.setVisibility(GONE);
            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                line_horizontal.setVisibility(GONE);
                line_vertical_right.setVisibility(VISIBLE);
            }
        } else {
            line_horizontal.setVisibility(GONE);
            line_vertical_right.setVisibility(GONE);
        }
    }

    private BottomTabChangeControl bottomTabChangeControl;

    /**
     * Needs to be called before the first adjust click for the adjust adapter to receive screen
     * size.
     */
    public void setBottomTabChangeControl(BottomTabChangeControl bottomTabChangeControl) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }

    @Override
    public void scrollUpCallBack(int i) {
        if (detailAdjustAdapter2 != null)
        {
            detailAdjustAdapter2.setCurrentValue(i);
            detailAdjustAdapter2.notifyDataSetChanged();
        }
    }

    @Override
    public void scrollDownCallBack() {

    }

    @Override
    public int getShowType() {
        return showType;
    }
}
