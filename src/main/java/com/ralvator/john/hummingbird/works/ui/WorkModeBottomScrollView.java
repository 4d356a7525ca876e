/*
 * A bottom control panel with two linked menus: a HorizontalView carousel of top-level (crude)
 * entries backed by listTop, and a ScrollRecyclerView whose adapter is swapped between the
 * small-item adapter, a filter adapter and an adjust adapter. Settling on a carousel entry refills
 * the small adapter from that entry's smallBeans. Clicks on small items then either swap adapters,
 * toggle work flags and post EventBus events, or report the pair of crude and adjust ids to
 * DetailSelectCallback. Fields such as current_crude_id, current_adjust_id, select_filter_id,
 * showType, isLocked and the listSmallBeforeLock snapshot carry state between these callbacks.
 * listTop stays empty until changeMode receives a mode other than the initial -1, and orientation,
 * handedness and mode changes all rebuild the layout through reSetLayout.
 */
package com.ralvator.john.hummingbird.works.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.WorkActivity20;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.works.controller.BaseVideoControl;
import com.ralvator.john.hummingbird.works.controller.BottomTabChangeControl;
import com.ralvator.john.hummingbird.works.controller.DetailSelectCallback;
import com.ralvator.john.hummingbird.works.controller.ModeChangeListenner;
import com.ralvator.library.bean.BaseBean;
import com.ralvator.library.bean.GenerateWorkData;
import com.ralvator.library.bean.WorkAdjustFilterBean;
import com.ralvator.library.bean.WorkViewBigBean;
import com.ralvator.library.bean.WorkViewSmallBean;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.adapters.DetailAdjustAdapter;
import com.ralvator.sciencemirror.adapters.TypeAdjustFilterAdapter;
import com.ralvator.sciencemirror.adapters.TypeCrudeAdapter;
import com.ralvator.sciencemirror.adapters.TypeDetailAdapter;
import com.ralvator.sciencemirror.views.horizontalviewlib.DSVOrientation;
import com.ralvator.sciencemirror.views.horizontalviewlib.HorizontalView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the carousel scroll-state listener, the item-click listener shared by the small and
 * adjust adapters, and the control interfaces through which rotation, handedness, mode, slider
 * position and scroll-view touch changes are pushed into this view.
 */
public class WorkModeBottomScrollView extends FrameLayout implements HorizontalView.ScrollStateChangeListener<RecyclerView.ViewHolder>, BaseVideoControl, BaseQuickAdapter.OnItemClickListener, ModeChangeListenner, ScrollRecyclerView.ScrollRecyclerListenner {
    public static int TYPE_INIT = -1;
    public static int TYPE_DETAIL = 1;
    public static int TYPE_ADJUST = 2;
    private Context context;
    /**
     * Takes TYPE_DETAIL while a small-item menu is shown and TYPE_ADJUST while
     * detailAdjustAdapter2 is the recycler's adapter; orientationChange and earChangeListenner
     * only rebind the adjust adapter in the second case.
     */
    private int showType = TYPE_DETAIL;
    /**
     * Id of the last clicked small item, or -1 when none is selected; it decides which progress
     * event dispathAdjustElement posts and whether onTouchEvent and scrollUpCallBack act.
     */
    private int current_adjust_id = -1;
    /**
     * idwb of the selected carousel entry; most branches in onItemClick and
     * resetScrollRecyclerviewDefault are chosen by comparing it with fixed ids such as 201, 202,
     * 204 and 205.
     */
    private int current_crude_id = 201;
    private String TAG = WorkModeBottomScrollView.class.getSimpleName();

    private ScrollRecyclerView scrollRecyclerview;
    /**
     * The same object as scrollRecyclerview, held through its BaseVideoControl interface so
     * rotation and handedness changes can be forwarded to it.
     */
    private BaseVideoControl baseVideoControlScrollRecyclerView;
    private HorizontalView hv_type_crude;
    private DetailSelectCallback detailSelectCallback;
    private BottomTabChangeControl bottomTabChangeControl;
    private RelativeLayout rl_bottom_scroll_view;
    private View line_horizontal;
    private View line_vertical_right;

    private TypeCrudeAdapter typeCrudeAdapter;
    private BaseQuickAdapter<WorkViewSmallBean, BaseViewHolder> adapterSmallType;
    private DetailAdjustAdapter detailAdjustAdapter2;

    /**
     * Passed by reference to TypeCrudeAdapter and cleared and refilled in place by changeMode and
     * refreshTopData; index 4 is read as the source of the crude-205 menu whenever the list holds
     * at least five entries.
     */
    private List<WorkViewBigBean> listTop = new ArrayList<>();
    //添加套锁后，记录套锁前的底部顶部滑动菜单栏数据
    List<WorkViewSmallBean> listSmallBeforeLock;
    /**
     * listSmallBeforeLock holds the small items shown before the recycler is switched to the
     * filter, adjust or lock menu, so onTouchEvent and the lock toggle can put them back;
     * listFilterBeforeLock is only ever cleared in this class.
     */
    List<WorkAdjustFilterBean> listFilterBeforeLock;

    private int screenWidth;
    private int screenHeight;

    boolean isLeftEar = false;
    /**
     * 302 is the default filter id; any other value marks item 0 of the small menu as working
     * whenever the menu is rebuilt.
     */
    int select_filter_id;
    private int currentAdapterPosition = -1;
    private TypeCrudeAdapter.ViewHolder currentViewHolder = null;
    /**
     * Set by orientationChangeListenner so the carousel callback that follows a rotation keeps the
     * current small menu, and cleared again in that callback's finally block.
     */
    boolean isOrientationChanged = false;
    /**
     * Stays -1 until changeMode is called; refreshTopData leaves listTop empty for -1 and for 2.
     */
    private int current_mode = -1;
    /**
     * A negative value makes the id-104 row fall back to the count stored through HawkUtil.
     */
    private int scallTimesCallBack = -1;
    /**
     * Slider positions kept per adjust item and multiplied by 10 before being posted, so the
     * default soft value 5 is sent as progress 50.
     */
    int adjust_soft_value;
    int adjust_beauty_value;
    /**
     * True while the lock menu replaces the small items; it hides the divider lines and is passed
     * to GenerateWorkData when listTop is rebuilt.
     */
    boolean isLocked = false;

