/*
 * Builds the video tab's full-screen black page: a Tips wrapper around the pager content, a speed
 * label at the bottom right, and a bottom sheet drawn at the sheet state's offset. All page state
 * lives in holders remembered once in VideoPlayerHome and handed to the
 * VideoPlayerHomeComposableV1 closures and to VideoComposable, so the pager, the seek bar and the
 * sheet read and write the same values. Playback goes through the single VideoHomePlayer instance:
 * lifecycle events, bus events, the settled page's speed and the time texts all act on it.
 * VideoComposable runs its player effects only for the pager's settled page, so only one page
 * drives the player at a time.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.vocbottomsheet.BottomSheetState
import cn.com.elrotor.composebase.composables.vocbottomsheet.BottomSheetValue
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.common.rxbusevent.VideoDarkItemSelectedEvent
import cn.com.elrotor.mobile.xhnmedia.videoplay.model.VideoPlayerHomeViewModel
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoHomePlayer
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoPlayerCoreComposable
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoPlayerPrepareComposable
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * The 视听 tab's video page (page 0 of the media home): the recommended videos of VideoPlayerHomeViewModel
 * (v5/video/getlists) in a vertical pager, the settled page playing in VideoHomePlayer, with the seek bar under it;
 * 倍速 opens the speed sheet, and paging is off while it shows. The pager, sheet and lifecycle parts are the
 * VideoPlayerHomeComposableV1 closures of this folder. Leaving the video page of the media home pauses the player,
 * coming back resumes it.
 */
@Composable
fun VideoPlayerHome() {
    // The view model is looked up from the context cast to ViewModelStoreOwner, so it outlives
    // recomposition and is shared with anything else using that owner; the cast throws
    // ClassCastException if the context is not such an owner.
    val viewModel = ViewModelProvider(LocalContext.current as ViewModelStoreOwner).get(VideoPlayerHomeViewModel::class.java)
    // Page count is a lambda, so the pager follows displayedItems as it changes; with no items it
    // has zero pages.
    val pagerState = rememberPagerState(pageCount = { viewModel.displayedItems.size })
    // Turned off when the speed label is tapped and passed to both the sheet-visibility effect and
    // the sheet closure.
    val scrollEnabled = remember { mutableStateOf(true) }
    val showCollection = remember { mutableStateOf(true) }
    val showScrollBar = remember { mutableStateOf(false) }
    // Held in an AtomicReference rather than Compose state, so setting it never triggers
    // recomposition.
    val currentVideo = remember { AtomicReference<VideoViewModel?>(null) }
    val showCoverDialog = remember { mutableStateOf(true) }
    // Starts at 1x; the speed label and the settled page's speed effect both read it.
    val speedValue = remember { mutableFloatStateOf(1f) }
    val totalTimeText = remember { mutableStateOf("") }
    val currentTimeText = remember { mutableStateOf("") }
    val seekProgress = remember { mutableFloatStateOf(0f) }
    val sheetVisible = remember { mutableStateOf(false) }
    // Drives the sheet: the effect below expands it when true and collapses it when false.
    val dialogShown = remember { mutableStateOf(false) }
    val sheetState = remember { BottomSheetState(BottomSheetValue.Collapsed) }
    val lifecycleOwner = LocalLifecycleOwner.current

    // Restarts on each change of dialogShown; on first composition the value is false, so it
    // collapses the already collapsed sheet.
    LaunchedEffect(dialogShown.value) {
        if (dialogShown.value) sheetState.expand() else sheetState.collapse()
    }
    // Keyed on sheetState.isVisible, so the closure runs again each time the sheet appears or
    // disappears, with the sheet state, dialogShown and scrollEnabled in hand.
    LaunchedEffect(sheetState.isVisible, block = VideoPlayerHomeComposableV1VideoPlayerHomeComposableV1Closure1x1x5x1(sheetState, dialogShown, scrollEnabled))
    // Keyed on the lifecycle owner: a new owner runs the old effect's dispose and this block
    // again.
    DisposableEffect(lifecycleOwner) {
        // Only ON_PAUSE and ON_RESUME act; every other lifecycle event is ignored.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                VideoHomePlayer.getInstance().pause()
            } else if (event == Lifecycle.Event.ON_RESUME) {
                VideoHomePlayer.getInstance().resume()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // As the block's last expression this call supplies the effect's dispose result, receiving
        // the owner and the observer registered just above; it must stay last.
        VideoPlayerHomeComposableV1VideoPlayerHomeComposableV1LambdaInlinedOnDisposeClosure16x1(lifecycleOwner, observer)
    }
    // An event with isDark true resumes the shared player and false pauses it, apart from the
    // lifecycle observer.
    ObserveRxBusEvents {
        on<VideoDarkItemSelectedEvent> { event ->
            if (event.isDark) VideoHomePlayer.getInstance().resume() else VideoHomePlayer.getInstance().pause()
        }
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        Tips(viewStatus = viewModel.viewStatus, refresh = { viewModel.refresh() }, errorMessage = { viewModel.errorMessage }) {
            // The pager closure is built with all the shared state and invoked right away as
            // Tips's content.
            VideoPlayerHomeComposableV1VideoPlayerHomeComposableV1Closure1x1x3(
                viewModel, pagerState, scrollEnabled, showCollection, showScrollBar, currentVideo, showCoverDialog,
                speedValue, totalTimeText, currentTimeText, seekProgress
            )()
        }
        if (viewModel.displayedItems.isNotEmpty()) {
            // The label shows the Float as Kotlin prints it: 1f gives "倍速 1.0x", 1.5f gives "倍速
            // 1.5x".
            VocText(
                "倍速 ${speedValue.floatValue}x",
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 15.intDpToDimen(), bottom = 40.intDpToDimen())
                    .noAnimateClick {
                        // Paging is switched off first, then both flags are set; dialogShown true
                        // makes the effect above expand the sheet.
                        scrollEnabled.value = false
                        sheetVisible.value = true
                        dialogShown.value = true
                    },
                Color.White,
                13.sp()
            )
        }
        // Composed only while the sheet reports itself visible, and moved down by its offset
        // truncated to whole pixels, so 120.7 becomes 120.
        if (sheetState.isVisible) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset { IntOffset(0, sheetState.offset.toInt()) }
            ) {
                // The sheet closure gets the speed and the three flags it may clear, and is
                // invoked at once.
                VideoPlayerHomeComposableV1VideoPlayerHomeComposableV1Closure1x1x4(speedValue, sheetVisible, dialogShown, scrollEnabled)()
            }
        }
    }
}

