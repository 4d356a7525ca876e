/*
 * Drives a profile page: initFragment adapts the header to the language resource, fills a
 * four-column shop grid (only when the app reports being in China) and a vertical tool list, and
 * shows a default avatar. Outside "ja-rjp", onResume calls getData, which allows one load per four
 * seconds. getUserInfo then either shows login prompts or fetches the profile and then the order
 * info that regenerates the shop items. A LOGIN_INFO_REFRESH event sets needBindPhone, which the
 * next successful profile load consumes.
 */
package com.ralvator.john.hummingbird.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.adapter.MineDatasGenerate;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.dtos.MineServiceDto;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.utils.DrawableUtils;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.sciencemirror.dialogs.BindPhoneDialog;
import com.ralvator.sciencemirror.views.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;

import org.json.JSONException;

public class MineFragment extends BaseFragment {

    @BindView(R.id.rl_user_info)
    public RelativeLayout rl_user_info;
    @BindView(R.id.ll_mine_for_jp)
    public LinearLayout ll_mine_for_jp;

    @BindView(R.id.iv_head)
    public CircleImageView iv_head;
    @BindView(R.id.tv_alias)
    public TextView tv_alias;
    @BindView(R.id.tv_id)
    public TextView tv_id;
    @BindView(R.id.iv_userinfo_more)
    public ImageView iv_userinfo_more;
    @BindView(R.id.recyclerView_shop)
    public RecyclerView recyclerView_shop;
    @BindView(R.id.ll_shop)
    public LinearLayout ll_shop;
    @BindView(R.id.recyclerview_tools)
    public RecyclerView recyclerview_tools;
    @BindView(R.id.ll_tool)
    public LinearLayout ll_tool;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_tool_title)
    public TextView tv_tool_title;

    private String TAG = MineFragment.class.getSimpleName();

    /**
     * Shop grid adapter. It stays null when the app is not in China, because initTopRecyclerview
     * then only hides ll_shop; getUserOrderInfo checks for that null before making a request.
     */
    private BaseQuickAdapter<MineServiceDto, BaseViewHolder> adapterTop = null;

    private BaseQuickAdapter<MineServiceDto, BaseViewHolder> adapterTool = null;
    /**
     * Not bound by ButterKnife; it is looked up with findViewById only in the non-"ja-rjp" branch
     * of initFragment.
     */
    View view_status_bar;

    /**
     * The language resource selects one of two header layouts before the lists are built. For
     * "ja-rjp" the user info row is hidden, the alternate block is shown and the tool section gets
     * a zero top margin. Otherwise the status bar spacer is tinted and sized to the status bar
     * height.
     */
    @Override
    public void initFragment(Bundle savedInstanceState) {

        if ("ja-rjp".equals(getResources().getString(R.string.language))) {
            if (rl_user_info != null) {
                rl_user_info.setVisibility(View.GONE);
            }
            if (ll_mine_for_jp != null) {
                ll_mine_for_jp.setVisibility(View.VISIBLE);
            }
            if (view_status_bar != null) {
                view_status_bar.setBackgroundColor(getResources().getColor(R.color.white));
            }
            // The cast assumes ll_tool sits in a LinearLayout; a ClassCastException from any other
            // parent type is caught, so setup continues.
            try {
                if (ll_tool != null) {
                    ((LinearLayout.LayoutParams) ll_tool.getLayoutParams()).topMargin = 0;
                }
            } catch (Exception e) {

            }
        } else {

            // A failure here, such as a missing view_top_status view or a parent that is not a
            // LinearLayout, is caught and leaves the spacer at its layout size.
            try {
                view_status_bar = findViewById(R.id.view_top_status);
                view_status_bar.setBackgroundColor(Color.parseColor("#FAFBFF"));
                ((LinearLayout.LayoutParams) view_status_bar.getLayoutParams()).height = getStatusBarHeight();
            } catch (Exception e) {
            }
        }
        // Load more is off and the refresh listener only ends the refresh. Data reloads come from
        // onResume instead.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshLayout.finishRefresh();
            }
        });

        // Both lists and the default avatar are set up before any network load, so the views show
        // placeholder content until getUserInfo replaces it on resume.
        initTopRecyclerview();
        initToolRecyclerView();
        loadDefaultHead();

        if ("ja-rjp".equals(getResources().getString(R.string.language))) {
            if (tv_tool_title != null) {
                tv_tool_title.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Both rows open a web page. When HawkUtil.getLoginMacOrNone() returns true, either click goes
     * to the login/register page instead of the user settings page or the full order list.
     */
    @OnClick({R.id.rl_order_all, R.id.rl_user_info})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.rl_user_info:
                if (HawkUtil.getLoginMacOrNone()) {
                    BaseWebActivity.open(activity, BaseConfig.login_register);
                } else {
                    BaseWebActivity.open(activity, BaseConfig.user_info_set);
                }
                break;
            case R.id.rl_order_all:
                if (HawkUtil.getLoginMacOrNone()) {
                    BaseWebActivity.open(activity, BaseConfig.login_register);
                } else {
                    BaseWebActivity.open(activity, BaseConfig.order_all);
                }
                break;
        }
    }


    /**
     * Items come from generateShopData with null order info, so the first render of the grid
     * carries no server order data until getUserOrderInfo regenerates it.
     */
    private void initTopRecyclerview() {
        if (AppApplication.getInstance().getIsInChina()) {
            adapterTop = new BaseQuickAdapter<MineServiceDto, BaseViewHolder>(
                    R.layout.item_mine_list_item) {
                @Override
                protected void convert(BaseViewHolder helper, MineServiceDto item) {
                    try {
                        ImageView iv_mine_service = helper.getView(R.id.iv_mine_service);
                        iv_mine_service.setImageResource(item.getServiceImg());
                        helper.setText(R.id.tv_mine_content, item.getServiceContent());
                        String number = item.getTopNumberText();
                        TextView tv_right_top = helper.getView(R.id.tv_right_top);
                        // A count of "0", null or empty hides the badge; any other text, for
                        // example "3", is shown on a red shape background.
                        if ("0".equals(number) || TextUtils.isEmpty(number)) {
                            tv_right_top.setVisibility(View.GONE);
                        } else {
                            tv_right_top.setVisibility(View.VISIBLE);
                            tv_right_top.setText(number);
                            tv_right_top.setBackground(DrawableUtils.getShapeDrawable(activity.getResources().getColor(R.color.red), 0, -1, 8));
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                    }

                }
            };

            // Clicks are delegated to the listener carried by each MineServiceDto, so every
            // generated item must provide one.
            adapterTop.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    MineServiceDto temp = (MineServiceDto) baseQuickAdapter.getItem(i);
                    temp.getOnClickListener().onClick(view);
                }
            });
            adapterTop.getData().addAll(MineDatasGenerate.getInstance().generateShopData(activity, null));

            // Vertical scrolling is disabled on the four-column grid, so it does not scroll by
            // itself inside the enclosing layout. For example, 6 items form two rows of 4 and 2.
            recyclerView_shop.setLayoutManager(new GridLayoutManager(activity, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView_shop.setAdapter(adapterTop);
        } else {
            ll_shop.setVisibility(View.GONE);
        }
    }

    /**
     * The tool list is built in every language and region from generateToolData, with the same
     * click delegation as the shop grid.
     */
    private void initToolRecyclerView() {
        adapterTool = new BaseQuickAdapter<MineServiceDto, BaseViewHolder>(
                R.layout.item_mine_tool) {
            @Override
            protected void convert(BaseViewHolder helper, MineServiceDto item) {
                try {
                    ImageView iv_mine_service = helper.getView(R.id.iv_pic_left);
                    iv_mine_service.setImageResource(item.getServiceImg());

                    helper.setText(R.id.tv_content, item.getServiceContent());

                    ((TextView) helper.getView(R.id.tv_content)).getPaint().setFakeBoldText(true);
                    // With no header views, the layout position equals the data index. With 5
                    // items, the row at position 4 hides its bottom divider and rows 0 to 3 show
                    // it. Both branches set visibility because rows are recycled.
                    if (helper.getLayoutPosition() == getData().size() - 1) {
                        helper.getView(R.id.view_bottom_line).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.view_bottom_line).setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }

            }
        };
        adapterTool.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MineServiceDto temp = (MineServiceDto) baseQuickAdapter.getItem(i);
                temp.getOnClickListener().onClick(view);
            }
        });

        adapterTool.getData().addAll(MineDatasGenerate.getInstance().generateToolData(activity));

        recyclerview_tools.setAdapter(adapterTool);
        recyclerview_tools.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
    }


    /**
     * Profile data reloads on every resume except in "ja-rjp", where the user info row is hidden;
     * getData limits how often the reload happens.
     */
    @Override
    public void onResume() {

        super.onResume();

        if (!getResources().getString(R.string.language).equals("ja-rjp")) {
            getData();
        }
    }

    /**
     * lastClickTime records the last load and starts at 0, so the first call loads. After a load
     * at 10000 ms, a call at 12500 ms is skipped (2500 is not above LIMIT_TIME), and a call at
     * 14001 ms loads.
     */
    private void getData() {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > LIMIT_TIME) {
            lastClickTime = currentTime;
            getUserInfo();
        }
    }


    private long lastClickTime = 0;
    public final int LIMIT_TIME = 4 * 1000;//每4秒加载一次

    /**
     * The default head drawable is both the image and the error fallback. Failures, for example
     * getResources throwing once the fragment is detached, are ignored.
     */
    private void loadDefaultHead() {
        try {
            Glide.with(activity).asBitmap().apply(
                    new RequestOptions().error(
                            getResources().getDrawable(R.drawable.person_head_default))).load(getResources().getDrawable(R.drawable.person_head_default)).into(iv_head);
        } catch (Exception e) {
        }
    }

    /**
     * Picks one of two paths from HawkUtil.getLoginMacOrNone(). When it returns true, this shows
     * the login prompt texts and the default head and regenerates the shop grid without order
     * data. When it returns false, this requests the profile, but only if HawkUtil.getToken2() is
     * non-empty.
     */
    private void getUserInfo() {
        if (HawkUtil.getLoginMacOrNone()) {

            try {
                tv_alias.getPaint().setFakeBoldText(true);
                tv_alias.setText(getResources().getString(R.string.tab_me_login_tip));
                tv_id.setText(getResources().getString(R.string.tab_me_login_better));
                tv_id.setVisibility(View.VISIBLE);
                loadDefaultHead();

                // The grid is cleared and refilled in place, and only when
                // MineDatasGenerate.getData() is non-null; exceptions in this block are ignored.
                if (MineDatasGenerate.getInstance().getData() != null) {
                    adapterTop.getData().clear();
                    adapterTop.getData().addAll(MineDatasGenerate.getInstance().generateShopData(activity, null));
                    adapterTop.notifyDataSetChanged();
                }
            } catch (Exception e) {
            }
        } else {

            if (!TextUtils.isEmpty(HawkUtil.getToken2())) {
                // The request is tied to the host activity's DESTROY event, runs on the IO
                // scheduler and delivers on the main thread, so the callbacks can update views
                // directly.
                Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getUserInfo()
                        .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RequestCallBackStr3<JSONObject>() {
                            @Override
                            public void success(JSONObject jsonObject, String s, String msg) throws JSONException {
                                if (jsonObject != null) {
                                    try {
                                        String avatar = jsonObject.getString("avatar");
                                        String nickName = jsonObject.getString("nickName");
                                        String completeness = jsonObject.getString("completeness");
                                        String phone = jsonObject.getString("phoneMobile");
                                        if (!TextUtils.isEmpty(avatar)) {
                                            // The avatar is loaded at a 61 dp square converted to
                                            // pixels, with the default head as the error image; an
                                            // empty avatar leaves the current head untouched.
                                            float dp = StringUtil.dp2px(61);
                                            Glide.with(activity).asDrawable().apply(new RequestOptions().override((int) dp, (int) dp).error(getResources().getDrawable(R.drawable.person_head_default)))
                                                    .load(avatar).into(iv_head);
                                        }
                                        if (!TextUtils.isEmpty(nickName)) {
                                            tv_alias.setText(nickName);
                                            // The completeness value is appended directly after
                                            // the label text and shown only for Chinese; other
                                            // languages hide the second line. Both cases apply
                                            // only when a nickname came back.
                                            if (AppApplication.getInstance().getIsChinesLanguage()) {
                                                tv_id.setText(getResources().getString(R.string.mine_userinfo_complete) + completeness);
                                                tv_id.setVisibility(View.VISIBLE);
                                            } else {
                                                tv_id.setVisibility(View.GONE);
                                            }
                                        }
                                        // Order info is fetched only after a successful profile
                                        // load, and only if the login check still reports false at
                                        // that moment.
                                        if (!HawkUtil.getLoginMacOrNone()) {
                                            getUserOrderInfo();
                                        }
                                        // The flag is cleared before the phone check, so one
                                        // LOGIN_INFO_REFRESH event yields at most one dialog, and
                                        // no dialog when phoneMobile is non-empty.
                                        if (needBindPhone) {
                                            needBindPhone = false;
                                            if (TextUtils.isEmpty(phone)) {
                                                new BindPhoneDialog(activity, new BindPhoneDialog.TipDialogOnConfirm() {
                                                    @Override
                                                    public void onConfirm(BindPhoneDialog bindPhoneDialog) {
                                                        // Confirming opens the phone binding web page and
                                                        // then dismisses the dialog.
                                                        BaseWebActivity.open(activity, BaseConfig.bind_phone);
                                                        if (bindPhoneDialog != null) {
                                                            bindPhoneDialog.dismiss();
                                                        }
                                                    }
                                                }).show();
                                            }
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }

                            // Failures are only logged, and tokenError does nothing, so the header
                            // keeps whatever it showed before.
                            @Override
                            public void fail(String s, String msg, JSONObject jsonObject) {
                                Log.e(TAG, msg);
                            }

                            @Override
                            public void tokenError() {

                            }
                        });
            }
        }


    }

    /**
     * Requires adapterTop, so outside China no request is made. On success the shop items are
     * regenerated from the response JSON and replace the list in place; a null body leaves the
     * grid unchanged.
     */
    private void getUserOrderInfo() {
        if (adapterTop != null) {
            Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getUserOrderInfo()
                    .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RequestCallBackStr3<JSONObject>() {
                        @Override
                        public void success(JSONObject jsonObject, String s, String msg) throws JSONException {
                            try {
                                if (adapterTop != null && jsonObject != null) {
                                    adapterTop.getData().clear();
                                    adapterTop.getData().addAll(MineDatasGenerate.getInstance().generateShopData(activity, jsonObject));
                                    adapterTop.notifyDataSetChanged();
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void fail(String s, String msg, JSONObject jsonObject) {
                            Log.e(TAG, msg);
                        }

                        @Override
                        public void tokenError() {

                        }
                    });
        }
    }


    /**
     * Returning true opts this fragment into event delivery, which onEventComing handles.
     */
    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    /**
     * Set by onEventComing and read by the next successful profile load in getUserInfo. Because of
     * the four-second throttle in getData, that load may come on a later resume.
     */
    boolean needBindPhone = false;

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            if (eventCenter != null && eventCenter.getEventCode() == EventBusConst.LOGIN_INFO_REFRESH) {
                // The flag is raised only for LOGIN_INFO_REFRESH when the login check reports
                // false and the app language is Chinese; other events and a null event change
                // nothing.
                if (!HawkUtil.getLoginMacOrNone() && AppApplication.getInstance().getIsChinesLanguage()) {
                    needBindPhone = true;
                }
            }
        } catch (Exception e) {

        }

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine;
    }
}
