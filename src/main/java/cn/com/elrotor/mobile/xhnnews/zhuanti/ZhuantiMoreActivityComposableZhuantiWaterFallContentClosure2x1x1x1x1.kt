/*
 * Renders one cell of a staggered waterfall grid as a Row. The Row holds the view that
 * ZhuantiUtil.WaterFallNormalView draws for the captured model, and the owning composable is
 * passed along to it.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.zhuanti.utils.ZhuantiUtil

internal class ZhuantiMoreActivityComposableZhuantiWaterFallContentClosure2x1x1x1x1(
    private  val index: Int,
    private  val model: BaseComposableModel,
    private val composable: ZhuantiMoreActivityComposable
) : @Composable (LazyStaggeredGridItemScope) -> Unit {
    @Composable
    override operator fun invoke(itemScope: LazyStaggeredGridItemScope) {
        Row(
            Modifier
        ) {
            model.composeTitle
            // The cast throws ClassCastException if the model is not a BaseViewModel; its
            // isTwoComposableInOneColumn flag is forwarded unchanged.
            ZhuantiUtil.WaterFallNormalView(model as BaseViewModel, model.isTwoComposableInOneColumn, composable)
        }
    }
}
