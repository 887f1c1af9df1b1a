/*
 * Extends the WebView chrome client with a page console, fullscreen video, geolocation prompts, a
 * JS confirm shortcut and file upload handling. Progress and titles go to the two constructor
 * lambdas, and while debug is on, console messages are appended to a log shown in an overlay view
 * added to the WebView. A file chooser request stores the page's callback. The media picker then
 * answers it through handleSelectedMediaList, or the system chooser answers it through the
 * registered activity-result listener and handleActivityResult; each path clears the stored
 * callback after answering. Fullscreen video adds the page's custom view to customViewContainer
 * over its hidden first child, and onHideCustomView undoes that. The WebView and result activity
 * are held weakly, and release unhooks the listener, console and pending callbacks.
 */
package cn.com.elrotor.mobile.common.webview.chromeclient

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.net.toUri
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.findActivity
import cn.com.elrotor.composebase.dimen.getScreenPixelRect
import cn.com.elrotor.composebase.mvvm.view.ReturnActivityListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.view.ResultActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.permission.DeclarationPermissionManager
import cn.com.elrotor.mobile.common.utils.GlideEngine
import cn.com.elrotor.mobile.common.webview.WebPageActivity
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import java.io.File
import java.lang.ref.WeakReference

/**
 * Built with the WebView it serves. Dialogs and pickers need that WebView's context to be an
 * Activity, and system chooser results only come back here if findActivity resolves it to a
 * ResultActivity.
 */
