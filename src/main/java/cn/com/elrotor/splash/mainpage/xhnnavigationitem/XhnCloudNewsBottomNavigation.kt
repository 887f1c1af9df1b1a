/*
 * News tab fixed to XhnCloudTabId.News and built unselected. Its Content hands selection and
 * lifecycle state straight to newsIndicatorComposable.
 */
package cn.com.elrotor.splash.mainpage.xhnnavigationitem

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.Lifecycle
import cn.com.elrotor.mobile.xhnnews.main.news.newsIndicatorComposable
import cn.com.elrotor.splash.mainpage.utils.XhnCloudTabId

/**
 * 新闻底部导航按钮项
 * [baseTitle] 按钮标题
 */
class XhnCloudNewsBottomNavigation(baseTitle: String) :
    XhnCloudBottomNavigationItem(
        baseTitle,
        false,
        XhnCloudTabId.News
    ) {
    @ExperimentalFoundationApi
    @Composable
    override fun Content(isSelected: MutableState<Boolean>, splashActivityLifecycle: State<Lifecycle.Event>) {
        // None of the parent's composable, view or fragment-hint handling runs for this tab.
        newsIndicatorComposable(isSelected, splashActivityLifecycle)
    }
}
