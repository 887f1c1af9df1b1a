/*
 * Holds composable lambdas that draw a XinHuNanHaoHead for a model. Each one casts the model to
 * BaseViewModel, looks up a stable id from the service registered under the model's class name,
 * and places the caller's content inside the head.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.head.XinHuNanHaoHead

object ComposableSingletonsXinHuNanHaoFocusFragmentKt {
    /**
     * The cast throws ClassCastException for any model that is not a BaseViewModel. When no
     * service is found, or its stableId is null, the id falls back to the packed value of
     * Color.Unspecified as a Long.
     */
    @JvmField
    val focusHeadContent: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit = { viewModel, content ->
        val baseViewModel = viewModel as BaseViewModel
        XinHuNanHaoHead(
            baseViewModel.router,
            NewsListComposableServiceManager.instance.getService(viewModel.javaClass.name)?.stableId
                ?: Color.Unspecified.value.toLong(),
            {
                content(viewModel)
            })
    }

    /**
     * Builds the head the same way as focusHeadContent.
     */
    @JvmField
    val homeHeadContent: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit = {
            viewModel, content ->
        val baseViewModel = viewModel as BaseViewModel
        XinHuNanHaoHead(baseViewModel.router, NewsListComposableServiceManager.instance.getService(viewModel.javaClass.name)?.stableId ?: Color.Unspecified.value.toLong(), {
            content(viewModel)
        })
    }
}
