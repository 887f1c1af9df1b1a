/*
 * Draws one row of the speed dialog for speeds[index]. The row shows the speed text, a select icon
 * and a divider. The text color and icon depend on whether the speed equals the value of the
 * shared audio player's progressState. Tapping the row runs a click action built from the speed
 * value itself.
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
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.speech.R

class AudioSpeedItemRenderer(val speeds: List<Float>) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = speeds[index]

        //倍速item
        Column(
            Modifier
                .padding(horizontal = dimenDp(13))
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimenDp(14), bottom = dimenDp(10))
                    .noAnimateClick(remember(item) {
                        AudioDetailActivityAudioSpeedDialogComposableClosure1x1x1x1x1x1x1(item)
                    }),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocText(
                    modifier = Modifier.weight(1f),
                    text = "$item" + if (item == 1f) "x(正常)" else "x",
                    fontSize = dimenSp(14),
                    color = hexColor(
                        if (item == SPIInstance.audioPlayer.progressState().value) "#FF5639" else "#191F24"
                    )
                )
                // Uses the same comparison as the text color, so the icon matches the highlight.
                VocAsyncImage(
                    modifier = Modifier.size(dimenDp(14)),
                    data = if (item == SPIInstance.audioPlayer.progressState().value) R.mipmap.ic_audio_select else R.mipmap.ic_audio_unselect
                )
            }
            Divider(modifier = Modifier.fillMaxWidth(), thickness = 1.dp, color = hexColor("#F5F5F5"))
        }
    }
}
