/*
 * Renders a news-list card with an optional title, a cropped cover picture and a countdown badge,
 * and routes to the item's target when tapped. CutdownTimerComposable builds the card and passes
 * the same CutdownTimerComposableModel to cutDownTimeStyle for the badge and to openCutdownRouter
 * for the click. The badge takes the model's remainingTime as an end instant in epoch seconds. It
 * turns that into whole days and hours against the device clock at composition time. Several
 * values are force-unwrapped, so a null enabled, remainingTime or FontSizeUtil.fontSize.value
 * throws during composition.
 */
package com.evnedor.wxhn.newslist.home.views.cutdowntimer

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import coil.compose.AsyncImage
import coil.compose.rememberAsyncImagePainter
import com.evnedor.wxhn.newslist.R
import java.util.Date

/**
 * Stacks the clickable white card, the countdown badge, 8 dp of space and a 4 dp light-grey
 * divider strip; only the card area above the badge reacts to taps.
 */
@Composable
fun CutdownTimerComposable(item: CutdownTimerComposableModel) {
    // Read here during composition because the click lambda runs outside composition and cannot
    // reach LocalContext on its own.
    val context = LocalContext.current
    Column {
        Column(
            modifier = Modifier
                .background(Color.White)
                .padding(horizontal = intDpToDimen(13))
                .padding(top = intDpToDimen(10), bottom = intDpToDimen(5))
                .clickable {
                    openCutdownRouter(item, context)
                }
        ) {
            // The title and its 10 dp gap appear only when enabled is true; a null enabled throws,
            // and a null title with enabled true still leaves the gap.
            if (item.enabled!!) {
                item.title?.let {
                    // Font size is 15 passed through sp with the current FontSizeUtil setting;
                    // long titles are cut to two lines with an ellipsis.
                    VocText(
                        it,
                        color = Color(0xFF131516),
                        fontSize = sp(15, FontSizeUtil.fontSize.value!!.toInt()),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }

                Spacer(modifier = Modifier.height(intDpToDimen(10)))
            }
            // Fills the card width at 166 dp high, cropping to fill, and shows default_pic while
            // picture_url loads.
            AsyncImage(
                model = item.picture_url,
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(166))
                    .clip(RoundedCornerShape(intDpToDimen(2))),
                placeholder = rememberAsyncImagePainter(context.getDrawable(R.drawable.default_pic)),
                contentScale = ContentScale.Crop
            )
            Spacer(modifier = Modifier.height(0.dp))
        }
        // Sits outside the clickable Column, so taps on the badge or the divider below do not open
        // the router.
        cutDownTimeStyle(item)
        Spacer(modifier = Modifier.height(intDpToDimen(8)))
        Spacer(
            modifier = Modifier
                .height(intDpToDimen(4))
                .fillMaxWidth()
                .background(Color(0xFFF9F9F9))
        )
    }
}

/**
 * 按 router 打开对应页面
 */
fun openCutdownRouter(model: CutdownTimerComposableModel, context: Context) {
    // Does nothing when router is null; otherwise the string goes unchanged to IntentUtil.route.
    model.router?.let { router ->
        IntentUtil.route(context, router)
    }
}

/**
 * Draws a centered badge: a short bar on each side and, between them, the label, one tile per day
 * digit, the day unit, two hour tiles and the hour unit; nothing at all is drawn once the end time
 * has passed.
 */
