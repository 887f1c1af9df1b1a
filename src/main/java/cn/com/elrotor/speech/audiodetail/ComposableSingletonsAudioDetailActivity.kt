/*
 * Shared slider pieces: lambda1 draws the thumb and lambda2 draws the track.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable

object ComposableSingletonsAudioDetailActivity {
    val lambda1: @Composable (SliderState) -> Unit = thumbLambda

    val lambda2: @Composable (SliderState) -> Unit = sliderLambda
}