    public WorkModeBottomScrollView(Context context, int i) {
        super(context);
        this.context = context;
        // Each of the three constructors stores the context and runs the same init sequence.
        init();
    }

    public WorkModeBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public WorkModeBottomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void setDetailSelectCallback(DetailSelectCallback detailSelectCallback) {
        this.detailSelectCallback = detailSelectCallback;
    }

    /**
     * Defaults are set before the views are built. initView must run before initTypeSmall, which
     * installs a layout manager on scrollRecyclerview. initTypeSmall must run before initTypeBig
     * and orientationChange, since the carousel listener and the landscape branch of reSetLayout
     * both use adapterSmallType.
     */
    private void init() {
        listSmallBeforeLock = new ArrayList<>();
        listFilterBeforeLock = new ArrayList<>();
        select_filter_id = 302;//初始化控制滤镜菜单默认选中的名称
        current_adjust_id = -1;
        current_crude_id = 201;//初始化默认粗粒度菜单选中名称
        adjust_beauty_value = 6;//添加美颜默认为6
        adjust_soft_value = 5;//添加柔肤默认为5
        // The layout is attached to this FrameLayout, which is what lets the findViewById calls in
        // initView find the child views.
        LayoutInflater.from(getContext()).inflate(R.layout.workmodebottomscrollview, this, true);
        initView();
        initTypeSmall();
        initTypeBig();
        orientationChange();
    }

    private void initView() {
        scrollRecyclerview = findViewById(R.id.recyclerview);
        scrollRecyclerview.setScrollRecyclerListenner(this);
        baseVideoControlScrollRecyclerView = scrollRecyclerview;
        // Sends the initial right-hand setting (false) to the scroll view before any
        // earChangeListenner call.
        scrollRecyclerview.setLeftEar(isLeftEar);

        hv_type_crude = findViewById(R.id.hv_type_crude);
        rl_bottom_scroll_view = findViewById(R.id.rl_bottom_scroll_view);
        line_horizontal = findViewById(R.id.line_horizontal);
        line_vertical_right = findViewById(R.id.line_vertical_right);
    }

