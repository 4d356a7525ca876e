/*
 * Builds the mine tab from FragmentMine40Binding. onCreateView inflates the binding and sets its
 * skin and lifecycle owner. initFragment then sizes the status-bar spacer, creates the two list
 * adapters, attaches the activity-scoped MainViewModel and wires the refresh and click handlers.
 * The user header comes from the member API through getUserInfo. The rights count arrives as event
 * 656 and goes into yadangRightNumTip, and refreshLists rebuilds both lists when the unread
 * counts, the new-version flag or the visibility change. initFragment needs the binding from
 * onCreateView, and refreshLists does nothing until the view model and toolAdapter exist.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activiteslogins.LoginByLocalPhoneActivity40;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity40.YaDangRightsActivity40;
import com.ralvator.john.hummingbird.adapter40.MineAdapter40;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.databinding.FragmentMine40Binding;
import com.ralvator.john.hummingbird.dtos.MineServiceDto;
import com.ralvator.john.hummingbird.impl2.YaDangImpl;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.john.hummingbird.viewmodels.UnReadBean;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PreLoginUtil;
import com.ralvator.library.utils.StringUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The "mine" tab: the user header, the large-font switch, "my rights", the tool list and the help
 * list (both from MineDatasGenerate40). Unread counts and the new-version dot come from the shared
 * MainViewModel.
 */
