/*
 * Draws a full-width loading row for a lazy grid, made of a box that holds gray text with padding
 * on every side.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp

internal object WitnessListLoadingItem {
    @Composable
    fun LazyGridItemScope.renderLoadingItem() {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The message is a fixed literal in the code, so it does not change with app resources
            // or locale.
            VocText(text = "\u52a0\u8f7d\u4e2d\uff0c\u8bf7\u7a0d\u5019...",
                modifier = Modifier
                    .padding(all = intDpToDimen(13)),
                color = Color.Gray,
                fontSize = sp(14)
            )
        }
    }
}
