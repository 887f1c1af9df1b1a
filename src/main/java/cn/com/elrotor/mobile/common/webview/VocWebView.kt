/*
 * Provides a WebView that installs its own page client, chrome client and a JavaScript bridge
 * under the name "vmobile", and routes page events through companion helpers to an optional
 * VocWebViewStatus supplied by the host. The init block turns an optional
 * WebActivityFunctionsInterface into bridge callbacks, then initWebView applies settings, cookies,
 * clients, and download and long-press handling. Touch handling decides whether the grandparent
 * may intercept, and when paging is on it turns horizontal drags at the scroll edge into
 * increments of the goNextPage/goUpPage Compose states. resetState and reinitialize prepare the
 * view for reuse, and destroy removes the bridge, releases the chrome client and detaches it from
 * its parent.
 */
package cn.com.elrotor.mobile.common.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.views.PictureLongClickDialog
import cn.com.elrotor.mobile.common.webview.chromeclient.VocWebChromeClient
import cn.com.elrotor.mobile.common.webview.javascriptinterface.VocWebViewJavascriptInterface
import cn.com.elrotor.mobile.common.webview.javascriptinterface.WebActivityCallbacks
import cn.com.elrotor.mobile.common.webview.javascriptinterface.WebActivityFunctionsInterface
import cn.com.elrotor.mobile.common.webview.settings.initVocWebViewSettings
import cn.com.elrotor.mobile.common.webview.utils.VocWebViewStatus
import cn.com.elrotor.mobile.common.webview.webviewclient.VocWebViewClient

import kotlin.jvm.JvmOverloads
import kotlin.math.abs

/**
 * voc自定义webview
 *
 */
