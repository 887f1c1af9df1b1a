/*
 * Connects page scripts to native features for either a platform WebView or an X5WebView,
 * whichever constructor was used. Methods marked @JavascriptInterface are called from script on a
 * background thread, so UI work is posted to the web view. Results go back by loading javascript:
 * URLs that call page functions such as setLocationInfo or setShareResult. Page settings such as
 * title, top bar, colours, share and game mode are sent as RxBus events, and share content is
 * stored on a WebPageActivity host. The game fields set by beginShare and setEnableGame later
 * shape closePage and the share-result JSON.
 */
package com.elrotor.xhn.social_sdk_library;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.umeng.Monitor;
import cn.com.elrotor.mobile.base.util.CommonDialog;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.DexterExt;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.rxbusevent.SetEnableShareEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebBgColorEvent;
import cn.com.elrotor.mobile.common.rxbusevent.SetWebTitleEvent;
import cn.com.elrotor.mobile.common.rxbusevent.ShortVideoCallbackEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableDebugMode;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableGameEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebEnableTopbarEvent;
import cn.com.elrotor.mobile.common.rxbusevent.WebImmersedStatusbarEvent;
import cn.com.elrotor.mobile.common.systemwebview.SystemWebviewJavascriptInterface;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供js调用
 */

public class JSObject {

    /**
     * Found through the view's context and may be null; most entry points return early in that
     * case.
     */
    private Activity activity;
    private Context context;
    private WebView webView;
    private X5WebView x5WebView;
    /**
     * enableGame makes closePage ask before finishing, and the gameType and gameId captured by
     * beginShare are echoed in buildStatusJson.
     */
    public boolean enableGame = false;
    public String gameType = "";
    public String gameId = "";

    /**
     * Each constructor reads the view's context at once, so the view passed must be non-null; the
     * other view field stays null.
     */
    public JSObject(WebView webView) {
        this.context = webView.getContext();
        this.activity = CommonTools.findActivity(context);
        this.webView = webView;
    }

    public JSObject(X5WebView x5WebView) {
        this.context = x5WebView.getContext();
        this.activity = CommonTools.findActivity(context);
        this.x5WebView = x5WebView;
    }

    /**
     * Prefers the X5 view; since each constructor sets exactly one of the two, the result is the
     * view in use.
     */
    private View getWebView() {
        if (x5WebView != null) {
            return x5WebView;
        }
        return webView;
    }

