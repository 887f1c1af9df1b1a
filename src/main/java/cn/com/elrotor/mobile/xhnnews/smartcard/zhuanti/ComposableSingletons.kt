/*
 * Holds composable lambdas as fields of nested objects, so each lambda is a single instance shared
 * by every use.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti

import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.xhnnews.smartcard.views.refresh.SmartCardLottieRefreshHeader

internal object ComposableSingletons {
    object SmartCardFocusedPageComposableKt {
        /**
         * Pass-through that calls content with the same model and adds no layout or state of its
         * own.
         */
        val `lambda-1`: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit =
            { model, content ->
                content(model)
            }
    }

    object SmartCardAllFocusedPageComposableKt {
        /**
         * Same pass-through shape as the lambda above.
         */
        val `lambda-1`: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit =
            { model, content ->
                content(model)
            }
    }

    object SmartCardFocusPageComposableKt {
        /**
         * Takes no arguments and draws only the smart-card refresh header.
         */
        val `lambda-1`: @Composable () -> Unit = {
            SmartCardLottieRefreshHeader()
        }
        val `lambda-2`: @Composable (BaseComposableModel, @Composable (BaseComposableModel) -> Unit) -> Unit =
            { model, content ->
                content(model)
            }
    }
}