@SuppressLint("ViewConstructor")
class VocWebView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        pagingEnabled: Boolean = false,
        customViewContainer: ViewGroup? = null,
        wafi: WebActivityFunctionsInterface? = null,
) : WebView(context, attrs) {

    /**
     * Receiver for all page callbacks; while null they are dropped, and resetState and destroy set
     * it back to null.
     */
    private var vocWebViewStatus: VocWebViewStatus? = null
    private var chromeClient: VocWebChromeClient? = null
    /**
     * Updated from onOverScrolled and cleared on each ACTION_DOWN; it gates both paging and
     * whether the grandparent may take over a drag.
     */
    private var overScrolled = false
    private var touchStartX = 0f

    // 是否分页
    private var pagingEnabled = false

    // 自定义视图容器
    private val customViewContainer: ViewGroup?

    // 分页 事件
    val goNextPage: MutableIntState = mutableIntStateOf(0)
    /**
     * Each qualifying MOVE event adds one, so a single drag can raise a counter several times;
     * eventTimeSlot records when the last increment happened.
     */
    val goUpPage: MutableIntState = mutableIntStateOf(0)

    // 事件唯一值 时间戳
    var eventTimeSlot = 0L

    // 是否支持嵌套滚动
    private var isSupportedNestedScroll = true
    /**
     * Null when no WebActivityFunctionsInterface was passed, and then the bridge gets no activity
     * callbacks.
     */
    private val activityCallbacks: WebActivityCallbacks?
    private val scaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val javascriptInterface: VocWebViewJavascriptInterface

    /**
     * 全屏显示
     */
    fun setFullScreen(status: Boolean) {
        // Forwards the flag to the chrome client's setDebugEnabled; it has no effect before
        // initWebView or after destroy.
        chromeClient?.setDebugEnabled(status)
    }

    /**
     * 是否允许缩放
     */
    fun setZoomable(zoomable: Boolean) {
        // Zoom support and the built-in zoom controls are switched together.
        settings.setSupportZoom(zoomable)
        settings.builtInZoomControls = zoomable
    }

    /**
     * 重置WebView
     */
    fun resetState() {
        // Leaves eventTimeSlot, pagingEnabled and history alone; reinitialize handles those.
        vocWebViewStatus = null
        overScrolled = false
        touchStartX = 0f
        isSupportedNestedScroll = true
        goNextPage.value = 0
        goUpPage.value = 0
    }

    /**
     * 重新初始化WebView
     */
    fun reinitialize(pagingEnabled: Boolean = false, customViewContainer: ViewGroup? = null) {
        resetState()
        eventTimeSlot = 0L
        this.pagingEnabled = pagingEnabled
        // Only the chrome client gets the new container; the customViewContainer field keeps its
        // constructor value.
        chromeClient?.customViewContainer = customViewContainer
        chromeClient?.registerActivityResultListener(context)
        // Clears back/forward history so back navigation cannot return to pages from the previous
        // use.
        clearHistory()
    }

    /**
     * 销毁WebView
     */
    override fun destroy() {
        // Stops loading and removes the bridge before super.destroy(); if any step throws, the
        // exception is only printed and the remaining steps, including super.destroy(), are
        // skipped.
        try {
            stopLoading()
            removeJavascriptInterface(JS_INTERFACE_NAME)
            javascriptInterface.onDestroy()
            chromeClient?.release()
            chromeClient = null
            vocWebViewStatus = null
            (parent as? ViewGroup)?.removeView(this)
            removeAllViews()
            super.destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Voc WebView
     */
    init {
        // Property initializers declared above, such as scaledTouchSlop and the page states, have
        // already run when this block executes.
        this.pagingEnabled = pagingEnabled
        this.customViewContainer = customViewContainer
        // Wraps each interface method in a lambda so the bridge does not depend on the interface
        // directly.
        activityCallbacks = if (wafi != null) {
            WebActivityCallbacks(
                    openUrlCallback = { wafi.openUrl(it) },
                    shareContentCallback = { wafi.shareContent(it) },
                    copyTextCallback = { wafi.copyText(it) },
                    finishPageCallback = { wafi.finishPage() },
                    setTitleCallback = { wafi.setTitle(it) },
                    setNavigationFlagsCallback = { visible, h5, paging -> wafi.setNavigationFlags(visible, h5, paging) }
            )
        } else null
        // Refresh and scale events from the page are sent through the companion helpers to
        // vocWebViewStatus.
        javascriptInterface = VocWebViewJavascriptInterface(
                this,
                webActivityCallbacks = activityCallbacks,
                onRefreshCallback = { onPageRefreshed(this) },
                onScaleChangeCallback = { onScaleChanged(this, it) },
        )
        // Must come after javascriptInterface is assigned, because initWebView registers it with
        // the page.
        initWebView()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Posted, so the walk up the parents runs after the current attach pass.
        post { markAccessibilityImportant(this) }
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // X轴或Y轴滚动溢出
        overScrolled = clampedX || clampedY
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        // Only vertical changes post a ListScrollEvent; bus errors are printed and swallowed.
        if (t != oldt)
            try {
                RxBus.getDefault().post(ListScrollEvent())
            } catch (e: Exception) {
                e.printStackTrace()
            }
    }

    /**
     * 事件分发
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With nested scrolling turned off, none of the paging or intercept logic runs.
        if (!isSupportedNestedScroll) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                overScrolled = false
                // Claims the gesture from the grandparent at the start of every touch.
                parent.parent?.requestDisallowInterceptTouchEvent(true)
                touchStartX = event.x
            }

            MotionEvent.ACTION_MOVE -> {
                // The grandparent may intercept only once the content has hit its scroll limit.
                parent.parent?.requestDisallowInterceptTouchEvent(!overScrolled)
                val dx = event.x - touchStartX
                // 允许滚动分页：横滚动分页需要可视区域滚动到了尽头，事件移动距离超过最小滑动距离
                if (overScrolled && pagingEnabled && abs(dx) > scaledTouchSlop) {
                    // 事件移动 与 分页状态 同步
                    if (dx < 0f) {
                        // Example: slop 16, down at x=300, move to x=270 gives dx -30; with
                        // overScrolled and paging on, goNextPage rises, while a move to x=330
                        // raises goUpPage.
                        goNextPage.value++
                        eventTimeSlot = System.currentTimeMillis()
                    } else {
                        goUpPage.value++
                        eventTimeSlot = System.currentTimeMillis()
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Releases the intercept lock so the grandparent handles the next gesture
                // normally.
                parent.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // The event always reaches WebView's own scrolling and clicking afterwards.
        return super.onTouchEvent(event)
    }

    fun setIsSupportedNestedScroll(isSupportedNestedScroll: Boolean) {
        this.isSupportedNestedScroll = isSupportedNestedScroll
    }

    fun setVocWebViewStatus(vocWebViewStatus: VocWebViewStatus) {
        this.vocWebViewStatus = vocWebViewStatus
    }

    /**
     * 处理返回事件
     */
    fun handleBackPressed(): Boolean {
        // Returns true only after leaving a custom (fullscreen) view, so the host should skip its
        // own back handling in that case.
        chromeClient?.let { client ->
            return when {
                // 全屏播放 退出全屏
                client.isCustomViewShowing() -> {
                    client.onHideCustomView()
                    true
                }

                else -> false
            }
        }
        return false
    }

    /**
     * 初始化WebView
     */
    private fun initWebView() {
        setVerticalScrollBarEnabled(false)
        setBackgroundColor(Color.TRANSPARENT)
        isClickable = true

        // 注册js 接口
        addJavascriptInterface(javascriptInterface, JS_INTERFACE_NAME)

        // 配置WebView settings
        settings.initVocWebViewSettings()
        // 配置webView Cookie
        val cookieManager = CookieManager.getInstance()
        // Accepts first- and third-party cookies for this view, and flush() writes the cookie
        // store to persistent storage.
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(this, true)
        cookieManager.flush()

        // 设置自定义WebViewClient
        webViewClient = VocWebViewClient(
                pageStartedCallback = { onUrlChanged(this, it?.url ?: "") },
                pageFinishedCallback = { onPageLoaded(this, this) },
                errorCallback = { onJsMessage(this, it ?: "") },
                overrideUrlCallback = { view, url ->
                    vocWebViewStatus?.shouldOverrideUrl(view ?: this, url ?: "") ?: false
                }
        )

        // 设置自定义WebChromeClient
        chromeClient = VocWebChromeClient(
                customViewContainer,
                this,
                false,
                { onProgressChanged(this, it) },
                { dispatchTitle(this, it) }
        )
        // The reference is kept for back handling, reinitialize and destroy.
        webChromeClient = chromeClient

        // 添加下载监听器
        setDownloadListener { url, _, contentDisposition, mimeType, _ ->
            handleDownload(this, url, contentDisposition, mimeType)
        }

        // 添加长按监听器
        setOnLongClickListener {
            // The listener's return value tells the view whether the long press was consumed.
            onImageLongClick(this, it)
        }

        // 不显示滚动条边缘的阴影
        overScrollMode = OVER_SCROLL_NEVER

        // 获取焦点
        requestFocus()
        requestFocusFromTouch()
    }

    companion object {
        const val TAG = "VocWebView"
        /**
         * Global name the page's scripts use to reach the bridge; destroy removes the bridge by
         * the same name.
         */
        const val JS_INTERFACE_NAME = "vmobile"

        // --- 回调分发 ---

        private fun onProgressChanged(view: VocWebView, progress: Int) {
            // Like the other dispatch helpers here, this does nothing when no VocWebViewStatus is
            // set.
            view.vocWebViewStatus?.onProgressChanged(progress)
        }

        private fun dispatchTitle(view: VocWebView, title: String?) {
            view.vocWebViewStatus?.onTitleChanged(title)
        }

        private fun onPageLoaded(view: VocWebView, webView: WebView) {
            view.vocWebViewStatus?.onPageFinished(webView)
        }

        private fun onUrlChanged(view: VocWebView, url: String) {
            view.vocWebViewStatus?.onPageStarted(url)
        }

        private fun onPageStartedUrl(view: VocWebView, url: String) {
            view.vocWebViewStatus?.onTitleChanged(url)
        }

        private fun onJsMessage(view: VocWebView, message: String) {
            // Error text from VocWebViewClient arrives here and is passed to onUrlChanged.
            view.vocWebViewStatus?.onUrlChanged(message)
        }

        private fun onPageRefreshed(view: VocWebView) {
            view.vocWebViewStatus?.onRefresh()
        }

        private fun onScaleChanged(view: VocWebView, scale: Float) {
            view.vocWebViewStatus?.onScaleChanged(scale)
        }

        /**
         * 标记关联WebView无障碍功能
         */
        private fun markAccessibilityImportant(webView: WebView) {
            // 标记 该节点 重要无障碍功能
            webView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            // 标记 父级节点 重要无障碍功能
            var current: View? = webView.parent as? View
            // Climbs every ancestor up to the root, marking each one as important for
            // accessibility.
            while (current != null) {
                current.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                current = current.parent as? View
            }
        }

        /**
         * 监听视图长按事件
         */
        private fun onImageLongClick(view: VocWebView, v: View): Boolean {
            // For image hit types, extra holds the image URL that the dialog receives.
            val result = view.hitTestResult
            val extra = result.extra
            return if (result.type == WebView.HitTestResult.IMAGE_TYPE || result.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                // 弹出 图片保存
                ForegroundManager.instance.getCurrentActivity()?.run {
                    PictureLongClickDialog.show(this, extra)
                }
                true
            } else {
                // 其他类型
                false
            }
        }

        /**
         * 自定义文件下载器
         */
        private fun handleDownload(view: VocWebView, url: String, contentDisposition: String, mimeType: String) {
            try {
                // Hands the download URL to any app that can view it; if none can, the exception
                // is only printed.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                view.context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
