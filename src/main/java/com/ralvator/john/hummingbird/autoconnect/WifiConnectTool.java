/*
 * Connects the device to one chosen Wi-Fi access point, either open or secured with a fixed WPA
 * passphrase, and picks the API by Android version. On Android 10 and above, each connect call
 * first drops any earlier registration and then issues a ConnectivityManager network request
 * pinned to the SSID and BSSID; the shared networkCallback reports the result. Below Android 10,
 * it reuses a matching saved configuration from CommonPowerActivity40.wifiConfigs or adds a new
 * WifiConfiguration through WifiManager. Results reach other code as EventBus AUTO_CONNECT_FINISH
 * events and through WifiNetInterface. The flags isConnecting, closeType and isRegisterCallback
 * are shared by the connect methods, cancelConnecttingNetwork and the callback.
 */
package com.ralvator.john.hummingbird.autoconnect;

import android.net.ConnectivityManager;
import android.net.MacAddress;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ralvator.john.hummingbird.acconnects.WifiNetInterface;
import com.ralvator.john.hummingbird.activity.CommonPowerActivity40;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LogCook;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import utils.MacAddressUtil;

public class  WifiConnectTool {
    private String TAG ="WifiConnectTool";
    /**
     * True from the start of a connect call until onAvailable, onUnavailable or the password
     * path's exception handler clears it. onUnavailable only posts a failure event while this is
     * true.
     */
    private boolean isConnecting=false;
    private WifiManager wifiManager;
    private ConnectivityManager connectivityManager;
    /**
     * Time of the last onAvailable call that got past the one-second filter. It stays null until
     * the first such call, so the first callback is never filtered.
     */
    private Calendar preTime=null;
    /**
     * SSID of the most recent connect attempt, stored through HawkUtil when onAvailable accepts a
     * network. An empty value skips the store.
     */
    private String connectedModelName="";
    /**
     * Tracks whether networkCallback is currently registered with ConnectivityManager.
     * Unregistering a callback that is not registered throws IllegalArgumentException, which is
     * why every unregister call sits in a try block.
     */
    private boolean isRegisterCallback =false;
    public WifiNetInterface wifiNetInterface;

