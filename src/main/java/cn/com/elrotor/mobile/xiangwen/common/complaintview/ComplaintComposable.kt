/*
 * Renders one clickable complaint entry from a ComplaintViewModel: a title, an optional text
 * digest, then either up to three small images or one video thumbnail, a location and time row,
 * and, when iscengfang is set, a reply strip and a corner badge. Taps are debounced through the
 * remembered lastClickTime state. Each accepted tap either shows a toast for items whose status is
 * "0" or passes the detail fields to XiangWenService, loaded through VocServiceLoader. An outer
 * Box stacks the badge over the content column, and a divider follows only for history items.
 */
package cn.com.elrotor.mobile.xiangwen.common.complaintview

import android.text.TextUtils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.vocDp
import cn.com.elrotor.composebase.dimen.vocSp
import cn.com.elrotor.composebase.splashactivity.utils.getItemColor_Color_256
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.services.xiangwen.XiangWenService
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xiangwen.R

/**
 * Draws the entry for one ComplaintViewModel and opens its detail on tap. Reads the model
 * directly, so the caller must pass a model whose composeTitle is non-null. When content is
 * non-empty, contentDigest must also be non-null, because both are force-unwrapped and a null
 * there throws during composition.
 */
@Composable
fun ComplaintComposable(data: ComplaintViewModel) {
    val context = LocalContext.current
    // 800毫秒内防止重复点击
    var lastClickTime by remember { mutableStateOf(0L) }
    // The click handler sits on the outermost Column, so a tap anywhere on the entry counts,
    // including the badge and the divider area.
    Column(
        modifier = Modifier.clickable {
            val currentTime = System.currentTimeMillis()
            // Example: if the last accepted tap was at 1000 ms, a tap at 1500 gives 700, which is
            // below 1000, so it is ignored. A tap at 1900 gives 1100 and is accepted. The initial
            // value of 0 lets the first tap through.
            if (currentTime - 800 >= lastClickTime) {
                // Only an exact "0" status blocks navigation. A null, empty or any other status
                // falls through and opens the detail screen.
                if (!TextUtils.isEmpty(data.status) && "0" == data.status) {
                    MyToast.show(context, "您发布的内容因处于审核中，请您在审核通过后再查看")
                } else {
                    VocServiceLoader.load(XiangWenService::class.java).startComplaintDetail(
                        data.detailId,
                        data.detailUrl,
                        data.detailType,
                        data.router.toString()
                    )
                }
                // Updated after both branches, so repeated taps on a blocked item also show the
                // toast at most once per 800 ms.
                lastClickTime = currentTime
            }
        }
    ) {
        // A Box is used so that the badge drawn later in it can overlap the content column at the
        // top-end corner.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // 标题和详情
            Column(
                modifier = Modifier.padding(vocDp(13))
            ) {
                VocText(
                    data.composeTitle!!,
                    color = Color.Black,
                    fontSize = vocSp(15),
                    lineHeight = vocSp(19),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
                // A padding on an empty Spacer yields a 6-unit vertical gap between the title and
                // the digest.
                Spacer(modifier = Modifier.padding(top = vocDp(6)))
                if (!TextUtils.isEmpty(data.content)) {
                    VocText(
                        data.contentDigest!!,
                        color = Color(0xFF191F24),
                        fontSize = vocSp(12),
                        lineHeight = vocSp(18),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                    )
                }
                // Requires imageA before any image row is drawn, so an item with only imageB or
                // imageC shows no images.
                if (TextUtils.isEmpty(data.video) && !TextUtils.isEmpty(data.imageA)) {// 没有视频时显示图片
                    Spacer(modifier = Modifier.height(vocDp(9)))
                    Row {
                        // Each image is checked on its own, but the 3-unit spacers are always
                        // emitted, so a missing image leaves neighbouring gaps side by side.
                        if (!TextUtils.isEmpty(data.imageA)) {
                            VocAsyncImage(
                                data.imageA!!,
                                modifier = Modifier
                                    .width(vocDp(96))
                                    .height(vocDp(63))
                                    .clip(RoundedCornerShape(8.0f)),
                                scale = ContentScale.Crop,
                                isLocalResource = true,
                                size = PICTURE_SIZE.SMALL,
                            )
                        }
                        Spacer(modifier = Modifier.width(vocDp(3)))
                        if (!TextUtils.isEmpty(data.imageB)) {
                            VocAsyncImage(
                                data.imageB!!,
                                modifier = Modifier
                                    .width(vocDp(96))
                                    .height(vocDp(63))
                                    .clip(RoundedCornerShape(8.0f)),
                                scale = ContentScale.Crop,
                                isLocalResource = true,
                                size = PICTURE_SIZE.SMALL,
                            )
                        }
                        Spacer(modifier = Modifier.width(vocDp(3)))
                        if (!TextUtils.isEmpty(data.imageC)) {
                            VocAsyncImage(
                                data.imageC!!,
                                modifier = Modifier
                                    .width(vocDp(96))
                                    .height(vocDp(63))
                                    .clip(RoundedCornerShape(8.0f)),
                                scale = ContentScale.Crop,
                                isLocalResource = true,
                                size = PICTURE_SIZE.SMALL,
                            )
                        }
                        Spacer(modifier = Modifier.width(vocDp(3)))
                    }
                }
                if (!TextUtils.isEmpty(data.video)) {// 一个视频的情况
                    Spacer(modifier = Modifier.height(vocDp(9)))
                    // Later children in a Box draw on top, so the 20 by 20 icon is laid over the
                    // centre of the full-width, 166-high video thumbnail.
                    Box {
                        VocAsyncImage(
                            data.video!!,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(vocDp(166))
                                .clip(RoundedCornerShape(8.0f)),
                            scale = ContentScale.Crop,
                            isLocalResource = true,
                        )
                        VocAsyncImage(
                            R.mipmap.icon_news_item_thumb_video,
                            modifier = Modifier
                                .width(vocDp(20))
                                .height(vocDp(20))
                                .align(Alignment.Center)
                        )
                    }
                }
                // Fixed 12-unit gap before the location row, whether or not any media was shown
                // above it.
                Spacer(modifier = Modifier.height(vocDp(12)))
                // 位置和提问时间
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Only the icon depends on areaName. The 2-unit spacer and the text are always
                    // placed, with an empty string when areaName is null.
                    if (!TextUtils.isEmpty(data.areaName)) {
                        VocAsyncImage(
                            R.mipmap.ic_xiangwen_location,
                            modifier = Modifier
                                .width(vocDp(8))
                                .height(vocDp(9))
                        )
                    }
                    Spacer(modifier = Modifier.width(vocDp(2)))
                    VocText(
                        data.areaName ?: "",
                        color = Color(0xFFB7B7B7),
                        fontSize = vocSp(10)
                    )
                    // The weighted spacer takes all remaining width, pushing contentTime to the
                    // right edge of the row.
                    Spacer(modifier = Modifier.weight(1f))
                    VocText(
                        data.contentTime ?: "",
                        color = Color(0xFFB7B7B7),
                        fontSize = vocSp(10)
                    )
                }

                // The reply strip appears only when iscengfang is true, and the same flag controls
                // the badge drawn after this column.
                if (data.iscengfang) {
                    Spacer(modifier = Modifier.height(vocDp(6)))
                    // The Box is 29 units tall while the background image is 25 and starts at the
                    // top. The Row fills all 29 units, so its text is centred about 2 units below
                    // the background's centre.
                    Box(modifier = Modifier.height(vocDp(29))) {
                        val responseModifier =
                            Modifier
                                .fillMaxWidth()
                                .height(vocDp(25))
                        // FillBounds stretches the background to the full width without keeping
                        // its aspect ratio.
                        VocAsyncImage(
                            R.drawable.official_response_background,
                            modifier = responseModifier,
                            scale = ContentScale.FillBounds,
                        )
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // With zero or more than two reply ids the list stays transparent, so
                            // no colour shows; one id is repeated so the gradient
                            // becomes a solid colour, and two ids give a left-to-right blend.
                            var colors = listOf(Color.Transparent, Color.Transparent)
                            if (data.replyBuIds.size == 1) {
                                colors = listOf(
                                    getItemColor_Color_256(data.replyBuIds[0]),
                                    getItemColor_Color_256(data.replyBuIds[0]),
                                )
                            } else if (data.replyBuIds.size == 2) {
                                colors = listOf(
                                    getItemColor_Color_256(data.replyBuIds[0]),
                                    getItemColor_Color_256(data.replyBuIds[1]),
                                )
                            }

                            // The gradient from the colours chosen above is the only background
                            // behind replyBuName. Font padding is turned off so the 1-unit padding
                            // fits tightly around the glyphs.
                            VocText(
                                data.replyBuName ?: "",
                                modifier = Modifier
                                    .background(Brush.horizontalGradient(colors = colors))
                                    .padding(vocDp(1))
                                    .align(Alignment.CenterVertically),
                                color = Color(0xFFFFFFFF),
                                fontSize = vocSp(8),
                                style = TextStyle(
                                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                                ),
                            )
                            Spacer(modifier = Modifier.width(vocDp(7)))
                            // Capped at 145 units and one line, so a long title ends with an
                            // ellipsis instead of pushing the trailing label out of the row.
                            VocText(
                                data.title ?: "",
                                modifier = Modifier
                                    .widthIn(min = vocDp(0), max = vocDp(145))
                                    .align(Alignment.CenterVertically),
                                color = Color.Black,
                                fontSize = vocSp(11),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                            Spacer(modifier = Modifier.width(vocDp(5)))
                            // The fixed label gets the same 145-unit cap, but it comes after the
                            // title, so it only receives whatever width the title leaves.
                            VocText(
                                "回复了该提问",
                                modifier = Modifier
                                    .widthIn(min = vocDp(0), max = vocDp(145))
                                    .align(Alignment.CenterVertically),
                                color = Color(0xFFB7B7B7),
                                fontSize = vocSp(10),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }

            // Drawn after the content column in the outer Box and aligned to TopEnd, so the 45 by
            // 45 badge, inset by 3 units, overlaps the upper right of the title area.
            if (data.iscengfang) {
                VocAsyncImage(
                    R.mipmap.responsed,
                    modifier = Modifier
                        .padding(vocDp(3))
                        .width(vocDp(45))
                        .height(vocDp(45))
                        .align(Alignment.TopEnd)
                )
            }
        }
        // The divider is inset 13 units on each side to line up with the content padding. Its 0.5
        // height uses plain dp rather than vocDp, so it does not follow the same scaling.
        if (data.isHistoryItem) {
            // 分割线
            Spacer(
                modifier = Modifier
                    .padding(horizontal = vocDp(13))
                    .background(Color(0xFFEEEEEE))
                    .fillMaxWidth()
                    .height(0.5.dp),
            )
        }
    }
}
