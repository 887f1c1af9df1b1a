/*
 * Draws a slider track as a thin bar with fixed active and inactive colors. It has no stop
 * indicator at the end and no gap around the thumb.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.dimen.intDpToDimen

/**
 * The opt-in is required because this SliderDefaults.Track overload is marked experimental in
 * Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal val sliderLambda: @Composable (SliderState) -> Unit =
    { sliderState ->
        SliderDefaults.Track(
            sliderState = sliderState,
            modifier = Modifier.height(3.intDpToDimen),
            colors = SliderDefaults.colors(
                activeTrackColor = Color(4281545523),
                inactiveTrackColor = Color(4291875024)
            ),
            drawStopIndicator = null,
            thumbTrackGapSize = 0.dp
        )
    }