    /**
     * Any argument may be null. A null connectivityManager makes the Android 10+ paths skip
     * requestNetwork, so no callback will ever fire.
     */
    public WifiConnectTool(WifiManager wifiManager, ConnectivityManager connectivityManager, WifiNetInterface wifiNetInterface){
        this.wifiNetInterface = wifiNetInterface;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    public WifiBean getLastConnectedWifiBean() {
        return lastConnectedWifiBean;
    }
    /**
     * Set by both connect methods. onAvailable reads it to choose the avoid time.
     */
    WifiBean lastConnectedWifiBean =null;
    /**
     * Network id returned by addNetwork on the open-network path below Android 10, with -1 meaning
     * nothing was added. cancelConnecttingNetwork disables this id.
     */
    int netIdNoPassword = -1;
    /**
     * Starts a connection to an open network. It resets closeType to 0 so that a cancel from an
     * earlier attempt cannot silence this attempt's failure report.
     */
    public   void connectWifiWithoutPassword(WifiBean wifiBean) {
        lastConnectedWifiBean = wifiBean;
        isConnecting =true;
        closeType=0;
        if (Httpbuild2.isLogCook) {
            LogCook.e(TAG, "连接信息******正在连接:" + wifiBean.getSsid());
        }
        String wifiBssid;
        if (!TextUtils.isEmpty(wifiBean.getBssid())) {
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "连接信息wifiBSSID不为空：" + wifiBean.getSsid()+",");
            }
        }else{
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG, "连接信息wifiBSSID为空");
            }
        }
        // Quotes are stripped here because the suggestion, the quoted SSID built below and the
        // local lookup each add or compare their own quotes.
        String name = wifiBean.getSsid().replace("\"","");
        if (!TextUtils.isEmpty(wifiBean.getBssid())) {
            wifiBssid = wifiBean.getBssid();
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG,"连接信息wifi：" +wifiBean.getSsid()+","+ wifiBssid);
            }
        } else {
            String addressForBlue = wifiBean.getAddressForBlue();
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG,"连接信息蓝牙mac转换前："+addressForBlue);
            }
            // When the bean carries no BSSID, the target BSSID is whatever MacAddressUtil returns
            // for getAddressForBlue, lower-cased.
            wifiBssid = MacAddressUtil.translateAddressToString(addressForBlue).toLowerCase();

            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG,"连接信息蓝牙mac转换后bssid："+wifiBssid);
            }
            // Posts the same event that onUnavailable posts for a failed attempt. Execution still
            // continues below Android 10.
            if (TextUtils.isEmpty(wifiBssid)) {
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_FINISH, 0));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    isConnecting =false;
                    return;
                }
            }
            if (Httpbuild2.isLogCook) {
                LogCook.e(TAG,"连接信息蓝牙："+wifiBean.getSsid()+","+wifiBssid);
            }
        }
        // Stored before the request so that onAvailable, which runs later on another thread, can
        // record which SSID was connected.
        connectedModelName = wifiBean.getSsid();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                // A new requestNetwork reuses the same networkCallback object, so the old
                // registration must be released first or the next call would reject the
                // already-registered callback.
                if (isRegisterCallback){
                    if (connectivityManager != null) {
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    }
                }
            } catch (Exception e) {
            }
            // The suggestion's status is only logged. A failure here does not stop the specifier
            // request that follows.
            WifiNetworkSuggestion suggestion = new WifiNetworkSuggestion.Builder()
                    .setSsid(name)
                    .setIsAppInteractionRequired(true)
                    .build();
            final List<WifiNetworkSuggestion> suggestionList = new ArrayList<>();
            suggestionList.add(suggestion);
            int status = wifiManager.addNetworkSuggestions(suggestionList);
            if (status == WifiManager.STATUS_NETWORK_SUGGESTIONS_SUCCESS) {
                LogCook.e(TAG, "连接网络添加建议成功");
            } else {
                LogCook.e(TAG, "连接网络添加建议失败");
            }
            WifiNetworkSpecifier wifiNetworkSpecifier = new WifiNetworkSpecifier.Builder()
                    .setSsid(wifiBean.getSsid())
                    .setBssid(MacAddress.fromString(wifiBssid))
                    .build();
            // Removing NET_CAPABILITY_INTERNET lets a network without internet access satisfy the
            // request; otherwise the system would wait for validation that a local access point
            // cannot pass.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(wifiNetworkSpecifier)
                    .build();
            if (connectivityManager != null){
                connectivityManager.requestNetwork(request, networkCallback);
                // Set only after requestNetwork has actually been called, so later unregister
                // paths know there is something to release.
                isRegisterCallback = true;
            }
        } else {
            // The avoid time depends on the SSID shape. "AB-1234" ends in a hyphen and exactly
            // four digits, so it gets 7. "AB-12345" has "1" rather than a hyphen before its last
            // four digits, so it falls to the else branch and gets 3.
            if (wifiBean.getSsid().matches(".*-\\d{4}$")) {
                if (wifiNetInterface != null){
                    wifiNetInterface.setAvoidTime(7);
                }
            }else{
                if (wifiNetInterface != null){
                    wifiNetInterface.setAvoidTime(3);
                }
            }

            WifiConfiguration localWifiConfiguration =
                    getWifiConfigFromLocal(name, wifiBssid);
            if (localWifiConfiguration != null) {
                LogCook.e(TAG,"本地找到ssid:"+name+",id:"+localWifiConfiguration.networkId);
            }
            // An already saved matching network is preferred. Only when there is none, or it
            // cannot be enabled, does the code add a fresh configuration.
            if(connectConfiguredWifi(localWifiConfiguration)){
                return;
            }else{
                LogCook.e(TAG,"通过本地配置连接失败ssid："+name);
            }
            LogCook.e(TAG,"创建新的网络配置");
            // 创建新的网络配置
            WifiConfiguration conf = new WifiConfiguration();
            // WifiConfiguration expects the SSID wrapped in double quotes. The BSSID pins the
            // configuration to one access point.
            conf.SSID = "\"" + name + "\"";
            conf.BSSID = wifiBssid;
            setUpSecurity(conf);
            conf.priority = 40;
            if (wifiManager != null){
                netIdNoPassword = wifiManager.addNetwork(conf);
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG,"Android10以下手机连接的netId:"+netIdNoPassword);
                }
                if (netIdNoPassword != -1) {
                    // Passing true as the second argument asks the system to connect to this
                    // network and disable the others. reconnect then starts the association.
                    wifiManager.enableNetwork(netIdNoPassword, true);
                    wifiManager.reconnect();
                } else {
                    LogCook.e(TAG,"Android10以下手机,add不成功,连接的netId:"+netIdNoPassword);
                    // Here -1 marks the addNetwork failure. This is distinct from the 0 posted for
                    // unavailable networks and from the 2 posted on success.
                    EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_FINISH, -1));
                }
            }


        }
    }
    /**
     * Returns false for a null config or one with networkId -1, so the caller goes on to add a new
     * configuration. reassociate runs only when enableNetwork succeeded.
     */
    private boolean connectConfiguredWifi(WifiConfiguration config){
        if (config ==null){
            return false;
        }
        if (config.networkId == -1) {
            LogCook.e(TAG,"连接时，networkId为-1");
            return false;
        }

        boolean isDisableOneNet = disableAllButOne(config);
        if (isDisableOneNet){
            wifiManager.reassociate();
        }
        return isDisableOneNet;
    }
    private boolean disableAllButOne(WifiConfiguration config) {
        // 失能除了config指定的wifi之外的所有网络，以便接下来连接config指定的wifi
        return  wifiManager.enableNetwork(config.networkId, true);
    }
    // 查找本地配置中是否有已经添加过的wifi
    private WifiConfiguration getWifiConfigFromLocal(String ssid,String bssid) {
        // Searches the static list CommonPowerActivity40.wifiConfigs and returns the first entry
        // whose quoted SSID equals the quoted ssid, or whose BSSID equals bssid. It returns null
        // when the list is null, empty or has no match. bssid must not be null because equals is
        // called on it.
        LogCook.e(TAG,"查找的ssid:"+ssid+",bssid:"+bssid);
        if (CommonPowerActivity40.wifiConfigs == null || CommonPowerActivity40.wifiConfigs.size() <= 0) {
            return null;
        }
        WifiConfiguration existingConfig = null;
        for (WifiConfiguration existingConfigs : CommonPowerActivity40.wifiConfigs) {
            String ssid1 = existingConfigs.SSID;
            String bssid1 = existingConfigs.BSSID;
            if (Httpbuild2.isTest) {
                LogCook.e(TAG,"本地的网络:"+ssid1+",bssid:"+bssid1+",id:"+existingConfigs.networkId);
            }
            if (("\"" + ssid + "\"").equals(ssid1) || bssid.equals(bssid1)) {
                existingConfig = existingConfigs;
                break;
            }
        }
        return existingConfig;
    }

    /**
     * Prepares a configuration for an open network: no key management and the open authentication
     * algorithm. Any earlier bits are cleared first so that leftover settings do not mix in.
     */
    private void setUpSecurity(WifiConfiguration conf)  {
        conf.allowedKeyManagement.clear();
        //对于开放网络，将设置为NONE。
        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        conf.status = WifiConfiguration.Status.ENABLED;
        conf.allowedAuthAlgorithms.clear();
        conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
    }
    /**
     * Enables WPA-PSK together with both the RSN and WPA protocols and both the CCMP and TKIP
     * ciphers, so the configuration can match an access point using either WPA or WPA2 personal.
     */
    private void setUpSecurityPwd(WifiConfiguration conf)  {
        conf.allowedKeyManagement.clear();
        // 设置WPA_PSK加密方式
        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        conf.status = WifiConfiguration.Status.ENABLED;
        // 设置parwise加密方式
        conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
        conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
        // 设置GroupCipher加密方式
        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);

    }

    /**
     * 删除之前的WiFi网络
     */
    private boolean cleanPreviousConfiguration(WifiConfiguration previousSSID) {
        // A null argument counts as success, because there is nothing to remove.
        if (previousSSID == null) {
            return true;
        }
        // If removal fails, saveConfiguration is skipped and false is returned. On success, the
        // removal is persisted.
        final boolean result = wifiManager.removeNetwork(previousSSID.networkId);
        if (!result) {
            return false;
        }
        wifiManager.saveConfiguration();
        return true;
    }
    /**
     * Set by cancelConnecttingNetwork. Any non-zero value makes the next onUnavailable skip the
     * failure event, and onUnavailable then resets it to 0.
     */
    int closeType=0;
    /**
     * Stops the current attempt. On Android 10+ it releases the network request; below that it
     * disables the open-network id if one was added. closeType is set first so the callback can
     * tell a cancel from a real failure.
     */
    public void cancelConnecttingNetwork(int type) {
        closeType=type;
        LogCook.e(TAG,"取消连接 type:"+type);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
            if (connectivityManager != null){
                try {
                    // The flag is cleared before the call, so it ends up false whether the
                    // unregister succeeds or throws.
                    isRegisterCallback =false;
                    LogCook.e(TAG,"解注册");
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                    if (Httpbuild2.isLogCook) {
                        LogCook.e(TAG,"取消连接unregisterNetworkCallback:");
                    }
                } catch (Exception e) {
                    isRegisterCallback =false;
                }
            }
        }else{
            if (wifiManager != null){
                if (netIdNoPassword != -1) {
                    wifiManager.disableNetwork(netIdNoPassword);
                    if (Httpbuild2.isLogCook) {
                        LogCook.e(TAG,"取消连接disableNetwork:"+netIdNoPassword);
                    }
                }
            }
        }
    }
    /**
     * A single callback instance shared by both connect methods. Only one request can hold it at a
     * time, which is why each new request unregisters it first.
     */
    public ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            isConnecting =false;
            LogCook.e(TAG, "********onAvailable ConnectivityManager:返回连接成功了"+Thread.currentThread().getName());
            // Filters repeated deliveries. With accepted calls at 0 ms, a call at 600 ms differs
            // by 600 ≤ 1000 and returns early without updating preTime, while a call at 1500 ms
            // differs by 1500 and is accepted.
            if (preTime != null) {
                long time = Calendar.getInstance().getTimeInMillis() - preTime.getTimeInMillis();
                if (time <= 1000) {
                    LogCook.e(TAG,"********onAvailable 拦截一次绑定");
                    return;
                }
            }
            preTime = Calendar.getInstance();
            if (!TextUtils.isEmpty(connectedModelName)){
                HawkUtil.setLastConnectedDevice(connectedModelName);
            }
            try {
                // Success is announced with code 2 before the binding check, so listeners hear it
                // even when the process is already on this network.
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_FINISH, 2));

                boolean needBind = false;
                if (connectivityManager != null) {
                    // The network is compared with != (reference identity). A bound network object
                    // that is not the same instance as the argument is treated as needing a bind.
                    if (connectivityManager.getBoundNetworkForProcess()!=network){
                        needBind =true;
                    }
                }
                if (needBind){
                    if (lastConnectedWifiBean != null){
                        String ssid = lastConnectedWifiBean.getSsid();
                        if (!TextUtils.isEmpty(ssid)){
                            // Same SSID rule as the pre-Android 10 branch of
                            // connectWifiWithoutPassword, but a non-matching SSID gets 4 here
                            // instead of 3. lastConnectedWifiBean is whichever bean the latest
                            // connect call set.
                            if (ssid.matches(".*-\\d{4}$")){
                                LogCook.e(TAG,"onAvailable连接了模联设备:"+ssid);
                                if (wifiNetInterface != null){
                                    wifiNetInterface.setAvoidTime(7);
                                }
                            }else{
                                if (wifiNetInterface != null){
                                    wifiNetInterface.setAvoidTime(4);
                                }
                                LogCook.e(TAG,"onAvailable连接是黑蜂设备:"+ssid);
                            }
                        }
                    }
                    if (wifiNetInterface != null){
                        // Hands the network to WifiNetInterface. No bindProcessToNetwork call is
                        // made in this file; onLost only clears the binding.
                        wifiNetInterface.networkCallback(network);
                    }
                    if (Httpbuild2.isTest) {
                        LogCook.e(TAG, "onAvailable bind netWork:"+network.toString());
                    }
                }
            } catch (Exception e) {
            }
        }
        @Override
        public void onUnavailable() {
            super.onUnavailable();
            Log.e(TAG, "ConnectivityManager onUnavailable(),closeType:"+closeType );

            // Reports failure with code 0 only for an attempt that is still marked as connecting
            // and was not cancelled with a non-zero type. Both flags are then reset for the next
            // attempt.
            if (isConnecting&&closeType==0){
                EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_FINISH, 0));
            }
            isConnecting =false;
            closeType =0;
        }
        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Log.e(TAG, "onLost");
            if (connectivityManager != null){
                try {
                    // Passing null unbinds the process, so its traffic is no longer forced onto
                    // the lost network.
                    connectivityManager.bindProcessToNetwork(null);
                    if (Httpbuild2.isLogCook) {
                        LogCook.e(TAG,"onLost,取消注册");
                    }
                    // Releasing the callback also releases the network request, so a lost network
                    // is not kept or requested again.
                    if (isRegisterCallback){
                        isRegisterCallback =false;
                        connectivityManager.unregisterNetworkCallback(networkCallback);
                    }
                } catch (Exception e) {
                    isRegisterCallback =false;
                }
            }
        }
    };

    /**
     * Connects to a secured network using a passphrase that is fixed in the code. Any exception in
     * the body is caught below, which resets isConnecting and posts failure code 0.
     */
    public void connectWifiWpaPassword(WifiBean wifiBean) {
        lastConnectedWifiBean = wifiBean;
        isConnecting =true;
        closeType=0;
        try {
            String capabilities = wifiBean.getCapabilities();
            LogCook.e(TAG,"有密码连接,capabilities:"+capabilities);
            String name = wifiBean.getSsid();
            // Set before any branch, so even a failed attempt leaves its SSID here for a later
            // onAvailable.
            connectedModelName = name;
            String wifiBSSIDPwd;
            if (!TextUtils.isEmpty(wifiBean.getBssid())) {
                wifiBSSIDPwd = wifiBean.getBssid();
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "wifi连接信息：" + name+"," + wifiBSSIDPwd);
                }
            } else {
                String addressForBlue = wifiBean.getAddressForBlue();
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "蓝牙mac转换前："+addressForBlue );
                }
                wifiBSSIDPwd = MacAddressUtil.translateAddressToString(addressForBlue).toLowerCase();
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "蓝牙mac转换后bssid："+wifiBSSIDPwd );
                }
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG, "蓝牙连接信息："+name+","+wifiBSSIDPwd);
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    if (isRegisterCallback){
                        if (connectivityManager != null) {
                            connectivityManager.unregisterNetworkCallback(networkCallback);
                        }
                    }
                } catch (Exception e) {
                    LogCook.e(TAG,"解绑异常："+e.getMessage());
                }

                WifiNetworkSpecifier.Builder wifiNetworkSpecifierBuild = new WifiNetworkSpecifier.Builder();

                // Posts failure code 0 when no BSSID could be derived, but execution does not
                // return at this point.
                if (TextUtils.isEmpty(wifiBSSIDPwd)){
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_FINISH, 0));
                }
                if (capabilities != null) {
                    // The capabilities string is tested for "wpa2" first. For example,
                    // "[WPA2-PSK-CCMP][SAE]" takes the WPA2 branch even though it also mentions
                    // SAE. Any string that matches neither WPA2 nor WPA3/SAE falls back to WPA2.
                    if (wifiBean.getCapabilities().toLowerCase().contains("wpa2")) {
                        wifiNetworkSpecifierBuild.setSsid(name)
                                .setWpa2Passphrase("12345678")
                                .setBssid(MacAddress.fromString(wifiBSSIDPwd))
                                .build();

                    } else if (wifiBean.getCapabilities().toLowerCase().contains("wpa3")
                            || wifiBean.getCapabilities().toLowerCase().contains("sae")) {
                        wifiNetworkSpecifierBuild.setSsid(name)
                                .setBssid(MacAddress.fromString(wifiBSSIDPwd))
                                .setWpa3Passphrase("12345678")
                                .build();
                    } else {
                        wifiNetworkSpecifierBuild.setSsid(name)
                                .setBssid(MacAddress.fromString(wifiBSSIDPwd))
                                .setWpa2Passphrase("12345678");
                    }
                }else{
                    LogCook.e(TAG,"capabilities = NULL");
                    wifiNetworkSpecifierBuild.setSsid(name)
                        .setBssid(MacAddress.fromString(wifiBSSIDPwd))
                        .setWpa2Passphrase("12345678")
                        .build();

                }
                // The builder configured in whichever branch ran is built here into the specifier.
                // As in the open-network path, internet capability is removed so a local access
                // point can satisfy the request.
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                        .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .setNetworkSpecifier(wifiNetworkSpecifierBuild.build())
                        .build();

                if (connectivityManager != null) {
                    connectivityManager.requestNetwork(request, networkCallback);
                    isRegisterCallback = true;
                }

            } else {
                // Below Android 10 the WPA configuration is built before the local lookup, but it
                // is used only if no saved network could be enabled.
                WifiConfiguration wifiConfig = new WifiConfiguration();
                wifiConfig.SSID = "\"" + name + "\"";
                // preSharedKey must be wrapped in double quotes for an ASCII passphrase.
                wifiConfig.preSharedKey = "\"" + "12345678"+ "\"";
                setUpSecurityPwd(wifiConfig);
                wifiConfig.priority = 40;
                WifiConfiguration localWifiConfiguration =
                        getWifiConfigFromLocal(name, wifiBSSIDPwd);
                if (localWifiConfiguration != null) {
                    LogCook.e(TAG,"本地找到ssid:"+name+",id:"+localWifiConfiguration.networkId);
                }
                if(connectConfiguredWifi(localWifiConfiguration)){
                    return;
                }else{
                    LogCook.e(TAG,"通过本地配置连接失败ssid："+name);
                }
                if (wifiManager != null){
                    // The returned id stays local and is not stored in netIdNoPassword, so
                    // cancelConnecttingNetwork will not disable it.
                    int netId1 = wifiManager.addNetwork(wifiConfig);
                    if (Httpbuild2.isLogCook) {
                        LogCook.e(TAG,"Android10以下手机连接的netId:"+netId1);
                    }
                    if (netId1 !=-1){
                        wifiManager.enableNetwork(netId1, true);
                        wifiManager.reconnect();

                    }else{
                        LogCook.e(TAG,"Android10以下手机,add不成功,连接的netId:"+netId1);
                        EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_FINISH, -1));
                    }
                }
            }
        } catch (Exception e) {
            LogCook.e(TAG,"连接异常"+e.getMessage());
            isConnecting =false;
            EventBus.getDefault().post(new EventCenter<>(EventBusConst.AUTO_CONNECT_FINISH, 0));
        }
    }
    /**
     * Releases networkCallback on Android 10+ when it is registered. The flag is cleared before
     * the call, so a throwing unregister still leaves it false and later calls will not try again.
     */
    public void unRegisterCallback(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                if (connectivityManager != null && networkCallback != null && isRegisterCallback){
                    isRegisterCallback = false;
                    LogCook.e(TAG,"解注册");
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                }
            } catch (Exception e) {
                isRegisterCallback = false;
                if (Httpbuild2.isLogCook) {
                    LogCook.e(TAG,"解绑异常："+e.getMessage());
                }
            }
        }
    }
}
