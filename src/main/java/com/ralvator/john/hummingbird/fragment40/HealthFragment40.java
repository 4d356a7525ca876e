/*
 * Shows a paged, two-column grid of health knowledge entries fetched from the server, with an ear
 * canal evaluation card, an AI chat entry that stays hidden, and views for no network, empty
 * results and server errors. initFragment wires the views, the refresh footer, the click handlers,
 * the shared MainViewModel and a theme callback, and initView first shows eight placeholder cards
 * and then calls getData for page 1. Each successful page is merged into mList and passed to
 * initRv, which diffs it into mAdapter and swaps that adapter in for the placeholder one. Loading
 * more from the footer raises mPageNum, and showing the fragment again restarts from page 1. When
 * an action needs a login first, loginForType records it, and onResume finishes it once the user
 * comes back.
 */
package com.ralvator.john.hummingbird.fragment40;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.databinding.Observable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralvator.figuredoctor.activies.FigureMainActivity;
import com.ralvator.figuredoctor.api.FigureDoctorApi;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activiteslogins.LoginByLocalPhoneActivity40;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.adapter40.HealthKnowledgeBaseAdapter;
import com.ralvator.john.hummingbird.adapter40.HealthKnowledgeBaseLoadingAdapter;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.broadcast.CheckInternetUtil;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.john.hummingbird.databinding.Fragment40HealthBinding;
import com.ralvator.john.hummingbird.dtos.HealthKnowledgeBaseBean;
import com.ralvator.john.hummingbird.viewmodels.MainViewModel;
import com.ralvator.john.hummingbird.viewmodels.UnReadBean;
import com.ralvator.john.hummingbird.views.MyDiffCallback;
import com.ralvator.john.hummingbird.views.NoNetworkView;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.activitys.BaseFragment;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.launguages.utils.LanguageConstants;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.PreLoginUtil;
import com.ralvator.library.utils.StringUtil;
import com.ralvator.library.views.ClassicsFooterHealth;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * 健康知识库
 */
public class HealthFragment40 extends BaseFragment {
    /**
     * Log tag used by setOldStyle and by the assessment-count logging in getHealthAssesment.
     */
    private String TAG = "HealthFragment40";
    private Fragment40HealthBinding binding;
    private SkinManager skinManager;
    private HealthKnowledgeBaseAdapter mAdapter;
    private HealthKnowledgeBaseLoadingAdapter mLoadingAdapter;
    private CheckInternetUtil checkInternetUtil;
    /**
     * Holds only empty beans; initLoadingRv fills it with eight of them so the placeholder adapter
     * draws skeleton cards until the first page arrives.
     */
    private List<HealthKnowledgeBaseBean> mLodingList = new ArrayList<>();
    /**
     * Collects every page loaded so far; it is cleared when page 1 arrives, and whether it is
     * empty decides between the empty view and the grid.
     */
    private List<HealthKnowledgeBaseBean> mList = new ArrayList<>();
    private MainViewModel mainViewModel = null;
    private UnReadBean unReadBeanLocal = new UnReadBean();

    private boolean isFirst = true;
    /**
     * One-based page index sent as pageNum. resetRefresh and onHiddenChanged set it back to 1, and
     * each accepted load-more adds 1.
     */
    private int mPageNum = 1;
    private final int mPageSize = 10;
    /**
     * Registered on the global SkinManager theme observable in initFragment and removed in
     * onDestroyView, so the observable does not keep calling into a destroyed binding.
     */
    private Observable.OnPropertyChangedCallback themeCallback;

