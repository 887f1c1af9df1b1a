/*
 * Gives the status and navigation bars the same color, and sets whether their icons are drawn dark
 * for a light theme.
 */
package cn.com.elrotor.composebase.splashactivity

import android.app.Activity
import android.view.WindowManager
import androidx.core.view.WindowInsetsControllerCompat

internal fun Activity.applyImmersiveWindow(statusBarColor: Int, isLightTheme: Boolean) {
    // Lets the window paint the bar colors set below.
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.statusBarColor = statusBarColor
    window.navigationBarColor = statusBarColor
    WindowInsetsControllerCompat(this.window, this.window.decorView).isAppearanceLightStatusBars = isLightTheme
    WindowInsetsControllerCompat(this.window, this.window.decorView).isAppearanceLightNavigationBars = isLightTheme
}
