/*
 * Base Application that, on creation, publishes itself to static holders, copies subclass values
 * into companion flags, installs a crash interceptor and then drives IApplicationInitHandler
 * implementations found through ServiceLoader. In onCreate, preInit runs for every handler in
 * every process. Then the main-process path runs initApp, which resolves processFlag from the
 * running process name and calls initMainProcess; any other process gets initOtherProcess.
 * Foreground changes from ForegroundManager are relayed to ServiceLoader-found ForegroundListeners
 * only when processFlag is 1. Subclasses supply identity, build and environment values, process
 * detection, a Compose content wrapper, termination and event tracking.
 */
package cn.com.elrotor.composebase

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import cn.com.elrotor.mobile.base.application.BaseApplication
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.os.Process
import android.widget.Toast
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.noforceclose.cockroach.Cockroach
import cn.com.elrotor.composebase.noforceclose.cockroach.ExceptionHandler
import java.util.ServiceLoader
import kotlin.jvm.JvmField

abstract class ComposeBaseApplication : Application() {

    /**当前进程是否为目标应用进程：1为是，0为否，尚未判断时为null*/
    var processFlag: Int? = null

    val tag: String = "ComposeBaseApplication"

    companion object {
        /**
         * Assigned in onCreate, so it is null before the Application exists; ComposeExt reads it
         * with !! when it builds its image loader, so that code must not run earlier.
         */
        @JvmField var instance: ComposeBaseApplication? = null
        /**是否为9号渠道*/
        @JvmField var isChannelNine: Boolean = false
        /** 界面为 Compose 版（本应用即是），新闻列表据此显示音频播放按钮 */
        @JvmField var isUsedCompose: Boolean = true
        /**app渠道*/
        @JvmField var channelName: String? = null
        /**app版本号*/
        @JvmField var versionCode: Int = 0
        /**app版本名*/
        @JvmField var versionName: String? = null
        /**用于标记是否是debug模式*/
        @JvmField var isDebugBuild: Boolean = false
        /**用于标记是否是Release模式*/
        @JvmField var isReleaseMode: Boolean = false
        /**是否在前台*/
        @JvmField var isInForeground = false
        /**底部导航栏背景是否透明（透明时以带顶部阴影的形状绘制）*/
        @JvmField var Transparent: Boolean = false
        /**是否为新湖南融媒体(XhnRmt)接口的应用，由具体应用设置*/
        @JvmField var isXhnRmt: Boolean = false
        /**主页面能否申请定位权限（本地新闻弹窗先说明用途再申请），由具体应用设置*/
        @JvmField var requestLocationEnabled: Boolean = true
    }

    /**
     * ServiceLoader.load is lazy: providers are located and instantiated while iterating, and
     * later iterations of the same loader reuse the providers it has already created.
     */
    private var foregroundListeners: Iterable<ForegroundListener> =
        ServiceLoader.load(ForegroundListener::class.java)

    /**
     * 将前后台切换分发给所有通过ServiceLoader加载的ForegroundListener
     */
    private val foregroundListener = object : ForegroundListener {
        override fun onEnterForeground() {
            isInForeground = false
            foregroundListeners.forEach { it.onEnterForeground() }
        }
        override fun onEnterBackground() {
            isInForeground = true
            foregroundListeners.forEach { it.onEnterBackground() }
        }
        override fun canRunTask(): Boolean = false
    }
    /**
     * Handlers are called in the loader's discovery order, and preInit, initMainProcess and
     * initOtherProcess each iterate this same loader again.
     */
    private var initHandlers: Iterable<IApplicationInitHandler> =
        ServiceLoader.load(IApplicationInitHandler::class.java)

    /**
     * Matches this process's pid against runningAppProcesses; it returns null when the list is
     * null, no entry matches or the matching name is null, and initApp then leaves processFlag
     * unset.
     */
    fun getCurrentProcessName(context: Context): String? {
        val manager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processes = manager.runningAppProcesses ?: return null
        for (process in processes) {
            if (process.pid == Process.myPid()) {
                process.processName?.let { return it }
            }
        }
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Order matters: instance is set before install, which hands it to Cockroach, and before
        // any handler runs. isReleaseMode and isChannelNine copy the abstract values so static
        // code can read them without an instance.
        instance = this
        BaseApplication.INSTANCE = this
        BaseApplication.updateTextSize(cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools.getTextSize(this))
        isReleaseMode = isRelease
        // Exact string match, so appId "9" sets the flag while "09" or " 9" do not.
        isChannelNine = appId == "9"
        // 初始化崩溃处理
        install()
        runInitHandlers()
        if (isMainProcess) {
            initApp()

            // 目标应用进程中注册前后台切换监听
            if (processFlag == 1){
                // processFlag is only assigned inside initApp, so this sees the value just
                // resolved there; if the process name could not be read it stays null and nothing
                // is registered.
                ForegroundManager.addListener(foregroundListener)
            }

        } else {
            // Non-main processes skip initApp, so processFlag stays null in them.
            attachHandlers(this)
        }
    }

