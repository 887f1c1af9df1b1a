/*
 * Shows one web page, whose address comes from the "url" argument, in an X5WebView inside a
 * pull-to-refresh layout. init looks up the web view, wires the refresh layout and web client,
 * then reads the arguments, then loads. Pull-to-refresh and the tips retry both reload the same
 * address, and a finished page load ends the refresh animation. Hiding or pausing the fragment
 * pauses the web view as well.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home;

import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnmedia.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.sdk.WebView;

public class MediaWebPageFragment extends BaseMvpFragment {
    private SmartRefreshLayout refreshLayout;
    private X5WebView webView;
    private String url;

    private void loadArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields an empty string, which loadUrl treats as nothing to load.
            url = bundle.getString("url", "");
            // initTips is given refreshLayout, which is only assigned in initRefreshAndWebView, so
            // that method must run first.
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadUrl();
                }
            });
        }
    }

    private void initRefreshAndWebView() {
        // webView must already be assigned by init, because the web client below is attached to
        // it.
        refreshLayout = contentView.findViewById(R.id.web_page_smartLayout);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(layout -> loadUrl());

        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Ends the refresh spinner whether the load came from a pull or from the first
                // load in init.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

        });

    }

    private void loadUrl() {
        // Does nothing when no address was passed, so the page stays blank and the spinner is not
        // stopped by a page load.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_media_web_page;
    }

    @Override
    public void init() {
        webView = (X5WebView) findViewById(R.id.webView);

        initRefreshAndWebView();
        loadArguments();
        loadUrl();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // hide and show transactions do not drive the fragment through onPause and onResume,
            // so these are called by hand to pause or resume the web view with the tab.
            onPause();
        } else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }
}