    /**
     * 初始化小粒度滑动菜单，粒度数据控制以及适配器设置。此方法请在初始化其他数据之前调用
     */
    private void initTypeSmall() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // The list direction runs across the carousel: vertical in landscape and horizontal in
        // portrait. In any other orientation value the LinearLayoutManager keeps its default
        // direction.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            manager.setOrientation(LinearLayoutManager.VERTICAL);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        }
        scrollRecyclerview.setLayoutManager(manager);
        // Binds each small item: the icon follows isWork, choosing picOn or picOff, and the label
        // gets extra side margins when its name is shorter than max_length.
        adapterSmallType = new BaseQuickAdapter<WorkViewSmallBean, BaseViewHolder>(R.layout.item_type_detail) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, WorkViewSmallBean workViewSmallBean) {
                ImageView iv = baseViewHolder.getView(R.id.iv_type);
                if (workViewSmallBean.isWork()) {
                    iv.setImageDrawable(WorkModeBottomScrollView.this.getResources().getDrawable(workViewSmallBean.getPicOn()));
                } else {
                    iv.setImageDrawable(WorkModeBottomScrollView.this.getResources().getDrawable(workViewSmallBean.getPicOff()));
                }
                TextView timesTV = baseViewHolder.getView(R.id.tv_times);

                // The catch is empty, so an exception while binding the label, margins or times
                // text stops only the remaining binding of that row.
                try {
                    TextView typeTV = baseViewHolder.getView(R.id.type_name);
                    typeTV.setText(workViewSmallBean.getName());
                    if (workViewSmallBean.getMax_length() > 0) {
                        // Example: max_length 6 and name_length 3 give gap 3, so both side margins
                        // become dp2px(6); a gap of 0 or 1 restores the margins saved in the tag.
                        int gap = workViewSmallBean.getMax_length() - workViewSmallBean.getName_length();
                        if (gap > 1) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) typeTV.getLayoutParams();
                            if (typeTV.getTag(R.id.type_name) == null) {
                                // The layout margins are saved once per TextView, under the
                                // R.id.type_name tag key, so a recycled row whose name fits can
                                // have them restored later.
                                typeTV.setTag(R.id.type_name, new int[]{params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin});
                            }
                            params.setMargins(StringUtil.dp2px(2 * gap), 0, StringUtil.dp2px(2 * gap), 0);
                        } else if (typeTV.getTag(R.id.type_name) instanceof int[]) {
                            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) typeTV.getLayoutParams();
                            int[] margins = (int[]) typeTV.getTag(R.id.type_name);
                            params.setMargins(margins[0], margins[1], margins[2], margins[3]);
                        }
                    }
                    if (workViewSmallBean.getId() == 104) {
                        timesTV.setVisibility(VISIBLE);
                        // The stored count is shown plus one, so a value of 1 displays as "2x".
                        int times_current = scallTimesCallBack >= 0 ? scallTimesCallBack : HawkUtil.getScallTimes();
                        timesTV.setText((times_current + 1) + "x");
                    } else {
                        timesTV.setVisibility(GONE);
                    }
                } catch (Exception e) {
                }
            }
        };
        adapterSmallType.setOnItemClickListener(this);
        scrollRecyclerview.setAdapter(adapterSmallType);
    }

    /**
     * Puts the small menu back in its resting state. For crude 201 or 202 it acts only when the
     * filter menu (101) was open: it reinstalls adapterSmallType, sets item 0 from
     * select_filter_id, clears the working flag on ids 102 and 103, and clears current_adjust_id.
     * For crude 205 it rebuilds the menu from listTop entry 4, marking only the selected 102 or
     * 103 item as working.
     */
    public void resetScrollRecyclerviewDefault() {
        if (current_crude_id == 201 || current_crude_id == 202) {
            if (current_adjust_id == 101) {//如果之前选中了滤镜，则重置回默认滑动菜单
                scrollRecyclerview.setAdapter(adapterSmallType);
                if (select_filter_id != 302) {
                    // Assumes the small adapter still holds at least one item, since item 0 is
                    // read without a size check.
                    adapterSmallType.getData().get(0).setWork(true);
                } else {
                    adapterSmallType.getData().get(0).setWork(false);
                }
                if (adapterSmallType.getData().size() > 1) {
                    for (WorkViewSmallBean workViewSmallBean : adapterSmallType.getData()) {
                        if (workViewSmallBean.getIdwb() == 103 || workViewSmallBean.getIdwb() == 102) {
                            workViewSmallBean.setWork(false);
                        }
                    }

                }

                current_adjust_id = -1;
                adapterSmallType.notifyDataSetChanged();
                scrollRecyclerview.setAdapter(adapterSmallType);
            }
        } else if (current_crude_id == 205) {
            if (adapterSmallType != null) {
                adapterSmallType.getData().clear();
                // Regenerates listTop for the current mode before reading entry 4; in mode 2 or
                // before any changeMode call the list stays empty, the size check fails, and the
                // menu is left cleared.
                refreshTopData(current_mode);
                if (listTop.size() >= 5) {
                    adapterSmallType.getData().addAll(listTop.get(4).smallBeans);
                    if (adapterSmallType.getData() != null && adapterSmallType.getData().size() > 1) {
                        if (select_filter_id != 302) {
                            adapterSmallType.getData().get(0).setWork(true);
                        } else {
                            adapterSmallType.getData().get(0).setWork(false);
                        }
                        if (current_adjust_id == 103) {//柔肤
                            for (WorkViewSmallBean be : adapterSmallType.getData()) {
                                if (be.getIdwb() == 103) {
                                    be.setWork(true);
                                } else {
                                    be.setWork(false);
                                }
                            }
                        } else if (current_adjust_id == 102) {//美颜
                            for (WorkViewSmallBean be : adapterSmallType.getData()) {
                                if (be.getIdwb() == 102) {
                                    be.setWork(true);
                                } else {
                                    be.setWork(false);
                                }
                            }
                        }
                    }
                    scrollRecyclerview.setAdapter(adapterSmallType);
                    adapterSmallType.notifyDataSetChanged();
                }

            }
        }
    }

    public void refreshScallTimes(int timesCallback) {
        // The stored value is read by the id-104 row in convert. Under crude 205 only position 3
        // is rebound, and only when the list holds at least four items; under crude 203 the whole
        // list is rebound.
        scallTimesCallBack = timesCallback;
        if (current_crude_id == 205) {
            if (adapterSmallType != null) {
                if (adapterSmallType.getData().size() >= 4) {
                    adapterSmallType.notifyItemChanged(3);
                }
            }
        } else if (current_crude_id == 203) {
            if (adapterSmallType != null) {
                adapterSmallType.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化顶部横向粗粒度滑动控件。此方法请在其他数据初始化之后调用
     */
    private void initTypeBig() {
        // Builds the carousel over listTop. Settled selections go to onCrudeTypeChangeListenner
        // and scroll starts go to onScrollStart, with a 100 ms item transition.
        hv_type_crude.setSlideOnFling(true);
        typeCrudeAdapter = new TypeCrudeAdapter(listTop, getContext());
        hv_type_crude.setAdapter(typeCrudeAdapter);
        hv_type_crude.addOnItemChangedListener(onCrudeTypeChangeListenner);
        //添加顶部滑屏和滑动状态监听器
        hv_type_crude.addScrollStateChangeListener(this);
        hv_type_crude.setItemTransitionTimeMillis(100);
    }

    /**
     * Runs when the carousel settles on an entry. Unless a rotation just occurred, it adopts that
     * entry's idwb as current_crude_id and clears the adjust and filter selections. When needed it
     * refills the small menu from the entry's smallBeans, shows the entry's label, and posts
     * CHANGE_CRUDE_TYPE with the new id.
     */
    HorizontalView.OnItemChangedListener onCrudeTypeChangeListenner = new HorizontalView.OnItemChangedListener() {
        @Override
        public void onCurrentItemChanged(RecyclerView.ViewHolder viewHolder, int adapterPosition) {
            if (viewHolder == null || adapterPosition < 0) {
                return;
            }
            try {
                if (!isOrientationChanged) {
                    current_crude_id = listTop.get(adapterPosition).getIdwb();

                    current_adjust_id = -1;//点击顶部dock栏菜单时候，清除小粒度滑动菜单选中状态
                    setSelectFilterIdDefault();//点击顶部dock栏菜单时候，清除小粒度滤镜菜单选中状态

                    showType = TYPE_DETAIL;
                    //如果当前位置和选中位置相同，不再重新加载
                    if (currentAdapterPosition != adapterPosition || currentAdapterPosition == 0) {
                        if (adapterSmallType != null) {
                            adapterSmallType.getData().clear();
                            if (adapterPosition >= 0 && listTop != null && listTop.size() >= adapterPosition) {
                                // listTop is regenerated before the entry is read, so the small
                                // items come from the regenerated list rather than from beans
                                // whose flags were changed earlier.
                                refreshTopData(current_mode);

                                WorkViewBigBean big = listTop.get(adapterPosition);
                                adapterSmallType.getData().addAll(big.smallBeans);
                                scrollRecyclerview.setAdapter(adapterSmallType);
                            }
                            adapterSmallType.notifyDataSetChanged();
                        }
                    }
                    if (viewHolder != null && viewHolder instanceof TypeCrudeAdapter.ViewHolder) {
                        // Kept so orientationChangeListenner can show the label again after a
                        // rotation.
                        currentViewHolder = (TypeCrudeAdapter.ViewHolder) viewHolder;
                        ((TypeCrudeAdapter.ViewHolder) viewHolder).showText();
                    }
                    currentAdapterPosition = adapterPosition;
                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHANGE_CRUDE_TYPE, Integer.valueOf(current_crude_id)));
                }

                if (listFilterBeforeLock != null && listFilterBeforeLock.size() > 0) {
                    listFilterBeforeLock.clear();
                }
                // The small snapshot survives while locked, so the 105 toggle can still restore
                // the menu shown before locking.
                if (listSmallBeforeLock != null && listSmallBeforeLock.size() > 0 && !isLocked) {
                    listSmallBeforeLock.clear();
                }
            } catch (Exception e) {
            } finally {
                // Cleared whether or not the body ran or threw, so only the one callback right
                // after a rotation is skipped.
                isOrientationChanged = false;
            }
        }
    };

    @Override
    public void onScroll(float scrollPosition, int currentIndex, int newIndex, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newCurrent) {
    }

    @Override
    public void onScrollStart(RecyclerView.ViewHolder currentItemHolder, int adapterPosition) {
        // Hides the label of the carousel or detail item that is leaving the centre; the newly
        // settled carousel item shows its label again in onCurrentItemChanged.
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
     * 302 is the default filter id, which leaves item 0 of the small menu off.
     */
    private void setSelectFilterIdDefault() {
        select_filter_id = 302;
    }

    /**
     * Handles clicks from both adapterSmallType and detailAdjustAdapter2, which registers this
     * same listener. The branch depends on the clicked bean's id: 101 opens the filter menu, 102
     * to 199 act on small items, and 300 is a slider cell of the adjust menu.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Rows whose data is not a BaseBean are ignored.
        if (!(baseQuickAdapter.getData().get(position) instanceof BaseBean)) {
            return;
        }
        BaseBean baseBean = (BaseBean) baseQuickAdapter.getData().get(position);

        if (baseBean.getId() == 101) {//点击的事滤镜，则显示滤镜菜单
            // Snapshot taken before the adapter is swapped, so a touch outside the menu can
            // restore it through onTouchEvent.
            listSmallBeforeLock.clear();
            listSmallBeforeLock.addAll(adapterSmallType.getData());
            // The filter list is generated with the current select_filter_id so the chosen filter
            // appears selected.
            TypeAdjustFilterAdapter filterAdapter = new TypeAdjustFilterAdapter(R.layout.item_type_adjust_filter, GenerateWorkData.getWorkAdjustFilterBean(context, select_filter_id), context);
            scrollRecyclerview.setAdapter(filterAdapter);
            filterAdapter.setFilterClickCallback(new TypeAdjustFilterAdapter.FilterClickCallback() {
                @Override
                public void filterClickCallback(int filterId) {
                    // After a pick, the small menu returns. Item 0 becomes working for any
                    // non-default filter, and if the menu has more than one item, ids 102 and 103
                    // are switched off.
                    select_filter_id = filterId;
                    scrollRecyclerview.setAdapter(adapterSmallType);
                    if (select_filter_id != 302) {
                        adapterSmallType.getData().get(0).setWork(true);
                    } else {
                        adapterSmallType.getData().get(0).setWork(false);
                    }
                    if (adapterSmallType.getData().size() > 1 && select_filter_id != 302) {
                        for (WorkViewSmallBean workViewSmallBean : adapterSmallType.getData()) {
                            if (workViewSmallBean.getIdwb() == 103 || workViewSmallBean.getIdwb() == 102) {
                                workViewSmallBean.setWork(false);
                            }
                        }
                    }

                    adapterSmallType.notifyDataSetChanged();
                }
            });

            current_adjust_id = 101;
        } else if (baseBean.getId() > 101 && baseBean.getId() < 200) {//如果当前点击菜单是小粒度滑动菜单，除去滤镜,记录当前点击的小粒度菜单位置，并显示对应小粒度菜单
            // Every id in this range except 105 resets the filter selection to its default 302.
            if (baseBean.getId() != 105 && baseBean.getId() != 101) {
                setSelectFilterIdDefault();//清除小粒度滤镜菜单选中状态
            }
            int local_currentId = ((BaseBean) baseQuickAdapter.getData().get(position)).getId();
            current_adjust_id = local_currentId;

            if (local_currentId == 104) {
                // For id 104 the callback receives the fixed crude id 205 instead of
                // current_crude_id.
                showType = TYPE_DETAIL;
                if (detailSelectCallback != null) {
                    detailSelectCallback.selectDetailCallBack(205, current_adjust_id);
                }
            } else if (local_currentId == 105) {//锁屏
                // The lock toggle runs only when a DetailSelectCallback is set, and the callback
                // is told about it before the menu changes.
                showType = TYPE_DETAIL;
                if (detailSelectCallback != null) {
                    detailSelectCallback.selectDetailCallBack(current_crude_id, current_adjust_id);

                    if (baseBean.getId() == 105) {
                        if (adapterSmallType != null) {
                            // A single-item list is taken to be the lock menu, so this click
                            // unlocks: the pre-lock snapshot is restored and the carousel is shown
                            // again, or unlocked data is regenerated when there is no snapshot.
                            if (adapterSmallType.getData().size() == 1) {//取消套锁，恢复之前数据
                                isLocked = false;
                                adapterSmallType.getData().clear();

                                if (listSmallBeforeLock != null && listSmallBeforeLock.size() > 0) {
                                    adapterSmallType.getData().addAll(listSmallBeforeLock);
                                    hv_type_crude.setVisibility(VISIBLE);
                                }else{
                                    List<WorkViewSmallBean> list=GenerateWorkData.getDefineLockData(context, current_crude_id, false);
                                    if(select_filter_id!=302&&list.size()>0) {
                                        list.get(0).setWork(true);
                                        adapterSmallType.getData().addAll(list);
                                        hv_type_crude.setVisibility(VISIBLE);
                                    }

                                }
                            } else {//展示套锁菜单扩融菜单
                                // Locking saves the visible items, replaces them with the locked
                                // menu data and hides the carousel while keeping its space.
                                isLocked = true;
                                listSmallBeforeLock.clear();
                                listSmallBeforeLock.addAll(adapterSmallType.getData());
                                adapterSmallType.getData().clear();
                                adapterSmallType.getData().addAll(GenerateWorkData.getDefineLockData(context, current_crude_id, true));
                                hv_type_crude.setVisibility(INVISIBLE);
                            }

                        }
                        // Called after isLocked changes so the divider lines are hidden while
                        // locked and shown again after unlocking.
                        lineVisibleOrGone();
                        adapterSmallType.notifyDataSetChanged();
                    }
                }
            } else {
                // Under crude 205 a small item opens the adjust menu; under 202 and 204 it toggles
                // the item in place and posts its new state.
                if (current_crude_id == 205) {//自定义
                    Log.e(TAG, "点击了自定义");
                    showType = TYPE_ADJUST;

                    String name = "";
                    if (baseBean != null) {
                        name = baseBean.getName();
                    }

                    //放入adapter之前，保存之前的菜单数据
                    listSmallBeforeLock.clear();
                    // Saved so onTouchEvent can bring the small menu back once the adjust menu is
                    // dismissed.
                    listSmallBeforeLock.addAll(adapterSmallType.getData());

                    // The adjust adapter is sized from the static width and height held by
                    // WorkActivity20, and its clicks come back to onItemClick with id 300.
                    detailAdjustAdapter2 = new DetailAdjustAdapter(R.layout.item_detail_scroll, getContext(), name, WorkActivity20.width, WorkActivity20.height);
                    detailAdjustAdapter2.setOnItemClickListener(this);

                    detailAdjustAdapter2.getData().clear();

                    detailAdjustAdapter2.getData().addAll(GenerateWorkData.generateWorkAdjustData());

                    if (current_adjust_id == 103) {//柔肤
                        // The stored value is sent at once, so opening the menu with soft value 5
                        // posts progress 50 and shows 5 as the current slider cell.
                        dispathAdjustElement(adjust_soft_value * 10);
                        detailAdjustAdapter2.setCurrentValue(adjust_soft_value);
                    } else if (current_adjust_id == 102) {//美颜
                        dispathAdjustElement(adjust_beauty_value * 10);
                        detailAdjustAdapter2.setCurrentValue(adjust_beauty_value);
                    }

                    scrollRecyclerview.setAdapter(detailAdjustAdapter2);
                    detailAdjustAdapter2.notifyDataSetChanged();
                } else if (current_crude_id == 202) {
                    if (local_currentId == 103) {//柔肤
                        // Toggles item 103. Turning it on also switches off item 0, and the new
                        // state is posted on event 273.
                        for (WorkViewSmallBean workViewSmallBean : adapterSmallType.getData()) {
                            if (workViewSmallBean.getId() == 103) {
                                boolean workStatus = !workViewSmallBean.isWork();
                                if (workStatus) {
                                    if (adapterSmallType.getData() != null && adapterSmallType.getData().size() > 0) {
                                        adapterSmallType.getData().get(0).setWork(false);
                                    }
                                }
                                workViewSmallBean.setWork(workStatus);
                                EventBus.getDefault().post(new com.ralvator.library.constant.EventCenter<Boolean>(273, workStatus));
                            }
                        }
                    }
                    adapterSmallType.notifyDataSetChanged();
                } else if (current_crude_id == 204) {
                    if (local_currentId == 102) {//美颜
                        // Toggles item 102 the same way, posting on event 274; the 103 branch
                        // below posts on 275 and leaves item 0 unchanged.
                        for (WorkViewSmallBean workViewSmallBean : adapterSmallType.getData()) {
                            if (workViewSmallBean.getId() == 102) {
                                boolean workStatus = !workViewSmallBean.isWork();
                                if (workStatus) {
                                    if (adapterSmallType.getData() != null && adapterSmallType.getData().size() > 0) {
                                        adapterSmallType.getData().get(0).setWork(false);
                                    }
                                }
                                workViewSmallBean.setWork(workStatus);
                                EventBus.getDefault().post(new com.ralvator.library.constant.EventCenter<Boolean>(274, workStatus));
                            }
                        }
                    } else if (local_currentId == 103) {//柔肤
                        for (WorkViewSmallBean workViewSmallBean : adapterSmallType.getData()) {
                            if (workViewSmallBean.getId() == 103) {
                                boolean workStatus = !workViewSmallBean.isWork();
                                workViewSmallBean.setWork(workStatus);
                                EventBus.getDefault().post(new com.ralvator.library.constant.EventCenter<Boolean>(275, workStatus));
                            }
                        }
                    }

                    adapterSmallType.notifyDataSetChanged();
                }

            }
        } else if (baseBean.getId() == 300) {//点击的是调节进度条，更新底部进度Item显示以及替换底部滑动菜单item样式，用来显示进度
            //首先监听进度条移动状态
            scrollMoveCallBackProgress(position * 10);
            //更新底部进度Item显示以及替换底部滑动菜单item样式，用来显示进度
            scrollUpCallBack(position);
        }

    }

    @Override
    public void scrollDownCallBack() {
    }

    @Override
    public void orientationChangeListenner(int orientation, int angle) {
        // Reselects the carousel entry chosen before the rotation and marks the rotation, so the
        // resulting carousel callback does not reload the small menu.
        if (typeCrudeAdapter != null) {//当屏幕发生旋转的时候，按之前选中的菜单位置重新显示
            typeCrudeAdapter.setCurrentPosition(currentAdapterPosition);
        }
        isOrientationChanged = true;//防止屏幕发生旋转时候，hv_type_crude再给adapterSmallType重新赋值
        if (currentViewHolder != null) {
            currentViewHolder.showText();
        }

        orientationChange();
    }

    /**
     * Lays out both menus for the current orientation. In portrait the carousel spans the width
     * and scrolls horizontally, and the list sits above it, centred horizontally. In landscape the
     * carousel spans the height and scrolls vertically, and the list is centred vertically, with
     * the side placement coming from reSetLayout.
     */
    private void orientationChange() {
        if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            reSetLayout();
            RelativeLayout.LayoutParams layoutParams_crudeType = (RelativeLayout.LayoutParams) hv_type_crude.getLayoutParams();
            layoutParams_crudeType.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams_crudeType.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            hv_type_crude.setOrientation(DSVOrientation.HORIZONTAL);

            // The existing LinearLayoutManager is reused with a new direction and set again on the
            // recycler.
            if (scrollRecyclerview.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) scrollRecyclerview.getLayoutManager();
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                scrollRecyclerview.setLayoutManager(manager);
            }

            // Portrait drops the side rules left over from landscape and anchors the list above
            // the carousel.
            RelativeLayout.LayoutParams layoutParams_scrollRecyclerView = (RelativeLayout.LayoutParams) scrollRecyclerview.getLayoutParams();
            layoutParams_scrollRecyclerView.removeRule(RelativeLayout.RIGHT_OF);
            layoutParams_scrollRecyclerView.addRule(RelativeLayout.ABOVE, R.id.hv_type_crude);
            layoutParams_scrollRecyclerView.removeRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams_scrollRecyclerView.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams_scrollRecyclerView.removeRule(RelativeLayout.RIGHT_OF);
            layoutParams_scrollRecyclerView.removeRule(RelativeLayout.LEFT_OF);
            layoutParams_scrollRecyclerView.addRule(RelativeLayout.ABOVE, R.id.hv_type_crude);
            lineVisibleOrGone();
        } else if (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            reSetLayout();
            RelativeLayout.LayoutParams layoutParams_crudeType = (RelativeLayout.LayoutParams) hv_type_crude.getLayoutParams();
            layoutParams_crudeType.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams_crudeType.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            hv_type_crude.setOrientation(DSVOrientation.VERTICAL);

            if (scrollRecyclerview.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager manager = (LinearLayoutManager) scrollRecyclerview.getLayoutManager();
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                scrollRecyclerview.setLayoutManager(manager);
            }

            RelativeLayout.LayoutParams layoutParams_scrollRecyclerView = (RelativeLayout.LayoutParams) scrollRecyclerview.getLayoutParams();
            layoutParams_scrollRecyclerView.removeRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams_scrollRecyclerView.addRule(RelativeLayout.CENTER_VERTICAL);
            lineVisibleOrGone();
        }
        if (baseVideoControlScrollRecyclerView != null) {
            // Forwards the new orientation and WorkActivity20.lastAngle so the scroll view can lay
            // itself out the same way.
            baseVideoControlScrollRecyclerView.orientationChangeListenner(getResources().getConfiguration().orientation, WorkActivity20.lastAngle);
        }
        //当屏幕发生旋转时候，重新计算Item大小,尤其是adjust菜单
        if (showType == TYPE_ADJUST) {
            // Rebinding lets the adjust cells recompute their size for the new orientation.
            if (detailAdjustAdapter2 != null) {
                detailAdjustAdapter2.notifyDataSetChanged();
            }
        }

    }

    /**
     * Positions the outer container so it clears the bottom tab bar, using the taller _acen
     * dimension in mode 2. In landscape, handedness decides whether the panel hugs the right or
     * the left edge and which side of the list the divider line goes. Example: left-ear mode,
     * lastAngle 180 and mode 0 give a right margin of work_bottom_tab_height plus the status bar
     * height.
     */
    private void reSetLayout() {
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rl_bottom_scroll_view.getLayoutParams();
        lineVisibleOrGone();
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            rl_bottom_scroll_view.setGravity(Gravity.BOTTOM);

            if (current_mode == 2) {
                layoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen));
            } else {
                layoutParams.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.work_bottom_tab_height));
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            RelativeLayout.LayoutParams layoutParams_scroll = (RelativeLayout.LayoutParams) scrollRecyclerview.getLayoutParams();
            RelativeLayout.LayoutParams layoutParams_line = (RelativeLayout.LayoutParams) line_vertical_right.getLayoutParams();

            if (isLeftEar) {//handlers holder on the right
                layoutParams_line.removeRule(RelativeLayout.LEFT_OF);
                layoutParams_line.addRule(RelativeLayout.RIGHT_OF, R.id.recyclerview);

                rl_bottom_scroll_view.setGravity(Gravity.RIGHT);

                // The status bar height is added only at angle 180 in left-ear mode and only at
                // angle 0 in the other mode.
                if (WorkActivity20.lastAngle == 180) {
                    if (current_mode == 2) {
                        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen) + AppApplication.getInstance().getStatusBarHeight(), 0);
                    } else {
                        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.work_bottom_tab_height) + AppApplication.getInstance().getStatusBarHeight(), 0);
                    }
                } else {
                    if (current_mode == 2) {
                        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen), 0);
                    } else {
                        layoutParams.setMargins(0, 0, (int) getResources().getDimension(R.dimen.work_bottom_tab_height), 0);
                    }
                }
                layoutParams_scroll.removeRule(RelativeLayout.ABOVE);
                layoutParams_scroll.removeRule(RelativeLayout.RIGHT_OF);
                // The list sits on the inner side of the carousel: left of it when held in the
                // left ear, right of it otherwise.
                layoutParams_scroll.addRule(RelativeLayout.LEFT_OF, R.id.hv_type_crude);
                layoutParams_scroll.setMargins(0, 0, 2, 0);
            } else {//hanlders holder on the left
                layoutParams_line.removeRule(RelativeLayout.RIGHT_OF);
                layoutParams_line.addRule(RelativeLayout.LEFT_OF, R.id.recyclerview);

                rl_bottom_scroll_view.setGravity(Gravity.LEFT);

                if (WorkActivity20.lastAngle == 0) {
                    if (current_mode == 2) {
                        layoutParams.setMargins((int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen) + AppApplication.getInstance().getStatusBarHeight(), 0, 0, 0);
                    } else {
                        layoutParams.setMargins((int) getResources().getDimension(R.dimen.work_bottom_tab_height) + AppApplication.getInstance().getStatusBarHeight(), 0, 0, 0);
                    }
                } else {
                    if (current_mode == 2) {
                        layoutParams.setMargins((int) getResources().getDimension(R.dimen.work_bottom_tab_height_acen), 0, 0, 0);
                    } else {
                        layoutParams.setMargins((int) getResources().getDimension(R.dimen.work_bottom_tab_height), 0, 0, 0);
                    }

                }
                layoutParams_scroll.removeRule(RelativeLayout.ABOVE);
                layoutParams_scroll.removeRule(RelativeLayout.LEFT_OF);
                layoutParams_scroll.addRule(RelativeLayout.RIGHT_OF, R.id.hv_type_crude);
            }
            // Rebinds the small rows after the landscape layout changes.
            adapterSmallType.notifyDataSetChanged();

        }
    }

    @Override
    public void earChangeListenner(boolean isLeftEar) {
        this.isLeftEar = isLeftEar;
        reSetLayout();
        if (baseVideoControlScrollRecyclerView != null) {
            baseVideoControlScrollRecyclerView.earChangeListenner(isLeftEar);
        }
        //当切换左右手模式时候，重新进行位置更新
        if (showType == TYPE_ADJUST) {
            if (detailAdjustAdapter2 != null) {
                detailAdjustAdapter2.setEar(isLeftEar);
                detailAdjustAdapter2.notifyDataSetChanged();
            }
        }

    }

    @Override
    public int getShowType() {
        return showType;
    }

    @Override
    public int getCurrentCrudeId() {
        return current_crude_id;
    }

    /**
     * Acts only when the mode really changes. Modes 0, 1, 3 and 4 rebuild listTop for the current
     * lock state, reset the carousel to its first entry and show the list. Mode 2 leaves listTop
     * empty, posts event 265 with 201 and hides the list while keeping its space.
     */
    @Override
    public void changeMode(int i) {
        //模式没有更改时直接返回
        if (current_mode != i) {
            current_mode = i;
            // Runs before listTop is refilled because the bottom margin depends on the new
            // current_mode.
            reSetLayout();//切换的时候需要调用，此为切换的时候非左右手模式重新设置
            if (typeCrudeAdapter != null&&listTop!=null) {
               listTop.clear();
               switch (current_mode){
                   case 0:
                   case 1:
                       listTop.addAll(GenerateWorkData.getWorkBottomDefaultData(context,isLocked));
                       typeCrudeAdapter.refreshData(listTop);
                       hv_type_crude.scrollToPosition(0);
                       if(scrollRecyclerview.getVisibility()!=VISIBLE){
                           scrollRecyclerview.setVisibility(VISIBLE);
                       }
                       break;
                   case 3:

                       listTop.addAll(GenerateWorkData.getWorkBottomDefaultData(context,isLocked));
                       typeCrudeAdapter.refreshData(listTop);
                       hv_type_crude.scrollToPosition(0);

                       if(scrollRecyclerview.getVisibility()!=VISIBLE){
                           scrollRecyclerview.setVisibility(VISIBLE);
                       }
                       break;
                   case 2:
                       EventBus.getDefault().post(new com.ralvator.library.constant.EventCenter<>(265, Integer.valueOf(201)));
                       typeCrudeAdapter.refreshData(listTop);
                       scrollRecyclerview.setVisibility(INVISIBLE);
                       break;
                   case 4:
                       listTop.addAll(GenerateWorkData.getWorkBottomDefaultData(context,isLocked));
                       typeCrudeAdapter.refreshData(listTop);
                       hv_type_crude.scrollToPosition(0);

                       if(scrollRecyclerview.getVisibility()!=VISIBLE){
                           scrollRecyclerview.setVisibility(VISIBLE);
                       }
                       break;
               }
               // With listTop empty, as in mode 2, both divider lines are hidden.
               lineVisibleOrGone();
            }

        }
    }
    //更新顶部滚动菜单数据，用来套锁或者粒子菜单数据替换
    private void refreshTopData(int mode) {
        listTop.clear();
        switch (mode) {
            case 0:
            case 1:
                listTop.addAll(GenerateWorkData.getWorkBottomDefaultData(context, isLocked));
                break;
            case 3:
                listTop.addAll(GenerateWorkData.getWorkBottomDefaultData(context, isLocked));
                break;
            case 2:
                break;
            case 4:
                listTop.addAll(GenerateWorkData.getWorkBottomDefaultData(context, isLocked));
                break;
        }
    }

    /**
     * Shows at most one divider: none when listTop is empty or the panel is locked, the horizontal
     * line in portrait and the vertical line in landscape.
     */
    private void lineVisibleOrGone() {
        if (listTop == null || listTop.size() <= 0) {
            line_horizontal.setVisibility(GONE);
            line_vertical_right.setVisibility(GONE);
        } else {
            if (isLocked) {//锁屏状态下不显示线条
                line_horizontal.setVisibility(GONE);
                line_vertical_right.setVisibility(GONE);
            } else {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    line_horizontal.setVisibility(VISIBLE);
                    line_vertical_right.setVisibility(GONE);
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    line_horizontal.setVisibility(GONE);
                    line_vertical_right.setVisibility(VISIBLE);
                }
            }
        }

    }

    public void setBottomTabChangeControl(BottomTabChangeControl bottomTabChangeControl) {
        this.bottomTabChangeControl = bottomTabChangeControl;
    }

    /**
     * Applies a slider position chosen in the adjust menu. It is skipped while item 104 or 105 is
     * selected; otherwise it marks the position on the adjust adapter, stores it as the soft (103)
     * or beauty (102) value, and returns to the crude-205 small menu with only the adjusted item
     * working and the filter off.
     */
    @Override
    public void scrollUpCallBack(int position) {//滚动顶部底部进度条item的时候，底部大滚动条中的进度条item显示对应item的控制值
        Log.e(TAG, "position:" + position);
        //如果当前选中的是调节倍数或锁屏菜单，则不再执行进度更新
        if (current_adjust_id == 104 || current_adjust_id == 105) {
            return;
        }
        // The small menu replaces the adjust menu below, so showType goes back to TYPE_DETAIL.
        showType = TYPE_DETAIL;
        if (detailAdjustAdapter2 != null) {
            detailAdjustAdapter2.setCurrentValue(position);
            detailAdjustAdapter2.notifyDataSetChanged();
        }
        if (current_adjust_id == 103) {//柔肤
            adjust_soft_value = position;
        } else if (current_adjust_id == 102) {//美颜
            adjust_beauty_value = position;
        }
        if (adapterSmallType != null) {
            adapterSmallType.getData().clear();
            refreshTopData(current_mode);
            if (listTop.size() >= 5) {
                adapterSmallType.getData().addAll(listTop.get(4).smallBeans);
                // The flags are set through the same bean list that was just added to the adapter,
                // so the adapter shows them after the notify.
                List<WorkViewSmallBean> bean_small = listTop.get(4).smallBeans;
                if (current_adjust_id == 103) {//柔肤
                    for (WorkViewSmallBean be : bean_small) {
                        if (be.getIdwb() == 101) {//滤镜设置为关
                            be.setWork(false);
                        } else if (be.getIdwb() == 102) {//美颜
                            be.setWork(false);
                        } else if (be.getIdwb() == 103) {//柔肤
                            be.setWork(true);
                        }
                    }
                } else if (current_adjust_id == 102) {//美颜
                    for (WorkViewSmallBean be : bean_small) {
                        if (be.getIdwb() == 101) {//滤镜设置为关
                            be.setWork(false);
                        } else if (be.getIdwb() == 102) {//美颜
                            be.setWork(true);
                        } else if (be.getIdwb() == 103) {//柔肤
                            be.setWork(false);
                        }
                    }
                }
                scrollRecyclerview.setAdapter(adapterSmallType);
                adapterSmallType.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void scrollMoveCallBackProgress(int progress) {
        // Forwards live slider movement as a progress value, which onItemClick computes as
        // position times 10.
        dispathAdjustElement(progress);
    }

    /**
     * Posts progress on event 262 for item 103 or on ADJUST_BEAUTIFY_PROGRESS for item 102; for
     * any other current_adjust_id nothing is posted.
     */
    private void dispathAdjustElement(int progress) {
        if (current_adjust_id == 103) {//柔肤
            EventBus.getDefault().post(new EventCenter<>(262, progress));
        } else if (current_adjust_id == 102) {//美颜
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.ADJUST_BEAUTIFY_PROGRESS, progress));
        }
    }


    @Override
    public void moveListenner(boolean moved) {
        // Once the slider is dragged, -1 clears the marked current cell in the adjust menu.
        if (moved) {
            if (detailAdjustAdapter2 != null) {
                detailAdjustAdapter2.setCurrentValue(-1);
                detailAdjustAdapter2.notifyDataSetChanged();
            }
        }

    }

    /**
     * Always returns false, so this view does not consume the touch and, under Android's touch
     * dispatch, receives no further events of that gesture after the down event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, "点击了");
        // While BaseVideoView.visible_gone_time is positive, the touch is ignored and no menu is
        // restored.
        if (BaseVideoView.visible_gone_time > 0) {
            return false;
        }
        // 更新底部滑动菜单Item样式，可能存在点击了音乐，美颜，柔肤等等，
        if (current_adjust_id == 101 || showType == TYPE_ADJUST) {//如果点击了滤镜或调节菜单，点击区域外，将其换回来
            //锁屏状态下不恢复
            if (current_adjust_id != 105) {
                //恢复之前保存的菜单数据
                if (listSmallBeforeLock != null && listSmallBeforeLock.size() > 0) {
                    // Touching outside an open filter or adjust menu restores the saved small
                    // items, unless item 105 is selected or no snapshot exists.
                    adapterSmallType.getData().clear();
                    adapterSmallType.getData().addAll(listSmallBeforeLock);
                    scrollRecyclerview.setAdapter(adapterSmallType);
                    adapterSmallType.notifyDataSetChanged();
                }
            }

        }
        return false;
    }

    /*
     * 返回当前套锁状态
     */
    public boolean getLockStatus() {
        // Reports whether the lock menu is currently shown in place of the small items.
        return isLocked;
    }
}
