/*
 * Shows a web page in an X5WebView inside a fragment, with a configurable header bar and
 * pull-to-refresh. init builds the header, web view and refresh layout, then reads the title and
 * url arguments and starts the first load. Pull-to-refresh and the tips retry both lead back to
 * loadUrl, and a finished page ends both the loading state and the refresh. The web view is paused
 * and resumed with the fragment's lifecycle and its hidden state. Two static helpers set the
 * user's head icon on an ImageView according to login state.
 */
package cn.com.elrotor.mobile.wxhn.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.com.elrotor.loginutil.R;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView;
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.elrotor.xhn.social_sdk_library.JSObject;

/**
 * 此页面用来展示首页的H5
 */
public class H5MainFragment extends BaseMvpFragment {

    /**
     * Assigned in initWebView. Every other method that uses it assumes init has already run.
     */
    private X5WebView webView;
    /**
     * Both fields come from the arguments. url stays null when there are no arguments, and loadUrl
     * treats null as empty.
     */
    private String title, url;
    /**
     * Assigned in initRefreshLayout, then used by readArguments and by the page-finished callback.
     */
    private SmartRefreshLayout refreshLayout;
    FragmentHeaderView headerView;

    @Override
    protected int setContentView() {
        return com.evnedor.wxhn.activity.R.layout.fragment_h5_main;
    }

