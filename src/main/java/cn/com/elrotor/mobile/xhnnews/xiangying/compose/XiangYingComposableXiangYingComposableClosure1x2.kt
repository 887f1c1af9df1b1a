/*
 * Shows the feed as a LazyColumn once the view model holds items. Each entry is drawn with the
 * composable that matches its runtime type: a banner, an ad, or a list row. Entries of any other
 * type are skipped. The status state passes through only to banners, and the nested-scroll interop
 * connection lets the list share scrolling with a View-based parent.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.UiComposable
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingAdData
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingHeadItem
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingListItem

internal class XiangYingComposableXiangYingComposableClosure1x2(
  private val model: XiangYingComposableViewModel,
  private val status: State<ComposableStatus>
) : @Composable @UiComposable () -> Unit {
  @Composable
  override fun invoke() {
    // While the list is empty nothing is emitted, not even an empty LazyColumn.
    if (model.items.isNotEmpty()) {
      val listState = rememberLazyListState()
      LazyColumn(
        modifier = Modifier.fillMaxSize().nestedScroll(rememberNestedScrollInteropConnection()),
        state = listState,
        content = {
          val list = model.items
          items(list) { item ->
            when (item) {
              is XiangYingHeadItem -> {
                // Only banners receive the status state.
                XiangYingBannerComposable(
                  item,
                  status
                )
              }
              is XiangYingAdData -> {
                XiangYingAdComposable(
                  item
                )
              }
              is XiangYingListItem -> {
                XiangYingListItemComposable(
                  item
                )
              }
              else -> {}
            }
          }
        }
      )
    }
  }
}
