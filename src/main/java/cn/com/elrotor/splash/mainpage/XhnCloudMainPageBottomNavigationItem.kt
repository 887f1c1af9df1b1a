/*
 * Chooses the page body for a bottom-navigation tab. If the app's appid string resource equals
 * "143" and the tab id is "4", it shows the XinHuNanHao home composable, which gets the tab's
 * selection state and the splash activity's lifecycle. In every other case it loads url in a web
 * view with normal refresh and places BottomNavigationWebContent for the tab inside it.
 */
package cn.com.elrotor.splash.mainpage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.common.beans.Tab
import cn.com.elrotor.mobile.common.webview.VocWebViewRefreshType
import cn.com.elrotor.mobile.common.webview.VocWebViewComposable
import cn.com.elrotor.mobile.video.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.XinHuNanHaoHomeComposable

/**
 * 底部导航按钮项的页面内容
 * @param tab 对应的Tab
 * @param url 网页组件加载的地址
 */
class XhnCloudMainPageBottomNavigationItem constructor(private val tab: Tab, private val url: String?) {
    @Composable
    fun Content(isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event>) {
        // 根据不同appid 加载不同的首页内容
        val context = ComposeBaseApplication.instance!!
        when {
            // 新湖南号首页
            context.resources.getString(R.string.appid) == "143" && tab.id == "4" -> {
                XinHuNanHaoHomeComposable(isSelected, splashActivityLifecycle)
            }
            else -> {
                // url is force-unwrapped, so it must be non-null for any tab that is not caught by
                // the first branch.
                VocWebViewComposable(url!!, refreshType = VocWebViewRefreshType.NORMAL_REFRESH_LAYOUT) {
                    BottomNavigationWebContent(tab = tab)
                }
            }
        }
    }
}