    /**
     * Must run after initRefreshLayout, because initTips receives refreshLayout, with loadUrl as
     * its retry action. With no arguments, title and url stay null and the tips are not set up.
     */
    private void readArguments() {
        Bundle arg = getArguments();
        if (arg != null) {
            title = arg.getString("title", "");
            url = arg.getString("url", "");
            initTips(refreshLayout, this::loadUrl);
        }
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.web_page_smartLayout);
        // Overrides the application's global default header with a classic header. Load-more is
        // disabled because a single page has nothing further to load.
        refreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            loadUrl();
        });
    }

    /**
     * The header is inserted at index 0 of the root LinearLayout so it sits above the web content.
     * The status bar adjustment then uses the top_bar view, which is looked up after the
     * insertion.
     */
    private void initHeaderView() {
        FragmentHeaderViewModel viewModel = new FragmentHeaderViewModel();
        viewModel.actionBarParams.isFirstTab = false;
        {
            viewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None;
            if (BaseApplication.sIsXinhunan) {
                // When sIsXinhunan is true, a separate action bar item array is used.
                viewModel.actionBarParams.itemsArrayRes = R.array.action_bar_config_for_other_tabs_xhn;
            } else {
                viewModel.actionBarParams.itemsArrayRes = R.array.action_bar_config_for_other_tabs;
            }
            viewModel.actionBarParams.title = getArguments().getString("title");
            // The top bar background is shown unless the resource limits it to the home page only.
            viewModel.showTopBarBg = !BaseApplication.INSTANCE.getResources().getBoolean(R.bool.is_only_homepage_show_topbar_bg);
            if (getResources().getBoolean(R.bool.is_show_other_topbar_bg))
                viewModel.actionBarParams.backgroundRes = R.drawable.other_topbar_bg;
        }
        headerView = new FragmentHeaderView(getContext(), viewModel);
        ((LinearLayout) contentView.findViewById(R.id.rootview)).addView(headerView, 0);
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(cn.com.elrotor.mobile.pay.R.id.top_bar));
    }

    private void initWebView() {
        webView = (X5WebView) findViewById(com.evnedor.wxhn.activity.R.id.webView);
        JSObject jsObject = new JSObject(webView);
        // The JSObject is exposed to page scripts under the name "vmobile", so scripts can call
        // its methods.
        this.webView.addJavascriptInterface(jsObject, "vmobile");
        // Downloads are handed to whatever app handles ACTION_VIEW for the download address. If no
        // app handles it, the exception is only printed and nothing else happens.
        webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimeType, contentLength) -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri contentUri = Uri.parse(downloadUrl);
            intent.setData(contentUri);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        });
        // getX5WebViewExtension returns null when the system WebView is in use instead of the X5
        // core, and only in that case is media allowed to play without a user gesture.
        if (webView.getX5WebViewExtension() == null)
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false); //允许媒体自动播放
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Both the first-load loading view and a pull-to-refresh end here when a page
                // finishes.
                hideLoading();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                // The error description from the web view is shown in the error view.
                showError(true, description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

        });
        initWebChromeClient(false);
        //将cookie同步到WebView
        CookieSyncManager.createInstance(getContext());
        // createInstance must be called before getInstance. sync pushes the current cookies to the
        // web view before init makes the first load.
        CookieSyncManager.getInstance().sync();
    }

    //Url加载方法
    private void loadUrl() {
        // Called by init, by pull-to-refresh and by the tips retry. A null or empty url shows the
        // error view instead of loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            showError(true);
        }
    }

    private void initWebChromeClient(boolean type) {
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, type) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, final GeolocationPermissionsCallback geolocationPermissionsCallback) {
                // An origin with the same scheme and host as the loaded url is granted at once.
                // Any other origin gets a dialog that cannot be cancelled. The last argument,
                // false, means the choice is not retained for later requests.
                if (isPageOrigin(origin)) {
                    geolocationPermissionsCallback.invoke(origin, true, false);
                } else {
                    new AlertDialog.Builder(mContext)
                            .setMessage(origin + " 请求获取您的位置信息")
                            .setPositiveButton("允许", (dialog, which) -> geolocationPermissionsCallback.invoke(origin, true, false))
                            .setNegativeButton("拒绝", (dialog, which) -> geolocationPermissionsCallback.invoke(origin, false, false))
                            .setCancelable(false)
                            .show();
                }
                super.onGeolocationPermissionsShowPrompt(origin, geolocationPermissionsCallback);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                // Confirm dialogs whose message contains "安装最新" are accepted at once, so they
                // are never shown to the user.
                if (message.contains("安装最新")) {
                    jsResult.confirm();
                    return true;
                }
                return super.onJsConfirm(webView, url, message, jsResult);
            }
        });
    }

    private boolean isPageOrigin(String origin) {
        // Returns false when either value is empty. Otherwise host and scheme are compared
        // ignoring case, and the port and path are ignored. For example, a page on https with host
        // A and an origin on https with host a gives true, while the same host on http gives
        // false.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(origin)) {
            return false;
        }
        Uri page = Uri.parse(url);
        Uri requested = Uri.parse(origin);
        return page.getHost() != null && page.getHost().equalsIgnoreCase(requested.getHost())
                && page.getScheme() != null && page.getScheme().equalsIgnoreCase(requested.getScheme());
    }

    @Override
    public void init() {
        // The order matters: the web view and refresh layout must exist before readArguments
        // passes refreshLayout to initTips, and before loadUrl uses webView.
        initHeaderView();
        initWebView();
        initRefreshLayout();
        readArguments();
        // The loading view shown here is hidden in onPageFinished.
        showLoading(true);
        loadUrl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this fragment's RxBus binding after the base class has torn down.
        unBindRxBus();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Logcat.D("H5MainFragment", "onHiddenChanged-------" + title + "---------" + hidden);
        // Hiding or showing a fragment in a transaction does not call onPause or onResume, so this
        // calls them by hand and the web view stops or restarts its work with visibility.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        Logcat.D("H5MainFragment", "onPause-------" + title);
        // Reached from both the lifecycle and onHiddenChanged, so it can run more than once in a
        // row for the same pause.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        Logcat.D("H5MainFragment", "onResume-------" + title);
        webView.onResume();
        super.onResume();
    }

    /**
     * 载入用户头像
     */
    public static void loadHeadIcon(Context context, ImageView imageViewUserHead) {
        // Does nothing when the view is null or the has_head_icon resource is false. A logged-in
        // user gets the saved photo with a white border, with the default icon passed as both
        // fallback images. Otherwise the default icon is set directly.
        if (imageViewUserHead == null || !context.getResources().getBoolean(cn.com.elrotor.mobile.pay.R.bool.has_head_icon))
            return;
        if (SharedPreferencesTools.isLogin()) {
            CommonTools.loadUserHeadHasBorder(context, SharedPreferencesTools.getUserInfo("photo"),
                    imageViewUserHead, cn.com.elrotor.mobile.pay.R.drawable.ic_icon_user_head, cn.com.elrotor.mobile.pay.R.drawable.ic_icon_user_head,
                    Color.parseColor("#ffffff"));
        } else {
            imageViewUserHead.setImageResource(cn.com.elrotor.mobile.pay.R.drawable.ic_icon_user_head);
        }

    }

    /**
     * 未登录时，自定义加载图片
     */
    public static void loadHeadIconOrUrl(Context context, ImageView imageViewUserHead, String url) {
        // Makes the same checks as loadHeadIcon. A logged-in user's photo is loaded with no
        // fallback images (-1) and border colour 0. A logged-out user sees the image at url,
        // fitted to the centre, instead of the default icon.
        if (imageViewUserHead == null || !context.getResources().getBoolean(cn.com.elrotor.mobile.pay.R.bool.has_head_icon))
            return;
        if (SharedPreferencesTools.isLogin()) {
            CommonTools.loadUserHeadHasBorder(context, SharedPreferencesTools.getUserInfo("photo"),
                    imageViewUserHead, -1, -1, 0);
        } else {
            CommonTools.loadImageFitCenter(context, url, imageViewUserHead);
        }
    }

}
