/*
 * Runs a third-party login through UMShareAPI.getPlatformInfo and turns the returned profile map
 * into a ThirdLoginCallback call. The callback is kept in a static field so the public static
 * per-platform handlers can report to it. Each handler picks uid, iconurl and name from the map
 * and adds a type code: "3" for WeChat, "2" for QQ and "4" for Sina. Errors, cancellation and any
 * other platform go straight to the callback passed into login.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class UmengThirdLogins {
    /**
     * Shared by all logins. Each login call replaces it, so a handler reports to the most recent
     * callback, not necessarily the one whose login produced the data.
     */
    static ThirdLoginCallback callback;

    public static void login(final Activity activity, SHARE_MEDIA platform, ThirdLoginCallback callbackParams) {
        // Set before the request, so the handlers can reach it when onComplete fires.
        callback = callbackParams;
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    handleWeixinLogin(data);
                } else if (platform == SHARE_MEDIA.QQ) {
                    handleQqLogin(data);
                } else if (platform == SHARE_MEDIA.SINA) {
                    handleSinaLogin(data);
                } else {
                    // Platforms without a handler fail here and never reach the static callback.
                    callbackParams.onFailure("第三方登录类型错误");
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable throwable) {
                // The throwable's message is passed on as is and may be null.
                callbackParams.onFailure(throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
                callbackParams.onFailure("取消获取第三方登陆信息");
            }
        });
    }

    public static void handleSinaLogin(Map<String, String> data) {
        String uid = "";
        String iconurl = "";
        String name = "";
        // Keys that are absent leave their field as "", so the callback gets empty strings instead
        // of nulls. A null value in the map is passed through as null.
        for (String key : data.keySet()) {
            String value = data.get(key);
            if (key.equals("uid")) {
                uid = value;
            }
            if (key.equals("iconurl")) {
                iconurl = value;
            }
            if (key.equals("name")) {
                name = value;
            }
        }
        // Does nothing if no login has set a callback, for example when the handler is called
        // directly first.
        if (callback != null) {
            callback.onSuccess(uid, iconurl, name, "4");
        }
    }

    public static void handleWeixinLogin(Map<String, String> data) {
        String uid = "";
        String iconurl = "";
        String name = "";
        for (String key : data.keySet()) {
            String value = data.get(key);
            if (key.equals("uid")) {
                uid = value;
            }
            if (key.equals("iconurl")) {
                iconurl = value;
            }
            if (key.equals("name")) {
                name = value;
            }
        }
        if (callback != null) {
            // "3" marks a WeChat login for the receiver.
            callback.onSuccess(uid, iconurl, name, "3");
        }
    }

    public static void handleQqLogin(Map<String, String> data) {
        String uid = "";
        String iconurl = "";
        String name = "";
        for (String key : data.keySet()) {
            String value = data.get(key);
            if (key.equals("uid")) {
                uid = value;
            }
            if (key.equals("iconurl")) {
                iconurl = value;
            }
            if (key.equals("name")) {
                name = value;
            }
        }
        if (callback != null) {
            // "2" marks a QQ login for the receiver.
            callback.onSuccess(uid, iconurl, name, "2");
        }
    }
}
