/*
 * Lays out the audio detail screen as a Box: a background image with a Column stacked over it. The
 * Column holds the activity's action bar and then its content. The padding value is a top inset in
 * dp applied only to the Column, so the background still reaches the top edge.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.speech.R

internal class AudioDetailActivityComposableContentClosure(
    private val padding: Float,
    private val activity: AudioDetailActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Box {
            // Drawn first so it sits beneath the Column. Crop scales the image to cover the whole
            // box and cuts off any overflow instead of leaving empty bands.
            vocAsyncImage(
                url = R.mipmap.ic_audio_bg,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(top = padding.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Call order sets the vertical order: the action bar goes above the content, and
                // both start at the top-left.
                activity.renderActionBar()
                activity.renderContent()
            }
        }
    }
}