/**
 * One page of the video home: the video (played when its page has settled, see VideoPlayerCoreComposable), its cover
 * with the play button until it plays, and, while [visibleCover] is on, its title. The settled page keeps the chosen
 * speed on the player and the times of [seekProgress]'s video in [totalTimeText] / [currentTimeText].
 */
@Composable
fun VideoComposable(
    videoViewModel: VideoViewModel,
    pagerState: PagerState,
    index: Int,
    visibleCover: MutableState<Boolean>,
    speedValue: MutableFloatState,
    showScrollBar: MutableState<Boolean>,
    showCollection: MutableState<Boolean>,
    totalTimeText: MutableState<String>,
    currentTimeText: MutableState<String>,
    seekProgress: MutableFloatState
) {
    // Remembered per page, so each page keeps its own comment-dialog flag for the core player
    // composable.
    val isShowCommentDialog = remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxSize()) {
        // Box draws later children on top, so the prepare layer sits over the player and the title
        // over both.
        VideoPlayerCoreComposable(seekProgress, videoViewModel, pagerState, index, isShowCommentDialog)
        VideoPlayerPrepareComposable(videoViewModel)
        if (visibleCover.value) {
            // A null title shows as empty text.
            VocText(
                videoViewModel.title ?: "",
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 15.intDpToDimen(), end = 90.intDpToDimen(), bottom = 40.intDpToDimen()),
                Color.White,
                15.sp()
            )
        }
    }
    // Only the settled page runs these effects; when the page stops being settled they leave
    // composition and are cancelled, so pages passed mid-swipe never touch the shared player.
    if (index == pagerState.settledPage) {
        // Keyed on the speed and on this video's play state, so the chosen speed is set again each
        // time the play state changes, not only when a new speed is picked.
        LaunchedEffect(speedValue.floatValue, videoViewModel.videoPackage.videoPlayState.value) {
            VideoHomePlayer.getInstance().setSpeed(speedValue.floatValue)
        }
        // Re-read on every seekProgress change; a null text from the player becomes an empty
        // string.
        LaunchedEffect(seekProgress.floatValue) {
            totalTimeText.value = VideoHomePlayer.getInstance().getDurationText() ?: ""
            currentTimeText.value = VideoHomePlayer.getInstance().getCurrentPositionText() ?: ""
        }
    }
}