    HealthFragment40 healthFragment40;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment40_health;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = Fragment40HealthBinding.inflate(inflater, container, false);
        skinManager = SkinManager.getInstance();
        binding.setSkinManager(skinManager);
        // Ties the binding to the view lifecycle, so bindings on skinManager update the layout
        // only while this view exists.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        if (activity == null) {
            activity = (BaseActivity) getSupportActivity();
        }
        parentView = binding.getRoot();
        return parentView;
    }

    @Override
    public void initFragment(Bundle savedInstanceState) {
        Log.e("LHF", "initFragment");
        // REFRESH_FOOTER_NOTHING is a static field, so this localized end-of-list text applies to
        // every ClassicsFooterHealth, not only this fragment's footer.
        ClassicsFooterHealth.REFRESH_FOOTER_NOTHING = "—— " + ActivityCompat.getString(getActivity(), R.string.health_knowledge_base_bottom) + " ——";
        healthFragment40 = this;
        initView();
        // Sizes the top spacer view to the status bar height so the title sits below the status
        // bar.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.viewTopStatus.getLayoutParams();
        layoutParams.height = activity.getStatusBarHeight();
        binding.viewTopStatus.setLayoutParams(layoutParams);
        initRefreshLayout();
        setViewClickListener();
        initMainViewModel();
        checkInternetUtil = new CheckInternetUtil(activity);

        // Removes a callback left from an earlier run before adding a new one, so repeated
        // initFragment calls never stack two listeners on the theme.
        if (themeCallback != null) {
            SkinManager.getInstance().currentTheme.removeOnPropertyChangedCallback(themeCallback);
        }
        themeCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                binding.classFooter.refreshTitleColor();
            }
        };
        SkinManager.getInstance().currentTheme.addOnPropertyChangedCallback(themeCallback);
        setOldStyle();
        // Re-themes the ear canal card at start only when the current style type is not 1; later
        // switches arrive as SKIN_SWITCH events.
        if (SkinManager.getInstance().currentTheme.get().styleType != 1) {
            changeTheme();
        }
        showAIChat();
        bindInternet();
        // The back button closes the whole host activity, not just this fragment.
        binding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity != null) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    protected void initFragment(View parentView) {
        // Posting defers initGuidePage until the view's message queue runs, after the current
        // layout pass.
        parentView.post(() -> initGuidePage());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Completes the action that started a login once getLoginMacOrNone no longer returns true:
        // 1 runs the assessment lookup, 2 opens the AI ear web page. loginForType goes back to 0
        // in every case, so a later resume does not repeat the action.
        if (!HawkUtil.getLoginMacOrNone()) {
            if (loginForType == 1) {
                getHealthAssesment();
            } else if (loginForType == 2) {
                BaseWebActivity.open((BaseActivity) requireActivity(), Httpbuild2.getWebBaseUrl() + "#/pages/AIEar/index");
            }
        }
        loginForType = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from the theme observable before the view is torn down, because the callback
        // touches binding.
        if (themeCallback != null) {
            SkinManager.getInstance().currentTheme.removeOnPropertyChangedCallback(themeCallback);
            themeCallback = null;
        }
        super.onDestroyView();
    }


    private void initMainViewModel() {
        // Scoped to the host activity, so this fragment shares one MainViewModel with anything
        // else in that activity; NewInstanceFactory builds it through its no-argument constructor.
        mainViewModel = new ViewModelProvider(this.getActivity(), new ViewModelProvider.NewInstanceFactory()).get(MainViewModel.class);
        mainViewModel.getUnReadBean().observe(this, new Observer<UnReadBean>() {
            @Override
            public void onChanged(UnReadBean unReadBean) {
                if (unReadBean != null) {
                    // Copies the four unread counts into unReadBeanLocal only when at least one of
                    // them differs from the stored value.
                    if (unReadBeanLocal.getUnReadServiceNumInt() != unReadBean.getUnReadServiceNumInt() ||
                            unReadBeanLocal.getUnReadDoctorNumInt() != unReadBean.getUnReadDoctorNumInt() ||
                            unReadBeanLocal.getUnReadEarEstimateNumInt() != unReadBean.getUnReadEarEstimateNumInt() ||
                            unReadBeanLocal.getUnReadUseVideoNumInt() != unReadBean.getUnReadUseVideoNumInt()
                    ) {
                        unReadBeanLocal.setUnReadServiceNumInt(unReadBean.getUnReadServiceNumInt());
                        unReadBeanLocal.setUnReadEarEstimateNumInt(unReadBean.getUnReadEarEstimateNumInt());
                        unReadBeanLocal.setUnReadDoctorNumInt(unReadBean.getUnReadDoctorNumInt());
                        unReadBeanLocal.setUnReadUseVideoNumInt(unReadBean.getUnReadUseVideoNumInt());
                    }
                }
            }
        });
    }

    private void setOldStyle() {
        try {
            // Large-text mode applies when the stored level is above 1; dp2px turns the dp sizes
            // into pixels for the layout params.
            if (HawkUtil.getOldManMode40() > 1) {
                binding.tvTitle.setTextSize(20);
                binding.tvKnowledgeBase.setTextSize(15);
                binding.tvHealthEmpty.setTextSize(15);
                LinearLayout.LayoutParams ivHealthEmptyLp = (LinearLayout.LayoutParams) binding.ivHealthEmpty.getLayoutParams();
                ivHealthEmptyLp.width = StringUtil.dp2px(115);
                ivHealthEmptyLp.height = StringUtil.dp2px(120);
                binding.ivHealthEmpty.setLayoutParams(ivHealthEmptyLp);

                binding.server404.setOldStyle();
                binding.noNetworkView.setOldStyle();

                FrameLayout.LayoutParams llAIChatBoxLPParams = (FrameLayout.LayoutParams) binding.llAIChatBox.getLayoutParams();
                llAIChatBoxLPParams.width = StringUtil.dp2px(69);
                llAIChatBoxLPParams.height = StringUtil.dp2px(69);
                binding.llAIChatBox.setLayoutParams(llAIChatBoxLPParams);

                binding.tvAiTip.setTextSize(10);

                binding.earCanalHealthEvaluateView.setOldStyle();

            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

    }

    /**
     * 隐藏和显示时都会调用这个方法
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.e("LHF", "onHiddenChanged = " + hidden);
        // On hide, the refresh animations are closed and the scroll view goes back to the top, so
        // the next show starts at the top of the list.
        if (hidden) {
            binding.refreshLayout.closeHeaderOrFooter();
            binding.scrollView.scrollTo(0, 0);
        } else {
            // On show, the list is reloaded from page 1 without switching to the placeholder
            // adapter, so the old cards stay visible until the new page is diffed in.
            if (haveNetwork()) {
                mPageNum = 1;
                resetRefresh();
                initEarCanalHealthEvaluateView();
                getData();
                getExperienceTimes();
            } else {
                finishGetData();
                showNotNetUi();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e("LHF", "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops any running header or footer animation when the fragment is no longer visible.
        binding.refreshLayout.closeHeaderOrFooter();
    }


    private void initLoadingRv() {
        // Clearing first keeps exactly eight placeholders however often this runs.
        mLodingList.clear();
        mLodingList.add(new HealthKnowledgeBaseBean());
        mLodingList.add(new HealthKnowledgeBaseBean());
        mLodingList.add(new HealthKnowledgeBaseBean());
        mLodingList.add(new HealthKnowledgeBaseBean());
        mLodingList.add(new HealthKnowledgeBaseBean());
        mLodingList.add(new HealthKnowledgeBaseBean());
        mLodingList.add(new HealthKnowledgeBaseBean());
        mLodingList.add(new HealthKnowledgeBaseBean());
        mLoadingAdapter = new HealthKnowledgeBaseLoadingAdapter(getActivity());
        mLoadingAdapter.replaceData(mLodingList);
        // The recycled pool is emptied before the adapter swap so view holders made for one
        // adapter's cards are not handed to the other adapter.
        binding.rv.getRecycledViewPool().clear();
        binding.rv.setAdapter(mLoadingAdapter);
    }

    /**
     * Merges one page into mAdapter's live data and animates the change: page 1 replaces the data,
     * later pages append. Example: if the adapter holds 10 items and page 2 brings 10, old is 10
     * and new is 20, so DiffUtil reports the added items; a new page 1 of 10 diffs 20 against 10.
     */
    private void initRv(int pageNum, List<HealthKnowledgeBaseBean> dataList) {
        if (mAdapter == null) {
            mAdapter = new HealthKnowledgeBaseAdapter(getActivity());
        }
        // Both snapshots are copies because mAdapter.getData() is mutated below; comparing the
        // live list with itself would report no change.
        List<HealthKnowledgeBaseBean> oldDatas = new ArrayList<>();
        List<HealthKnowledgeBaseBean> newDatas = new ArrayList<>();
        oldDatas.addAll(mAdapter.getData());
        if (pageNum == 1) {
            mAdapter.getData().clear();
        }
        mAdapter.getData().addAll(dataList);
        newDatas.addAll(mAdapter.getData());
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MyDiffCallback(oldDatas, newDatas));

        binding.rv.getRecycledViewPool().clear();
        // The layout manager and adapter are set only when mAdapter is not already attached,
        // meaning the first load or after initLoadingRv put the placeholder adapter in; the grid
        // has two vertical staggered columns.
        if (binding.rv.getAdapter() != mAdapter) {
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            binding.rv.setLayoutManager(layoutManager);
            binding.rv.setAdapter(mAdapter);
        }
        // Updates are dispatched after the adapter is attached so the RecyclerView gets the insert
        // and remove notifications.
        diffResult.dispatchUpdatesTo(mAdapter);
    }

    /**
     * setNoMoreData(false) lets the footer load again after an earlier
     * finishLoadMoreWithNoMoreData marked the list as complete.
     */
    private void resetRefresh() {
        mPageNum = 1;
        binding.refreshLayout.setNoMoreData(false);
    }

    private void initRefreshLayout() {
        ClassicsHeader classicsHeader = new ClassicsHeader(requireActivity());
        binding.refreshLayout.setRefreshHeader(classicsHeader);
        // Pull-down refresh is off here, so the footer's load-more is the paging gesture; the
        // refresh listener below would reset paging and rebuild the view.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setRefreshFooter(binding.classFooter);
        // With follow disabled, the footer does not stay pinned under the content once loading
        // ends.
        binding.refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                resetRefresh();
                initView();
            }
        });
        binding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (haveNetwork()) {
                    // While the placeholder adapter is shown, page 1 has not arrived yet, so
                    // load-more does not advance the page counter.
                    if (binding.rv.getAdapter() == mLoadingAdapter) {
                        return;
                    }
                    mPageNum++;
                    getData();
                } else {
                    // Without network, the footer animation is stopped instead of requesting a
                    // page.
                    finishGetData();
                }
            }
        });
    }

    private void setViewClickListener() {
        binding.earCanalHealthEvaluateView.setOnClickListener(v -> openEarHealthEvaluate());
        binding.noNetworkView.setRefreshOnClickListener(new NoNetworkView.ClickListener() {
            @Override
            public void onCall() {
                resetRefresh();
                initView();
            }
        });
        // The AI chat box needs a login first; loginForType 2 makes onResume open the AI ear page
        // once the user returns logged in.
        binding.llAIChatBox.setOnClickListener(v -> {
            if (HawkUtil.getLoginMacOrNone()) {
                // PreLoginUtil reports whether one-tap phone login is available; if it is not, the
                // web login and register page opens instead.
                PreLoginUtil.getCanLoginByOneBtn(activity.getBaseContext(), new PreLoginUtil.PreLoginInterface() {
                    @Override
                    public void preLoginResult(boolean canLoginByOnceBtn) {
                        loginForType = 2;
                        if (canLoginByOnceBtn) {
                            LoginByLocalPhoneActivity40.open(activity);
                        } else {
                            BaseWebActivity.open(activity, BaseConfig.login_register);
                        }
                    }
                });

            } else {
                BaseWebActivity.open((BaseActivity) requireActivity(), Httpbuild2.getWebBaseUrl() + "#/pages/AIEar/index");
            }
        });

    }

    /**
     * Requests page mPageNum of mPageSize entries. Every outcome ends in finishGetData, and
     * success also picks the grid or empty view and sets the footer's paging state.
     */
    private void getData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageNum", mPageNum);
        params.put("pageSize", mPageSize);
        Log.e("LHF", "入参 = " + JSONObject.toJSON(params));
        // isLogin is true when the stored token is empty; in that case the subscription waits 2
        // seconds, otherwise 0.
        boolean isLogin = StringUtil.isEmpty(HawkUtil.getToken2());
        int delayTime = isLogin?2:0;
        // The request is disposed when the host activity is destroyed; it runs on the IO scheduler
        // and its callbacks run on the main thread.
        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).getHealthKnowLedgeBaseList(params)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.BUFFER)
                .delaySubscription(delayTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONObject>() {

                    @Override
                    public void success(JSONObject response, String msg, String desc) throws JSONException {
                        try {
                            // Any successful response hides the server error view left by an
                            // earlier tokenError.
                            if (binding.server404.getVisibility() != View.GONE) {
                                binding.server404.setVisibility(View.GONE);
                            }
                            if (response != null) {
                                Gson gson = new Gson();
                                Log.e("LHF", "responseJson == " + gson.toJson(response));
                                if (response.containsKey("records")) {
                                    JSONArray recordsJsonArr = response.getJSONArray("records");
                                    if (recordsJsonArr != null) {
                                        // The fastjson records array is turned back into a JSON
                                        // string so Gson can parse it into a typed
                                        // List<HealthKnowledgeBaseBean>.
                                        List<HealthKnowledgeBaseBean> listType = gson.fromJson(gson.toJson(recordsJsonArr), new TypeToken<List<HealthKnowledgeBaseBean>>() {
                                        }.getType());
                                        if (listType != null) {
                                            // Page 1 replaces the list gathered so far; later
                                            // pages are appended to it.
                                            if (mPageNum == 1) {
                                                mList.clear();
                                            }
                                            mList.addAll(listType);
                                            isFirst = false;
                                        }
                                        // An empty merged list shows the empty view and marks the
                                        // footer as having no more data.
                                        if (mList.isEmpty()) {
                                            showEmptyUI();
                                            binding.refreshLayout.setNoMoreData(true);
                                        } else {
                                            showHaveDataUI();
                                            // initRv gets only this page's items, not mList,
                                            // because it appends them to the adapter's own data
                                            // itself.
                                            initRv(mPageNum, listType);
                                        }
                                        // pages is read as a double. Example: mPageNum 2 with
                                        // pages 2.0 is the last page, so the footer shows no more
                                        // data and llNoMore appears; mPageNum 1 with pages 3.0
                                        // keeps load-more enabled.
                                        if (response.containsKey("pages")) {
                                            double pages = response.getDouble("pages");
                                            if (mPageNum >= pages) {
                                                if (mList.isEmpty()) {
                                                    binding.refreshLayout.finishLoadMore();
                                                    binding.llNoMore.setVisibility(View.GONE);
                                                } else {
                                                    binding.refreshLayout.finishLoadMoreWithNoMoreData();
                                                    binding.llNoMore.setVisibility(View.VISIBLE);
                                                }
                                            } else {
                                                binding.refreshLayout.setEnableLoadMore(true);
                                                binding.llNoMore.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            Log.e("LHF", "其他错误");
                        }
                        finishGetData();

                    }

                    @Override
                    public void fail(String code, String msg, JSONObject response) {
                        // Any failure code shows the no-network view.
                        showNotNetUi();
                        finishGetData();
                    }

                    @Override
                    public void tokenError() {
                        Log.e("LHF", "tokenError");
                        show404UI();
                        finishGetData();
                    }
                });
    }

    /**
     * Reads the connectivity flag held by ConnectInternetUtils; it makes no network call of its
     * own.
     */
    private boolean haveNetwork() {
        if (ConnectInternetUtils.getHasInternet()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Puts the placeholder grid in, then either loads the card and page 1 or shows the offline
     * view. Used at init, by pull refresh and by the no-network retry button.
     */
    private void initView() {
        initLoadingRv();
        if (haveNetwork()) {
            showHaveNetUi();
            initEarCanalHealthEvaluateView();
            getData();
            getExperienceTimes();
        } else {
            finishGetData();
            showNotNetUi();
        }
    }

    /**
     * SKIN_SWITCH re-themes the ear canal card; any exception thrown while handling an event is
     * swallowed.
     */
    @Override
    protected void onEventComing(EventCenter eventCenter) {
        try {
            int eventCode = eventCenter.getEventCode();
            switch (eventCode) {
                case EventBusConst.LOGIN_INFO_REFRESH:
                    HawkUtil.getLoginMacOrNone();
                    break;

                case EventBusConst.SKIN_SWITCH:
                    changeTheme();
                    break;
            }
        } catch (Exception e) {
        }
    }

    private void changeTheme() {
        try {
            if (binding.earCanalHealthEvaluateView != null) {
                binding.earCanalHealthEvaluateView.changeTheme();
            }
        } catch (Exception e) {

        }

    }

    /**
     * The ear canal card is visible only when getShowFigureDoctorTime is above 0 and the app's
     * language string counts as Chinese for LanguageConstants; every other case hides it.
     */
    private void initEarCanalHealthEvaluateView() {
        if (HawkUtil.getShowFigureDoctorTime() > 0) {
            String languageType = ActivityCompat.getString(activity, R.string.language);
            if (LanguageConstants.isChinaLanguage(languageType)) {
                binding.rlEarCanalHealthEvaluate.setVisibility(View.VISIBLE);
            } else {
                binding.rlEarCanalHealthEvaluate.setVisibility(View.GONE);
            }
        } else {
            binding.rlEarCanalHealthEvaluate.setVisibility(View.GONE);
        }
    }

    /**
     * Always hides the top AI chat box; it runs at init and again in every showHaveNetUi.
     */
    private void showAIChat() {
        binding.llAIChatBoxTop.setVisibility(View.GONE);
    }

    /**
     * Shows the card's loading state while remaining trial times are fetched; every outcome stops
     * loading, and the count is set only on a non-null success.
     */
    private void getExperienceTimes() {
        binding.earCanalHealthEvaluateView.startLoading();
        Httpbuild2.httpBuild.createApi(FigureDoctorApi.class)
                .getExperienceTimes()
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<Integer>() {
                    @Override
                    public void success(Integer response, String msg, String desc) throws JSONException {
                        Log.e("LHF", "几次：" + response);
                        binding.earCanalHealthEvaluateView.stopLoading();
                        if (response != null) {
                            int experienceTimes = response;
                            binding.earCanalHealthEvaluateView.setRemainTimes(experienceTimes);
                        }
                    }

                    @Override
                    public void fail(String code, String msg, Integer response) {
                        binding.earCanalHealthEvaluateView.stopLoading();
                    }

                    @Override
                    public void tokenError() {
                        binding.earCanalHealthEvaluateView.stopLoading();
                    }
                });
    }

    /**
     * Ends both the refresh and the load-more animations; called on every getData outcome and on
     * each no-network path.
     */
    public void finishGetData() {
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }

    /**
     * Pending action after login: 0 none, 1 ear evaluation, 2 AI ear page. It is set right before
     * a login screen opens and read and reset in onResume.
     */
    private int loginForType = 0;

    /**
     * Without a login, sets loginForType 1 and opens a login screen. Otherwise a stored assessment
     * count above 0 opens the experiencer selection page, else FigureMainActivity with the current
     * network flag; a positive first-device count is then reset to 0.
     */
    public void openEarHealthEvaluate() {
        if (HawkUtil.getLoginMacOrNone()) {
            PreLoginUtil.getCanLoginByOneBtn(activity.getBaseContext(), new PreLoginUtil.PreLoginInterface() {
                @Override
                public void preLoginResult(boolean canLoginByOnceBtn) {
                    loginForType = 1;
                    if (canLoginByOnceBtn) {
                        LoginByLocalPhoneActivity40.open(activity);
                    } else {
                        BaseWebActivity.open(activity, BaseConfig.login_register);
                    }
                }
            });
        } else {
            boolean isHaveNetWork = ConnectInternetUtils.getHasInternet();
            //有耳道评估用户的话跳转选择体验人的页面
            if (mainViewModel != null) {
                if (mainViewModel.healthAssiment.getValue() > 0) {
                    BaseWebActivity.open(activity, BaseConfig.selectExperiencer);
                } else {
                    FigureMainActivity.open(activity, isHaveNetWork);
                }
                //将体验人首次进入清空
                if (mainViewModel.getFirstDevice().getValue() > 0) {
                    mainViewModel.setFistDeviceNum(0);
                }
            }
        }
    }

    /**
     * Runs after returning from login: counts the assessed users in the response, stores the count
     * in the view model, then navigates. Example: 3 entries store 3 and open experiencer
     * selection; a null response stores 0 and opens FigureMainActivity with the network flag set
     * to true.
     */
    private void getHealthAssesment() {
        Httpbuild2.httpBuild.createApi(FigureDoctorApi.class)
                .getHealthAssesment()
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestCallBackStr3<JSONArray>() {
                    @Override
                    public void success(JSONArray response, String msg, String desc) throws JSONException {
                        try {
                            int experienceNum = response == null ? 0 : response.size();
                            LogCook.e(TAG, "耳道评估用户数量" + experienceNum);
                            if (mainViewModel != null) {
                                mainViewModel.healthAssiment.setValue(experienceNum);
                            }
                            if (mainViewModel.healthAssiment.getValue() > 0) {
                                BaseWebActivity.open(activity, BaseConfig.selectExperiencer);
                            } else {
                                FigureMainActivity.open(activity, true);
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void fail(String code, String msg, JSONArray response) {
                        LogCook.e(TAG, "耳道评估用户数量异常：" + msg);
                    }

                    @Override
                    public void tokenError() {
                    }
                });
    }

    /**
     * Offline state: the no-network view replaces the content box, the server error view and the
     * no-more row.
     */
    private void showNotNetUi() {
        Log.e("LHF", " === showNotNetUi");
        binding.noNetworkView.setVisibility(View.VISIBLE);
        binding.server404.setVisibility(View.GONE);
        binding.llContentBox.setVisibility(View.GONE);
        binding.llNoMore.setVisibility(View.GONE);
    }

    /**
     * Online state: content box shown with the grid layout, and the AI chat box kept hidden.
     */
    private void showHaveNetUi() {
        Log.e("LHF", " === showHaveNetUi");
        binding.noNetworkView.setVisibility(View.GONE);
        binding.llContentBox.setVisibility(View.VISIBLE);
        showHaveDataUI();
        showAIChat();

    }

    /**
     * Leaves llNoMore alone; getData sets it from the page count.
     */
    public void showHaveDataUI() {
        Log.e("LHF", " === showHaveDataUI");
        binding.llContentBox.setVisibility(View.VISIBLE);
        binding.llEmptyBox.setVisibility(View.GONE);
        binding.rv.setVisibility(View.VISIBLE);
        binding.server404.setVisibility(View.GONE);
        binding.noNetworkView.setVisibility(View.GONE);
        binding.classFooter.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the grid, the footer and the no-more row, leaving only the empty message and image.
     */
    public void showEmptyUI() {
        Log.e("LHF", " === showEmptyUI");
        binding.llEmptyBox.setVisibility(View.VISIBLE);
        binding.rv.setVisibility(View.GONE);
        binding.server404.setVisibility(View.GONE);
        binding.noNetworkView.setVisibility(View.GONE);
        binding.classFooter.setVisibility(View.GONE);
        binding.llNoMore.setVisibility(View.GONE);
    }

    /**
     * Server error state: hides content, empty box, list and no-more row, and shows only the error
     * view.
     */
    public void show404UI() {
        Log.e("LHF", " === show404UI");
        binding.llContentBox.setVisibility(View.GONE);
        binding.llEmptyBox.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
        binding.server404.setVisibility(View.VISIBLE);
        binding.noNetworkView.setVisibility(View.GONE);
        binding.llNoMore.setVisibility(View.GONE);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }


    private void initGuidePage() {
    }


}
