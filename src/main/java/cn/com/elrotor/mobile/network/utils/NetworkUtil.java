/*
 * Sorts the active connection into one of three int constants using the legacy NetworkInfo API.
 * Its deprecation warnings are suppressed on the method.
 */
package cn.com.elrotor.mobile.network.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The device's connection as the video player reads it.
 */
public final class NetworkUtil {
    public static final int NETWORK_NONE = -2;
    public static final int NETWORK_WIFI = 0;
    public static final int NETWORK_MOBILE = 1;

    private NetworkUtil() {
    }

    /**
     * {@link #NETWORK_NONE} without a connection, {@link #NETWORK_WIFI} on Wi-Fi or Ethernet, else {@link #NETWORK_MOBILE}.
     */
    @SuppressWarnings("deprecation")
    public static int getNetworkState(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no network, instead of
        // throwing.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected also counts as NETWORK_NONE.
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        int type = info.getType();
        // Any other connected type, such as mobile data, Bluetooth or VPN, counts as
        // NETWORK_MOBILE.
        return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
