/*
 * Renders a smart card's title block: a row with an optional playing-audio icon and a title tag,
 * with the title text laid over that row in the same Box. The title's first line is indented by
 * calcTitleIndent, so the text starts after whichever items are shown. The icon, the indent and
 * the red colour all use the same audio player check on the item's tid, so they agree.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextIndent
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.SmartCardAudioComposable

@Composable
fun SmartCardTitleComposable(viewModel: SmartCardListViewModel) {
    Box(
        Modifier.fillMaxWidth()
    ) {
        // Keyed on viewModel, so a new view model gets a fresh derived state. derivedStateOf
        // recomputes the indent only when snapshot state read inside calcTitleIndent changes.
        val titleIndent = remember(viewModel) {
            derivedStateOf { viewModel.calcTitleIndent() }
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            SPIInstance.audioPlayer.let {
                if (it.isPlaying(viewModel.newsItem?.tid)) {
                    SmartCardAudioComposable(
                        Modifier
                            .padding(top = 0.5.dpToDimen(), end = 3.dp)
                            .size(13.dp)
                    )
                }
            }
            if (viewModel.getHasPrimaryTitle()) {
                SmartCartTagComposable(
                    modifier = Modifier.padding(top = 0.5.dpToDimen(), end = 3.dp),
                    tag = viewModel.newsItem?.titleTag
                )
            }
        }
        // The title overlays the icon/tag row; its first line is indented to leave room for them
        VocText(
            text = viewModel.newsItem!!.title ?: "",
            color = SPIInstance.audioPlayer.let {
                // The title is red while this item's audio plays and black otherwise, matching the
                // icon shown in the row above.
                if (it.isPlaying(viewModel.newsItem?.tid))
                    "#F13030".toColor()
                else Color.Black
            } ?: Color.Black,
            fontSize = 15.sp,
            lineHeight = 23.sp,
            style = TextStyle(
                textIndent = TextIndent(firstLine = titleIndent.value.sp)
            ),
        )
    }
}

/**
 * Gives the first-line indent in sp: 11 plus 10 per character of the tag name when a primary title
 * is shown, plus 17 when the item's audio is playing. For example, a 2-character tag with audio
 * playing gives 11 + 20 + 17 = 48. When getHasPrimaryTitle() is true, titleTag and its tagName
 * must be non-null or the !! throws.
 */
private fun SmartCardListViewModel.calcTitleIndent(): Int {
    val indent = if (getHasPrimaryTitle()) (11 + 10 * (newsItem?.titleTag!!.tagName!!.length)) else 0
    return indent + (if (SPIInstance.audioPlayer.isPlaying(newsItem?.tid) == true) 17 else 0)
}
