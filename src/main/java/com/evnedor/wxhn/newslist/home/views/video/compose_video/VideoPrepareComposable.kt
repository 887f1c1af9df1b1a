/*
 * Shows a video card's cover image until playback has really begun, and opens a detail screen on
 * tap in some builds. The local `prepare` flag follows the view model's play state: 0 sets it true
 * and 3 sets it false. The cover stays while `prepare` is true or `isVideoStart` is false, and
 * tapping the cover sets `isVideoStart`. When the channel-nine or isBenShiPin flag is on, a
 * full-size overlay sends taps to `openVideoDetail` instead.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.utils.GsonUtils
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.customview.NewsType
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.PICTURE_SIZE
import cn.com.elrotor.mobile.common.views.VocAsyncImage

import coil.compose.AsyncImage

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.jingxuan.videoTimeFromValues
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

@Composable
fun VideoPrepareComposable(viewModel: VideoViewModel, isVideoStart: MutableState<Boolean>) {
    // Starts true, so the cover shows on first composition even if `isVideoStart` is already true.
    var prepare by remember {
        mutableStateOf(true)
    }

    Box {
    // Both conditions must clear to hide the cover. For example, with `isVideoStart` true and the
    // play state at 1, `prepare` is still true, so the cover stays up with a spinner.
    if (prepare || !isVideoStart.value) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = Color(0xFFF9FAF9))
                .clickable(onClick = { isVideoStart.value = true })
        ) {

            VocAsyncImage(
                data = viewModel.videoPackage.cover,
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
                scale = ContentScale.FillHeight,
                size = PICTURE_SIZE.BIG
            )

            // The `as Int` cast throws if the play state holds a non-Int. State 0 shows the play
            // icon and state 1 shows the spinner; any other value shows neither.
            if ((viewModel.videoPackage.videoPlayState.value as Int) == 0)
                AsyncImage(
                    model = R.mipmap.ic_video_play_button,
                    contentDescription = null,
                    modifier = Modifier
                        .width(intDpToDimen(dp = 20))
                        .height(intDpToDimen(dp = 22))
                        .align(Alignment.Center)
                )

            if ((viewModel.videoPackage.videoPlayState.value as Int) == 1)
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = Color.White
                )

            // A zero or negative duration hides the time badge in the bottom-end corner.
            if (viewModel.videoPackage.video.duration > 0) {

                videoTimeFromValues(
                    modifier = Modifier
                        .height(intDpToDimen(dp = 15))
                        .background(color = Color(0xFFAEAEAE))
                        .padding(horizontal = intDpToDimen(5))
                        .align(Alignment.BottomEnd)
                    ,
                    timeFromValues = CommonTools.formatSeconds(
                        viewModel.videoPackage.video.duration
                    ),
                )
            }
        }
    }

    // This Box comes after the cover in the outer Box, so it is drawn on top of it.
    // `matchParentSize` makes it cover the whole card, so taps go to `openVideoDetail`.
    if (ComposeBaseApplication.isChannelNine || ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin)) {
        Box(
            Modifier.matchParentSize().noAnimateClick(onClick = {
                openVideoDetail(viewModel)
            })
        )
    }
    }

    // Runs again on each play-state change. States other than 0 and 3 leave `prepare` unchanged,
    // so the cover survives the loading state 1.
    LaunchedEffect(viewModel.videoPackage.videoPlayState.value) {
        when ((viewModel.videoPackage.videoPlayState.value as Int)) {
            0 -> {
                prepare = true
            }

            3 -> {
                prepare = false
            }
        }
    }
}

/**
 * Chooses among three destinations: a generic route, the dedicated video detail screen, or the
 * item's URL when there is no router.
 */
private fun openVideoDetail(model: VideoViewModel) {
    val router = model.router
    if (router != null) {
        // The generic route is used only for non-`DETAIL_VIDEO` items when the isBenShiPin flag is
        // off. Every other routed item gets the video detail screen.
        if ((router.newsType != NewsType.DETAIL_VIDEO &&
                    !ComposeBaseApplication.instance!!.resources.getBoolean(R.bool.isBenShiPin))
        ) {
            IntentUtil.route(ComposeBaseApplication.instance, model.router)
        } else {
            // The detail screen receives the router's `classId` and `newsId` as
            // `BenVideoDetailParams` serialized to JSON.
            val videoDetailParam = BenVideoDetailParams()
            videoDetailParam.classId = model.router.classId
            videoDetailParam.videoId = model.router.newsId
            SPIInstance.media.startBenVideoDetailActivity(GsonUtils.toJson(videoDetailParam))
        }
    } else {
        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, model.url)
    }
}
