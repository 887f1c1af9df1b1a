package cn.com.elrotor.mobile.common.webview

import android.content.Context
import android.content.MutableContextWrapper
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import java.util.LinkedList

/**
 * @description : WebView 对象池
 *
 * 全局单例，管理 WebView 的创建、复用和销毁。
 * 池中的 WebView 使用 [MutableContextWrapper] 创建，复用时替换其 baseContext。
 *
 * 生命周期：
 * - [initialize] - 预热
 * - [obtain] - 从池中获取或创建新实例（复用时重新初始化）
 * - [recycle] - 彻底销毁 WebView
 * - [release] - 完整释放所有资源
 */
@StabilityInferred(parameters = 0)
object WebViewPool {

    private const val TAG = "WebViewPool"

    /** 预热时创建的 WebView 数量 */
    private const val preloadCount = 3

    /** 空闲的 WebView 池 */
    private val pool: LinkedList<VocWebView> = LinkedList()

    /** 是否已初始化 */
    private var initialized = false

    /** ApplicationContext 引用 */
    private var appContext: Context? = null

    /**
     * 初始化对象池
     *
     * 预先创建 [preloadCount] 个 WebView 实例并缓存，
     * 重复调用时直接返回。
     */
    fun initialize(context: Context) {
        if (initialized) return
        // The flag is set before preloading, so a failed preload still blocks later calls until
        // release resets it.
        initialized = true
        appContext = context.applicationContext

        repeat(preloadCount) {
            try {
                val webView = createWebView(
                    context = MutableContextWrapper(context.applicationContext)
                )
                synchronized(pool) {
                    pool.offer(webView)
                }
            } catch (e: Exception) {
                // 单个实例预热失败时忽略，继续创建下一个
            }
        }
    }

    /**
     * 从池中获取一个 WebView。
     *
     * - 优先从池中取出复用，并将其 baseContext 替换为传入的 [context]
     * - 池为空时按需创建新实例
     *
     * 返回的 WebView 已重新初始化，可直接使用。
     */
    fun obtain(
        context: Context,
        autoLoadMiniApp: Boolean = false,
        container: ViewGroup? = null,
    ): VocWebView {
        // Only the poll is locked; detaching and reinitializing happen outside the lock, so
        // callers must keep view work on the thread that owns the views.
        val webView = synchronized(pool) {
            pool.poll()
        }
        if (webView != null) {
            (webView.parent as? ViewGroup)?.removeView(webView)
            (webView.context as? MutableContextWrapper)?.baseContext = context
            // Reinitialize only after the wrapper's baseContext is swapped, so the reused view
            // picks up the caller's context rather than the application context it was created
            // with.
            webView.reinitialize(autoLoadMiniApp, container)
            return webView
        }
        // New instances are not added to the pool; the pool only ever holds views created by
        // initialize.
        return createWebView(
            context = MutableContextWrapper(context),
            autoLoadMiniApp = autoLoadMiniApp,
            container = container
        )
    }

    /**
     * 销毁使用完毕的 WebView。
     *
     * 内部会执行完整的状态清理：
     * - 从父容器移除
     * - 停止加载
     * - 清除历史记录
     * - 移除所有子 View
     * - 销毁内部资源
     */
    fun recycle(webView: VocWebView) {
        try {
            (webView.parent as? ViewGroup)?.removeView(webView)
            webView.stopLoading()
            webView.clearHistory()
            webView.removeAllViews()
            // A destroyed view is never offered back to the pool, so recycled views are not
            // reused.
            webView.destroy()
        } catch (e: Throwable) {
            // 兜底：清理失败时再尝试销毁一次，忽略其异常
            try { webView.destroy() } catch (_: Throwable) {}
        }
    }

    /**
     * 完整释放池中的所有 WebView，清空池。
     */
    fun release() {
        synchronized(pool) {
            while (pool.isNotEmpty()) {
                try {
                    // Each destroy is guarded on its own, so one failure does not stop the loop
                    // from draining the rest.
                    pool.poll()?.destroy()
                } catch (e: Throwable) {
                    // 忽略销毁时的异常
                }
            }
        }
        // Resetting the flag lets a later initialize preload again.
        initialized = false
        appContext = null
    }

    /**
     * 获取当前池中空闲 WebView 数量。
     */
    fun poolSize(): Int = synchronized(pool) { pool.size }

    /**
     * 创建全新的 WebView 实例。
     *
     * @param context 用于创建 WebView 的 Context，通常使用 MutableContextWrapper
     * @param autoLoadMiniApp 是否立即加载小程序页面
     * @param container 传给 WebView 的容器
     */
    private fun createWebView(
        context: Context,
        autoLoadMiniApp: Boolean = false,
        container: ViewGroup? = null,
    ): VocWebView {
        val webView = VocWebView(context, null, autoLoadMiniApp, container)
        // 设置基本布局参数（池中创建的 WebView 需要有布局参数才能被正确 attach）
        webView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return webView
    }
}
