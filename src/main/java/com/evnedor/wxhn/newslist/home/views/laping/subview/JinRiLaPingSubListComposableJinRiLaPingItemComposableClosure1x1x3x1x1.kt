/*
 * Draws the same chili icon as a lazy list item, ignoring the item scope and index, so every item
 * shows the same image. The row scope captured at construction supplies the vertical alignment
 * that the list item scope alone does not offer.
 */
package com.evnedor.wxhn.newslist.home.views.laping.subview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.dimen.dimenDp
import com.evnedor.wxhn.newslist.R

// List item content that draws the chili icon, aligned inside the enclosing row
internal class JinRiLaPingSubListComposableJinRiLaPingItemComposableClosure1x1x3x1x1(private val scope: RowScope) :
    @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        Image(
            painter = painterResource(R.mipmap.jinrilaping_lajiao_ic),
            contentDescription = "lajiao",
            modifier = scope
                .run {
                    // Running inside the row scope makes RowScope.align available, which centres
                    // the 6-by-11 icon within the row's height.
                    Modifier
                        .width(6.dimenDp)
                        .height(11.dimenDp)
                        .align(alignment = Alignment.CenterVertically)
                },
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit
        )
    }
}
