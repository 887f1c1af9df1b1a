/*
 * Draws the top action bar for an H5 tab. It fills ActionBarParams from the tab name and
 * resources, then embeds the View-based ActionBar through AndroidView at full width and
 * wrap-content height.
 */
package cn.com.elrotor.splash.mainpage

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import cn.com.elrotor.mobile.common.actionbar.ActionBarParams
import cn.com.elrotor.mobile.common.actionbar.views.ActionBar
import cn.com.elrotor.mobile.common.beans.Tab

/**
 * H5 tab 顶部的 actionBar
 */
internal class XhnCloudMainPageComposableModelGetBottomNavigationItemsBottomNavigationItemClosure1x1x1(
    val tab: Tab
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The params are rebuilt on every recomposition, but the AndroidView factory runs only
        // when the view is first created, so later params never reach the existing bar.
        val params = ActionBarParams()
        params.elevation = cn.com.elrotor.loginutil.R.array.action_bar_config_for_other_tabs
        params.title.value = tab.name
        // The other-tab background is applied only when this boolean resource is true.
        if (LocalContext.current.resources
                .getBoolean(cn.com.elrotor.loginutil.R.bool.is_show_other_topbar_bg)
        ) {
            params.backgroundRes = cn.com.elrotor.loginutil.R.drawable.other_topbar_bg
        }
        AndroidView(factory = { context ->
            val flp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            ActionBar(context, params).let { actionBar ->
                actionBar.layoutParams = flp
                actionBar
            }
        })
    }
}