open class VocWebChromeClient(
    // 全屏播放控件（视频全屏播放时，添加视频View的容器）
    var customViewContainer: ViewGroup? = null,
    webView: WebView,
    private var enableDebug: Boolean,
    private val onWebViewProgressChanged: (Int) -> Unit,
    private val onWebViewTitleReceive: (String?) -> Unit
) : WebChromeClient() {

    /**
     * Set only once the custom view is attached in onShowCustomView's posted block;
     * onHideCustomView signals and clears it.
     */
    protected var customViewCallback: CustomViewCallback? = null
    protected var customView: View? = null // 全屏控件

    protected var consoleView: View? = null // 日志控件
    protected var consoleText: TextView? = null
    protected var consoleScrollView: ScrollView? = null
    /**
     * Holds the full console text; the TextView is reset to this whole builder on each message,
     * and clearing or removing the console drops it.
     */
    private var consoleLog: StringBuilder? = null

    /**
     * Holds the page's pending upload callback from onShowFileChooser until a result path answers
     * it; each path sets it back to null, so a later result finds nothing to answer.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null // 文件上传回调
    private var pendingFullscreen = true // 全屏前 actionbar 是否可见

    /**
     * Used only for console scroll posts, so release can drop all of them with one call.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper()) //处理主线程的Handler
    private val webViewRef: WeakReference<WebView> = WeakReference(webView) // WebView 的弱引用，避免内存泄漏

    //接收Activity的回调
    private val returnActivityListener = object : ReturnActivityListener {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            // Receives every activity result of the registered activity; only the request code
            // used by openFileManager's chooser is handled here.
            if (requestCode == FILE_CHOOSER_REQUEST_CODE) {
                handleActivityResult(resultCode, data)
            }
        }
    }
    /**
     * The activity the listener is registered with, kept weakly so it can be unregistered later
     * without keeping the activity alive.
     */
    private var resultActivityRef: WeakReference<ResultActivity>? = null

    init {
        // Runs during construction, so a client built with debug on shows its console at once.
        setDebugEnabled(enableDebug)

        // 使用弱引用注册Activity监听
        registerActivityResultListener(webView.context)
    }

    open fun setDebugEnabled(enabled: Boolean) {
        enableDebug = enabled
        ComposeBaseApplication.instance.apply {
            // setWebContentsDebuggingEnabled is a static switch that affects every WebView in the
            // process, not just this one; the apply block only serves as a scope.
            WebView.setWebContentsDebuggingEnabled(enableDebug)
        }
        if (enableDebug) showConsole() else removeConsole()
    }

    protected fun showConsole() {
        // Repeated calls do nothing while a console is already attached.
        if (consoleView != null) return

        val wv = getWebView() ?: return
        consoleLog = StringBuilder()
        // 解析出日志控件，添加到 webView中
        consoleView = LayoutInflater.from(wv.context).inflate(
            R.layout.view_webview_console, wv, false
        ).apply {
            consoleText = findViewById<VocTextView>(R.id.tv_console_log)?.also { tv ->
                tv.movementMethod = ScrollingMovementMethod.getInstance()
                tv.addTextChangedListener(object : TextWatcher {
                    // Every text change, including each new console message, schedules a scroll to
                    // the end of the log.
                    override fun afterTextChanged(s: Editable) = postConsoleScroll()
                    override fun beforeTextChanged(
                        s: CharSequence, start: Int, count: Int, after: Int
                    ) = Unit

                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) =
                        Unit
                })
            }
        }

        consoleScrollView = consoleView?.findViewById<ScrollView>(R.id.scrollView)
        // 控制台默认高度，停靠在底部
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            wv.context.resources.getDimensionPixelOffset(R.dimen.x200)
        )
        lp.gravity = Gravity.BOTTOM

        // 点击可以收起和展开控制台的日志
        consoleView?.findViewById<Button>(R.id.btn_close_open)?.setOnClickListener { toggleConsoleExpanded(lp) }
        consoleView?.findViewById<Button>(R.id.btn_clean)?.setOnClickListener {
            // A fresh builder is swapped in so that later messages do not bring back the cleared
            // log.
            consoleLog = StringBuilder()
            consoleText?.text = ""
        }

        // The WebView is used as the parent; it copies the layout params into its own type, so
        // later height changes are applied to the console view's own params.
        wv.addView(consoleView, lp)
    }

    protected fun removeConsole() {
        // The console is removed from whatever WebView is still referenced, and all console fields
        // are cleared so onConsoleMessage stops writing.
        consoleView?.also { getWebView()?.removeView(it) }
        consoleView = null
        consoleLog = null
        consoleText = null
        consoleScrollView = null
    }

    override fun onGeolocationPermissionsShowPrompt(
        origin: String, callback: GeolocationPermissions.Callback
    ) {
        val activity = getActivity()
        if (activity == null || activity.isFinishing) {
            // With no live activity no dialog can be shown, so the request is denied without
            // retaining the decision.
            callback.invoke(origin, false, false)
            return
        }
        // Button clicks also dismiss the dialog, so this flag keeps the dismiss listener from
        // answering a second time; closing by back or an outside tap still denies.
        var answered = false
        AlertDialog.Builder(activity)
            .setMessage("$origin 请求获取您的位置信息")
            .setPositiveButton("允许") { _, _ ->
                answered = true
                callback.invoke(origin, true, false)
            }
            .setNegativeButton("拒绝") { _, _ ->
                answered = true
                callback.invoke(origin, false, false)
            }
            .setOnDismissListener {
                if (!answered) callback.invoke(origin, false, false)
            }
            .show()
    }

    /**
     * Unit.also runs the block and returns Unit, which matches the override's return type.
     */
    override fun onReceivedTitle(view: WebView?, title: String?) = Unit.also {
        super.onReceivedTitle(view, title)
        onWebViewTitleReceive.invoke(title)
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        onWebViewProgressChanged.invoke(newProgress)
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        if (enableDebug && consoleText != null) {
            // Messages are kept only while debug is on and a console exists. For example,
            // console.warn('x') appends "[WARNING] x", and the whole log is set as the text again.
            consoleLog?.also { it.append("[${consoleMessage.messageLevel()}] ${consoleMessage.message()}\n") }
            consoleText?.text = consoleLog
        }
        return super.onConsoleMessage(consoleMessage)
    }

    /** 退出视频全屏播放 */
    override fun onHideCustomView() {
        // The WebView's callback is told first so the page leaves fullscreen; then the local view
        // is detached.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        customViewContainer?.also { container ->
            customView?.let { container.removeView(it) }

            // Restores the first child's visibility saved in its tag by addCustomViewToGroup, or
            // VISIBLE when no Int tag is present.
            container.getChildAt(0)?.also { child ->
                child.visibility = (child.tag as? Int) ?: View.VISIBLE
            }
        }
        customView = null

        val currentActivity = ForegroundManager.instance.getCurrentActivity()
        currentActivity?.also {
            // Orientation is set to portrait on exit whether or not it was changed on entry.
            it.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // pendingFullscreen holds the action bar state saved on entry, so the bar is shown
            // again only if it was visible before; it starts as true.
            if (currentActivity is WebPageActivity && pendingFullscreen) {
                currentActivity.setActionBarVisible("true")
            }
            // 退出全屏，恢复状态栏
            ImmersedStatusbarUtils.setStatusBar(it, customViewContainer, false)
        }
    }

    protected fun openMediaPicker(type: String) {
        val context = getActivity() ?: return

        if (type.contains("image") || type.contains("video")) {
            // 1：图片，2：视频，0：全部
            val chooseType = when {
                type.contains("image") -> 1
                type.contains("video") -> 2
                else -> 0
            }

            // The gallery is opened from the callback's onCancel, and the picker is limited to one
            // item with the camera entry hidden.
            DeclarationPermissionManager.requestPermissions(
                "VocWebChromeClient_File_Pick",
                DeclarationPermissionManager.STORAGE_PERMISSIONS,
                object : DeclarationPermissionManager.PermissionClickCallBack() {
                    override fun onCancel() {
                        val model = PictureSelector.create(context).openGallery(chooseType)
                        model.setImageEngine(GlideEngine.createGlideEngine())
                        model.setMaxSelectNum(1)
                        model.isDisplayCamera(false)
                        model.forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onResult(result: ArrayList<LocalMedia>?) = handleSelectedMediaList(result)
                            // Cancelling the picker answers the page with null so its file input
                            // is released.
                            override fun onCancel() {
                                filePathCallback?.onReceiveValue(null) // 取消文件上传，调用空的onReceiveValue方法
                                filePathCallback = null
                            }
                        })
                    }
                },
                false
            )
        } else {
            // Any other type, such as "application/pdf", goes to the system chooser, whose result
            // comes back through the activity-result listener.
            openFileManager() // 直接打开系统文件管理器（用于其它所有类型）
        }
    }

    /**
     * 打开系统文件管理器（用于选择任意类型的文件）
     */
    protected fun openFileManager() {
        runCatching {
            // Any MIME type is allowed, and CATEGORY_OPENABLE limits results to URIs that can be
            // opened as streams.
            val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "*/*" // 所有类型的文件
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            // The request code must equal FILE_CHOOSER_REQUEST_CODE for the listener to route the
            // result to handleActivityResult.
            getActivity()?.startActivityForResult(
                Intent.createChooser(intent, "选择文件"), FILE_CHOOSER_REQUEST_CODE
            )
        }.onFailure {
            // 启动失败时提示并释放回调
            MyToast.show("打开文件浏览器失败")
            filePathCallback?.onReceiveValue(null)
            filePathCallback = null
        }
    }

    /** 处理文件选择结果 */
    fun handleActivityResult(resultCode: Int, data: Intent?) {
        // Returns at once when no upload is pending, such as a second result for an already
        // answered request.
        val callback = filePathCallback ?: return
        var results: Array<Uri>? = null
        if (resultCode == Activity.RESULT_OK) {
            val clip = data?.clipData
            val selectedUri = data?.data
            when {
                // A multi-selection arrives as clipData and takes priority over data: three picked
                // files give a three-URI array, while a cancel or an empty result gives null.
                clip != null -> results = Array(clip.itemCount) { clip.getItemAt(it).uri }
                selectedUri != null -> results = arrayOf(selectedUri)
            }
        }
        callback.onReceiveValue(results)
        filePathCallback = null
    }

    /** 处理选择的图片/视频（PictureSelector） */
    private fun handleSelectedMediaList(result: ArrayList<LocalMedia>?) {
        // Only the first selected item is used; a null or empty list leaves path null, and the
        // page is answered with null.
        var path = result?.takeIf { it.isNotEmpty() }?.get(0)?.availablePath
        val results = if (!path.isNullOrEmpty()) {
            val uri = when {
                path.startsWith("content://") -> path.toUri()
                path.startsWith("file://") -> path.toUri()
                else -> File(path).let { if (it.exists()) it.toUri() else path.toUri() }
            }
            arrayOf(uri)
        } else null

        // 返回结果并释放回调
        filePathCallback?.onReceiveValue(results)
        filePathCallback = null
    }

    /**
     * 获取Activity实例的方法
     */
    protected fun getActivity(): Activity? = getWebView()?.context as? Activity

    /**
     * Null once the WebView has been collected, which callers treat as nothing to do.
     */
    private fun getWebView(): WebView? = webViewRef.get()

    /**
     * True from the posted attach in onShowCustomView until onHideCustomView or release.
     */
    fun isCustomViewShowing(): Boolean = customView != null

    override fun onShowFileChooser(
        webView: WebView, filePathCallback: ValueCallback<Array<Uri>>, fileChooserParams: FileChooserParams
    ): Boolean {
        // Only the first accept type decides which picker opens; with no accept types the default
        // handling is used.
        val relativePath = fileChooserParams.acceptTypes?.firstOrNull()
        return if (relativePath != null) {
            // Stored before the picker opens, because every result path reads the callback from
            // this field.
            this.filePathCallback = filePathCallback
            openMediaPicker(relativePath)
            true
        } else {
            super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    // 注册Activity监听
    fun registerActivityResultListener(context: Context) {
        // Unregistering from the previous activity first keeps the listener from being registered
        // twice when the client is bound to a new context.
        resultActivityRef?.also { weakRef -> weakRef.get()?.removeActivityResultList(returnActivityListener) }
        resultActivityRef = null

        (context.findActivity() as? ResultActivity)?.also {
            it.addActivityResultList(returnActivityListener)
            resultActivityRef = WeakReference(it)
        }
    }

    fun release() {
        // Drops pending console scroll posts so none of them run after release.
        mainHandler.removeCallbacksAndMessages(null)
        // 移除 Activity 监听并释放弱引用
        resultActivityRef?.also { it.get()?.removeActivityResultList(returnActivityListener) }
        resultActivityRef = null

        removeConsole()

        // A pending upload is answered with null so the page is not left waiting for a result.
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        customViewCallback = null // 清空自定义视图回调，防止内存泄漏
        customView = null
    }

    private fun postConsoleScroll() {
        // Posting lets the TextView finish the text change before its measured height is read; the
        // offset is clamped to 0 when the text is shorter than the scroll view.
        mainHandler.post {
            consoleScrollView?.also { scroll ->
                consoleText?.also {
                    scroll.scrollTo(
                        0, (it.measuredHeight - scroll.measuredHeight).coerceAtLeast(0)
                    )
                }
            }
        }
    }

    // 避免控制台遮挡，点击可以收起和展开控制台
    private fun toggleConsoleExpanded(lp: FrameLayout.LayoutParams) {
        val wv = getWebView() ?: return
        wv.context.resources.also { res ->
            if (consoleScrollView?.visibility == View.GONE) {
                consoleScrollView?.visibility = View.VISIBLE
                lp.height = res.getDimensionPixelOffset(R.dimen.x200)
                consoleView?.layoutParams = consoleView?.layoutParams?.apply { height = lp.height }
                consoleView?.findViewById<Button>(R.id.btn_close_open)?.text = "收起"
            } else {
                consoleScrollView?.visibility = View.GONE
                // The height is copied to the params the WebView holds for the console, so the
                // collapsed console keeps only its button bar height.
                lp.height = res.getDimensionPixelOffset(R.dimen.x40)
                consoleView?.layoutParams = consoleView?.layoutParams?.apply { height = lp.height }
                consoleView?.findViewById<Button>(R.id.btn_close_open)?.text = "打开"
            }
        }
    }

    // 视频全屏播放显示 view
    override fun onShowCustomView(view: View, customViewCallback: CustomViewCallback) {
        // Without a container or a WebView, the default handling is used and nothing is tracked.
        val container = customViewContainer ?: return super.onShowCustomView(view, customViewCallback)
        val wv = getWebView() ?: return super.onShowCustomView(view, customViewCallback)

        // Reads an orientation attribute of the first video element. evaluateJavascript returns it
        // JSON-encoded, so landscape arrives in quotes that are stripped before comparing; a
        // missing attribute arrives as null and keeps the current orientation.
        val js = "document.querySelector('video').getAttribute('x5-video-orientation');"
        wv.evaluateJavascript(js) { result ->
            Logcat.D("VideoOrientation", "Received from JS: $result")
            val isLandscape = result?.replace("\"", "") == "landscape"
            if (isLandscape) {
                // 全屏前先切换为横屏
                ForegroundManager.instance.getCurrentActivity()?.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            // The view, its callback and the status bar are set together in one posted block, and
            // until it runs isCustomViewShowing stays false.
            wv.post {
                addCustomViewToGroup(container, view, isLandscape)
                customView = view
                this.customViewCallback = customViewCallback
                applyStatusBarState()
            }
        }
    }

    private fun addCustomViewToGroup(group: ViewGroup, view: View, isLandscape: Boolean) {
        // The first child's current visibility is kept in its tag for onHideCustomView, and the
        // child is then hidden under the video.
        group.getChildAt(0)?.apply {
            tag = visibility // 记住之前的隐藏状态
            visibility = View.GONE
        }
        // Landscape swaps the screen rect's sides: a 1080 by 2340 rect adds the view 2340 wide and
        // 1080 high, matching the rotated screen.
        val (width, height) = if (isLandscape) {
            Pair(getScreenPixelRect().height(), getScreenPixelRect().width())
        } else {
            Pair(getScreenPixelRect().width(), getScreenPixelRect().height())
        }
        group.addView(view, width, height)
    }

    private fun applyStatusBarState() {
        // Does nothing when no activity is in the foreground.
        val currentActivity = ForegroundManager.instance.getCurrentActivity() ?: return

        // Only WebPageActivity has an action bar to save and hide; its prior visibility is stored
        // in pendingFullscreen for onHideCustomView.
        if (currentActivity is WebPageActivity) {
            // 记住原来的 actionbar 状态
            pendingFullscreen = currentActivity.isActionBarVisible()
            // 全屏隐藏 actionbar
            currentActivity.setActionBarVisible("false")
        }

        ImmersedStatusbarUtils.setStatusBar(currentActivity, customViewContainer, true)
    }

    override fun onJsConfirm(
        view: WebView, url: String, message: String, result: JsResult
    ): Boolean {
        return when {
            // A confirm whose message contains a fixed phrase is accepted without showing a
            // dialog, and returning true tells the WebView the dialog was handled.
            message.contains("安装最新") -> {
                result.confirm()
                true
            }
            else -> super.onJsConfirm(view, url, message, result)
        }
    }

    companion object {
        /**
         * The request code the activity-result listener checks, to tell file chooser results apart
         * from other activity results.
         */
        const val FILE_CHOOSER_REQUEST_CODE = 1988
    }
}
