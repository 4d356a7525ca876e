/*
 * Watches network availability for one BaseActivity and, when a network appears, sends a test
 * request, stores the outcome in hasInternet and passes it to an optional InternetCallback.
 * registerConnectivity installs a NetworkCallback whose onAvailable events are throttled by
 * LIMIT_TIME. Each event that gets through calls checkRealInternet, which waits two seconds and
 * then calls the test endpoint. Both the wait and the request are bound to the activity's DESTROY
 * event. unRegisterConnectivity removes the callback through the same fields that
 * registerConnectivity filled.
 */
package com.ralvator.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.http2.RequestCallBackStr3;
import com.ralvator.library.impl.AuthInternetApi;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class InternetUtils {
    private String TAG = "ConnectInternetUtils";
    /**
     * Nothing in this class sets it back to false, so once a check completes it stays true.
     */
    public boolean hasInternet = false;
    BaseActivity activity;
    /**
     * Time of the last accepted onAvailable event in epoch milliseconds. It starts at 0, so the
     * first event always gets through.
     */
    private long lastClickTime = 0;
    /**
     * These flags are static and shared by every instance; this class only writes them through the
     * setters.
     */
    public static boolean haveBindToInternet = false;
    public static boolean haveBindToDevice = false;
    /**
     * Throttle window in milliseconds: onAvailable events within 500 ms of the last accepted one
     * are dropped.
     */
    public final int LIMIT_TIME = 500;

    /**
     * Both fields stay null until registerConnectivity reaches them, and unRegisterConnectivity
     * checks for null to skip when nothing was registered.
     */
    ConnectivityManager connectivityManager = null;
    ConnectivityManager.NetworkCallback callback = null;

    public static void setHaveBindToInternet(boolean isInternet) {
        haveBindToInternet = isInternet;
    }

    public static void setHaveBindToDevice(boolean isInternet) {
        haveBindToDevice = isInternet;
    }

    public boolean getHasInternet() {
        return hasInternet;
    }

    public InternetUtils(BaseActivity activity) {
        this.activity = activity;
    }

    public void registerConnectivity() {
        // Returns silently when there is no activity or no ConnectivityManager. Any exception
        // during registration is swallowed, which can leave connectivityManager set while callback
        // stays null.
        try {
            if (activity == null) {
                return;
            }

            connectivityManager = (ConnectivityManager) activity
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }

            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    // throttle repeated network-available events
                    if (currentTime - lastClickTime > LIMIT_TIME) {
                        lastClickTime = currentTime;
                        checkRealInternet();
                    }
                }
            };

            // A builder with nothing added gives the platform's default request, and
            // requestNetwork reports matching networks to callback.
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            NetworkRequest request = builder.build();
            // Each call creates a new callback and overwrites both fields. Calling twice without
            // unregistering leaves the first callback registered with no reference kept to remove
            // it.
            connectivityManager.requestNetwork(request, callback);
        } catch (Exception e) {
        }
    }

    public void unRegisterConnectivity() {
        if (connectivityManager != null && callback != null) {
            connectivityManager.unregisterNetworkCallback(callback);
        }
    }


    public void checkRealInternet() {
        // The two-second timer is observed on the main thread, so the test request is started from
        // there and subscribes on io. The inner chain adds no observeOn, so this chain does not
        // move the reply callbacks to the main thread.
        Observable.timer(2L, TimeUnit.SECONDS)
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .toFlowable(BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        // Binding the timer and the request to DESTROY ends a pending wait or call
                        // when the activity is destroyed.
                        Httpbuild2.httpBuild.createApiTestInternet(AuthInternetApi.class)
                                .testInternet()
                                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                                .toFlowable(BackpressureStrategy.BUFFER)
                                .subscribeOn(Schedulers.io())
                                .subscribe(new RequestCallBackStr3<JSONObject>() {

                                    // A token error leaves hasInternet and the callback untouched.
                                    @Override
                                    public void tokenError() {

                                    }

                                    @Override
                                    public void success(JSONObject data, String ruleCode, String msg) throws JSONException {
                                        try {
                                            // The success and fail branches both set hasInternet
                                            // to true, so either reply path counts the network as
                                            // reachable.
                                            hasInternet = true;
                                            if (internetCallback != null) {
                                                internetCallback.getInternetCallback(hasInternet);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }


                                    @Override
                                    public void fail(String code, String msg, JSONObject data) {
                                        try {
                                            hasInternet = true;
                                            if (internetCallback != null) {
                                                internetCallback.getInternetCallback(hasInternet);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * Optional; while it is null, results are only stored in hasInternet. Set it before
     * registerConnectivity to receive the first result.
     */
    public InternetCallback internetCallback;

    public void setInternetCallback(InternetCallback internetCallback) {
        this.internetCallback = internetCallback;
    }

    /**
     * Receives the reachability result. The code in this class only ever passes true.
     */
    public interface InternetCallback {
        void getInternetCallback(boolean hasInternet);
    }
}
