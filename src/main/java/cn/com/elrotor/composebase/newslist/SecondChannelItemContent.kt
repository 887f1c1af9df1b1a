/*
 * Draws one selectable chip for a second-level channel inside a lazy row, reading its label from
 * itemList by lazy index but using the label's position in channelList for spacing and selection.
 * Selection is shared through the MutableState held in selectedIndex: a click writes that
 * position, and every chip that reads the state recomposes, turning red with white text when its
 * position matches. Because positions come from indexOf, duplicate labels resolve to their first
 * occurrence and share one selection.
 */
package cn.com.elrotor.composebase.newslist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp

import kotlin.jvm.internal.Ref

class SecondChannelItemContent(private val itemList: List<String>, private val channelList: List<String>, private val selectedIndex: Ref.ObjectRef<MutableState<Int>>) {
    @Composable
    operator fun invoke(items: LazyItemScope, index: Int) {
        items.run {
            // Throws if index lies outside itemList, so the lazy row's item count must come from
            // itemList.
            val secondChannelItem = itemList[index]
            // The first item gets extra leading space
            if (channelList.indexOf(secondChannelItem) == 0)
                // Together with the spacer below, the first chip gets 6 + 7 = 13 units of leading
                // space, matching the 13 trailing units after the last chip.
                Spacer(modifier = Modifier.width(6.intDpToDimen()))
            Spacer(modifier = Modifier.width(7.intDpToDimen()))
            Box(
                modifier = Modifier
                    .clickable {
                        // Stores the channelList position, not the lazy index; a label absent from
                        // channelList stores -1.
                        selectedIndex.element.value = channelList.indexOf(secondChannelItem)
                    }
                    .background(
                        if (selectedIndex.element.value == channelList.indexOf(secondChannelItem)) Color(0xFFE53929) else Color(
                            0xFFF9F9F9
                        )
                    )
                    .padding(horizontal = 13.intDpToDimen(), vertical = 5.intDpToDimen()),
                contentAlignment = Alignment.Center
            ) {
                // Text color follows the same comparison as the background, so label and chip
                // switch together.
                VocText(
                    text = secondChannelItem,
                    color = if (selectedIndex.element.value == channelList.indexOf(secondChannelItem)) Color.White else Color(0xFF74767A),
                    fontSize = 13.sp()
                )
            }
            // The last item gets trailing space
            if (channelList.indexOf(secondChannelItem) == channelList.size - 1)
                Spacer(modifier = Modifier.width(13.intDpToDimen()))
        }
    }
}
