/*
 * Holds a shared composable lambda that renders a XinHuNanHaoHead for a model. It passes the head
 * the model's router, a color number looked up by the model's class name, and a header slot that
 * renders the supplied content for that same model.
 */
package com.evnedor.wxhn.newslist.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.head.XinHuNanHaoHead

object ComposableSingletons {
    object NewsCategoryFragmentKt {
        /**
         * The model must be a BaseViewModel for the router cast to succeed. The content is not
         * called directly here; it is wrapped into the header slot with the same model.
         */
        val composableLambda: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit =
            { model, content ->
                XinHuNanHaoHead(
                    router = (model as BaseViewModel).router,
                    // Color from the model's list service, or the default when none is registered
                    color = NewsListComposableServiceManager.getService(
                        model::class.java.name
                    )?.stableId ?: Color.Unspecified.value.toLong(),
                    headerView = {
                        content(model)
                    }
                )
            }
    }
}
