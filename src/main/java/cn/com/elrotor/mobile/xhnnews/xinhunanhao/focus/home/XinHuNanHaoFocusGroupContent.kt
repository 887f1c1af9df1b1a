/*
 * Renders a tab label by casting the view model to a group view model and showing its subtitle.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.home

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable

import cn.com.elrotor.mobile.base.customview.BaseViewModel

@Composable
fun drawFocusGroup(
    model: BaseViewModel,
    state: PagerState,
    pageIndex: Int,
) {
    // Precondition: model must be a XinHuNanHaoFocusGroupViewModel, or this cast throws.
    val groupViewModel = model as XinHuNanHaoFocusGroupViewModel
    focusGroupPage(groupViewModel.subtitle, state, pageIndex)
}
