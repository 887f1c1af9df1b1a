/*
 * Shows one web page in an X5WebView inside a pull-to-refresh layout. init runs the setup steps
 * and then starts the first load. It wires the web view (JavaScript bridge, download handoff, page
 * and chrome clients), sets up the refresh header, reads the page URL from the arguments, shows
 * the loading state and loads. The url field is shared: loadUrl, the retry callback and the
 * geolocation origin check all read it. A finished page clears both the loading state and a pull
 * refresh, while a load error switches to the error view.
 */
package cn.com.elrotor.mobile.wxhn.main

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.x5webview.X5WebView

import com.evnedor.wxhn.activity.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView
import com.elrotor.xhn.social_sdk_library.JSObject

class H5ServiceFragment : BaseMvpFragment<BasePresenterInterface<*>>() {
    /**
     * Assigned only in initWebView, so onPause, onResume and loadUrl must not run before init.
     */
    private lateinit var webView: X5WebView
    /**
     * Stays empty until initArguments runs. An empty value makes loadUrl show the error view
     * instead of loading, and it makes every geolocation origin fall through to the dialog.
     */
    private var url = ""
    override fun setContentView() = R.layout.fragment_h5_service
    /**
     * The getter looks the view up on every access and never caches it.
     */
    private val web_page_smartLayout: SmartRefreshLayout get() = contentView.findViewById(R.id.web_page_smartLayout)
    private val rootView: View get() = contentView.findViewById(R.id.rootView)

    private fun initArguments() {
        // Without arguments the url stays empty and no retry listener is registered.
        arguments?.let { bundle ->
            url = bundle.getString("url", "")
            // The retry action on the tips view reloads the same url.
            initTips(web_page_smartLayout,
                object : DefaultTipsHelper.RefreshListener {
                    override fun callRefresh() {
                        loadUrl()
                    }
                })

        }
    }

    private fun initRefreshLayout() {
        web_page_smartLayout
            .setRefreshHeader(ClassicsHeader(mContext))
        web_page_smartLayout.setEnableLoadMore(false)
        // Pull-down reloads the current url, and onPageFinished ends the spinner through
        // finishRefresh.
        web_page_smartLayout
            .setOnRefreshListener(OnRefreshListener { loadUrl() })
    }


    private fun initWebView() {
        webView = findViewById(R.id.webView) as X5WebView
        var jsObject = JSObject(webView)
        // Page scripts reach the JSObject under the global name "vmobile".
        webView.addJavascriptInterface(jsObject, "vmobile")
        // Downloads go to whatever app handles ACTION_VIEW for the link. If no app can take it,
        // the exception is only printed and the download is dropped.
        webView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength -> //调用系统浏览器进行下载
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
        // 未加载 X5 内核时，允许媒体无需用户手势即可播放
        webView.x5WebViewExtension?.let { } ?: run {
            webView.settings.mediaPlaybackRequiresUserGesture = false
        }
        webView.webViewClient = object : X5WebView.MyWebViewClient(webView) {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Ends both the loading state shown in init and any pull-to-refresh spinner.
                hideLoading()
                web_page_smartLayout.finishRefresh()
            }

            override fun onReceivedError(
                webView: WebView,
                i: Int,
                s: String,
                s1: String
            ) {
                super.onReceivedError(webView, i, s, s1)
                // The error view shows the description string from the web view.
                showError(true, s)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return super.shouldOverrideUrlLoading(view, url)
            }
        }
        initWebChromeClient(false)
        // Cookie sync needs createInstance before getInstance.
        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().sync()

    }

    private fun loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url)
        } else {
            showError(true)
        }
    }

    private fun initWebChromeClient(isSetTitle: Boolean) {
        webView.webChromeClient = object : X5WebView.MyWebChromeClient(webView, isSetTitle) {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String,
                callback: GeolocationPermissionsCallback
            ) {
                val originUri = Uri.parse(origin)
                val pageUri = Uri.parse(url)
                if (originUri.host != null && originUri.scheme == pageUri.scheme && originUri.host == pageUri.host && originUri.port == pageUri.port) {
                    // The third argument is false, so the grant is not remembered for later
                    // requests.
                    callback.invoke(origin, true, false)
                } else {
                    // The dialog cannot be cancelled, so one of its two buttons always answers the
                    // callback.
                    AlertDialog.Builder(mContext)
                        .setMessage("$origin 请求获取您的位置信息")
                        .setPositiveButton("允许") { _, _ -> callback.invoke(origin, true, false) }
                        .setNegativeButton("拒绝") { _, _ -> callback.invoke(origin, false, false) }
                        .setCancelable(false)
                        .show()
                }
                super.onGeolocationPermissionsShowPrompt(origin, callback)
            }

            override fun onJsConfirm(
                view: WebView,
                url: String,
                message: String,
                result: JsResult
            ): Boolean {
                // A confirm whose message contains this phrase is accepted at once, with no
                // dialog. Any other message gets the default handling.
                return if (message.contains("安装最新")) {
                    result.confirm()
                    true
                } else {
                    super.onJsConfirm(view, url, message, result)
                }
            }
        }
    }


    override fun init() {
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, rootView)
        // initWebView must come before initArguments and loadUrl, since loadUrl needs webView and
        // the url read from arguments.
        initWebView()
        initRefreshLayout()
        initArguments()
        // Stays visible until onPageFinished calls hideLoading.
        showLoading(true)
        loadUrl()

    }

    override fun onDestroy() {
        super.onDestroy()
        unBindRxBus()
    }

    /**
     * A fragment hidden with hide/show does not get its own pause or resume, so they are forwarded
     * here to pause or resume the web view.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        webView.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
