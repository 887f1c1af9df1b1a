/*
 * Shows a pull-to-refresh web page whose address comes from the fragment arguments. When the appid
 * string resource equals "7", it also posts an RxBus event saying whether a press landed inside a
 * pager region the page reports about itself. onCreateView wires the refresh layout, the web
 * clients and the JS bridges before the first load, so onPageFinished is already in place to hide
 * the loading state and end a pull refresh. The field url is shared by the first load, the tip's
 * retry and pull refresh.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.guiyang;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.CommonTools;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.rxbusevent.WebNoScrollEvent;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.xhnnews.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebView;
import com.elrotor.xhn.social_sdk_library.JSObject;

/**
 * @Description: 贵阳头条相关fragment
 */
public class GuiYangHeadLineFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private X5WebView webView;
    private JSObject jsObject;
    private String url;
    /**
     * Set by page script through jsCallback, so it stays null until the page reports; while it is
     * null, a press posts nothing.
     */
    private PagerDesc pagerDesc;
    /**
     * Pixel offset taken off the raw touch Y before it is compared with the pager bounds.
     */
    private int topOffset;

    // 获取到初始化的url
    private void loadInitialUrl() {
        // A missing "url" argument yields an empty string, which skips both the first load and the
        // loading indicator below.
        url = getArguments().getString("url", "");
        initTips(webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                webView.loadUrl(url);
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
            showLoading(true);
        }
    }

    // 初始化刷新
    private void initRefreshLayout() {
        refreshLayout.setBackgroundColor(mContext.getResources().getColor(R.color.refresh_bg_color));
        // Load-more is off, so the only gesture here is pull-to-refresh, which reloads url; the
        // spinner is stopped in onPageFinished.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                webView.loadUrl(url);
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initWebView() {
        // 加入与JS交互的接口
        jsObject = new JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getH5ViewPagerInfo(int left, int top, int width, int height) {
                // JS passes left, top, width and height, stored as start = top, end = top + height
                // and right = left + width; e.g. (0, 100, 360, 200) gives start 100, end 300,
                // right 360.
                pagerDesc = new PagerDesc(top, left, width + left, height + top);
            }
        }, "jsCallback");
        webView.requestFocus();// 支持获取手势焦点
        webView.requestFocusFromTouch();

        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // This runs after the first load, after retries and after pull refreshes, so it
                // both clears the loading tip and closes a running refresh.
                hideLoading();
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                super.onReceivedError(webView, errorCode, description, failingUrl);
                showError(true, description);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                // Shows the download details in a toast, then hands the URL to any app that
                // handles ACTION_VIEW for it.
                MyToast.show(getActivity(), "s" + ": " + url + "s1" + ": " + userAgent + "s2" + ": "
                        + contentDisposition + "s3" + ": " + mimetype + "l" + ": " + contentLength);
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // If no app can handle the download URL, the intent is dropped.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, false) {

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                return super.onJsAlert(null, url, message, result);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }


            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
            }
        });
        if (mContext.getResources().getString(R.string.appid).equals("7")) {
            webView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    float y = event.getRawY() - topOffset;
                    int eventAction = event.getAction();
                    switch (eventAction) {
                        case MotionEvent.ACTION_DOWN:
                            if (pagerDesc != null) {
                                // getEnd returns the stored start and getStart the stored end, so
                                // top is the JS top and bottom works out to top + height; with top
                                // 100, height 200, density 3 and a 60 px status bar, this gives
                                // top 360 and bottom 960, so an adjusted Y of 500 posts true.
                                int top = pagerDesc.getEnd();
                                int bottom = pagerDesc.getStart() - pagerDesc.getEnd() + top;
                                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                                top = (int) (top * dm.density) + CommonTools.getStatusBarHeight(mContext);
                                bottom = (int) (bottom * dm.density) + CommonTools.getStatusBarHeight(mContext);
                                // Both bounds are exclusive, so a press exactly on top or bottom
                                // posts false.
                                if (y > top && y < bottom) {
                                    RxBus.getDefault().post(new WebNoScrollEvent(true));
                                } else {
                                    RxBus.getDefault().post(new WebNoScrollEvent(false));
                                }
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            // Lifting the finger always posts false, clearing a block set on the
                            // press; ACTION_MOVE and ACTION_CANCEL post nothing.
                            RxBus.getDefault().post(new WebNoScrollEvent(false));
                            break;
                    }
                    // Returning false leaves every event to the WebView, so the page still scrolls
                    // and takes clicks.
                    return false;
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views, listeners and the first load are set up only while contentView is null; otherwise
        // the cached view is returned as it is.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.guiyang_fragment_web_page, container, false);
            refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.web_page_smartLayout);
            webView = (X5WebView) contentView.findViewById(R.id.webView);
            topOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.x73);
            initRefreshLayout();
            initWebView();
            loadInitialUrl();
        }
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Nulling the field after destroy means a second call, or a fragment whose view was
            // never built, skips this block.
            webView.destroy();
            webView = null;
        }
    }
}
