/*
 * Builds the parameters every request shares: the app id taken from the running application and
 * the stored oauth token. A fresh map is returned on each call.
 */
package cn.com.elrotor.mobile.network.base;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;

import java.util.HashMap;

/**
 * The parameters every API request carries: the app id and the signed-in user's token.
 */
public final class CommonParams {
    private CommonParams() {
    }

    public static String appId() {
        // Gives an empty string instead of failing when no application instance exists yet.
        return ComposeBaseApplication.instance == null ? "" : ComposeBaseApplication.instance.getAppId();
    }

    public static HashMap<String, String> create() {
        // A new map on every call, so callers such as CgiApi and XhnapiApi can add their own keys
        // without touching other requests.
        HashMap<String, String> params = new HashMap<>();
        params.put("appid", appId());
        params.put("oauth_token", SharedPreferencesTools.getUserInfo("oauth_token"));
        return params;
    }
}
