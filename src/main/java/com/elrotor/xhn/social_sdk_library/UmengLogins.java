/*
 * Starts third-party authorization for one platform through the Umeng share API bound to the given
 * activity; the result is reported to the listener.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 友盟第三方授权：向平台请求授权，结果交给 authListener（onComplete 后再取用户资料）。
 */
public class UmengLogins {

    public static void authorize(Activity activity, SHARE_MEDIA platform, UMAuthListener authListener) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, authListener);
    }
}
