/*
 * Renders a web tab's top area by building the 1x1x1 composable for this tab and invoking it again
 * on each recomposition.
 */
package cn.com.elrotor.splash.mainpage

import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.common.beans.Tab

/**
 * H5 tab 网页上方的内容：以 tab 名称为标题的 actionBar
 */
@Composable
fun BottomNavigationWebContent(tab: Tab) {
    XhnCloudMainPageComposableModelGetBottomNavigationItemsBottomNavigationItemClosure1x1x1(tab).invoke()
}
