package cn.com.elrotor.mobile.common.webview.utils

import android.webkit.WebView

/**
 * VocWebView 的页面状态回调：VocWebView 把 WebViewClient / WebChromeClient / JS 接口的事件分发到这里。
 * Every callback does nothing by default; a page overrides the ones it needs.
 */
abstract class VocWebViewStatus {
    /** 页面加载完成 */
    open fun onPageFinished(view: WebView) {}

    /** 页面开始加载 */
    open fun onPageStarted(url: String?) {}

    /** 页面要求刷新（JS） */
    open fun onRefresh() {}

    /** 页面标题 */
    open fun onTitleChanged(title: String?) {}

    /** 加载出错时收到的错误描述 */
    open fun onUrlChanged(url: String?) {}

    /** 加载进度 0..100 */
    open fun onProgressChanged(progress: Int) {}

    /** 返回 true 表示由调用方处理该 url，WebView 不再加载 */
    open fun shouldOverrideUrl(view: WebView, url: String): Boolean = false

    /** 页面缩放（JS） */
    open fun onScaleChanged(scale: Float) {}

    /** 当前加载的地址 */
    open fun onLoadUrl(url: String?) {}
}
