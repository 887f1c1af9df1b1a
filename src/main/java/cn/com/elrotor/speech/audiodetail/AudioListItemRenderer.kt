/*
 * Draws one row of the audio list. The row reads the broadcast at its index and checks whether the
 * shared audio player is playing that item's id. If it is, the row shows the activity's playing
 * animation; otherwise it shows a small gradient bar. The title follows, and a divider closes the
 * row. Clicks go to a remembered handler built from the selected list and the item. The player is
 * queried during composition, so the row reflects a change in playback state only when it is
 * composed again.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel

class AudioListItemRenderer(
    private val items: List<AiBroadcastViewModel>,
    private val selectedItems: List<AiBroadcastViewModel>,
    private val activity: AudioDetailActivity
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(p1: LazyItemScope, index: Int) {
        // The caller in this package sets the item count to the size of this same list, so index
        // stays within bounds.
        val item = items[index]
        Column(
            modifier = Modifier
                .padding(horizontal = 13.scaledDp)
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 15.scaledDp)
                    .noAnimateClick(
                        remember(selectedItems, item) {
                            AudioDetailActivityAudioListDialogComposableClosure1x1x1x1x1x1x1(selectedItems, item)
                        }
                    )
            ) {
                // Animated indicator for the playing entry, a small gradient bar otherwise
                if (SPIInstance.audioPlayer.isPlaying(item.id)) {
                    activity.PlayingLottieComposable(
                        Modifier
                            .padding(top = 5.scaledDp, end = 8.scaledDp)
                            .width(12.scaledDp)
                            .height(11.scaledDp)
                    )
                } else {
                    // Start padding 5 plus width 2 plus end padding 13 gives 20 scaled dp of
                    // horizontal space. This equals the animation's width of 12 plus its end
                    // padding of 8, so titles line up in either state.
                    Box(
                        modifier = Modifier
                            .padding(start = 5.scaledDp, top = 6.scaledDp, end = 13.scaledDp)
                            .width(2.scaledDp)
                            .height(4.scaledDp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        hexColor("#FF583A"),
                                        hexColor("#FF583A"),
                                        hexColor("#FF3028"),
                                    )
                                ),
                                RoundedCornerShape(1.scaledDp),
                            ),
                    )
                }
                VocText(
                    text = item.title,
                    fontSize = 14.scaledSp,
                    color = hexColor(if (SPIInstance.audioPlayer.isPlaying(item.id)) "#E32416" else "#191F24"),
                    lineHeight = 16.scaledSp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
            // The thickness uses plain dp rather than scaled dp, so the line stays 1 dp at any
            // scale.
            Divider(
                modifier = Modifier
                    .fillMaxWidth(),
                thickness = 1.dp,
                color = hexColor("#F5F5F5"),
            )
        }
    }
}
