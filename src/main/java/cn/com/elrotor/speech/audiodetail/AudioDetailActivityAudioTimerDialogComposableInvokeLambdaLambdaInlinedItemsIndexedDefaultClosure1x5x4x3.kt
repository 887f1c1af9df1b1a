/*
 * Draws one row of the timer dialog: the label, a select icon and a divider below them. The label
 * and icon are highlighted only when timers[index] is the very object held in the shared audio
 * player's timer state. Tapping the row runs an AudioTimerSelectAction, which passes that timer to
 * the player. labels and timers are read with the same index, so label i must describe timer i.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.dimenDp
import cn.com.elrotor.composebase.dimen.dimenSp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioTimer
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.speech.R

class AudioDetailActivityAudioTimerDialogComposableInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure1x5x4x3(
    val labels: List<String>,
    val timers: List<AudioTimer>
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // Both lists are indexed in parallel, so timers must be at least as long as labels or the
        // timer lookups below fail.
        var item = labels[index]

        Column(
            Modifier
                .padding(horizontal = dimenDp(13))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimenDp(14), bottom = dimenDp(10))
                    .noAnimateClick(remember(index) {
                        AudioTimerSelectAction(timers, index)
                    }),
                verticalAlignment = Alignment.CenterVertically,
            ) {

                // The highlight check uses reference identity (===), so an equal but separate
                // AudioTimer object leaves the row unhighlighted.
                VocText(
                    modifier = Modifier.weight(1f),
                    text = item,
                    fontSize = dimenSp(14),
                    color = hexColor(
                        if (timers[index] === SPIInstance.audioPlayer.timerState().value) "#FF5639" else "#191F24"
                    )
                )
                // Uses the same identity test as the text color, so the icon and the highlight
                // always agree.
                VocAsyncImage(
                    modifier = Modifier.size(dimenDp(14)),
                    data = if (timers[index] === SPIInstance.audioPlayer.timerState().value) R.mipmap.ic_audio_select else R.mipmap.ic_audio_unselect
                )
            }

            Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = hexColor("#F5F5F5"))
        }
    }
}
