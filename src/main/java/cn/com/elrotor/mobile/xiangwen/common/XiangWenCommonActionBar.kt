/*
 * Draws a top bar 41 units high with a back icon at the start, a complaint image at the end and
 * the title centred across the whole bar. The back icon finishes the hosting activity. The
 * complaint image opens XiangWenComplaintTypeActivity and passes on the complaint_type string from
 * the current activity's intent. Taps that come within 800 ms of the last accepted tap are
 * ignored.
 */
package cn.com.elrotor.mobile.xiangwen.common

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity

import org.jetbrains.anko.internals.AnkoInternals

@Composable
fun XiangWenCommonActionBar(
    title:String
) {
    val context = LocalContext.current
    // The cast throws if the composable runs in a context that is not an Activity itself, such as
    // a wrapped context.
    val activity = context as Activity

    // The Box stacks the Row and the title, so the title is centred on the full padded width no
    // matter how wide the icons are.
    Box(
        modifier = Modifier
            .height(intDpToDimen(41))
            .padding(
                start = intDpToDimen(13),
                end = intDpToDimen(13),
            ),
        contentAlignment = Alignment.Center
    ) {
        // The weighted spacer pushes the complaint image to the far end, after the back icon.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(R.mipmap.icon_back),
                contentDescription = "back_btn",
                modifier = Modifier
                    .height(intDpToDimen(23))
                    .width(intDpToDimen(23))
                    .align(Alignment.CenterVertically)
                    .clickable {
                        // Closes the current activity without setting any result.
                        activity.finish()
                    },
                contentScale = ContentScale.Fit
            )
            // 占位
            Spacer(modifier = Modifier.weight(1f).fillMaxHeight())
            // 上次点击时间，800毫秒内的重复点击不处理
            val lastClickTime: MutableState<Long> = remember { mutableStateOf(0L) }
            // lastClickTime survives recomposition and starts at 0, so the first tap always
            // passes.
            VocAsyncImage(
                data = R.mipmap.i_want_complaint,
                modifier = Modifier
                    .width(intDpToDimen(78))
                    .height(intDpToDimen(22))
                    .clickable {
                        val currentTimeMillis = System.currentTimeMillis()
                        // Worked example: if the last accepted tap was at 10000 ms, a tap at 10500
                        // gives 9700, which is below 10000, so it is dropped. A tap at 10800 gives
                        // 10000 and passes.
                        if (currentTimeMillis - 800 >= lastClickTime.value) {
                            // If the current intent has no complaint_type extra, the pair carries
                            // null.
                            AnkoInternals.internalStartActivity(
                                activity,
                                XiangWenComplaintTypeActivity::class.java,
                                arrayOf<Pair<String, Any?>>(
                                    "complaint_type" to
                                            (activity.intent.extras?.getString("complaint_type")))
                            )
                            // The time is recorded only when a tap is accepted, so dropped taps do
                            // not push the 800 ms window forward.
                            lastClickTime.value = currentTimeMillis
                        }
                    })
        }
        // 中间标题
        VocText(
            text = title,
            modifier = Modifier,
            color = Color.Black,
            fontSize = 15.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Center,
        )
    }
}
