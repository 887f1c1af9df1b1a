/*
 * Supplies the base application with this build's settings. Names, channel, key and server url
 * come from string resources on each read. Release, logging and dark-mode flags are fixed. Tablet
 * and main-process checks are computed when read. It also wraps every composed screen in the light
 * theme, ends the whole process on terminate, and passes tracking events on to the shared monitor.
 */
package cn.com.elrotor.xhncloud.yunshangjingzhou

import android.os.Process
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import kotlin.system.exitProcess

/**
 * 应用入口：本应用的构建与环境设置，启动工作由 ComposeBaseApplication 通过 IApplicationInitHandler 完成
 */
class XhnCloudApplication : ComposeBaseApplication() {

    override val appId: String
        get() = getString(R.string.appid)

    override val appName: String
        get() = getString(R.string.app_name)

    /** 0 正式环境 */
    override val appEnvironment: Int = 0

    override val isRelease: Boolean = true

    override val buildType: String = "release"

    override val channel: String
        get() = getString(R.string.umeng_channel)

    /** 接口地址：设置 app.api.base.url 时指向该地址 */
    override val serverUrl: String
        get() = cn.com.elrotor.mobile.network.base.ApiBaseUrl.resolve("server", getString(R.string.server_url))

    override val apiKey: String
        get() = getString(R.string.app_ua_key)

    override val isDarkModeEnabled: Boolean = false

    /**
     * With a smallest width of 599dp this is false, and with 600dp it is true; it is checked
     * against the current configuration on every read.
     */
    override val isTablet: Boolean
        get() = resources.configuration.smallestScreenWidthDp >= 600

    override val platformId: Int = 1

    override val isLoggingEnabled: Boolean = false

    /** 进程名即包名时为主进程；取不到进程名时按主进程处理 */
    override val isMainProcess: Boolean
        get() = (getCurrentProcessName(this) ?: packageName) == packageName

    @Composable
    override fun ContentWrapper(content: @Composable () -> Unit) {
        // The theme is light even when the system is dark, in line with isDarkModeEnabled being
        // false.
        XhnTheme(useDarkTheme = false, content = content)
    }

    override fun terminate() {
        // Kills this process by its own pid, and then exits the JVM with status 0.
        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    override fun trackEvent(name: String, params: Map<String, Any?>?) {
        val monitorParams = MonitorParams.create()
        // Every value is sent in its string form and a null value stays null; a null map sends the
        // event with no parameters.
        params?.forEach { (key, value) -> monitorParams.addParam(key, value?.toString()) }
        SPIInstance.monitor.trackEvent(name, monitorParams)
    }
}