public class MineFragment40 extends BaseFragment {
    private String TAG = "MineFragment40";
    /**
     * Font scale of the large-font ("old man") mode; 1 is the normal size.
     */
    private static final float OLD_MAN_FONT_SCALE = 1.3f;
    private FragmentMine40Binding binding;
    private MainViewModel mainViewModel = null;
    private MineAdapter40 toolAdapter;
    private MineAdapter40 helpAdapter;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_mine_40;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stores the inflater and container in fields inherited from BaseFragment.
        this.inflater = inflater;
        this.container = container;
        // attachToRoot is false because the fragment manager attaches the view that onCreateView
        // returns.
        binding = FragmentMine40Binding.inflate(inflater, container, false);
        binding.setSkinManager(SkinManager.getInstance());
        // Both layout variables receive the same SkinManager instance.
        binding.setSkin(SkinManager.getInstance());
        // Using the view's lifecycle stops LiveData in layout expressions from updating views that
        // have been destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        // Uses an activity set earlier if there is one, and otherwise takes the hosting activity.
        if (activity == null) {
            activity = (BaseActivity) getSupportActivity();
        }
        parentView = binding.getRoot();
        return parentView;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        try {
            // The cast assumes viewMargin sits in a LinearLayout. If it does not, or if its
            // parameters are missing, the error is only logged and the spacer keeps its height
            // from the layout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewMargin.getLayoutParams();
            layoutParams.height = getStatusBarHeight();
            binding.viewMargin.setLayoutParams(layoutParams);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + "");
        }
        // The boolean is passed to MineAdapter40 as isLastLineVisible: false for the tool list and
        // true for the help list.
        toolAdapter = initList(binding.recyclerviewTools, false);
        helpAdapter = initList(binding.recyclerViewShop, true);
        // Must run before the refreshLists call at the end of this method, which returns early
        // while mainViewModel is null.
        initMainViewModel();

        binding.refreshLayout.setEnableLoadMore(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the header and lists, then ends the refresh animation at once without
                // waiting for the network reply.
                getUserInfo();
                refreshLists();
                refreshLayout.finishRefresh();
            }
        });
        binding.rlUserInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same check getUserInfo uses for logged-out, so a tap either starts login or
                // opens the profile page.
                if (HawkUtil.getLoginMacOrNone()) {
                    toLogin();
                } else {
                    BaseWebActivity.open(activity, BaseConfig.user_info_set);
                }
            }
        });
        // The switch shows as on while the stored scale is above 1, for example 1.3, and off at
        // 1.0.
        binding.ivOldMode.setSelected(HawkUtil.getOldManMode40() > 1);
        binding.ivOldMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The font scale is read when screens are built, so the app starts again from the
                // splash screen (event 649) to apply it everywhere.
                HawkUtil.setOldManMode40(HawkUtil.getOldManMode40() > 1 ? 1.0f : OLD_MAN_FONT_SCALE);
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOCAL_CHANGED));
            }
        });
        // Enlarges the texts only when large-font mode is on. The avatar starts with the default
        // image until getUserInfo loads a real one.
        setOldStyle();
        loadDefaultHead();
        refreshLists();
    }

    /**
     * Shows the account and the rights count again whenever the page comes back, e.g. after a
     * login or logout screen or the rights screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not refresh here. onHiddenChanged does that when it is shown
        // again.
        if (!isHidden()) {
            getUserInfo();
            getRightsNum();
        }
    }

    /**
     * Asks for the rights of the stored device record; the count comes back as event 656.
     */
    private void getRightsNum() {
        // With no stored product record, no request is made and no 656 event arrives, so the tip
        // keeps its last value.
        if (HawkUtil.getYaDangProducts50() != null) {
            new YaDangImpl(activity).getYaDangList();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void onEventComing(EventCenter eventCenter) {
        // A failed query sends 0, which shows no count.
        if (eventCenter.getEventCode() == 656 && mainViewModel != null) {
            // The event data must be an Integer. For example, 3 shows "3", and 0 or a negative
            // number shows an empty tip.
            int num = (Integer) eventCenter.getData();
            mainViewModel.yadangRightNumTip.setValue(num > 0 ? String.valueOf(num) : "");
        }
    }

    /**
     * Both lists use this setup. A row tap runs that row's own listener and is ignored when the
     * item or the listener is null.
     */
    private MineAdapter40 initList(RecyclerView recyclerView, boolean isLastLineVisible) {
        MineAdapter40 adapter = new MineAdapter40(activity, isLastLineVisible);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                MineServiceDto item = (MineServiceDto) baseQuickAdapter.getItem(i);
                if (item != null && item.getOnClickListener() != null) {
                    item.getOnClickListener().onClick(view);
                }
            }
        });
        // The lists never scroll on their own, so their rows move with the enclosing page.
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void initMainViewModel() {
        // Scoped to the activity, so the tab shares one MainViewModel with the rest of that
        // activity. NewInstanceFactory needs a no-argument constructor.
        mainViewModel = new ViewModelProvider(getActivity(), new ViewModelProvider.NewInstanceFactory()).get(MainViewModel.class);
        binding.setMainViewModel(mainViewModel);
        // Unread counts and the new-version flag both change the rows that the generators build,
        // so either change rebuilds both lists.
        mainViewModel.getUnReadBean().observe(this, new Observer<UnReadBean>() {
            @Override
            public void onChanged(UnReadBean unReadBean) {
                refreshLists();
            }
        });
        mainViewModel.haveNewAppVersion.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean haveNewAppVersion) {
                refreshLists();
            }
        });
        mainViewModel.rightType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer rightType) {
                binding.setRightType(rightType);
            }
        });
        mainViewModel.yadangRightNumTip.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String rightNumTip) {
                binding.setRightNumTip(rightNumTip);
            }
        });
        // getMoreRight (the "my rights" row) sets action to 1.
        mainViewModel.action.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer action) {
                if (action != null && action == 1) {
                    // Resets action to 0 before opening the screen. A later redelivery of the
                    // value then does not open the rights screen a second time.
                    mainViewModel.action.setValue(0);
                    Integer healthAssiment = mainViewModel.healthAssiment.getValue();
                    // A healthAssiment that was never set is passed as 0.
                    YaDangRightsActivity40.open(activity, healthAssiment == null ? 0 : healthAssiment);
                }
            }
        });
    }

    private void refreshLists() {
        // The view model observers can call this before initFragment has finished, so it waits
        // until everything it uses exists.
        if (activity == null || mainViewModel == null || toolAdapter == null) {
            return;
        }
        // the rights row follows the skin as the rows of the lists do
        boolean isTheme1 = SkinManager.getInstance().currentTheme.get().styleType == 1;
        // styleType 1 uses the gray background with the title and support colors. Every other
        // style uses the ultrax background with the light colors.
        binding.llMyRights.setBackgroundResource(isTheme1 ? R.drawable.selector_mine_bg_gray_16 : R.drawable.selector_mine_bg_gray_16_ultrax);
        binding.tvMyRights.setTextColor(ActivityCompat.getColor(activity, isTheme1 ? R.color.title_color : R.color.gray_f1));
        binding.tv4Rights.setTextColor(ActivityCompat.getColor(activity, isTheme1 ? R.color.suppert_color : R.color.white_half));
        UnReadBean unReadBean = mainViewModel.getUnReadBean().getValue();
        if (unReadBean == null) {
            // Until the view model posts unread counts, an empty UnReadBean is used so the
            // generators never receive null.
            unReadBean = new UnReadBean();
        }
        // Clears each adapter's counts and rows before adding the freshly generated rows. A
        // rebuild therefore replaces the list rather than appending to it.
        toolAdapter.clearDataNum();
        toolAdapter.getData().clear();
        toolAdapter.getData().addAll(MineDatasGenerate40.getInstance().generateToolData(activity, unReadBean, mainViewModel));
        toolAdapter.notifyDataSetChanged();
        helpAdapter.clearDataNum();
        helpAdapter.getData().clear();
        helpAdapter.getData().addAll(MineDatasGenerate40.getInstance().generateServiceHelp(activity, unReadBean, mainViewModel));
        helpAdapter.notifyDataSetChanged();
    }

    /**
     * One-tap login when the carrier allows it, otherwise the web login page.
     */
    private void toLogin() {
        PreLoginUtil.getCanLoginByOneBtn(activity.getBaseContext(), new PreLoginUtil.PreLoginInterface() {
            @Override
            public void preLoginResult(boolean canLoginByOneBtn) {
                // The callback decides the route: one-tap login when allowed, otherwise the login
                // and register web page.
                if (canLoginByOneBtn) {
                    LoginByLocalPhoneActivity40.open(activity);
                } else {
                    BaseWebActivity.open(activity, BaseConfig.login_register);
                }
            }
        });
    }

    private void setOldStyle() {
        // setTextSize(float) uses sp. The larger sizes apply only when the scale is above 1, and
        // nothing is made smaller here.
        if (HawkUtil.getOldManMode40() > 1) {
            binding.tvAlias.setTextSize(22);
            binding.tvId.setTextSize(15);
            binding.tvMyRights.setTextSize(18);
            binding.tvContent.setTextSize(18);
        }
    }

    private void loadDefaultHead() {
        binding.ivHead.setImageResource(R.drawable.person_head_default);
    }

    /**
     * Logged out: the login prompt and the default head. Logged in: the nickname, avatar and
     * profile completeness from the member API.
     */
    private void getUserInfo() {
        // An empty token counts as logged out as well, so no request is made without one.
        if (HawkUtil.getLoginMacOrNone() || TextUtils.isEmpty(HawkUtil.getToken2())) {
            binding.tvAlias.setText(getResources().getString(R.string.tab_me_login_tip));
            binding.tvId.setText(getResources().getString(R.string.tab_me_login_better));
            binding.tvId.setVisibility(View.VISIBLE);
            loadDefaultHead();
            return;
        }
        // The request is tied to the activity's DESTROY event. It runs on the io scheduler and
        // delivers its result on the main thread, where the views are updated.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getUserInfo()
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, String msg, String code) {
                        // Skips the update when there is no data or when the binding is already
                        // gone.
                        if (jsonObject == null || binding == null) {
                            return;
                        }
                        String nickName = jsonObject.getString("nickName");
                        String avatar = jsonObject.getString("avatar");
                        String completeness = jsonObject.getString("completeness");
                        // Shows phoneMobile when the nickname is empty.
                        binding.tvAlias.setText(TextUtils.isEmpty(nickName) ? jsonObject.getString("phoneMobile") : nickName);
                        // An empty completeness hides the second line. Otherwise the value is
                        // appended to the completeness label.
                        if (TextUtils.isEmpty(completeness)) {
                            binding.tvId.setVisibility(View.GONE);
                        } else {
                            binding.tvId.setText(getResources().getString(R.string.mine_userinfo_complete) + completeness);
                            binding.tvId.setVisibility(View.VISIBLE);
                        }
                        // An empty avatar leaves the current head image. A loaded avatar is
                        // resized to 61dp square in pixels and falls back to the default head if
                        // loading fails.
                        if (!TextUtils.isEmpty(avatar)) {
                            int size = StringUtil.dp2px(61);
                            Glide.with(activity).asDrawable()
                                    .apply(new RequestOptions().override(size, size).error(R.drawable.person_head_default))
                                    .load(avatar).into(binding.ivHead);
                        }
                    }

                    @Override
                    public void fail(String code, String msg, JSONObject jsonObject) {
                        Log.e(TAG, msg + "");
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again reloads the header, the rights count and both lists.
        if (!hidden) {
            getUserInfo();
            getRightsNum();
            refreshLists();
        }
    }
}