    /**
     * 调用短视频录制页
     *
     * @param params 配置
     */
    @SuppressLint("CheckResult")
    final void startRecord(String params) {
        // The outer catch keeps any routing failure from reaching the script caller.
        try {
            String fileName = "";
            int maxDuration = 0;
            String uploadType = "";
            String watermark = "";
            try {
                // If parsing fails, the catch below prints the error and navigation still runs
                // with the empty defaults.
                JSONObject paramsObj = new JSONObject(params);

                fileName = paramsObj.has("file_name") ? paramsObj.getString("file_name") : "";
                maxDuration = paramsObj.has("max_duration") ? paramsObj.getInt("max_duration") : 0;
                uploadType = paramsObj.has("type") ? paramsObj.getString("type") : "";
                watermark = paramsObj.has("short_video_watermark") ? paramsObj.getString("short_video_watermark") : "";
                // Downloads the watermark on an io thread and stores it in SharedPreferencesTools
                // as a Base64 PNG. Navigation below does not wait for it, and failures are only
                // printed.
                if (paramsObj.has("short_video_watermark")) {
                    Observable.just(watermark).subscribeOn(Schedulers.io()).subscribe(url -> {
                        try {
                            if (url != null && !TextUtils.isEmpty(url)) {
                                Bitmap bitmap = BitmapFactory.decodeStream(
                                        new URL(url).openStream());
                                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                String base64WaterMark = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                                SharedPreferencesTools.setShortVideoWatermark(base64WaterMark);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // There are two recorder routes. The first always sends file_name; the second sends it
            // only when it is non-empty and sets the transition before adding extras.
            if (BaseApplication.sIsXinhunan) {
                Postcard postcard = ARouter.getInstance().build("/tcvideo/record").withString("file_name", fileName);
                // Durations of 5 seconds or less are not passed, leaving the recorder default;
                // e.g. 15 becomes 15000 ms.
                if (maxDuration > 5) {
                    postcard.withInt("record_config_max_duration", maxDuration * 1000);//js设置是秒，这里转化为毫秒
                }
                if (!TextUtils.isEmpty(uploadType)) {
                    postcard.withString("upload_type", uploadType);
                }
                if (!TextUtils.isEmpty(watermark)) {
                    postcard.withString("short_video_watermark", watermark);
                }
                postcard.withTransition(R.anim.scale_translate_in, R.anim.no_anim).navigation();
            } else {
                Postcard postcard = ARouter.getInstance().build("/plvideo/record").withTransition(R.anim.scale_translate_in, R.anim.no_anim);
                if (maxDuration > 5) {
                    postcard.withInt("record_config_max_duration", maxDuration * 1000);//js设置是秒，这里转化为毫秒
                }
                if (!TextUtils.isEmpty(fileName)) {
                    postcard.withString("file_name", fileName);
                }
                if (!TextUtils.isEmpty(watermark)) {
                    postcard.withString("short_video_watermark", watermark);
                }
                postcard.navigation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void beginShare(String shareInfo) {
        if (activity == null) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(shareInfo);
            final String title = jsonObject.getString("share_title");
            final String description = jsonObject.getString("share_des");
            final String url = jsonObject.getString("share_url");
            final String imageUrl = jsonObject.getString("share_img");
            if (jsonObject.has("game_type"))
                gameType = jsonObject.getString("game_type");
            if (jsonObject.has("game_id"))
                gameId = jsonObject.getString("game_id");
            // Posted so the popup is built on the UI thread; CustomShare.share still drops it when
            // share_url is empty.
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    CustomShare.share(activity, title, description, url, imageUrl);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any status other than 1 is sent as "0", e.g. status 1 with gameType "quiz" gives status "1"
     * plus game_type "quiz", and game_id is left out while empty.
     */
    private String buildStatusJson(int status) {
        JSONObject params = new JSONObject();
        try {
            params.put("status", status == 1 ? "1" : "0");
            if (!TextUtils.isEmpty(gameType)) {
                params.put("game_type", gameType);
            }
            if (!TextUtils.isEmpty(gameId)) {
                params.put("game_id", gameId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params.toString();
    }


    @JavascriptInterface
    public void callPhone(String phoneNumber) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call.
            Uri uri = Uri.parse("tel:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_DIAL, uri);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void clickCount(String event) {
        try {
            // Any exception from event reporting is swallowed, so the script call never fails.
            Monitor.instance().onEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void closePage() {
        try {
            if (activity != null) {
                // With game mode on, the page closes only after the user confirms in confirmExit.
                if (enableGame) {
                    confirmExit();
                } else {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void debugMode() {
        RxBus.getDefault().post(new WebEnableDebugMode(true));
    }

    @JavascriptInterface
    public void getLocationInfo() {
        // Uses element 0 of the address and elements 0 and 1 of the location, so the stored arrays
        // must hold at least that many.
        String[] locationAddress = SharedPreferencesTools.getLocationAddress(context);
        String[] location = SharedPreferencesTools.getLocation(context);
        final JSONObject info = new JSONObject();
        try {
            info.put("cityname", locationAddress[0]);
            info.put("latitude", location[0]);
            info.put("longitude", location[1]);
            info.put("status", "1");
        } catch (JSONException e) {
            try {
                info.put("stauts", "0");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }
        // The answer comes back later, when the page's setLocationInfo is called with the JSON
        // object.
        getWebView().post(new Runnable() {
            @Override
            public void run() {
                loadJavascript("javascript:setLocationInfo(" + info.toString() + ")");
            }
        });
    }

    @JavascriptInterface
    public void getScreenInfo() {
        // Sizes are sent as strings, e.g. "1080", and screenSize as the text form of the double.
        int widthPix = Tools.get_screenWidth(context);
        int heightPix = Tools.get_screenHeight(context);
        final double sceenSize = Tools.getScreenSizeOfDevice2(activity);

        final JSONObject screenInfo = new JSONObject();
        try {
            screenInfo.put("screenWidth", "" + widthPix);
            screenInfo.put("screenHeight", "" + heightPix);
            screenInfo.put("screenSize", "" + sceenSize);
            screenInfo.put("status", "1");
        } catch (JSONException e) {
            try {
                screenInfo.put("stauts", "0");
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            e.printStackTrace();
        }

        getWebView().post(new Runnable() {
            @Override
            public void run() {
                loadJavascript("javascript:setScreenInfo(" + screenInfo.toString() + ")");
            }
        });
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public void getUserInfo() {
        if (activity == null) {
            return;
        }
        // An empty uid or nickname counts as logged out. The login route then starts for result
        // with request code 1001 and isCallBack true, and no script callback is made here.
        final String uid = SharedPreferencesTools.getUserInfo("uid");
        final String nickName = SharedPreferencesTools.getUserInfo("nickname");
        if ("".equals(uid) || "".equals(nickName)) {
            ARouter.getInstance().build("/user/login").withBoolean("isCallBack", true).navigation(activity, 1001);
        } else {
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    // User info reaches setUserInfo only from checkSuccess, that is, after
                    // READ_PHONE_STATE is granted.
                    DexterExt.checkMethodPermission(context, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                        @Override
                        public void checkSuccess() {
                            loadJavascript("javascript:setUserInfo(" + SystemWebviewJavascriptInterface.buildUserInfoJson() + ")");
                        }
                    });
                }
            });
        }
    }

    /**
     * 获取用户信息(投票接口)
     */
    @JavascriptInterface
    public void getUserInfoForVote() {
        // Same as getUserInfo but with no login check; the answer goes to setUserInfoForVote.
        getWebView().post(new Runnable() {
            @Override
            public void run() {
                DexterExt.checkMethodPermission(context, Manifest.permission.READ_PHONE_STATE, new DexterExt.CheckPermissionCallback() {
                    @Override
                    public void checkSuccess() {
                        loadJavascript("javascript:setUserInfoForVote(" + SystemWebviewJavascriptInterface.buildUserInfoJson() + ")");
                    }
                });
            }
        });
    }

    /**
     * 打开图集浏览页
     */
    @JavascriptInterface
    public void openPhotoFromNative(final String urlList) {
        if (activity == null) {
            return;
        }
        // Only a WebPageActivity host can show the gallery; any other host ignores the call.
        if (activity instanceof WebPageActivity) {
            ((WebPageActivity) activity).openImageGallery(urlList);
        }
    }


    @JavascriptInterface
    public void openUrl(String title, String url) {
        if (activity == null) {
            return;
        }
        try {
            // An empty url is ignored; otherwise a new WebPageActivity opens with url and title
            // extras and a scale-in transition.
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(context, WebPageActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                context.startActivity(intent);
                activity.overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * js主动调用录制
     *
     * @param params 配置
     */
    @JavascriptInterface
    public void recordShortVideo(final String params) {
        if (activity == null) {
            return;
        }

        // Storage, audio and camera must all be granted before startRecord runs on the UI thread.
        getWebView().post(() ->
                DexterExt.checkPermissions(context,
                        DexterExt.putPermissionCollection(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA),
                        new DexterExt.CheckPermissionCallback() {
                            @Override
                            public void checkSuccess() {
                                startRecord(params);
                            }
                        }));

    }

    /**
     * 打开扫一扫
     */
    @JavascriptInterface
    public void scanCode() {
        // Denial shows a toast; when the permission is granted, the scan route opens.
        DexterExt.checkMethodPermission(context, Manifest.permission.CAMERA, new DexterExt.CheckPermissionCallback() {
            @Override
            public void checkFail() {
                MyToast.show(BaseApplication.INSTANCE, "没有获得权限,授权后才能使用该功能");
            }

            @Override
            public void checkSuccess() {
                ARouter.getInstance().build("/scan/activity")
                        .navigation();
            }
        });
    }

    /**
     * 此页面（js）启用游戏逻辑，启用后关闭页面需确认
     */
    @JavascriptInterface
    public void setEnableGame(String enable) {
        try {
            // parseBoolean never throws: anything except a case-insensitive "true", null included,
            // turns game mode off.
            enableGame = Boolean.parseBoolean(enable);
            RxBus.getDefault().post(new WebEnableGameEvent(enableGame));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动分享功能
     */
    @JavascriptInterface
    public void setEnableShare(String enable) {
        // The raw string is forwarded as it is; listeners of the event decide what it means.
        RxBus.getDefault().post(new SetEnableShareEvent(enable));
    }


    /**
     * 启用顶部功能栏
     *
     * @param enable 是否启用
     */
    @JavascriptInterface
    public void setEnableTopbar(String enable) {
        RxBus.getDefault().post(new WebEnableTopbarEvent(enable));
    }

    /**
     * 设置沉浸式状态栏及沉浸式导航栏
     *
     * @param immersed 含 isLight、isHideNav、needStatusBar 的 JSON
     */
    @JavascriptInterface
    public void setImmersedStatusbar(String immersed) {
        try {
            JSONObject jsonObject = new JSONObject(immersed);
            // All three keys are required; if any is missing or not a boolean, no event is posted.
            boolean isLight = jsonObject.getBoolean("isLight");
            boolean isHideNav = jsonObject.getBoolean("isHideNav");
            boolean needStatusBar = jsonObject.getBoolean("needStatusBar");
            RxBus.getDefault().post(new WebImmersedStatusbarEvent(needStatusBar, isLight, isHideNav));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 设置标题栏背景色
     *
     * @param bgColor 背景色
     */
    @JavascriptInterface
    public void setNavigationBackgroundColor(String bgColor) {
        RxBus.getDefault().post(new SetWebBgColorEvent(bgColor));
    }

    /**
     * 设置分享内容
     */
    @JavascriptInterface
    public void setShare(String shareInfo) {
        // Only a WebPageActivity host stores the content. useCustomShare is set even when parsing
        // fails: fields read before the failure keep their values and the rest stay empty strings.
        if (activity == null) {
            return;
        }
        if (activity instanceof WebPageActivity) {
            String shareTitle = "";
            String shareContent = "";
            String shareUrl = "";
            String shareImageUrl = "";
            try {
                JSONObject jsonObject = new JSONObject(shareInfo);
                shareTitle = jsonObject.getString("share_title");
                shareContent = jsonObject.getString("share_des");
                shareUrl = jsonObject.getString("share_url");
                shareImageUrl = jsonObject.getString("share_img");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ((WebPageActivity) activity).useCustomShare = true;
            ((WebPageActivity) activity).shareTitle = shareTitle;
            ((WebPageActivity) activity).shareContent = shareContent;
            ((WebPageActivity) activity).shareUrl = shareUrl;
            ((WebPageActivity) activity).shareImageUrl = shareImageUrl;
        }

    }

    /**
     * 设置标题栏标题
     */
    @JavascriptInterface
    public void setTitle(String title) {
        // Only posts the event; the title bar is updated by its listeners.
        RxBus.getDefault().post(new SetWebTitleEvent(title));
    }


    /**
     * A javascript: URL runs script in the currently loaded page; nothing happens when neither
     * view is set.
     */
    private void loadJavascript(String javascript) {
        if (x5WebView != null) {
            x5WebView.loadUrl(javascript);
        } else if (webView != null) {
            webView.loadUrl(javascript);
        }
    }


    /**
     * Sends a share outcome to the page's setShareResult on the UI thread, with the game fields
     * from buildStatusJson.
     */
    public void notifyShareResult(final int status) {
        if (getWebView() != null) {
            getWebView().post(new Runnable() {
                @Override
                public void run() {
                    loadJavascript("javascript:setShareResult(" + buildStatusJson(status) + ")");
                }
            });
        }
    }

    /**
     * The JSON text comes entirely from the event's own toJsonString.
     */
    public String getCallbackValue(ShortVideoCallbackEvent event) {
        return event.toJsonString();
    }

    public void confirmExit() {
        if (context == null || activity == null) {
            return;
        }
        // The finish callback checks activity again because it runs later, when the user answers
        // the dialog.
        CommonDialog.Companion.showConfirmDialog(context, "是否退出", "否", "是", () -> {
            if (activity != null) {
                activity.finish();
            }
        });
    }
}