    /**
     * 非主进程中执行各初始化处理
     */
    fun attachHandlers(application: ComposeBaseApplication?) {
        initHandlers.forEach {
            it.initOtherProcess(this)
        }
    }

    fun runInitHandlers() {
        initHandlers.forEach {
            it.preInit(this)
        }
    }

    fun initApp() {
        // Resolved once and cached. A process name equal to the fixed name gives 1, any other name
        // gives 0, and an unreadable name leaves null, so the lookup is tried again on a later
        // call.
        if (processFlag == null) {
            // 判断当前进程是否为目标应用进程
            getCurrentProcessName(this)?.let {
                processFlag = if (it == "cn.com.elrotor.xhncloud.yunshangjingzhou") 1 else 0
            }
        }
        initHandlers.forEach {
            // A null flag (unknown process name) is passed as false, the same as 0.
            it.initMainProcess(this, processFlag?.run { this == 1 } ?: false)
        }
        if (isReleaseMode) {
            if (processFlag == 1) {
                ForegroundManager.addListener(foregroundListener)
                // Listeners get an onEnterBackground call right after registration, before
                // ForegroundManager reports any transition.
                foregroundListeners.forEach { it.onEnterBackground() }
            }
        }
    }

    /**
     * 安装崩溃拦截
     */
    fun install(){
        // The previous default handler is captured before Cockroach.install runs, so
        // onMayBeBlackScreen can still pass an exception to it.
        val defaultHandle = Thread.getDefaultUncaughtExceptionHandler()
        // 在主线程预先创建一次Toast
        Toast.makeText(this, "", Toast.LENGTH_SHORT)
        //捕获未捕获到的异常和错误
        Cockroach.install(instance, object : ExceptionHandler() {

            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
            }

            override fun restartApp() {}
            // Hands the prior default handler a new RuntimeException tagged with the main thread,
            // rather than the throwable e it received.
            override fun onMayBeBlackScreen(e: Throwable) {
                Looper.getMainLooper().thread.let {
                    defaultHandle.uncaughtException(it, RuntimeException("black screen"))
                }
            }

            override fun onUncaught(thread: Thread, throwable: Throwable) {
            }
        })
    }

    /**
     * Inline with reified T, so the target Activity class comes from the type argument at each
     * call site.
     */
    inline fun <reified T: Activity> startActivityWithParams(vararg params: Pair<String, Any>) {
        params.toList().run {
            Intent(this@ComposeBaseApplication, T::class.java).apply {
                if(this@run.isNotEmpty()){
                    when(this@run[0].second){
                        is String ->{
                            putExtra(params[0].first, params[0].second as String)
                        }
                    }
                }

                // Needed because startActivity is called on the Application context, not on an
                // Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
        }
    }

    /**
     * Called each time a news list comes on screen; the base does nothing.
     */
    open fun onNewsListResumed() {
    }

    /**
     * Compared with "9" in onCreate to set isChannelNine.
     */
    abstract val appId: String
    abstract val appName: String
    abstract val appEnvironment: Int

    /**
     * Copied into isReleaseMode in onCreate; it decides whether initApp registers the foreground
     * listener.
     */
    abstract val isRelease: Boolean
    abstract val buildType: String
    abstract val channel: String
    abstract val serverUrl: String
    abstract val apiKey: String

    abstract val isDarkModeEnabled: Boolean
    abstract val isTablet: Boolean
    abstract val platformId: Int
    abstract val isLoggingEnabled: Boolean

    /**
     * Chooses the main or other process path in onCreate; processFlag is a separate, narrower
     * check made only on the main path.
     */
    abstract val isMainProcess: Boolean

    @Composable
    abstract fun ContentWrapper(content: @Composable () -> Unit)

    abstract fun terminate()

    abstract fun trackEvent(name: String, params: Map<String, Any?>?)
}
