/*
 * Runs inside the splash main-page task flow and asks the login service loaded through
 * VocServiceLoader to check the login state when this task is composed.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.loginchecker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService

/**
 * desc 挂在到splash首页任务中，通过登录服务检查登录状态
 */

class LoginCheckerPopupComposable : DialogPopupTask() {

    @Composable
    override fun DialogPopupTask(isForeground: State<Boolean>) {
        val context = LocalContext.current
        // Keyed on Unit, the check runs once when the task enters composition and not again on
        // recomposition.
        LaunchedEffect(Unit) {
            VocServiceLoader.load(ILoginService::class.java).checkLogin(context)
        }
    }
}
