/*
 * Holds three composable row lambdas in nested objects, each showing one VocText label: "重新加载"
 * twice, then "检查网络". As vars, they can be reassigned at runtime.
 */
package cn.com.elrotor.composebase.tips

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import cn.com.elrotor.composebase.composables.VocText

internal object ComposableSingletons {
    internal object TipsComposableKt {
        /**
         * The RowScope receiver means each lambda runs only inside a Row-scoped slot.
         */
        var `lambda-1`: @Composable RowScope.() -> Unit = {
            VocText(
                text = "重新加载"
            )
        }

        var `lambda-2`: @Composable RowScope.() -> Unit = {
            VocText(
                text = "重新加载"
            )
        }

        var `lambda-3`: @Composable RowScope.() -> Unit = {
            VocText(
                text = "检查网络"
            )
        }
    }
}
