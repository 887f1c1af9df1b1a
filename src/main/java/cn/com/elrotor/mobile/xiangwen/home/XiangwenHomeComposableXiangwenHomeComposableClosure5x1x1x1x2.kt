/*
 * Draws one pager page as a list. For each page index it remembers a LazyListState and stores it
 * in the shared map under that index. It then picks a view model class by index and passes the
 * view model and list state to CommonListComposable. The scroll-to-top closure reads the same map
 * to find the current page's list.
 */
package cn.com.elrotor.mobile.xiangwen.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.elrotor.composebase.newslist.commonlist.CommonListComposable
import cn.com.elrotor.mobile.xiangwen.home.jingxuan.XiangWenHomeJIngXuanViewModel
import cn.com.elrotor.mobile.xiangwen.home.latestfeedback.LatestFeedbackViewModel
import cn.com.elrotor.mobile.xiangwen.home.reporteraction.ReporterActionViewModel
import java.util.HashMap

internal class XiangwenHomeComposableXiangwenHomeComposableClosure5x1x1x1x2(
    private val listStates: HashMap<Int, LazyListState>
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        listStates[page] = rememberLazyListState()
        val brotherViewModel = LocalContext.current as ViewModelStoreOwner
        // The hosting Context must be a ViewModelStoreOwner or the cast throws. Page 0 maps to the
        // first class, 1 to feedback, and any other index to reporter actions. The same store and
        // class give back the same instance on each recomposition.
        val model = ViewModelProvider(brotherViewModel).get(
            when (page) {
                0 -> XiangWenHomeJIngXuanViewModel::class.java
                1 -> LatestFeedbackViewModel::class.java
                else -> ReporterActionViewModel::class.java
            }
        )
        CommonListComposable(
            model,
            listStates[page]!!,
            false
        )
    }

}
