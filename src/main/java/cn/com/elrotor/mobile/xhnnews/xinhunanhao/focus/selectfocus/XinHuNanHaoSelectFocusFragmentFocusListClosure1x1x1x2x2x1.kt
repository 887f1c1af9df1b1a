/*
 * Toggles the selected flag of one recommend item on each call, so two calls restore the first
 * state; a model of any other type makes the cast throw.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

internal class XinHuNanHaoSelectFocusFragmentFocusListClosure1x1x1x2x2x1(private val model: BaseComposableModel) : () -> Unit {

    override fun invoke() {
        toggleSelected()
    }

    fun toggleSelected() {
        (model as XinHuNanHaoRecommendItemViewModel).flagState.run {
            value = !value
        }
    }
}
