/*
 * Builds the card for one short video in a list: a cover, a title of up to two lines, a row with
 * the source and a like icon, and a live badge on top. A remembered `subscribed` state starts from
 * the saved like flag and is handed to onZanClick. That function flips the state and stores the
 * like, and the recomposition that follows swaps the icon. A tap anywhere else on the card goes to
 * onVideoClick. It packs the item into BenVideoDetailParams as JSON and opens one of three video
 * screens, or falls back to the item's url.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.text.TextUtils

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.booleanResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.LivePackage
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.benshipin.BenShiPinService
import cn.com.elrotor.mobile.common.utils.FontSizeUtil
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.common.views.ZanAnimPopupView

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.LiveStatusComposable
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanUtil

import java.util.ArrayList

/**
 * Short video card in the news list: cover, title, source and a like button.
 * Tapping the card opens the video detail.
 */
@Composable
fun BenVideoComposable(item: VideoViewModel) {
    // whether this video has already been liked
    val subscribed = remember { mutableStateOf(SharedPreferencesTools.isVideoZan(item.news_id)) }
    // The Box stacks its children, so the live badge added after the Column is drawn over the
    // card. The click handler on the Box covers the whole card, except the like icon, which has
    // its own handler.
    Box(
        modifier = Modifier
            .padding(intDpToDimen(4))
            .clickable(onClick = { onVideoClick(item) })
    ) {
        // The fixed height of 269 holds the 196 cover, plus 7 of top padding and 45 for the title
        // (248 in all), which leaves about 21 for the source row.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(269))
                .background(
                    Color.White,
                    RoundedCornerShape(intDpToDimen(7))
                )
                .border(
                    1.dp,
                    Color(0xFFECECEC),
                    RoundedCornerShape(intDpToDimen(7))
                )
        ) {
            // cover
            VocAsyncImage(
                item.pic,
                null,
                modifier = Modifier
                    .clip(RoundedCornerShape(intDpToDimen(7)))
                    .fillMaxWidth()
                    .height(intDpToDimen(196)),
                scale = ContentScale.Crop,
                size = PICTURE_SIZE.MIDDLE
            )
            // title
            VocText(
                item.title.toString(),
                modifier = Modifier
                    .padding(
                        start = intDpToDimen(8),
                        top = intDpToDimen(7),
                        end = intDpToDimen(8)
                    )
                    .height(intDpToDimen(45)),
                color = Color(0xFF2D2B2B),
                fontSize = sp(13, FontSizeUtil.fontSize.value!!.toInt()),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
            // source and like button
            Row(
                modifier = Modifier
                    .padding(
                        start = intDpToDimen(8),
                        end = intDpToDimen(8),
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Copying the nullable properties into locals lets the null checks below
                // smart-cast them, so their fields can be read without `?.`.
                val media = item.media
                val topicMedia = item.topicid_media
                // source name: media account, topic media account, channel, or the app name
                val channelName = if (item.is_media == 1 && media != null) {
                    media.account_name
                } else if (item.topicid_is_media == 1 && topicMedia != null) {
                    topicMedia.account_name
                } else if (booleanResource(R.bool.isBenShiPin)
                    && item.channel_name != null
                    && item.channel_name?.isNotEmpty() == true
                ) {
                    item.channel_name
                } else {
                    ComposeBaseApplication.instance!!.getString(R.string.application_name)
                }
                // The first two checks match those for channelName, so the avatar always belongs
                // to the same account as the name shown. The channel and app-name cases get an
                // empty string and no avatar URL.
                val avatar = if (item.is_media == 1 && media != null) {
                    media.avatar
                } else if (item.topicid_is_media == 1 && topicMedia != null) {
                    topicMedia.avatar
                } else {
                    ""
                }

                // avatar
                VocAsyncImage(
                    avatar,
                    null,
                    modifier = Modifier
                        .clip(CircleShape)
                        .width(intDpToDimen(13))
                        .height(intDpToDimen(13)),
                    scale = ContentScale.Crop,
                    placeholderRes = R.mipmap.ic_launcher,
                    isLocalResource = true,
                    size = PICTURE_SIZE.MIDDLE
                )
                // The font size is derived from the current FontSizeUtil setting, so the text
                // grows or shrinks with the user's chosen size.
                VocText(
                    channelName!!,
                    modifier = Modifier.padding(start = intDpToDimen(3)),
                    color = Color(0xFF888888),
                    fontSize = sp(9, FontSizeUtil.fontSize.value!!.toInt()),
                    maxLines = 1
                )
                // The weighted Spacer takes up all the width left in the row, which pushes the
                // like icon to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                // live videos have no like button
                if (!item.isLiveVideo()) {
                    // The drawable is picked from subscribed.value. Because onZanClick writes to
                    // that same state, the icon switches to the "on" image as soon as the next
                    // composition runs.
                    Image(
                        painter = painterResource(
                            id = if (subscribed.value) R.mipmap.ic_xs_zan_on_ben else R.mipmap.ic_xs_zan_off_ben
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(end = intDpToDimen(2))
                            .size(intDpToDimen(14))
                            .clickable(onClick = { onZanClick(subscribed, item) }),
                    )
                }
            }
        }
        // It is placed last in the Box so the badge sits above the cover at the top-left corner.
        BenLiveComposable(item)
    }
}

/**
 * Live status badge shown over the card for live items.
 */
@Composable
fun BenLiveComposable(item: VideoViewModel) {
    // The clip rounds the badge's corners to 3.
    Box(modifier = Modifier.clip(RoundedCornerShape(intDpToDimen(3)))) {
        // The badge is considered only when IsAtlas is 10 or the router marks the item as a live
        // broadcast. Any other item renders an empty Box.
        if (item.IsAtlas == 10 || item.router.newsType == NewsType.LIVE_BROADCAST) {
            val livePackage: LivePackage? = item.livePackage
            val liveStatus = livePackage?.livestatus
            // A null livePackage gives a null status, so nothing is shown. An empty status or "0"
            // also shows nothing.
            if (!liveStatus.isNullOrEmpty() && liveStatus != "0") {
                LiveStatusComposable(liveStatus, this)
            }
        }
    }
}

/**
 * A like can only be added here. There is no path back from liked to not liked.
 */
private fun onZanClick(
    subscribed: MutableState<Boolean>,
    model: VideoViewModel
) {
    // Once the state is true, later taps return at once, so saveZan is not called again for this
    // state.
    if (subscribed.value) {
        return
    }
    // The value is always false at this point, so this sets it to true and triggers recomposition.
    subscribed.value = !subscribed.value
    VideoZanUtil.saveZan(model.news_id)
    // play the default animation only when no custom like icons are set
    if (TextUtils.isEmpty(model.icon_like) && TextUtils.isEmpty(model.icon_liked)) {
        ZanAnimPopupView.showZanAnim()
    }
}

/**
 * Opens the detail screen for a non-live item that has a router. Every other case opens model.url.
 */
private fun onVideoClick(model: VideoViewModel) {
    if (model.router != null && !model.isLiveVideo()) {
        // The paging fields are fixed at page 1, index 0, order 0 and rTime 0, because the list
        // passed on holds only this one item.
        val selectData = BenVideoDetailParams()
        selectData.page = "1"
        selectData.index = "0"
        selectData.order = "0"
        selectData.rTime = "0"
        selectData.classId = model.ClassID
        selectData.videoId = model.news_id
        val list = ArrayList<BaseViewModel>()
        // The model is serialized into its own newsListString before it is added as the only entry
        // of videoList.
        model.newsListString = GsonUtils.toJson(model)
        list.add(model)
        selectData.videoList = list
        selectData.isSingle = false
        selectData.isFromNewsList = true
        // benType 3 sets the personal flag and benType 4 sets the BenKe-home flag. Both values are
        // also checked in the branches below.
        selectData.isFromPersonal = model.benType == 3
        selectData.isFromeBenKeHome = model.benType == 4

        // This JSON is taken before topicId and topicTitle are set. The topic branch therefore
        // serializes selectData again after adding them.
        val json: String = GsonUtils.gson.toJson(selectData)

        // For example, an item with media, benType 3 and is_video_topic 1 skips this branch
        // because of benType and opens the compilation screen. The same item with is_video_topic 0
        // falls through to startBenVideoDetailActivity.
        if (model.media != null && model.benType != 3) {
            val obj = VocServiceLoader
                .load(BenShiPinService::class.java)
            obj.openVideoDetail(ComposeBaseApplication.instance, json);
        } else if (model.is_video_topic == 1 && model.benType == 3) {
            // The topic id is turned into a string to fit the string-typed params field.
            selectData.topicId = model.topic_id.toString() + ""
            selectData.topicTitle = model.topic_title
            val topicBenTopJson: String = GsonUtils.gson.toJson(selectData)
            SPIInstance.media.startBenCompilationVideoActivity(topicBenTopJson);
        } else {
            SPIInstance.media.startBenVideoDetailActivity(json);
        }
    } else {
        // no router or a live video: open the item's url
        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, model.url);
    }
}
