/*
 * Routes app links and pushes either to WeChat or to in-app pages; the class is registered through
 * AutoService and an ARouter route. Share links are read from query parameters. If a picUrl is
 * present, Glide loads it and its PNG bytes become the mini program thumbnail; otherwise, or if
 * loading fails, the share is sent without one. Launch links open a mini program. All url-opening
 * methods funnel into openPage, which picks the in-app web page for http(s) links and the scheme
 * handlers for anything else. Each WeChat call builds a fresh IWXAPI from the WX_APPID string
 * resource.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.utils.MathUtil;
import cn.com.elrotor.mobile.common.webview.SchemeUtil;
import cn.com.elrotor.mobile.common.webview.WebPageActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.auto.service.AutoService;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.message.PushAgent;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@AutoService(cn.com.elrotor.mobile.common.services.IUmengService.class)
@Route(path = "/social_sdk_library/custom_share_service")
public class UmengService implements IUmengService, cn.com.elrotor.mobile.common.services.IUmengService {

    /**
     * Does nothing. App id registration happens in the three-argument init.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void parseShareUri(Uri data) throws UnsupportedEncodingException {
        // Defaults to 0 when "type" is missing or not numeric. For example, "type=2" yields
        // miniprogramType 2.
        int mini_type = 0;
        if (MathUtil.isNumber(data.getQueryParameter("type"))) {
            mini_type = Integer.valueOf(data.getQueryParameter("type"));
        }
        final String username = data.getQueryParameter("username");
        final String title = data.getQueryParameter("title");
        final String desc = data.getQueryParameter("description");
        String path = data.getQueryParameter("path");
        // getQueryParameter has already decoded once, so these values are decoded a second time. A
        // double-encoded "%252F" therefore ends as "/".
        if (!TextUtils.isEmpty(path)) {
            path = String.valueOf(URLDecoder.decode(path, "UTF-8"));
        }
        String webPageUrl = data.getQueryParameter("webpageUrl");
        if (!TextUtils.isEmpty(webPageUrl)) {
            webPageUrl = String.valueOf(URLDecoder.decode(webPageUrl, "UTF-8"));
        }
        String picUrl = data.getQueryParameter("picUrl");

        if (!TextUtils.isEmpty(picUrl)) {
            picUrl = String.valueOf(URLDecoder.decode(picUrl, "UTF-8"));

            // Final copies are needed because the anonymous Glide target captures these values.
            final int finalMini_type = mini_type;
            final String finalPath = path;
            final String finalWebPageUrl = webPageUrl;
            // The image loads asynchronously, so parseShareUri returns before the share is sent.
            // The send happens later from onResourceReady or onLoadFailed.
            Glide.with(BaseApplication.INSTANCE)
                    .asBitmap()
                    .load(picUrl)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            ByteArrayOutputStream baos = new ByteArrayOutputStream();
                            // PNG is lossless, so the quality value 100 has no effect. The byte
                            // size depends only on the image.
                            resource.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] bytes = baos.toByteArray();
                            sendMiniProgramShare(finalMini_type, finalWebPageUrl, username, finalPath, title, desc, bytes);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            // A failed image still sends the share, just without a cover.
                            sendMiniProgramShare(finalMini_type, finalWebPageUrl, username, finalPath, title, desc, null);
                        }
                    });
        } else {
            sendMiniProgramShare(mini_type, webPageUrl, username, path, title, desc, null);
        }

    }

    /**
     * Wraps the fields in a mini program message and always targets the chat session scene. A null
     * thumbData means no cover image.
     */
    private void sendMiniProgramShare(int mini_type, String webPageUrl, String username, String path,
                                      String title, String desc, byte[] thumbData) {
        IWXAPI iwxapi = createWxApi();

        WXMiniProgramObject object = new WXMiniProgramObject();
        object.webpageUrl = webPageUrl;
        object.miniprogramType = mini_type;
        object.userName = username;     // 小程序原始id
        object.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(object);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = thumbData;       //小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The result is "miniProgram" followed by the current milliseconds.
        req.transaction = buildTransaction("miniProgram");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        iwxapi.sendReq(req);
    }

    @Override
    public void handleUri(Uri data) {
        IWXAPI iwxapi = createWxApi();

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data.getQueryParameter("username"); // 填小程序原始id

        if (!TextUtils.isEmpty(data.getQueryParameter("path"))) {
            // If decoding fails, the error is only printed, req.path stays unset, and the launch
            // still goes ahead.
            try {
                req.path = String.valueOf(URLDecoder.decode(data.getQueryParameter("path"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (MathUtil.isNumber(data.getQueryParameter("type"))) {
            req.miniprogramType = Integer.valueOf(data.getQueryParameter("type"));// 可选打开 开发版，体验版和正式版
        }

        //添加统计
        Monitor
                .instance()
                .onEvent("miniprogram_open", Monitor.getParamMap(
                        new Pair<String, String>("miniprogram_username", req.userName)
                ));
        iwxapi.sendReq(req);// 发送调用
    }

    /**
     * A new, unregistered instance is built on every call. Registration with the app id happens in
     * init(Context, String, String).
     */
    private IWXAPI createWxApi() {
        String wxAppId = BaseApplication.INSTANCE.getString(cn.com.elrotor.mobile.common.R.string.WX_APPID);
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(BaseApplication.INSTANCE, wxAppId);  //自己微信app的appid
        return iwxapi;
    }

    // build一个唯一的transaction id。
    private String buildTransaction(String type) {
        // With type "miniProgram" at 12345 ms this gives "miniProgram12345". An empty or null type
        // gives just "12345".
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void openUrl(Context context, String url) {
        // Opens with a blank title, so the page uses its own title.
        openPage(context, url, "");
    }

    // web links open in the in-app page under the given title (blank: the page's own); other links go through the schemes
    private void openPage(Context context, String url, String title) {
        // A null, empty or whitespace-only url is ignored silently. A null context falls back to
        // the application instance.
        if (url == null || TextUtils.isEmpty(url.trim())) {
            return;
        }
        String link = url.trim();
        Context from = context != null ? context : BaseApplication.INSTANCE;
        if (link.startsWith("http://") || link.startsWith("https://")) {
            WebPageActivity.start(from, link, title == null ? "" : title);
        } else if (!SchemeUtil.handleSchemeFromPrefs(link)) {
            SchemeUtil.handleScheme(from, Uri.parse(SchemeUtil.trimAndStripSchemePrefix(link)), "");
        }
    }

    @Override
    public void initPush(Context context, String url) {
        // A push url is opened exactly like openUrl.
        openUrl(context, url);
    }

    @Override
    public void sendEvent(Context context, String url, String title) {
        openPage(context, url, title);
    }

    @Override
    public void openWebPage(Context context, String url, String title, Boolean showTitle) {
        // The title is used only when showTitle is Boolean.TRUE; a null showTitle counts as false.
        openPage(context, url, Boolean.TRUE.equals(showTitle) ? title : "");
    }

    @Override
    public void openWebPage(Context context, String url, String title, String content, String pic, Integer isBigPic, String bigPic) {
        // Only the url is used here; the other content arguments are not read, and the title stays
        // blank.
        openPage(context, url, "");
    }

    @Override
    public void openWebPageDetailed(Context context, String url, String title, String absContent, String pic) {
        openPage(context, url, "");
    }

    @Override
    public void addAlias(String alias, String aliasType) {
        // The alias result is only logged. Failures are not reported back to the caller.
        PushAgent.getInstance(BaseApplication.INSTANCE).addAlias(alias, aliasType,
                (success, message) -> Logcat.D("addAlias " + alias + ": " + success + " " + message));
    }

    @Override
    public void handleDeepLink(Uri uri) {
        // A null uri is ignored rather than passed to handleUri.
        if (uri != null) {
            handleUri(uri);
        }
    }

    @Override
    public void handleShareUri(Uri uri) throws UnsupportedEncodingException {
        if (uri != null) {
            parseShareUri(uri);
        }
    }

    @Override
    public void openMiniProgram(Uri uri) {
        // Same path as handleDeepLink: a null check, then handleUri.
        handleDeepLink(uri);
    }

    @Override
    public void shareMiniProgram(Uri uri) {
        // Encoding errors from the share parsing are logged instead of being thrown.
        try {
            handleShareUri(uri);
        } catch (UnsupportedEncodingException e) {
            Logcat.E(e.getMessage());
        }
    }

    @Override
    public void wechatTransfer(String businessType, String query) {
        // Sends the business view request with the given type and query, through a fresh API
        // instance.
        WXOpenBusinessView.Req req = new WXOpenBusinessView.Req();
        req.businessType = businessType;
        req.query = query;
        createWxApi().sendReq(req);
    }

    @Override
    public void init(Context context, String appId, String accessToken) {
        // Registers the app id only when it is non-empty. A null context falls back to the
        // application instance.
        if (!TextUtils.isEmpty(appId)) {
            WXAPIFactory.createWXAPI(context != null ? context : BaseApplication.INSTANCE, appId).registerApp(appId);
        }
    }
}
