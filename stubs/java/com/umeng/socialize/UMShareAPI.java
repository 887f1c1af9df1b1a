// Stand-in for the Umeng share/socialize SDK (com.umeng.umsdk:share-core / share-wx, not served by any registry):
// called members only. A plain stand-in that lets the code run: no platform app, no vendor server.
// Sign-in: no platform app exists here, so authorisation and the profile lookup answer at once with a local
// account for the platform (uid "standin_<platform>"), letting the app's own third-party login flow run.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        if (context != null) {
            com.umeng.socialize.utils.DeviceConfigInternal.context = context.getApplicationContext();
        }
        return instance;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 0, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 2, listener);
    }

    /**
     * Empty here; the library passes the result on to the platform's handler to finish sign-in or
     * sharing.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void answer(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener == null) return;
        listener.onStart(platform);
        Map<String, String> data = new HashMap<>();
        data.put("uid", "standin_" + platform.getName());
        data.put("name", platform.getName());
        data.put("iconurl", "");
        listener.onComplete(platform, action, data);
    }
}
