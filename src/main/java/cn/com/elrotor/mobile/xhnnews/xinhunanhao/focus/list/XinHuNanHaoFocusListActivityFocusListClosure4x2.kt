/*
 * Renders the focus list screen as a lazy vertical grid backed by the activity's view model.
 * invoke delegates to renderContent, which first stores the grid state on the view model. It then
 * shows either the grid or the activity's empty-state composable, depending on whether
 * displayedItems has entries. buildGrid fills the grid with one FocusItemComposable per displayed
 * item, keyed by buildItemKey, followed by a single footer item.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

internal class XinHuNanHaoFocusListActivityFocusListClosure4x2(
  val activity: XinHuNanHaoFocusListActivity,
  val state: LazyGridState
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    renderContent()
  }

  @Composable
  private fun renderContent() {
    activity.viewModel.scrollState = state
    if (activity.viewModel.displayedItems.isNotEmpty()) {
      val list: LazyGridScope.() -> Unit = {
        buildGrid(activity, this)
      }
      // The first argument supplies the column layout, and content runs buildGrid inside the
      // grid's scope.
      LazyVerticalGrid(XinHuNanHaoFocusListActivityFocusListClosure4x2x1(), state = state, content = list)
    } else {
      activity.EmptyFocusComposable()
    }
  }

  companion object {
    private fun buildGrid(activity: XinHuNanHaoFocusListActivity, grid: LazyGridScope) {
      val list: List<BaseComposableModel> = activity.viewModel.displayedItems

      // Each item must be a XinHuNanHaoRecommendItemViewModel, because any other model type makes
      // the cast throw.
      grid.items(list, key = { buildItemKey(activity, it) }) { item ->
        FocusItemComposable(item as XinHuNanHaoRecommendItemViewModel, activity.focusType)
      }
      // Footer shown while more items can still be loaded.
      grid.item {
        // The footer slot is always added, but it stays empty once canLoadMore returns false.
        if (activity.viewModel.canLoadMore()) {
          Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
            VocText("\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019...", Modifier.padding(intDpToDimen(13)),
                Color.Gray, sp(14))
          }
        }
      }
    }

    /**
     * Appending the position keeps keys distinct when items share a lazyColumnItemsKey. For
     * example, key a at positions 0 and 3 gives a::0 and a::3.
     */
    private fun buildItemKey(activity: XinHuNanHaoFocusListActivity, it: BaseComposableModel):
        Any = it.lazyColumnItemsKey + "::" + activity.viewModel.displayedItems.indexOf(it)
  }
}
