/*
 * Shows a topic tag's news either as a white single-column list or as a two-column staggered grid,
 * chosen once from the zhuantiPageType intent extra. Both layouts read displayedItems from the
 * same lazily built view model and add one trailing item after the news. The grid also watches its
 * first visible index to ask for more. The view model reads the id and from extras on its first
 * access.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.composebase.mvvm.view.BaseComposeActivity
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModelViewModelFactoryClosure
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.mobile.common.services.newslist.NewsListStringType
import com.evnedor.wxhn.newslist.home.newslistwithbanner.NewsListWithBannerComposableModel

/**
 * The "more" page of a topic tag whose showType is 2 (zhuantiPageType 0: a list) or 3 (zhuantiPageType 1: a
 * two-column waterfall). The tag's news come from the topic list request (getTopicList with the tag id and the
 * topic's from), which ZhuantiMoreActivity's list also makes, through the tag news list model.
 */
class ZhuantiMoreActivityComposable : BaseComposeActivity() {
    /**
     * ViewModelProvider keeps the same model for this activity across configuration changes; lazy
     * delays reading the intent until the first use.
     */
    val viewModel: NewsListWithBannerComposableModel by lazy {
        ViewModelProvider(this, BaseNewsListViewModelViewModelFactoryClosure {
            NewsListWithBannerComposableModel(NewsListParams().apply {
                listType = NewsListStringType.LEADER_RELATED_NEWS_AND_ZHUANGTI_TAG_NEWS_LIST.value
                // A missing id or from extra is stored as null.
                listId = intent.getStringExtra("id")
                extraParam = intent.getStringExtra("from")
            })
        })[NewsListWithBannerComposableModel::class.java]
    }

    /**
     * A missing title gives an empty action bar title rather than null.
     */
    override fun getActionBarTitle(): String = intent.getStringExtra("title") ?: ""

    @Composable
    override fun renderContent() {
        // Any value other than 1, including a missing extra (default 0), picks the list layout.
        if (intent.getIntExtra("zhuantiPageType", 0) == 1) {
            ZhuantiWaterFallContent()
        } else {
            ZhuantiMoreListContent()
        }
    }

    @Composable
    fun ZhuantiMoreListContent() {
        val items = viewModel.displayedItems
        LazyColumn(modifier = Modifier.background(color = Color.White)) {
            // The key is null, so LazyColumn keys rows by their position.
            items(
                items.size,
                null,
                ZhuantiMoreActivityComposableZhuantiMoreListContentInvokeLambdaInlinedItemsDefaultClosure2x2x3(
                    ZhuantiMoreActivityComposableZhuantiMoreListContentInvokeLambdaInlinedItemsDefaultClosure2x2x1,
                    items,
                ),
            ) { ZhuantiMoreActivityComposableZhuantiMoreListContentInvokeLambdaInlinedItemsDefaultClosure2x2x4(items)(this, it) }
            // One trailing item follows the news rows.
            item { ZhuantiMoreActivityComposableZhuantiMoreListContentClosure2x1x3(this@ZhuantiMoreActivityComposable)(this) }
        }
    }

    @Composable
    fun ZhuantiWaterFallContent() {
        // Remembered, so the scroll position survives recomposition and the effect below can read
        // it.
        val state = rememberLazyStaggeredGridState()
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Fixed(2),
            state = state,
        ) {
            // Each news item becomes its own grid item with its index, in displayedItems order.
            viewModel.displayedItems.forEachIndexed { index, model ->
                item { ZhuantiMoreActivityComposableZhuantiWaterFallContentClosure2x1x1x1x1(index, model, this@ZhuantiMoreActivityComposable)(this) }
            }
            // FullLine makes this trailing item span both columns instead of sitting in one.
            item(
                span = StaggeredGridItemSpan.FullLine,
            ) { ZhuantiMoreActivityComposableZhuantiWaterFallContentClosure2x1x1x2(this@ZhuantiMoreActivityComposable)(this) }
        }
        // Asks for the next page when the grid nears its end.
        LaunchedEffect(state.firstVisibleItemIndex) {
            // Because it is keyed on firstVisibleItemIndex, the effect restarts, cancelling the
            // previous run, each time scrolling changes the first visible item.
            ZhuantiMoreActivityComposableZhuantiWaterFallContentClosure3x1(state, this@ZhuantiMoreActivityComposable).invoke(this)
        }
    }
}
