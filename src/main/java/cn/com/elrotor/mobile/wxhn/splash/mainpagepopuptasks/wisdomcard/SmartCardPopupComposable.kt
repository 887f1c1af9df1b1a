/*
 * Main-page popup task that only loads the smart card through SmartCardUtils, using the current
 * context, and draws nothing itself.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.wisdomcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalContext

import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask
import cn.com.elrotor.mobile.xhnnews.smartcard.SmartCardUtils

class SmartCardPopupComposable : DialogPopupTask(0) {
    @Composable
    override fun DialogPopupTask(isForeground: State<Boolean>) {
        val context = LocalContext.current
        // Keyed on Unit, so the load runs once per entry into composition, not on every
        // recomposition.
        LaunchedEffect(key1 = Unit) {
            SmartCardUtils.loadSmartCard(context, false, true)
        }
    }
}
