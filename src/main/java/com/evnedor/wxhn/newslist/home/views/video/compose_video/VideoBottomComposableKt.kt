/*
 * Draws the metadata-and-actions row shown under a video item in a news list, reading every value
 * and callback from one VideoViewModel. From left to right it places an optional tag badge, an
 * optional media-account entry, an optional channel entry and the publish time. A weighted spacer
 * then pushes the like, comment, share and dislike controls to the right edge. Each optional piece
 * is emitted only when its view-model check passes, so hidden pieces leave no gap. Clicks go back
 * to the view model or, for the channel entry, to the news service.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.base.util.DateUtil
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNotInterestComposable
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * Holds no state of its own and rebuilds the row from whatever the view model holds at each
 * recomposition.
 */
@Composable
fun VideoBottomComposable(viewModel: VideoViewModel) {
    // The context is read here so the channel entry can check which activity hosts the list.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = intDpToDimen(7)),
            verticalAlignment = CenterVertically,
        ) {
            // The badge needs commonBottomViewModel to be present and link_tag to be above zero,
            // so a tag of 0 or less hides it.
            if (viewModel.commonBottomViewModel != null && viewModel.commonBottomViewModel.link_tag > 0) {
                // The box stays a fixed 25 by 13 size however long tag_text() is, with the text
                // centered inside it.
                Box(
                    modifier = Modifier
                        .padding(end = intDpToDimen(6))
                        .width(intDpToDimen(25))
                        .height(intDpToDimen(13))
                        .clip(RoundedCornerShape(intDpToDimen(1)))
                        .background(color = Color(parseColorOrDefault("#FCF1E6").toULong())),
                    contentAlignment = Alignment.Center
                ) {
                    VocText(
                        text = viewModel.commonBottomViewModel.tag_text(),
                        color = Color(parseColorOrDefault("#BB6E4E").toULong()),
                        fontSize = sp(10)
                    )
                }
            }
            // The whole inner Row is the click target, so a tap on the icon, the name or the arrow
            // calls onXhnHaoClicked.
            if (viewModel.isShowXhnHao()) {
                Row(
                    modifier = Modifier
                        .padding(end = intDpToDimen(6))
                        .clickable {
                            viewModel.onXhnHaoClicked()
                        },
                    verticalAlignment = CenterVertically
                ) {
                    // The icon and the name are checked separately. An empty icon leaves the name
                    // and arrow, but an empty name drops both the name and the arrow, which leaves
                    // only the icon.
                    if (!TextUtils.isEmpty(viewModel.router.mediaIcon)) {
                        AsyncImage(
                            model = viewModel.router.mediaIcon,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = intDpToDimen(3))
                                .size(intDpToDimen(13)),
                            contentScale = ContentScale.Crop
                        )
                    }
                    if (!TextUtils.isEmpty(viewModel.router.mediaName)) {
                        VocText(
                            text = viewModel.router.mediaName,
                            color = Color(4281545523),
                            fontSize = sp(10)
                        )
                        AsyncImage(
                            model = R.mipmap.ic_xs_channel_arrow,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = intDpToDimen(2))
                                .width(intDpToDimen(4))
                                .height(intDpToDimen(7))
                        )
                    }
                }
            }
            if (viewModel.isShowClassName()) {
                // This matches any host activity whose class name contains the text. It is
                // computed outside the click lambda so that the click handler and the arrow below
                // use the same result.
                val isSplashActivity = context.javaClass.name.contains("SplashActivity")
                Row(
                    modifier = Modifier
                        .padding(end = intDpToDimen(6))
                        .height(intDpToDimen(18))
                        .clickable {
                            // The channel page is only opened from within SplashActivity
                            if (isSplashActivity) {
                                // channel_id is turned into a string because openOtherNews takes
                                // the id in that form.
                                SPIInstance.news.openOtherNews(viewModel.channel_id.toString(), viewModel.channel_name)
                            }
                        },
                    verticalAlignment = CenterVertically
                ) {
                    // Only the channel icon is optional. The channel_name text below is emitted
                    // whenever this branch runs, even if it is empty.
                    if (!TextUtils.isEmpty(viewModel.ClassIcon)) {
                        AsyncImage(
                            model = viewModel.ClassIcon,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(end = intDpToDimen(3))
                                .size(intDpToDimen(13)),
                            contentScale = ContentScale.Crop
                        )
                    }
                    VocText(
                        text = viewModel.channel_name,
                        color = Color(parseColorOrDefault("#515559").toULong()),
                        fontSize = sp(11),
                        lineHeight = sp(16)
                    )
                    // The arrow appears only in the same case in which a tap opens the channel, so
                    // it marks the entry as tappable.
                    if (isSplashActivity) {
                        AsyncImage(
                            model = R.mipmap.ic_xs_channel_arrow,
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = intDpToDimen(2))
                                .width(intDpToDimen(4))
                                .height(intDpToDimen(7))
                        )
                    }
                }
            }
            // The relative publish time is formatted by DateUtil and is always shown, even when
            // every earlier entry is hidden.
            VocText(
                text = DateUtil.getTimeAgoLimit24Hours(viewModel.publish_time),
                color = Color(4288586921),
                fontSize = sp(10)
            )
            // weight(1f) takes all the leftover width. Its 5dp height is below the 13dp and taller
            // items, so it never sets the row height.
            Spacer(modifier = Modifier
                .height(intDpToDimen(5))
                .weight(1f))

            // Like and comment controls are both left out for live videos.
            if (!viewModel.isLiveVideo) {
                ListZanComposable(
                    Modifier.padding(end = intDpToDimen(13)),
                    viewModel.zanCount,
                    viewModel
                )
            }
            if (!viewModel.isLiveVideo()) {
                VideoCommentComposable(viewModel)
            }
            // The share button is always present at a fixed 14dp size.
            ShareButtonComposable(
                Modifier.size(intDpToDimen(14)), viewModel
            )
            // The == true check treats a null commonBottomViewModel as no dislike. The 13dp outer
            // start padding is followed by a 19dp box and 4dp inner padding, which leaves 19 − 2×4
            // = 11dp for the icon itself.
            if (viewModel.commonBottomViewModel?.isNeedDislike == true) {
                NewsNotInterestComposable(
                    Modifier
                        .padding(start = intDpToDimen(13))
                        .size(intDpToDimen(19))
                        .padding(intDpToDimen(4)), viewModel.commonBottomViewModel, viewModel
                )
            }
        }
    }

}
