/*
 * Reports whether the active network offers WiFi or cellular transport, by reading its
 * NetworkCapabilities from ConnectivityManager.
 */
package com.ralvator.library.http2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkUtil {

    /**
     * 检查当前网络是否为WiFi或移动数据连接
     */
    public static boolean isNetworkEnabled(Context cxt) {
        ConnectivityManager cm = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network nw = cm.getActiveNetwork();
        NetworkCapabilities actualNw = cm.getNetworkCapabilities(nw);
        // Null capabilities, or a network with only another transport such as Ethernet, give
        // false.
        return actualNw!=null && (actualNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || actualNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
    }
}
