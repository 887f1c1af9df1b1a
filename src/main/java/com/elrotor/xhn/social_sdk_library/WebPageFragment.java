/*
 * Shows the url from the fragment arguments in an X5 web view inside a pull-to-refresh layout.
 * init sets up the web view, then the refresh layout, then reads the arguments, shows loading and
 * loads the page. Page finish hides loading and ends the refresh; a load error shows the error
 * tip. Retrying from the tip or pulling down reloads the same url. The web view is paused and
 * resumed along with the fragment, including when it is hidden or shown.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

public class WebPageFragment extends BaseMvpFragment {

    private SmartRefreshLayout refreshLayout;
    private X5WebView webView;
    /**
     * Exposed to page scripts under the global name "vmobile".
     */
    private JSObject jsObject;
    private String url;

    /**
     * Without arguments, url stays null and no tips helper is set up. loadUrl then shows the error
     * state.
     */
    private void loadArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            url = arguments.getString("url", "");
            // This needs refreshLayout, so initRefresh must run first, as init ensures.
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadUrl();
                }
            });
        }
    }

    private void initRefresh() {
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.web_page_smartLayout);
        refreshLayout.setEnableLoadMore(false);
        // Load-more is turned off. A pull only reloads the current url.
        refreshLayout.setOnRefreshListener(layout1 -> loadUrl());
    }

    private void initWebView() {
        webView = (X5WebView) findViewById(R.id.webView);
        jsObject = new JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");
        // Downloads are handed to whatever app handles ACTION_VIEW for the url. If none exists,
        // the error is only printed.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype,
                                     contentLength) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        // This applies only when the X5 extension is unavailable. Media can then play without a
        // user gesture.
        if (webView.getX5WebViewExtension() == null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
                // Called after every page finish, including the first load, where no refresh is in
                // progress.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                // The error description s is passed to the error tip.
                showError(true, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return super.shouldOverrideUrlLoading(webView, s);
            }
        });
        // false is passed as isForPage to the chrome client.
        initWebChromeClient(false);
        // The sync manager must be created before getInstance is called.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();
    }

    private void loadUrl() {
        // An empty or null url shows the error state instead of loading.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }else{
            showError(true);
        }
    }

    private void initWebChromeClient(boolean isForPage) {
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, isForPage) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin,
                                                           GeolocationPermissionsCallback callback) {
                // origin：请求定位权限的源，参数callback封装了授权结果(false-未授权)
                new AlertDialog.Builder(mContext)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setCancelable(false)
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                // Confirms whose message contains "安装最新" are accepted at once, with no dialog. All
                // other confirms go to the default handling.
                if (message.contains("安装最新")) {
                    jsResult.confirm();
                    return true;
                }
                return super.onJsConfirm(webView, url, message, jsResult);
            }
        });
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_web_page;
    }

    @Override
    public void init() {
        initWebView();
        initRefresh();
        loadArguments();
        // Loading is shown before the load starts. onPageFinished or an error tip replaces it.
        showLoading(true);
        loadUrl();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Hiding or showing the fragment pauses or resumes the web view, since lifecycle callbacks
        // alone do not fire for hidden fragments.
        if(hidden){
            onPause();
        }else{
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        // The web view is paused before the fragment's own pause handling.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }
}
