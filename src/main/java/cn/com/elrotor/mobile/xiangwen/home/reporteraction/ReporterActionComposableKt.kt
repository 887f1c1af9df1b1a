/*
 * Renders one reporter-action list item from an item view model: a title, optional body text, up
 * to three thumbnails, a footer row and a grey separator band. The whole item is one clickable
 * column that opens the detail screen, passing along the item's id, type, url and title. A
 * timestamp kept with remember across recompositions throttles repeated taps so quick double taps
 * open only one screen. Thumbnails are shown only when the first image URL is non-empty, so images
 * in the second or third slot alone are never displayed.
 */
@file:JvmName("ReporterActionComposableKt")

package cn.com.elrotor.mobile.xiangwen.home.reporteraction

import cn.com.elrotor.mobile.xiangwen.reporteraction.views.itemview.ReporterActionRecyclerViewItemViewModel
import android.content.Intent
import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.composables.VocAnnotatedText
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity

@Composable
fun ReporterActionComposable(data: ReporterActionRecyclerViewItemViewModel) {
    // Needed both to build the Intent and to start the activity from inside the click lambda.
    val context = LocalContext.current
    // Starts at 0, so the first tap always passes the throttle check because the current
    // wall-clock time is far above 800.
    var lastClickTime by remember {
        mutableStateOf(0L)
    }
    // The clickable modifier sits on the outer column, so taps on the grey separator band also
    // open the detail screen.
    Column(modifier = Modifier.clickable {
        val currentClickTime = System.currentTimeMillis()
        // ignore clicks that follow the previous one within 800 ms
        if (currentClickTime - 800 >= lastClickTime) {
            // The is_complaint extra is always false here, whatever the item holds.
            val intent = Intent(context, XiangWenDetailActivity::class.java)
            intent.putExtra("id", data.id)
            intent.putExtra("type", data.type)
            intent.putExtra("url", data.url)
            intent.putExtra("title", data.title)
            intent.putExtra("is_complaint", false)
            context.startActivity(intent)
            // Updated only when a tap is accepted, so rejected taps do not extend the window: last
            // accepted at 10000, a tap at 10500 is dropped (9700 < 10000) and a tap at 10800 opens
            // (10000 >= 10000).
            lastClickTime = currentClickTime
        }
    }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Box(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(), contentAlignment = Alignment.TopStart) {
            // The 13-unit padding wraps the text, images and footer but not the separator below,
            // which spans the full width.
            Column(modifier = Modifier.padding(scaledDp(13)), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // 标题
                VocAnnotatedText(data.composeTitle!!, color = Color.Black,
                        fontSize = scaledSp(15), lineHeight = scaledSp(19),
                        overflow = TextOverflow.Ellipsis, maxLines = 2)
                Spacer(modifier = Modifier.padding(top = scaledDp(6)))
                // TextUtils.isEmpty treats null and "" alike, so the non-null assertion inside
                // only runs on non-empty content.
                if (!TextUtils.isEmpty(data.content)) {
                    // 内容
                    VocText(data.content!!, color = Color(0xFF191F24),
                            fontSize = scaledSp(12), lineHeight = scaledSp(18),
                            overflow = TextOverflow.Ellipsis, maxLines = 2)
                }
                // The whole image row, with its 9-unit top gap, depends on the first URL; if only
                // the second or third URL is set, no image is shown.
                if (!TextUtils.isEmpty(data.firstImageUrl)) {
                    Spacer(modifier = Modifier.height(scaledDp(9)))
                    Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                        if (!TextUtils.isEmpty(data.firstImageUrl)) {
                            VocAsyncImage(data.firstImageUrl!!,
                                    modifier = Modifier
                                            .width(scaledDp(96))
                                            .height(scaledDp(63))
                                            .clip(
                                                    RoundedCornerShape(8.dp)),
                                    scale = ContentScale.Crop,
                                    size = PICTURE_SIZE.SMALL)
                        }
                        // These 3-unit gaps are added even when the neighbouring image is absent,
                        // so with one image the row still ends with two trailing gaps.
                        Spacer(Modifier.width(scaledDp(3)))
                        if (!TextUtils.isEmpty(data.secondImageUrl)) {
                            VocAsyncImage(data.secondImageUrl!!,
                                    modifier = Modifier
                                            .width(scaledDp(96))
                                            .height(scaledDp(63))
                                            .clip(RoundedCornerShape(8.dp)),
                                    scale = ContentScale.Crop,
                                    size = PICTURE_SIZE.SMALL)
                        }
                        Spacer(Modifier.width(scaledDp(3)))
                        if (!TextUtils.isEmpty(data.thirdImageUrl)) {
                            VocAsyncImage(data.thirdImageUrl!!,
                                    modifier = Modifier
                                            .width(scaledDp(96))
                                            .height(scaledDp(63))
                                            .clip(
                                                    RoundedCornerShape(8.dp)),
                                    scale = ContentScale.Crop,
                                    size = PICTURE_SIZE.SMALL)
                        }
                        Spacer(Modifier.width(scaledDp(3)))
                    }
                }
                Spacer(modifier = Modifier.height(scaledDp(12)))

                Row(Modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                    // A null footer text becomes an empty string so both texts stay in the row and
                    // the spacer layout does not change.
                    VocText(data.footerStartText ?: "", color = Color(0xFFB7B7B7),
                            fontSize = scaledSp(10))
                    // The weighted spacer takes all leftover width, pushing the end text to the
                    // right edge.
                    Spacer(Modifier.weight(1F))
                    VocText(data.footerEndText ?: "", color = Color(0xFFB7B7B7),
                            fontSize = scaledSp(10))
                }
            }
        }
        // A 7-unit light grey band under each item separates it from the next item in the list.
        Spacer(modifier = Modifier
                .background(Color(0xFFF5F5F5))
                .fillMaxWidth()
                .height(scaledDp(7)))
    }
}
