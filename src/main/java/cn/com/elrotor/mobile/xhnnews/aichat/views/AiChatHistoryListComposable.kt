/*
 * Draws one chat-history entry as a horizontal row, with the entry's content text on the left and
 * a small delete icon on the right, both taken from the given AiChatHistoryViewModel. The row
 * forwards taps on the whole row and on the icon to AiChatHistoryManager and holds no state of its
 * own.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.intSpToDimen
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryManager
import cn.com.elrotor.mobile.xhnnews.aichat.history.AiChatHistoryViewModel

@Composable
fun AiChatHistoryListComposable(viewModel: AiChatHistoryViewModel) {
    Row(
        modifier = Modifier
            .padding(horizontal = 13.intDpToDimen(), vertical = 12.5.dpToDimen())
            .noAnimateClick {
                // Passes viewModel.answer, not the content shown in the row.
                AiChatHistoryManager.getAskContent(viewModel.answer)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With weight 1f, the text fills the width left after the icon and its 8 dp start padding,
        // and content longer than two lines ends in an ellipsis.
        VocText(
            text = viewModel.content,
            modifier = Modifier.weight(1f),
            color = Color.Black,
            fontSize = 15.intSpToDimen(),
            lineHeight = 17.intSpToDimen(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
        // Delete button for this history entry
        VocAsyncImage(
            R.mipmap.ic_ai_chat_delete_ask,
            modifier = Modifier
                .padding(start = 8.intDpToDimen())
                .size(15.intDpToDimen())
                .noAnimateClick {
                    // Passes the whole view model rather than its text.
                    AiChatHistoryManager.removeAsk(viewModel)
                }
        )
    }
}
