/*
 * Draws the agent header row: a round avatar on the left and, beside it, a time-of-day image above
 * the agent description. currentTimeIconRes picks that image from the local hour while the header
 * composes. Nothing here observes the clock, so the image changes only when something else causes
 * recomposition.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale

import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.beans.Agent
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R

import java.util.Calendar

@Composable
fun AiAgentComposable(agent: Agent) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 4.intDpToDimen(), end = 11.intDpToDimen(), bottom = 15.intDpToDimen()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // The avatar is a 52 dp square clipped to a circle, and Crop fills the circle without
        // leaving empty bands.
        VocAsyncImage(
            agent.agentAvator, modifier = Modifier
                .size(52.intDpToDimen())
                .clip(CircleShape),
            scale = ContentScale.Crop,
        )

        // weight(1f) gives this column all the width left after the avatar and its 12 dp gap, so a
        // long description wraps inside the row's 11 dp end padding instead of overflowing it.
        Column(
            modifier = Modifier
                .padding(start = 12.intDpToDimen())
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // 按当前时段显示的图标
            VocAsyncImage(
                currentTimeIconRes(), modifier = Modifier
                    .width(82.intDpToDimen())
                    .height(16.intDpToDimen()))

            // A null description is shown as empty text rather than failing.
            VocText(
                text = agent.agentDesc ?: "",
                modifier = Modifier.padding(top = 6.intDpToDimen()),
                color = "#1F2524".toColor(),
                fontSize = 10.sp,
                lineHeight = 15.sp,
            )
        }
    }
}


/**
 * The hour runs from 0 to 23 in the default time zone. Hours from 18 through 5 the next morning
 * fall to ic_ai_time_4. For example, 13:59 gives hour 13 and ic_ai_time_2, and 14:00 switches to
 * ic_ai_time_3.
 */
fun currentTimeIconRes(): Int {
    val calendar = Calendar.getInstance()
    val hour = calendar.get(Calendar.HOUR_OF_DAY)
    return when (hour) {
        in 6..7 -> R.mipmap.ic_ai_time_0
        in 8..11 -> R.mipmap.ic_ai_time_1
        in 12..13 -> R.mipmap.ic_ai_time_2
        in 14..17 -> R.mipmap.ic_ai_time_3
        else -> R.mipmap.ic_ai_time_4
    }
}
