/*
 * Registered through AutoService as an application init handler. On the main process, and only
 * when ComposeBaseApplication.isChannelNine is true, it subscribes itself to foreground changes.
 * From then on, entering the foreground tracks a session_duration event with call_type 1. Leaving
 * it tracks the same event with call_type 0, after first telling the login service. preInit and
 * initOtherProcess do nothing.
 */
package cn.com.elrotor.loginutil

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.IApplicationInitHandler
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.foreground.ForegroundListener
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import com.google.auto.service.AutoService

@AutoService(IApplicationInitHandler::class)
class UserCenterApplicationInitHandler : ForegroundListener, IApplicationInitHandler {
    override fun initMainProcess(app: ComposeBaseApplication, isRemind: Boolean) {
        if (ComposeBaseApplication.isChannelNine) {
            ForegroundManager.addListener(this)
        }
    }

    override fun preInit(app: ComposeBaseApplication) {

    }

    override fun initOtherProcess(app: ComposeBaseApplication) {

    }

    override fun canRunTask(): Boolean {
        return false
    }

    /**
     * Loaded once, when the handler instance is constructed.
     */
    val mLoginService: ILoginService = VocServiceLoader.load(
        ILoginService::class.java
    )

    override fun onEnterForeground() {
        SPIInstance.monitor.let {
            it.trackEvent(
                "session_duration",
                MonitorParams.create().apply { addParam("call_type", "1") }
            )
        }
    }

    override fun onEnterBackground() {
        // The login service is notified before the background event is tracked.
        mLoginService.onAppEnterBackground()
        SPIInstance.monitor.let {
            it.trackEvent(
                "session_duration",
                MonitorParams.create().apply { addParam("call_type", "0") }
            )
        }
    }
}
