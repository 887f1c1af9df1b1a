/*
 * Renders one smart-card news item as a white, padded, clickable column: a title, the description
 * and content text, a media area, and a bottom row of action controls. The media area shows either
 * a video player, a picture with a live-state overlay, or a plain picture, depending on isVideo
 * and the video's live status. For video cards, VideoController and VideoContentComposable share
 * one remembered isVideoStart flag. The controller sets that flag to start autoplay, and its
 * VisibilityComposable block clears it again. Playback goes through the VideoPlayer singleton,
 * which the controller releases before starting a card and whenever autoplay is not allowed.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import cn.com.elrotor.composebase.composables.VisibilityComposable
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.hexColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.dpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.views.livestateview.LiveStatusType
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.xhnnews.smartcard.SmartCardUtils
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.video.compose_video.ListZanComposable
import com.evnedor.wxhn.newslist.home.views.video.compose_video.ShareButtonComposable
import com.evnedor.wxhn.newslist.home.views.video.compose_video.VideoContentComposable
import com.evnedor.wxhn.newslist.home.views.video.compose_video.LiveStateOverlay
import com.evnedor.wxhn.newslist.home.views.video.compose_video.shouldAutoPlay

@Composable
fun SmartCardNormalComposable(
    viewModel: SmartCardListViewModel,
    isVideo: Boolean = false
) {
    val context = LocalContext.current
    // The first padding sits outside the white background, so the 13dp gaps show the parent behind
    // the card, while the second padding insets the contents inside the white area.
    Column(
        Modifier
            .padding(
                start = intDpToDimen(13),
                end = intDpToDimen(13),
                bottom = intDpToDimen(13),
            )
            .fillMaxWidth()
            .background(
                color = Color.White,
            )
            .padding(intDpToDimen(13))
            .noAnimateClick {
                SmartCardUtils.openNewsDetail(context, viewModel)
            },
    )
    {
        SmartCardTitleComposable(viewModel = viewModel);
        // Missing description or content become empty strings, so the text composable always
        // receives non-null values.
        SmartCardListContentComposable(
            viewModel.newsItem?.description ?: "",
            viewModel.newsItem?.content ?: ""
        );
        if (isVideo) {
            val isVideoStart = remember { mutableStateOf(false) }
            // The cast expects createViewModel to return a VideoViewModel for this item when
            // isVideo is true.
            val video = XhnRmtNewsListConverterUtil.createViewModel(viewModel.newsItem!!, viewModel.newsItem?.classId ?: "") as VideoViewModel
            video.router = XhnRmtNewsListConverterUtil.createBaseRouter(viewModel.newsItem!!)

            // Finds the enum entry whose value equals the string form of liveStatus; a status with
            // no matching entry yields null.
            val liveStatus = LiveStatusType.values().firstOrNull { it.value == video.liveStatus.toString() }
            // Non-live videos always get the player, while live videos get it only in the living
            // or slow states. Any other live state, including an unmatched null one, shows the
            // picture with LiveStateOverlay instead.
            if (!video.isLiveVideo() || liveStatus === LiveStatusType.LiveSateLiving || liveStatus === LiveStatusType.LiveSateSlow) {
                VideoContentComposable(isVideoStart, video)

                VideoController(viewModel, video, isVideoStart)
            }else{
                SmartCartListImageComposable(
                    imageUrl = viewModel.newsItem?.pictureUrl,
                    isBeforeVideo = video.isLiveVideo()) {
                    LiveStateOverlay(video = video)
                }
            }
        }else{
            SmartCartListImageComposable(
                imageUrl = viewModel.newsItem?.pictureUrl
            )

        }
        Row(
            modifier = Modifier
                .padding(top = intDpToDimen(11))
                .fillMaxWidth(),
            horizontalArrangement = if (isVideo) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Live items skip the comment bar and like button, so their row holds only the share
            // button.
            if (!viewModel.getIsLive()) {
                // weight(1f) lets the comment bar take all width left after the like and share
                // buttons.
                CommentHorizontalBarsComposable(modifier = Modifier
                    .height(intDpToDimen(23))
                    .weight(1f)
                    .background(
                        color = hexColor("#F2F4F5"),
                        shape = RoundedCornerShape(dpToDimen(11.5))
                    ),
                    newsId = viewModel.newsItem?.tid ?: "",
                    classId = viewModel.newsItem?.classId ?: "",
                    title = viewModel.newsItem?.title ?: "")

                // A missing support count is shown as "0".
                ListZanComposable(
                    Modifier.padding(start = intDpToDimen(22)),
                    viewModel.newsItem?.supportNumber ?: "0",
                    viewModel,
                    true,
                    zanImageSize = intDpToDimen(15),
                    )
            }
            ShareButtonComposable(
                Modifier
                    .padding(start = intDpToDimen(29))
                    .size(intDpToDimen(15)),
                viewModel,
                true)
        }
    }
}

@Composable
fun VideoController(
    item: BaseViewModel,
    video: VideoViewModel,
    isVideoStart: MutableState<Boolean>
) {
    // The effect restarts only when the page status or the scroll state changes; a change in
    // visible ratio alone does not rerun it.
    LaunchedEffect(item.composableStatus.value, item.isListScrollInProgress.value) {
        // When autoplay is off or a floating player is active, the else branch releases the shared
        // player rather than starting this card.
        if (shouldAutoPlay() && !VideoPlayer.getInstance().isFloatingActive()) {
            val isFirstVisibleVideo = item.isFirstMaxVisibleItemOfThisType.value
            val visibleRatio = item.visibleRatio.value.toFloat()
            val listScrollStatus = item.isListScrollInProgress.value
            val composableStatus = item.composableStatus.value
            val shouldRemove = item.willRemoveAfterRefreshed

            // Autoplay once the item is mostly visible, the list is idle and the page is resumed
            if (isFirstVisibleVideo && visibleRatio > 0.7f
                && listScrollStatus == ListScrollStatus.STOPPED
                && composableStatus == ComposableStatus.ON_RESUMED
                && !shouldRemove
                && !isVideoStart.value
            ) {
                // The shared player is released before the flag is set, and the !isVideoStart
                // check means a card that is already started does not trigger this again.
                VideoPlayer.getInstance().release()
                isVideoStart.value = true
            }
        } else {
            VideoPlayer.getInstance().release()
        }
    }

    // The visibility tracker is keyed by the video's title string; its block clears the start flag
    // and releases the player for this video's URL.
    VisibilityComposable(video.title.toString()) {
        isVideoStart.value = false
        VideoPlayer.getInstance().releaseByUrl(video.videoPackage.video.url)
    }
}