@Composable
fun cutDownTimeStyle(item: CutdownTimerComposableModel){
    // Subtracts the current time in seconds from remainingTime, so an end of 1000 with a clock at
    // 400 gives 600 s left. The value is computed only when this composable runs and nothing here
    // schedules a recomposition, so it stays as of the last composition.
    val remainingTime = kotlin.run {
        val currentTimestamp: Long = (Date().time / 1000)
        item.remainingTime!! - currentTimestamp
    }

    // Whole days left, truncated. For example, 200000 s left gives day = 2 and wholeHours = 200000 /
    // 3600 - 48 = 55 - 48 = 7.
    val day = remainingTime / (24 * 60 * 60)
    val wholeHours = remainingTime / (60 * 60) - day * 24 // 小时
    // 未结束但不足一小时时按 1 小时显示
    val hour = if (remainingTime > 0 && day == 0L && wholeHours == 0L) 1L else wholeHours
    // Division truncates toward zero, so past end times fail this test: -100 s gives day 0 and
    // hour 0, and -100000 s gives day -1 and hour -27 + 24 = -3. Any positive time reaches the
    // row, since 1800 s left gives day 0 and hour forced to 1.
    if (day > 0 || hour > 0L) {
        Row(
            modifier = Modifier
                .background(Color.Transparent)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left bar: the Box fills with FBE0D0 and insets its content 1 dp at end and bottom,
            // so that solid color shows as a 1 dp edge right of and below the lighter 17 by 3 dp
            // gradient bar.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFFFBE0D0), Color(0xFFFBE0D0))),
                        shape = RoundedCornerShape(intDpToDimen(3)),
                    )
                    .padding(end = intDpToDimen(1), bottom = intDpToDimen(1))
            ) {
                Spacer(
                    modifier = Modifier
                        .size(width = intDpToDimen(17), height = intDpToDimen(3))
                        .background(
                            brush = Brush.horizontalGradient(listOf(Color(0xFFFCF4EB), Color(0xFFFDE9DD))),
                            shape = RoundedCornerShape(intDpToDimen(3))
                        )
                )
            }

            // Padding before background keeps 13 dp horizontal and 7 dp vertical clear around the
            // badge, spacing it from the side bars; the later 1 dp end and bottom inset gives the
            // same edge as the bars.
            Box(
                modifier = Modifier
                    .padding(horizontal = intDpToDimen(13), vertical = intDpToDimen(7))
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFFFBE0D0), Color(0xFFFBE0D0))),
                        shape = RoundedCornerShape(intDpToDimen(3)),
                    )
                    .padding(end = intDpToDimen(1), bottom = intDpToDimen(1))
            ) {
                // The lighter FCF4EB to FDE9DD gradient with 13 dp and 7 dp padding holds the text
                // and all digit tiles on one line.
                Row(
                    modifier = Modifier
                        .background(
                            brush = Brush.horizontalGradient(listOf(Color(0xFFFCF4EB), Color(0xFFFDE9DD))),
                            shape = RoundedCornerShape(intDpToDimen(3))
                        )
                        .padding(
                            start = intDpToDimen(13),
                            top = intDpToDimen(7),
                            end = intDpToDimen(13),
                            bottom = intDpToDimen(7)
                        )
                ) {
                    VocText(
                        "倒计时",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(0xFFFE4F02),
                        fontSize = sp(12, FontSizeUtil.fontSize.value!!.toInt()),
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(intDpToDimen(2)))
                    // 天数逐位显示
                    for (digit in day.toString()) {
                        // day.toString() yields one tile per decimal digit, so 12 days draws tiles
                        // 1 and 2; when only hours remain day is 0 and a single 0 tile shows.
                        Box(
                            modifier = Modifier
                                .size(width = intDpToDimen(14), height = intDpToDimen(20))
                                .align(Alignment.CenterVertically),
                            contentAlignment = Alignment.Center
                        ) {
                            // Each tile layers the cutdown_num_bg image under a white centered
                            // digit in a fixed 14 by 20 dp box.
                            VocAsyncImage(
                                R.drawable.cutdown_num_bg,
                                modifier = Modifier.fillMaxSize()
                            )
                            VocText(
                                "$digit",
                                color = Color.White,
                                fontSize = sp(12, FontSizeUtil.fontSize.value!!.toInt()),
                                textAlign = TextAlign.Center,
                                maxLines = 1
                            )
                        }
                        Spacer(modifier = Modifier.width(intDpToDimen(3)))
                    }
                    VocText(
                        "天",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(0xFFFE4F02),
                        fontSize = sp(12, FontSizeUtil.fontSize.value!!.toInt()),
                        maxLines = 1
                    )
                    Spacer(modifier = Modifier.width(intDpToDimen(3)))
                    Box(
                        modifier = Modifier
                            .size(width = intDpToDimen(14), height = intDpToDimen(20))
                            .align(Alignment.CenterVertically),
                        contentAlignment = Alignment.Center
                    ) {
                        VocAsyncImage(
                            R.drawable.cutdown_num_bg,
                            modifier = Modifier.fillMaxSize()
                        )
                        // Whenever the row is shown, hour lies between 1 and 23, so the tens and
                        // units tiles always cover it; 7 hours shows 0 and 7.
                        VocText(
                            "${hour / 10}",
                            color = Color.White,
                            fontSize = sp(12, FontSizeUtil.fontSize.value!!.toInt()),
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                    Spacer(modifier = Modifier.width(intDpToDimen(3)))
                    Box(
                        modifier = Modifier
                            .size(width = intDpToDimen(14), height = intDpToDimen(20))
                            .align(Alignment.CenterVertically),
                        contentAlignment = Alignment.Center
                    ) {
                        VocAsyncImage(
                            R.drawable.cutdown_num_bg,
                            modifier = Modifier.fillMaxSize()
                        )
                        // Units digit of hour; with the tens tile before it, the forced single
                        // hour for under 3600 s shows 0 and 1.
                        VocText(
                            "${hour % 10}",
                            color = Color.White,
                            fontSize = sp(12, FontSizeUtil.fontSize.value!!.toInt()),
                            textAlign = TextAlign.Center,
                            maxLines = 1
                        )
                    }
                    Spacer(modifier = Modifier.width(intDpToDimen(3)))
                    VocText(
                        "小时",
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = Color(0xFFFE4F02),
                        fontSize = sp(12, FontSizeUtil.fontSize.value!!.toInt()),
                        maxLines = 1
                    )
                }
                // 左上角、右上角的小圆点
                Spacer(
                    modifier = Modifier
                        .padding(start = intDpToDimen(4), top = intDpToDimen(3))
                        .size(intDpToDimen(2))
                        .background(Color.Unspecified)
                )
                // Aligned to TopEnd of the badge Box, while the spacer above keeps the default
                // TopStart; both are 2 dp squares set 4 dp in from their side and 3 dp down.
                Spacer(
                    modifier = Modifier
                        .padding(top = intDpToDimen(3), end = intDpToDimen(4))
                        .size(intDpToDimen(2))
                        .background(Color.Unspecified)
                        .align(Alignment.TopEnd)
                )
            }

            // Right bar, built the same way as the left one so the badge sits symmetrically in the
            // centered row.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.horizontalGradient(listOf(Color(0xFFFBE0D0), Color(0xFFFBE0D0))),
                        shape = RoundedCornerShape(intDpToDimen(3)),
                    )
                    .padding(end = intDpToDimen(1), bottom = intDpToDimen(1))
            ) {
                Spacer(
                    modifier = Modifier
                        .size(width = intDpToDimen(17), height = intDpToDimen(3))
                        .background(
                            brush = Brush.horizontalGradient(listOf(Color(0xFFFCF4EB), Color(0xFFFDE9DD))),
                            shape = RoundedCornerShape(intDpToDimen(3))
                        )
                )
            }
        }

    }
}
