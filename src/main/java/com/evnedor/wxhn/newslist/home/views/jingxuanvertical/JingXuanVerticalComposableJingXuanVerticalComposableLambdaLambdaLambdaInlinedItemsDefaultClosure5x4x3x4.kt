/*
 * Renders one lazy-list row. The item at the given index is drawn with normalItem when
 * normalLayout is set, and otherwise with scaleItem using the view model's scaleType. All four
 * inputs are fixed at construction.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuanvertical

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evnedor.wxhn.newslist.home.views.jingxuan.JingXuanViewModel.JingXuanItemViewModel
import kotlin.Unit

class JingXuanVerticalComposableJingXuanVerticalComposableLambdaLambdaLambdaInlinedItemsDefaultClosure5x4x3x4(
    val items: List<JingXuanItemViewModel>,
    val normalLayout: Boolean,
    val context: Context,
    val viewModel: JingXuanVerticalViewModel
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(p1: LazyItemScope, index: Int) {
        p1.apply {
            // The index must lie within items, because no wrapping is applied here.
            val data = items[index]
            if (normalLayout) {
                normalItem(data, context)
            } else {
                scaleItem(data, viewModel.scaleType, context)
            }
        }
        return
    }
}
