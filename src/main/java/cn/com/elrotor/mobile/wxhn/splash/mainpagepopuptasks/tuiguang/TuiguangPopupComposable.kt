/*
 * Hooks the clipboard promotion-code flow into the main-page popup tasks. On entering composition,
 * it registers TuiGuangManager's listeners once and draws no UI.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.tuiguang

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask

class TuiguangPopupComposable : DialogPopupTask() {

    @Composable
    override fun DialogPopupTask(isForeground: State<Boolean>) {
        LaunchedEffect(key1 = Unit) {
            TuiGuangManager.registerListeners()
        }
    }
}
