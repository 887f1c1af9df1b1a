/*
 * Draws one fixed-width tile of a horizontal lazy list: an image loaded from the item's subtitle,
 * a one-line centred title and an indicator image. Clicking a tile writes its index into the
 * shared selectedIndex state through a SelectIndexAction. The indicator is opaque only on the tile
 * whose index equals that state, so the selection and its highlight always follow the same
 * MutableState.
 */
package com.evnedor.wxhn.newslist.home.views.govdeptpublish

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.Image

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews.LocalNewsSpacer
import com.evnedor.wxhn.newslist.R

/**
 * items and selectedIndex belong to the caller; any index given to renderItem must be within
 * items' bounds, or items[index] throws.
 */
class GovDeptPublishItemRow(
    private val items: List<GovDeptPublishViewModel.GovDeptPublishItemViewModel>,
    private val selectedIndex: MutableState<Int>
) {
    @Composable
    fun LazyItemScope.renderItem(
        index: Int
    ) {
        val model = items[index]
        Column(
            modifier = Modifier
                .width(89.dp)
                .noAnimateClick(remember(index) { SelectIndexAction(selectedIndex, index) }),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // The subtitle field is passed as the image URL, not shown as text.
            vocAsyncImage(
                url = model.subtitle,
                modifier = Modifier
                    .width(89.dp)
                    .height(58.dp)
            )
            LocalNewsSpacer(height = 9, modifier = Modifier)
            VocText(
                text = "${model.title}",
                modifier = Modifier.fillMaxWidth(),
                color = Color.Black,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 15.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Alpha 0 hides the indicator but keeps its 8dp padding and 6dp height, so selected
            // and unselected tiles lay out at the same height.
            Image(
                painter = painterResource(R.mipmap.ic_gov_dept_item_indicator),
                contentDescription = "up_arrow",
                modifier = Modifier
                    .padding(top = 8.dp)
                    .width(89.dp)
                    .height(6.dp)
                    .alpha(if (selectedIndex.value == index) 1f else 0f)
            )
        }
    }

}
