/*
 * Holds one shared composable lambda that renders each XinHuNanHaoRecommendItemViewModel through
 * FocusItemComposable, always passing "0" as its second argument.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list

import androidx.compose.runtime.Composable

import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

object ComposableSingletonsFocusItemComposableKt {
    val focusItemContent: @Composable (XinHuNanHaoRecommendItemViewModel) -> Unit = { item ->
        FocusItemComposable(item, "0")
    }
}
