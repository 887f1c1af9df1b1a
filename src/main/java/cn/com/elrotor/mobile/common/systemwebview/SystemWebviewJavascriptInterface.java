/*
 * Gives a page in the WebView a script bridge through which it can receive the signed-in user's
 * details. getUserInfoForVote moves to the UI thread and checks that the WebView's current address
 * has the same scheme, host and port as the address the screen was opened with. It then asks for
 * the phone-state permission, and only after that does it call the page's setUserInfoForVote
 * function with the JSON from buildUserInfoJson. That JSON combines stored user fields, the device
 * id and the current time with an MD5 code over buildSignature and six values derived by
 * SecretUtil.
 */
package cn.com.elrotor.mobile.common.systemwebview;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DateUtil;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.MD5Tools;
import cn.com.elrotor.mobile.base.util.SecretUtil;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.network.utils.Base64Util;

import org.json.JSONObject;

public class SystemWebviewJavascriptInterface {
    private Context context;
    private Activity activity;
    private WebView webView;
    /** 打开本页的地址：只有与它同源（协议、域名、端口）的页面能取用户信息 */
    private String pageUrl;

    public SystemWebviewJavascriptInterface(WebView webView, String pageUrl) {
        this.context = webView.getContext();
        this.activity = CommonTools.findActivity(context);
        this.webView = webView;
        this.pageUrl = pageUrl;
    }

    private boolean isPageOrigin(String url) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(url)) {
            return false;
        }
        Uri page = Uri.parse(pageUrl);
        Uri current = Uri.parse(url);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(current.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(current.getScheme())
                && page.getPort() == current.getPort();
    }


    /**
     * 向网页提供用户信息（投票专用），只给与打开本页的地址同源的页面
     */
    @JavascriptInterface
    public void getUserInfoForVote() {
        // Bridge methods run on a WebView background thread, while getUrl and loadUrl need the UI
        // thread, hence the post.
        webView.post(new Runnable() {
            @Override
            public void run() {
                // A page from another origin gets no reply and no error.
                if (!isPageOrigin(webView.getUrl())) {
                    return;
                }
                // Only checkSuccess is handled, so if the permission is not granted the page
                // receives nothing.
                DexterExt.checkMethodPermission(context, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        // JSONObject text is a valid script object literal, so it goes straight in
                        // as the function argument.
                        webView.loadUrl("javascript:setUserInfoForVote(" + buildUserInfoJson() + ")");
                    }
                });
            }
        });
    }

    /**
     * 构建用户信息json数据
     *
     * @return 用户信息JSON字符串
     */
    public static String buildUserInfoJson() {
        JSONObject userInfo = new JSONObject();
        // If any step throws, the stack trace is printed and the result holds only the keys added
        // before that step, possibly just "{}".
        try {
            String deviceId = Tools.getDeviceId();
            String timestamp = DateUtil.getTime();
            String uid = SharedPreferencesTools.getUserInfo("uid");
            String nickName = SharedPreferencesTools
                    .getUserInfo("nickname");
            String token = SharedPreferencesTools
                    .getUserInfo("oauth_token");
            String userIcon = SharedPreferencesTools.getUserInfo("photo");
            String expires = SharedPreferencesTools
                    .getUserInfo("dateline");
            String mobile = SharedPreferencesTools.getUserInfo("mobile");
            // The device id is the value passed as buildSignature's googleADId.
            String code = MD5Tools.getMD5Str(buildSignature(deviceId));
            String deployment = SharedPreferencesTools.getUuidToken(BaseApplication.INSTANCE);
            String appId = BaseApplication.INSTANCE.getString(R.string.appid);
            userInfo.put("uid", uid);
            userInfo.put("username", nickName);
            userInfo.put("token", token);
            userInfo.put("photo", userIcon);
            userInfo.put("deviceid", deviceId);
            userInfo.put("code", code);
            userInfo.put("timestamp", timestamp);
            userInfo.put("dateline", expires);
            userInfo.put("mobile", mobile);
            userInfo.put("appid", appId);
            userInfo.put("a1", SecretUtil.startTwoStep(uid, deviceId));
            userInfo.put("a2", SecretUtil.startTwoStep(uid, timestamp));
            userInfo.put("a3", SecretUtil.startTwoStep(token, nickName));
            userInfo.put("b1", SecretUtil.startTwoStep(deployment, token));
            userInfo.put("b2", SecretUtil.startTwoStep(deployment, timestamp));
            userInfo.put("b3", SecretUtil.startTwoStep(token, code));
            // The uid is read again here; "0" only when it equals the empty string, so a null uid
            // also gives "1".
            userInfo.put("status", "".equals(SharedPreferencesTools
                    .getUserInfo("uid")) ? "0" : "1"); // 1：已登录
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userInfo.toString();
    }

    /**
     * 签名原文："321" + 设备号 + 解码后的密钥
     *
     * @return 签名原文
     */
    public static String buildSignature(String googleADId) {
        // String concatenation turns a null device id into the text "null" instead of failing.
        String sign = "321" + googleADId + Base64Util.decode(X5WebView.ENCODED_SIGN_KEY);
        return sign;
    }
}
