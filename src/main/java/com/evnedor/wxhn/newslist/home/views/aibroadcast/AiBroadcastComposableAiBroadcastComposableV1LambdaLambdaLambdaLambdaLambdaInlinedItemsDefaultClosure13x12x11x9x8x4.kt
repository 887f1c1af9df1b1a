/*
 * Draws one tab inside a lazy list. It looks up the TabModel at the given position and makes the
 * whole item clickable, so a tap writes that tab's index into the shared selectedIndex state. Each
 * tab gets a rounded background that takes 30% of the parent's width, with its height taken from
 * 24 through intDpToDimen. The tab whose index equals the selection fills its box with its image
 * and shows a white label, and every other tab shows a muted label. selectedIndex is a
 * MutableState read during composition, so each tab recomposes when the selection changes.
 */
package com.evnedor.wxhn.newslist.home.views.aibroadcast

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.newslist.roundBackground

class AiBroadcastComposableAiBroadcastComposableV1LambdaLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure13x12x11x9x8x4(
    private val tabModels: List<*>,
    private val selectedIndex: MutableState<Int>
) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // The cast throws ClassCastException if the element at this position is not a TabModel.
        val tabModel = tabModels[index] as TabModel
        val modifier = Modifier
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on tabModel, so a new click handler is built only when this item's model object
        // changes; selectedIndex is not a key because the class always passes the same state
        // object.
        val rememberedValue = remember(tabModel) { TabSelectAction(selectedIndex, tabModel) }
        // With indication set to null, a press shows no visual feedback, and the remembered
        // interaction source stays the same across recompositions.
        val modifier2 = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = rememberedValue
        )

        val backgroundColor = when (selectedIndex.value) {
            0 -> Color(0xFFFFECE6)
            1 -> Color(0xFFFFECE6)
            else -> Color(0xFFFFECE6)
        }
        val modifier3 = with(lazyItemScope) {
            // fillParentMaxWidth only exists on LazyItemScope, hence the with block; at 0.3f each
            // tab spans 30% of the list's width, so about three tabs fit side by side.
            roundBackground(12, modifier2, backgroundColor).fillParentMaxWidth(0.3f)
        }
        val number = 24.intDpToDimen()

        val modifier4 = modifier3.height(number)

        Box(modifier = modifier4) {
            // Only the selected tab shows the background image
            if (selectedIndex.value == tabModel.index) {
                Image(
                    painter = painterResource(tabModel.imageRes),
                    contentDescription = "im_bg",
                    modifier = modifier.fillMaxSize(),
                    contentScale = ContentScale.FillHeight
                )
            }

            // The highlight compares the selection with tabModel.index, not with the list
            // position, so the two must match. For example, if the tab at position 2 has index 2,
            // tapping it sets the state to 2, and only that tab shows the image and white text.
            val color = if (selectedIndex.value == tabModel.index) {
                Color.White
            } else {
                when (selectedIndex.value) {
                    0 -> Color(0xFFA67171)
                    1 -> Color(0xFFA67171)
                    else -> Color(0xFFA67171)
                }
            }
            val fontSize = 13.sp()
            VocText(
                tabModel.text,
                modifier.align(Alignment.Center),
                color,
                fontSize
            )
        }
    }
}
