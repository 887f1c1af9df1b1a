/*
 * Renders one pager page. The page's title picks which list to show, and that list's view model
 * comes from the hosting activity's store through a factory that receives the activity. The list
 * is drawn with a LazyListState that is also written into the caller's shared map under the page
 * index, so the caller can reach each composed page's scroll state. Titles that match neither case
 * draw nothing.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.newslist.commonlist.CommonListComposable
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model.ReporterHomeQuestionListViewModel
import cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.model.ReporterPortfolioViewModel
import java.util.HashMap

/**
 * The casts of the concrete view models to MvvmBaseComposableModel<BaseComposableModel> are
 * unchecked, so this suppresses those warnings.
 */
@Suppress("UNCHECKED_CAST")
class ReporterHomePageActivityComposeReporterDetailViewClosure1x1x5x1x1x2(
    private val lazyListStates: HashMap<Int, LazyListState>,
    private val titles: List<String>,
    private val activity: ReporterHomePageActivityCompose,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // rememberLazyListState returns the same instance on each recomposition of this page, so
        // the map entry keeps the same value. A page's entry appears only once that page has
        // composed.
        lazyListStates[page] = rememberLazyListState()
        // The page must be a valid index into titles, or this throws.
        when (val title = titles[page]) {
            "作品集" -> {
                // The hosting activity serves as the store owner for the page's view model
                val model = ViewModelProvider(
                    LocalContext.current as ViewModelStoreOwner,
                    ReporterHomePageActivityComposeReporterDetailViewClosure1x1x5x1x1x2x1(activity)
                )[ReporterPortfolioViewModel::class.java]
                // The !! cannot fail because the entry was stored just above in the same call.
                CommonListComposable(model as MvvmBaseComposableModel<BaseComposableModel>, lazyListStates[page]!!, false)
            }

            "TA的问答" -> {
                // ViewModelProvider returns the store's existing instance of this class when one
                // exists. The factory runs only on the first request, so the model outlives the
                // page leaving composition.
                val model = ViewModelProvider(
                    LocalContext.current as ViewModelStoreOwner,
                    ReporterHomePageActivityComposeReporterDetailViewClosure1x1x5x1x1x2x2(activity)
                )[ReporterHomeQuestionListViewModel::class.java]
                ReporterHomeQuestionListComposable(model as MvvmBaseComposableModel<BaseComposableModel>, lazyListStates[page]!!, false)
            }

            else -> {}
        }
    }
}
