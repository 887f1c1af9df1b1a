/*
 * Holds the news indicator's composable lambdas as private fields built once, so each getter
 * returns the same instance instead of a new lambda: an empty placeholder and two RowScope button
 * labels.
 */
package cn.com.elrotor.mobile.xhnnews.main.news

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.theme.fontFamily

internal object ComposableSingletons {
    internal object NewsIndicatorComposableKt {

        //region 占位内容 Composable
        fun getPlaceholderContent() = placeholderContent
        /**
         * The body is empty, so the placeholder draws nothing.
         */
        private var `placeholderContent`: @Composable () -> Unit = { // 缓存不变的 composable
        }
        //endregion

        //region 重试按钮内容 Composable
        fun getRetryButtonContent() = retryButtonContent
        private var `retryButtonContent`: @Composable RowScope.() -> Unit = { // 缓存不变的 composable
            VocText(text = "重新加载")
        }
        //endregion

        //region 检查网络按钮 Composable
        fun getCheckNetworkButtonContent() = checkNetworkButtonContent
        /**
         * Unlike the retry label, this one sets the theme's fontFamily explicitly.
         */
        private var `checkNetworkButtonContent`: @Composable RowScope.() -> Unit = { // 缓存不变的 composable
            VocText(text = "检查网络", fontFamily = fontFamily)
        }
        //endregion

    }
}
