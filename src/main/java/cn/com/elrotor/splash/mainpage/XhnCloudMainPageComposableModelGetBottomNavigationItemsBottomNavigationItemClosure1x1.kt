/*
 * Wraps a tab and an optional url as a composable function value. A caller can keep it and render
 * it later with the tab's selection state and the host activity's lifecycle event.
 */
package cn.com.elrotor.splash.mainpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.mobile.common.beans.Tab

/**
 * H5 tab 的页面内容：按 tab 加载网页组件（或按 appid 加载原生首页）
 */
internal class XhnCloudMainPageComposableModelGetBottomNavigationItemsBottomNavigationItemClosure1x1(
    val tab: Tab,
    val url: String?
) : @Composable (MutableState<Boolean>, State<Lifecycle.Event>) -> Unit {

    @Composable
    override fun invoke(isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event>) {
        // A new item is built on every invocation, and both states are passed through unchanged.
        XhnCloudMainPageBottomNavigationItem(tab, url).Content(isSelected, splashActivityLifecycle)
    }
}
