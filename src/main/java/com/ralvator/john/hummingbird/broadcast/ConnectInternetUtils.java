/*
 * Watches Android network changes for an activity and, when a network becomes available or a
 * network is lost while Wi-Fi is off, probes the app's server with a plain HTTP GET. A good probe
 * sets the static hasInternet flag and then either registers the device by MAC when no token is
 * stored, or posts the YaDang list and checks a pending UUID. registerConnectivity must be called
 * to start watching, and the constructor arranges for the system callback to be removed on the
 * activity's DESTROY event. Losses are also announced on EventBus, and both the loss handler and
 * the probe trigger are debounced to 500 ms.
 */
package com.ralvator.john.hummingbird.broadcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.base.AppApplication;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.john.hummingbird.impl2.YaDangImpl;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;
import com.trello.rxlifecycle4.android.ActivityEvent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class ConnectInternetUtils {
    private String TAG= ConnectInternetUtils.class.getSimpleName();

    LoginImpl2 loginImpl2 = null;
    private YaDangImpl yaDangImpl;

    /**
     * Listens for the first DESTROY lifecycle event only (take(1)) and then unregisters the
     * network callback; errors from the lifecycle stream are swallowed.
     */
    public ConnectInternetUtils(BaseActivity activity) {
        this.activity = activity;
        loginImpl2 = new LoginImpl2(activity, false);
        yaDangImpl = new YaDangImpl(activity);
        if (activity != null) {
            activity.lifecycle()
                    .filter(event -> event == ActivityEvent.DESTROY)
                    .take(1)
                    .subscribe(event -> unregisterNetworkCallback(), e -> {
                    });
        }
    }
    BaseActivity activity;
    /**
     * Static, so every instance shares one value: the result of the most recent probe to finish,
     * from any instance.
     */
    public static boolean hasInternet;
    public interface LoginTimeInterface{
        int getLoginTimes();
    }
    public static boolean getHasInternet() {
        try {
            return hasInternet;
        } catch (Exception exception) {
            return false;
        }
    }


    /**
     * Any exception while building or registering the callback is swallowed, which leaves no
     * callback registered.
     */
    public void registerConnectivity(LoginTimeInterface lti) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) AppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return;
            }
            // Each call replaces the previous callback for the default request. The callback is
            // removed when the activity is destroyed.
            unregisterNetworkCallback();
            networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onLost(@NonNull Network network) {
                    super.onLost(network);
                    // Loss debounce: with losses at 1000, 1300 and 1600 ms, the second is ignored
                    // (300 ≤ 500) and the third passes, because it is measured from 1000 (600 >
                    // 500).
                    long current = Calendar.getInstance().getTimeInMillis();
                    if (current - lastClickTimeForLost <= LIMIT_TIME) {
                        return;
                    } else {
                        lastClickTimeForLost = current;
                    }
                    // EventBus 发送事件
                    if (MainActivityScience.useFullDevice==260) {
                        EventBus.getDefault().post(new EventCenter(EventBusConst.WIFI_CHANGED));
                    }

                    EventBus.getDefault().post(new EventCenter(EventBusConst.WIFI_CHANGE_EVERY_TIME));

                    // The WifiManager is fetched once, from the application context, on the first
                    // loss; if the activity is null it stays null and no probe is made from this
                    // handler.
                    if (wifiManager == null) {
                        if (activity != null) {
                            wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                        }
                    }

                    // A loss triggers a probe only when Wi-Fi is switched off; otherwise the
                    // handler relies on a later onAvailable.
                    if (null != wifiManager && !wifiManager.isWifiEnabled()) {
                        checkInternetStatus();
                    }
                }

                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    // Every newly available network triggers a probe, subject to the debounce in
                    // checkInternetStatus.
                    checkInternetStatus();
                }
            };
            // A default NetworkRequest is used, so the callback follows networks with the
            // builder's default capabilities.
            connectivityManager.requestNetwork(new NetworkRequest.Builder().build(), networkCallback);
        } catch (Exception exception) {

        }
    }
    /**
     * The same 500 ms window is used by both debounces, each with its own timestamp.
     */
    public final int LIMIT_TIME = 500;//  500毫秒内
    private long lastClickTimeForLost = 0;
    private WifiManager wifiManager;
    private ConnectivityManager.NetworkCallback networkCallback;

    /**
     * Safe to call repeatedly: the field is cleared after the first call, so later calls return
     * early. Errors from the system service are ignored.
     */
    private void unregisterNetworkCallback() {
        if (networkCallback == null) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) AppApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            try {
                cm.unregisterNetworkCallback(networkCallback);
            } catch (Exception ignored) {
            }
        }
        networkCallback = null;
    }

    private boolean shouldShowSaleAc = true;
    private long lastClickTime = 0;


    /**
     * Calls inside the 500 ms window are dropped, not deferred, so a second network change within
     * that window causes no second probe. Its timestamp is separate from the loss handler's, so
     * one onLost and one onAvailable can both get through.
     */
    public void checkInternetStatus() {
        try {
            long current = Calendar.getInstance().getTimeInMillis();
            if (current - lastClickTime <= LIMIT_TIME) {
                return;
            } else {
                lastClickTime = current;
            }

            checkServerStatus();
        } catch (Exception exception) {

        }
    }

    /**
     * Does nothing when no UUID is stored (null or empty), and any exception is swallowed.
     */
    public void checkUUID() {
        try {
            String no=HawkUtil.getNeedCheckUuId();
            if(!TextUtils.isEmpty(no)){
                if(loginImpl2!=null){
                    loginImpl2.checkUuid(no);
                }
            }
        } catch (Exception e) {
        }
    }


    public void setInternetAvailableInterface(InternetAvailableInterface internetAvailableInterface) {
        this.internetAvailableInterface = internetAvailableInterface;
    }

    public InternetAvailableInterface internetAvailableInterface;

    public interface InternetAvailableInterface {
        void internetCallBack(int canAccessInternet);
    }

    /**
     * Counts probes whose result reached the subscriber, whether true or false; it is used to skip
     * reporting the first success.
     */
    int connectNums = 0;

    private void checkServerStatus() {
        // Sleeps 1500 ms on the IO thread before probing, and the probe's connect and read
        // timeouts are each 4000 ms. The result is delivered on the main thread, and the
        // subscription is cut when the activity is destroyed.
        Single.fromCallable(() -> {
                    Thread.sleep(1500);
                    String server_url = Httpbuild2.getBaseUrl() + "mng-sys/clear/testConnect";
                    Log.e(TAG, "服务器检查:" + System.currentTimeMillis());
                    return checkMyServerReachable(server_url, 4000);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(b -> {
                    if (b) {
                        if (internetAvailableInterface != null) {
                            // The listener hears only successes, and only from the second result
                            // on: with connectNums at 0 the first success is not reported, and
                            // failures are never reported.
                            if (connectNums > 0) {//避开第一次
                                internetAvailableInterface.internetCallBack(1);
                            }
                        }
                        // Without a stored token the device registers by MAC with empty arguments;
                        // with a token the YaDang list is posted (recreating yaDangImpl if needed)
                        // and a pending UUID is checked.
                        if (TextUtils.isEmpty(HawkUtil.getToken2())) {
                            if (loginImpl2 != null) {
                                loginImpl2.registerByMac("", "");
                            }
                        } else {
                            if (yaDangImpl == null) {
                                yaDangImpl = new YaDangImpl(activity);
                            }
                            yaDangImpl.postYaDangList();
                            checkUUID();
                        }

                        // The flag is set after the follow-up requests have been started, not
                        // after they complete.
                        hasInternet = true;
                    } else {
                        hasInternet = false;
                    }
                    connectNums++;
                }, e -> {
                });
    }

    public void postYaDangList() {
        if (yaDangImpl != null) {
            yaDangImpl.postYaDangList();
        }
    }

    /**
     * 检查Server 是否可用
     */
    public boolean checkMyServerReachable(String url, int timeoutMillis) {
        HttpURLConnection conn = null;

        try {
            // 1. 添加随机参数防止缓存
            String testUrl = url + (url.contains("?") ? "&" : "?") +
                    "t=" + System.currentTimeMillis();

            URL sURL = new URL(testUrl);
            conn = (HttpURLConnection) sURL.openConnection();

            // 2. 配置连接参数
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(timeoutMillis);
            conn.setReadTimeout(timeoutMillis);
            conn.setInstanceFollowRedirects(false);
            conn.setUseCaches(false);

            // 3. 获取响应码
            int responseCode = conn.getResponseCode();

            // 4. 检查响应码是否为成功状态（200 或 204）
            return (responseCode == HttpURLConnection.HTTP_OK ||
                    responseCode == HttpURLConnection.HTTP_NO_CONTENT);
        } catch (Exception e) {
            Log.e("ServerCheck", "服务器连接失败: " + e.getMessage());
            return false;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }


    }

}
