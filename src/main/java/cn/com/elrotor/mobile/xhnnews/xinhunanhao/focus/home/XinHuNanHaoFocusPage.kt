/*
 * Shows the list for the pager page at index, taken from displayedItems; that entry must be a
 * group view model or the cast throws.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home.list.XinHuNanHaoFocusListComposable

@Composable
fun drawPage(
    pagerScope: PagerScope,
    index: Int,
    model: XinHuNanHaoFocusHomeViewModel,
) = with(pagerScope) {
    val groupModel = model.displayedItems[index]
    XinHuNanHaoFocusListComposable(groupModel as XinHuNanHaoFocusGroupViewModel)
}
