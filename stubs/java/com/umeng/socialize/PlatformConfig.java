// Stand-in for the Umeng share/socialize SDK (com.umeng.umsdk:share-core / share-wx, not served by any registry):
// called members only. A plain stand-in that lets the code run: no platform app, no vendor server.
package com.umeng.socialize;

public class PlatformConfig {
    /**
     * Each setter here discards its arguments, where the library keeps them for that platform's
     * sign-in and share.
     */
    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }

    public static void setSinaFileProvider(String authority) {
    }

    public static void setQQZone(String appId, String appKey) {
    }
}
