/*
 * Base fragment that drives a fixed setup order and sends most work to the host BaseActivity.
 * onCreateView inflates getLayoutResId into parentView. onViewCreated then binds ButterKnife,
 * reads the screen width and registers with EventBus if the subclass opts in. It next passes any
 * arguments to onGetBundle, creates the loading dialog and calls initFragment(Bundle),
 * initListener and initFragment(View) in that order. Helpers such as finish, showMessage and
 * closeProgressFlowerDialog go through the activity field, so they work only while the fragment is
 * attached. bindInternet binds the whole process to a network that has internet capability.
 */
package com.ralvator.library.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.ralvator.library.R;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.dialog.LoadingFlowerDialog;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.StringUtil;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.RxLifecycle;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class BaseFragment extends RxFragment {
    /**
     * Set in onAttach and cleared to null in onDetach. onCreateView fills it only if it is still
     * null when the view is built.
     */
    protected BaseActivity activity;
    private String TAG = "BaseFragment";
    protected LayoutInflater inflater;
    protected ViewGroup container;
    protected View parentView;
    protected int screentWidth;
    public int ITEM_WIDTH = 500;
    private LoadingFlowerDialog loadingFlowerDialog;

    private Bundle savedInstanceSate;

    /**
     * Kept as a pair so the network request from bindInternet can be unregistered later, either by
     * a repeat call or in onDestroy.
     */
    private ConnectivityManager networkConnectivityManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    public abstract int getLayoutResId();

    public LayoutInflater getInflater() {
        return inflater;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        parentView = inflater.inflate(getLayoutResId(), container, false);
        // Fallback for when onAttach has not set the field. getSupportActivity is cast to
        // BaseActivity here too.
        if (activity == null) {
            activity = (BaseActivity) getSupportActivity();
        }

        return parentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before the initFragment calls below, so subclasses can use bound views
        // during setup.
        ButterKnife.bind(this, view);
        // Width in pixels of the default display. It is read through activity, which must be
        // non-null at this point.
        screentWidth = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

        // Only subclasses whose isBindEventBusHere returns true are registered. The same check
        // gates unregistering on teardown.
        if (isBindEventBusHere()) {
            EventBus.getDefault().register(this);
        }

        Bundle bundle = getArguments();
        if (null != bundle) {
            onGetBundle(bundle);
        }
        //创建加载进度dialog
        loadingFlowerDialog = new LoadingFlowerDialog(getContext());
        // Setup order: initFragment(Bundle) sets up the screen first, then initListener, then the
        // initFragment(View) hook. The dialog above already exists by then, so any of them can
        // show it.
        initFragment(savedInstanceState);
        initListener();
        initFragment(view);
    }


    protected void initFragment(View view) {
    }

    public void initListener() {
    }

    protected void onGetBundle(Bundle bundle) {
    }


    @Override
    public void onPause() {
        super.onPause();

    }

    /**
     * Returns the host as a FragmentActivity. It is null while the fragment is not attached.
     */
    public  FragmentActivity getSupportActivity() {
        return super.getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity is not a BaseActivity.
        this.activity = (BaseActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // networkCallback is only set by bindInternet on SDK levels below 29, so this releases
        // that pending network request.
        if (networkCallback != null) {
            networkConnectivityManager.unregisterNetworkCallback(networkCallback);
            networkCallback = null;
        }
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }


    /**
     * 初始化界面和所有的功能
     */
    public abstract void initFragment(Bundle savedInstanceState);

    /**
     * Looks up tv_title, iv_back and view_bottom_line inside parentView and skips any that the
     * layout lacks. An empty titleText hides the title instead of setting it. The back button
     * finishes the host activity. When isShow is false only title_bar is hidden. Exceptions, such
     * as a layout without title_bar, are caught and printed.
     */
    public void setTitleBar(boolean isShow, String titleText, boolean backbtnIsVisible, boolean showBottomLine) {
        try {
            if (isShow) {
                TextView tv_title = findViewById(R.id.tv_title);
                if (null != tv_title) {
                    if (!TextUtils.isEmpty(titleText)){
                        tv_title.setText(titleText);
                    }else {
                        tv_title.setVisibility(View.GONE);
                    }
                }


                View iv_back = findViewById(R.id.iv_back);
                if (iv_back != null) {
                    if (backbtnIsVisible) {
                        iv_back.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    } else
                        iv_back.setVisibility(View.GONE);
                }

                View viewBottomLine = findViewById(R.id.view_bottom_line);
                if (viewBottomLine != null) {
                    if (showBottomLine) {
                        viewBottomLine.setVisibility(View.VISIBLE);
                    } else {
                        viewBottomLine.setVisibility(View.GONE);
                    }
                }
            } else {
                findViewById(R.id.title_bar).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes the host activity, so it needs the fragment to be attached.
     */
    protected void finish() {
        activity.finish();
    }

    protected void finishNomal() {
        activity.finish();
    }

    public void finishResult(Intent intent) {
        activity.finishResult(intent);
    }

    public void finishResult() {
        activity.finishResult();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void startActivity(Bundle bundle, Class<?> clz) {
        activity.startActivity(bundle, clz);
    }


    /**
     * RxJava 1 transformer: emissions stop at the fragment's DESTROY event, work is subscribed on
     * the io scheduler and results arrive on the Android main thread.
     */
    protected <T> Observable.Transformer<T, T> applySchedulers() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> observable) {
                return observable.compose(RxLifecycle.<T, FragmentEvent>bindUntilEvent(lifecycle(), FragmentEvent.DESTROY))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    public void showMessage(Object message) {
        // A null message or one whose toString is empty is dropped. Any other object is forwarded,
        // for example an Integer shows as its digits.
        if (null != message && message.toString().length() != 0) {
            activity.showMessage(message);
        }
    }

    /**
     * 是否需要注册事件分发,默认不绑定，按需override
     */
    protected boolean isBindEventBusHere() {
        return false;
    }

    /**
     * 接收到分发到事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventCenter event) {
        // Delivered on the main thread. Null events are filtered before they reach onEventComing.
        if (event != null) {
            onEventComing(event);
        }
    }

    /**
     * 处理接收到的事件
     *
     * @param event
     */
    protected void onEventComing(EventCenter event) {
    }

    /**
     * findviewById
     */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int viewId) {
        // Searches only inside parentView, so it works only after onCreateView. The unchecked cast
        // means a wrong target type fails with ClassCastException where the result is assigned.
        return (T) parentView.findViewById(viewId);
    }

    //获取状态栏高度
    public int getStatusBarHeight() {
        // Looks up the platform dimen status_bar_height; getIdentifier returns 0 when it is
        // absent. Either a missing resource or a non-positive size leads to the
        // StringUtil.dp2px(25) fallback.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int height = -1;
        if (resourceId > 0) {
            height = getResources().getDimensionPixelSize(resourceId);
        }
        if (height > 0) {
            return height;
        }
        return StringUtil.dp2px(25);
    }

    public static float dp2px(float dp) {
        // Uses the system display density with no rounding. For example, 10dp at density 2.75
        // gives 27.5.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    //显示加载进度loading
    public void showProgressFlowerDialog() {
        // Does nothing if the dialog was never created or is already on screen, so repeated calls
        // show it once.
        if (null != loadingFlowerDialog && !loadingFlowerDialog.isShowing()) {
            loadingFlowerDialog.show();
        }
    }

    //关闭加载进度loading
    public void closeProgressFlowerDialog(int delayTime) {
        // Waits delayTime milliseconds on the io scheduler, then dismisses on the main thread if
        // the dialog is still showing. The timer is tied to the host activity's DESTROY event, so
        // nothing runs after the host is destroyed. A delay of 0 dismisses on the next main-thread
        // turn. activity is read when the method is called, so the fragment must be attached.
        io.reactivex.rxjava3.core.Observable.timer(delayTime, TimeUnit.MILLISECONDS).compose(activity.<Long>bindUntilEvent(ActivityEvent.DESTROY))
        .toFlowable(BackpressureStrategy.BUFFER)
        .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Throwable {
                if (null != loadingFlowerDialog && loadingFlowerDialog.isShowing()) {
                    loadingFlowerDialog.dismiss();
                }
            }
        });
    }

    /**
     * False when the dialog has not been created yet, which is before onViewCreated.
     */
    public boolean isProgressFlowerShowing() {
        if (loadingFlowerDialog != null) {
            return loadingFlowerDialog.isShowing();
        }
        return false;
    }

    /**
     * On SDK 29 and up it scans getAllNetworks and binds the process to the first network with
     * NET_CAPABILITY_INTERNET, then stops. With no match the binding and the InternetUtils flag
     * stay as they were. Below 29 it requests a cellular internet network that does not have to be
     * unmetered, and binds once onAvailable fires. Either way a CHECK_INTERNET event is posted.
     * Exceptions are logged under TAG.
     */
    protected void bindInternet() {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) this.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 29) {
                Network[] networks = connectivityManager.getAllNetworks();
                for (Network network : networks) {
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            connectivityManager.bindProcessToNetwork(network);
                            InternetUtils.setHaveBindToInternet(true);
                            break;
                        }
                    }
                }
            } else {
                NetworkRequest.Builder builder = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED);
                // Drops any earlier request before making a new one, so at most one callback is
                // held at a time.
                if (networkCallback != null) {
                    networkConnectivityManager.unregisterNetworkCallback(networkCallback);
                    networkCallback = null;
                }
                ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        connectivityManager.bindProcessToNetwork(network);
                        InternetUtils.setHaveBindToInternet(true);
                    }
                };
                connectivityManager.requestNetwork(builder.build(), callback);
                // Stored so onDestroy, or the next call, can unregister this request.
                networkConnectivityManager = connectivityManager;
                networkCallback = callback;
            }

            // Posted right after the request is made, so on the path below SDK 29 the network may
            // not be bound yet when subscribers get it.
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.CHECK_INTERNET));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

}
