/*
 * Mixes composable members, which must be called from composition, with plain calls: getIcon,
 * prepareSplash and launchAction, plus dialogPopupTasks, which is read as a property.
 */
package cn.com.elrotor.composebase.splashactivity

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.DialogPopupTask

/**
 * Splash screen content, icons, launch actions and the dialogs popped over the main page.
 * (Kotlin form of ISplashService.java, whose compiled-Compose members and defaults Kotlin callers can't use.)
 */
interface ISplashService {
    // 开屏第一个页面item
    @Composable
    fun composeContent()

    // banner页面
    @Composable
    fun composeBanner(visible: Boolean, img: String)

    /**
     * Not composable itself: it returns a composable lambda, so icons can be built outside
     * composition and invoked later. width and height default to 22 each.
     */
    fun getIcon(
        state: MutableState<Boolean>, name: String, selectedIcon: Any?, icon: Any,
        description: String? = null, width: Int = 22, height: Int = 22
    ): @Composable () -> Unit

    fun prepareSplash(context: Context?)

    fun launchAction(context: Context?, action: String?, data: String?)

    val dialogPopupTasks: List<DialogPopupTask>
}
