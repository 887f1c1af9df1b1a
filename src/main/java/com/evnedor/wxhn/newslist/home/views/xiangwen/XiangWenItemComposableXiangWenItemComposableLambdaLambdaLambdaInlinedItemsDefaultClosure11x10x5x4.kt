/*
 * Builds the body of each item in a lazy list of xiangwen entries. Each call casts items[index] to
 * XiangWenItemListData, sizes a column from model.items, and stacks a 33-unit icon over a small
 * grey title. Taps go to a click closure built from the item and ref. items and model.items are
 * read separately, so the width follows the model's list and not the items argument.
 */
package com.evnedor.wxhn.newslist.home.views.xiangwen

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import java.util.concurrent.atomic.AtomicReference

fun XiangWenItemComposableXiangWenItemComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x10x5x4(
    items: List<Any?>,
    model: XiangwenComposeModel,
    ref: AtomicReference<Context?>,
): @Composable LazyItemScope.(Int) -> Unit = { itemIndex ->
    val item = items[itemIndex] as XiangWenItemListData
    Column(
        modifier = Modifier
            // 少于4项时平分总宽度，否则使用固定宽度
            .width(
                if (model.items.size < 4) {
                    // For example, 3 items get 294 / 3 = 98 each, filling 294 in all; with 5 items
                    // each is 73, which totals 365.
                    intDpToDimen(294) / model.items.size
                } else {
                    intDpToDimen(73)
                }
            )
            .padding(horizontal = intDpToDimen(3))
            .noAnimateClick(
                XiangWenItemComposableXiangWenItemComposableClosure1x1x2x1x1(
                    item,
                    ref
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Fit keeps the whole image visible inside the 33-unit square.
        vocAsyncImage(
            url = item.imageUrl,
            modifier = Modifier.size(intDpToDimen(33)),
            contentScale = ContentScale.Fit,
        )
        // The string template turns the title into a String whatever its declared type.
        VocText(
            text = "${item.title}",
            modifier = Modifier.padding(top = intDpToDimen(4)),
            color = Color(0xFF666666),
            fontSize = 10.sp,
            fontFamily = null,
        )
    }
}
