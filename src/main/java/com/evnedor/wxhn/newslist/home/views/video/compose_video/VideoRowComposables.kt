/*
 * Renders one video card in the news list and decides whether it may autoplay. VideoComposable
 * either hands the card to BenVideoComposable for app 122, or builds the title, content and bottom
 * rows with a divider and then runs VideoController. The layout and the controller share one
 * remembered isVideoStart flag. VideoController sets the flag when this card is the first mostly
 * visible video, the list has stopped scrolling and the card is resumed. The visibility callback
 * clears it and releases this card's URL. shouldAutoPlay combines the saved setting, audio
 * playback and Wi-Fi state.
 */
package com.evnedor.wxhn.newslist.home.views.video.compose_video

import android.text.TextUtils
import android.util.Log
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VisibilityComposable
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * Log tag for the autoplay checks below.
 */
const val TAG = "VideoComposable"

@Composable
fun VideoComposable(item: VideoViewModel,) {
    //应用122按benType选择视频样式
    if (ComposeBaseApplication.instance!!.appId == "122" && !item.isZhuanTiReWenSub && item.benType != 1) {
        // For app 122 these cards use the ben layout and return early, so VideoController never
        // runs and they never autoplay here.
        BenVideoComposable(item)
        return
    }
    //专题热文 点播视频样式调整
    if (ComposeBaseApplication.instance!!.appId == "122" && item.isZhuanTiReWenSub && !item.isTwoComposableInOneColumn) {
        BenVideoComposable(item)
        return
    }

    // Shared by the content overlays and VideoController; remembered so it survives recomposition.
    val isVideoStart =
        remember {
            mutableStateOf(false)
        }
    Column {
        Column(Modifier
            .fillMaxWidth()
            .padding(start = 13.intDpToDimen(), end = 13.intDpToDimen(),top = 13.intDpToDimen())) {
            VideoTitleComposable(this, item)
            VideoContentComposable(isVideoStart, item)
            VideoBottomComposable(item)
        }
        // Divider under the card: a 0.8 dp line inset 13 dp on each side, with a 13 dp gap above
        // it.
        Spacer(
            modifier = Modifier
                .padding(start = 13.intDpToDimen(), end = 13.intDpToDimen(),top = 13.intDpToDimen())
                .fillMaxWidth()
                .height(0.8.dp)
                .background(Color(parseColorOrDefault("#EEEEEE").toULong()))
        )
    }
    // Gets the same isVideoStart instance that was passed to VideoContentComposable, so the layout
    // and the controller work on one flag.
    VideoController(item, isVideoStart)
}

@Composable
fun VideoController(
    item: VideoViewModel,
    isVideoStart: MutableState<Boolean>
) {
    // Reading both values here subscribes this composable to them, so a change recomposes it and
    // gives LaunchedEffect new keys.
    val status  = item.composableStatus.value
    val isListScrollInProgress = item.isListScrollInProgress.value
    // Keyed on lifecycle status and scroll state, so the checks rerun each time either changes,
    // e.g. when scrolling stops.
    LaunchedEffect(status, isListScrollInProgress) {
        //允许自动播放且未处于悬浮播放时，检查自动播放条件
        if (shouldAutoPlay() &&!VideoPlayer.getInstance().isFloatingActive()) {
            Log.d(TAG, "-1")
            Log.d(TAG, "model.title：${item.title}")
            Log.d(TAG, "model.isFirstMaxVisibleItemOfThisType().value：${item.isFirstMaxVisibleItemOfThisType.value}")
            Log.d(TAG, "model.visibleRatio.value：${item.visibleRatio.value}")
            Log.d(TAG, "model.isListScrollInProgress().value：${item.isListScrollInProgress.value}")
            Log.d(TAG, "model.composableStatus.value：${item.composableStatus.value}")
            Log.d(TAG, "model.false：${item.willRemoveAfterRefreshed}")
            Log.d(TAG, "isVideoStart.value：${isVideoStart.value}")
            //是否为该类型的卡片中，第一个大面积滚动到屏幕内的卡片
            if (item.isFirstMaxVisibleItemOfThisType.value&&
                item.visibleRatio.value>0.7f
                && item.isListScrollInProgress.value == ListScrollStatus.STOPPED
                && item.composableStatus.value == ComposableStatus.ON_RESUMED
                && !item.willRemoveAfterRefreshed
                && !isVideoStart.value) {
                // Reached only when all six checks hold. visibleRatio must be strictly above 0.7,
                // so 0.71 passes and 0.70 fails. isVideoStart must still be false, so a card that
                // already started is neither released nor restarted on the next key change.
                Log.d(TAG, "2")
                Log.d(TAG, "${item.title}满足条件")
                // Release whatever is playing first so only one list video plays at a time.
                VideoPlayer.getInstance().release()
                // This flag is the only start signal given from here, and it is the same state
                // that VideoContentComposable holds.
                isVideoStart.value = true
            }
            // Skip the release below; otherwise a card that fails the checks would stop a video
            // another card started.
            return@LaunchedEffect
        }
        Log.d(TAG, "${item.title}不满足条件3")
        // Reached only when autoplay is off or floating playback is active; this card then
        // releases the player too.
        VideoPlayer.getInstance().release()
    }

    // The callback resets the start flag so the card can autoplay again when it returns, and frees
    // only this card's URL.
    VisibilityComposable(item.title.toString()) {
        //不可见时关闭该视频
        isVideoStart.value = false
        VideoPlayer.getInstance().releaseByUrl(item.videoPackage.video.url)
    }
}

/**
 * Combines the user setting, current audio playback and Wi-Fi state. Example: setting "1" on
 * mobile data gives false. Setting "0" while audio is playing also gives false, because the audio
 * check runs first.
 */
fun shouldAutoPlay() : Boolean {
    //读取视频自动播放设置
    val str = SharedPreferencesTools.getVideoAutoPlaySetting()

    //正在播放音频时，不自动播放视频
    if (SPIInstance.audioPlayer!!.isPlayingState().value) {
        return false
    }

    // "0" always autoplays, "1" only on Wi-Fi; any other value, null included, turns autoplay off.
    return when {
        TextUtils.equals(str,"0") -> {
            true
        }
        TextUtils.equals(str,"1") -> {
            Tools.isWifiConnected(ComposeBaseApplication.instance)
        }
        else -> {
            false
        }
    }
}
