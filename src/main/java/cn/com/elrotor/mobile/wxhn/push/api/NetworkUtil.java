/*
 * Classifies the active network into a short label and reads the connected WiFi name, using the
 * application-wide context. getNetworkType first checks the transport of the active network. For
 * mobile data, it maps the telephony radio type to a generation label, which needs
 * READ_PHONE_STATE. getWifiSsid returns a name only when the active network is WiFi. Both methods
 * return strings, never null.
 */
package cn.com.elrotor.mobile.wxhn.push.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import cn.com.elrotor.composebase.ComposeBaseApplication;

/**
 * 用于获取网络信息的工具类
 */
public final class NetworkUtil {
    /**
     * Other transports, such as VPN, fall through with netType unchanged, so they are reported as
     * "NotReachable" like having no network.
     */
    public static String getNetworkType() {
        String netType = "NotReachable";
        ConnectivityManager connectivityManager = (ConnectivityManager) ComposeBaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo == null) {
            return netType;
        }

        if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WiFi";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_BLUETOOTH) {
            return "BlueTooth";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return "Ethernet";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIMAX) {
            return "WiMAX";
        } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Without READ_PHONE_STATE, netType is never reassigned, so mobile data is also
            // reported as "NotReachable".
            int permissionGet = ComposeBaseApplication.instance.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            if (permissionGet == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) ComposeBaseApplication.instance.getSystemService(Context.TELEPHONY_SERVICE);
                // A missing TelephonyManager is treated like an unknown radio and ends up as
                // "Unknown".
                int network = (telephonyManager != null) ? telephonyManager.getNetworkType() : TelephonyManager.NETWORK_TYPE_UNKNOWN;
                switch (network) {
                    case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        netType = "Unknown";
                        break;

                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        netType = "2G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        netType = "3G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_LTE:
                    // IWLAN, the cellular service carried over WiFi, is counted as "4G" here.
                    case TelephonyManager.NETWORK_TYPE_IWLAN:
                        netType = "4G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_NR:
                        netType = "5G";
                        break;

                    case TelephonyManager.NETWORK_TYPE_GSM:
                        netType = "GSM";
                        break;
                    // Radio types not listed above give an empty string, which differs from the
                    // "Unknown" returned for NETWORK_TYPE_UNKNOWN.
                    default:
                        netType = "";
                }
            }
        }
        return netType;
    }

    public static String getWifiSsid() {
        ConnectivityManager connectivityManager = (ConnectivityManager) ComposeBaseApplication.instance.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // A missing network or a non-WiFi transport skips straight to returning "".
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) ComposeBaseApplication.instance.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null && wifiInfo.getSSID() != null) {
                    // SSID默认会被加上""，这里去掉
                    return wifiInfo.getSSID().replace("\"", "");
                }
            }
        }
        // Also reached when the WifiManager, its connection info or the SSID is null.
        return "";
    }
}
