/*
 * Passes WebView page events to optional callbacks and decides which navigations the WebView
 * should not load. Start and finish events toggle a pageFinished flag before their callbacks run.
 * Both shouldOverrideUrlLoading overloads go through handleUrlLoading. That method asks the
 * caller's callback first, then applies isExternalUrl, a scheme check and the document check.
 */
package cn.com.elrotor.mobile.common.webview.webviewclient

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import cn.com.elrotor.mobile.common.webview.utils.isDocumentUrl
import cn.com.elrotor.mobile.common.webview.utils.isExternalUrl

/**
 * WebView 客户端实现
 * 
 * 支持注册回调处理 URL、页面生命周期和错误等
 */
class VocWebViewClient(
    private val pageStartedCallback: ((webView: WebView?) -> Unit)? = null,
    private val pageFinishedCallback: ((String?) -> Unit)? = null,
    private val commitVisibleCallback: ((String?) -> Unit)? = null,
    private val errorCallback: ((String?) -> Unit)? = null,
    private val overrideUrlCallback: ((WebView?, String?) -> Boolean)? = null
) : WebViewClient() {

    companion object {
        private const val TAG = "VocWebViewClient"
        /**
         * "javascript" has no colon, so any URL beginning with that word passes the scheme check.
         */
        private val schemes = listOf("http://", "https://", "javascript")
    }

    /**
     * 页面是否加载完毕
     */
    private var pageFinished = false

    /**
     * 页面是否加载完毕，其中是否发生错误未知
     */
    fun getPageFinished(): Boolean = pageFinished

    override fun onPageCommitVisible(view: WebView, url: String) {
        super.onPageCommitVisible(view, url)
        commitVisibleCallback?.invoke(url)
    }

    override fun onPageStarted(webView: WebView, url: String, favicon: Bitmap?) {
        super.onPageStarted(webView, url, favicon)
        // The flag is reset before the callback runs, so the callback sees getPageFinished() as
        // false.
        pageFinished = false
        pageStartedCallback?.invoke(webView)
    }

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        // The flag is set before the callback runs, so the callback already sees true.
        pageFinished = true
        pageFinishedCallback?.invoke(url)
    }

    /**
     * This fires on every error without touching pageFinished, so a failed load can still later
     * report finished.
     */
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // 不区分错误码，直接回调错误描述
        errorCallback?.invoke(description)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return handleUrlLoading(view, url)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return handleUrlLoading(view, url)
    }

    /**
     * 处理 URL 加载和拦截
     * 
     * @param view WebView 对象
     * @param url 要加载的 URL
     * @return true 表示阻止 WebView 加载，页面由外部处理；false 表示由 WebView 处理
     */
    private fun handleUrlLoading(view: WebView, url: String): Boolean {
        // 优先使用外部处理
        if (overrideUrlCallback != null) {
            // Only a true result ends the check early, so the callback can block a URL but cannot
            // force the WebView to load one the checks below block.
            if (overrideUrlCallback.invoke(view, url)) {
                return true
            }
        }
        
        // 外部 URL 和非 http/https/javascript 链接均拦截，其余仅拦截文档链接
        return url.let {
            // "tel:123" fails the scheme check and is blocked. An empty URL is blocked by
            // isExternalUrl. isDocumentUrl may also show a leave-app dialog or start a view
            // intent.
            isExternalUrl(it) || !schemes.any { scheme -> it.startsWith(scheme) } || it.isDocumentUrl()
        }
    }
}
