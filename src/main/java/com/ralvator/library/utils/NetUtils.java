/*
 * Answers connectivity questions about the active network through ConnectivityManager, and turns
 * default-network callbacks into connected and disconnected events for a listener.
 * isNetworkConnected looks only at the transport type, while isInternetAvailable, and its alias
 * isNetworkAvailable, require the internet and validated capabilities. A caller keeps the callback
 * returned by registerNetworkCallback and passes it to unregisterNetworkCallback later. Each
 * callback remembers its last reported state, so a repeated state is dropped.
 */
package com.ralvator.library.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetUtils {

    /**
     * The callback below calls onConnected only with hasInternet true; onDisconnected covers both
     * a lost network and one without validated internet.
     */
    public interface NetworkStateListener {
        void onConnected(Network network, boolean hasInternet);
        void onDisconnected();
    }

    private NetUtils() {
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (connectivityManager == null) {
            return false;
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (capabilities == null) {
            return false;
        }

        // True for Wi-Fi, cellular, Ethernet or VPN even when no internet is reachable through it;
        // any other transport gives false.
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    /**
     * True internet reachability (validated + has internet).
     */
    public static boolean isInternetAvailable(Context context) {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        if (connectivityManager == null) {
            return false;
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        if (capabilities == null) {
            return false;
        }

        // A network still being checked or held by a captive portal lacks VALIDATED and gives
        // false.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    /**
     * Alias for {@link #isInternetAvailable(Context)}.
     */
    public static boolean isNetworkAvailable(Context context) {
        return isInternetAvailable(context);
    }

    /**
     * Register default network callback and dispatch only real internet reachability changes.
     */
    public static ConnectivityManager.NetworkCallback registerNetworkCallback(Context context, NetworkStateListener listener) {
        ConnectivityManager cm = getConnectivityManager(context);
        if (cm == null || listener == null) {
            return null;
        }

        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            // Null until the first dispatch, so the first state is always reported; after that
            // only changes pass through.
            private Boolean lastHasInternet;

            private void dispatchState(Network network, boolean hasInternet) {
                // Example: onAvailable reports false because validation is pending, so
                // onDisconnected fires; a later capabilities change with VALIDATED gives true and
                // onConnected; an identical change after that is dropped.
                if (lastHasInternet != null && lastHasInternet == hasInternet) {
                    return;
                }
                lastHasInternet = hasInternet;
                if (hasInternet) {
                    listener.onConnected(network, true);
                } else {
                    listener.onDisconnected();
                }
            }

            @Override
            public void onAvailable(Network network) {
                // Checks the current active network rather than the network passed in.
                dispatchState(network, isInternetAvailable(context));
            }

            @Override
            public void onLost(Network network) {
                // onLost skips the duplicate check and always notifies; storing false keeps a
                // following unvalidated report from notifying again.
                lastHasInternet = false;
                listener.onDisconnected();
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                boolean hasInternet = capabilities != null
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
                dispatchState(network, hasInternet);
            }
        };

        // The default-network callback follows whichever network the system currently uses as
        // default.
        cm.registerDefaultNetworkCallback(callback);
        return callback;
    }

    public static void unregisterNetworkCallback(Context context, ConnectivityManager.NetworkCallback callback) {
        ConnectivityManager cm = getConnectivityManager(context);
        if (cm == null || callback == null) {
            return;
        }
        try {
            // Unregistering a callback that is not registered throws, and that exception is
            // ignored here.
            cm.unregisterNetworkCallback(callback);
        } catch (Exception ignored) {
        }
    }

    /**
     * A null context gives null, which the public methods treat as no network or nothing to do.
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        if (context == null) {
            return null;
        }
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
