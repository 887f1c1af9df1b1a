/*
 * Supplies a DialogPopupTask whose composable draws nothing itself and only asks the loaded
 * INewsService to check the poster code, using the current Context.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.huodong

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService

class HuodongPopupComposable : DialogPopupTask() {
    @Composable
    override fun DialogPopupTask(isForeground: State<Boolean>) {
        val context = LocalContext.current
        // Keying on Unit runs the check once on first composition rather than on every
        // recomposition; isForeground is never read.
        LaunchedEffect(Unit) {
            // 检查posterCode
            VocServiceLoader.load(INewsService::class.java).checkPosterCode(context)
        }
    }
}
