/*
 * Draws the slider thumb as a small rounded bar, 4 by 10 units with 2-unit corners, shifted down
 * by 2.5 units. The slider state is ignored, so the thumb looks the same at every position.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.dimen.intDpToDimen

internal val thumbLambda: @Composable (SliderState) -> Unit =
    { _ ->
        Box(
            Modifier
                .offset(y = 2.5.dpToDimen())
                .size(
                    4.intDpToDimen(),
                    10.intDpToDimen()
                )
                .clip(RoundedCornerShape(2.intDpToDimen()))
                .background("#FF382C".parseColorOrDefault())
        )
    }
