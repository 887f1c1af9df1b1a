/*
 * Builds the content of a vertically paged video feed from a view model, a pager state and mutable
 * UI states that the caller owns. When the view model has items, each page maps its index onto the
 * displayed item list. It resolves a VideoViewModel, either directly or through a
 * BigPictureViewModel's parent. It stores that model in the shared AtomicReference and draws
 * VideoComposable with it. Every page gets the same state objects. When the collection flag is set
 * and a video has been stored, a scroll bar is drawn at the bottom over the pager.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.com.elrotor.mobile.xhnmedia.videoplay.model.VideoPlayerHomeViewModel
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoPlayerScrollableCompose
import com.evnedor.wxhn.newslist.home.views.bigpicture.BigPictureViewModel
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel
import java.util.concurrent.atomic.AtomicReference

/**
 * Calling an instance emits the UI. The state objects come from the caller, so values written here
 * are seen by the caller's other composables that hold the same objects.
 */
internal class VideoPlayerHomeComposableV1VideoPlayerHomeComposableV1Closure1x1x3(
    private val viewModel: VideoPlayerHomeViewModel,
    private val pagerState: PagerState,
    private val scrollEnabled: MutableState<Boolean>,
    private val showCollection: MutableState<Boolean>,
    private val showScrollBar: MutableState<Boolean>,
    private val currentVideo: AtomicReference<VideoViewModel?>,
    private val showCoverDialog: MutableState<Boolean>,
    private val speedValue: MutableFloatState,
    private val totalTimeText: MutableState<String>,
    private val currentTimeText: MutableState<String>,
    private val seekProgress: MutableFloatState
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = renderContent()

    @Composable
    private fun renderContent() {
        // With no items, only an empty full-size box is drawn. This also keeps the size used as a
        // divisor below from being zero.
        if (viewModel.displayedItems.isEmpty()) {
            Box(Modifier.fillMaxSize())
        } else {
            // Bottom-center alignment puts the scroll bar overlay, which is drawn after the pager,
            // along the bottom edge above the pages.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Companion.BottomCenter,
                content = {
                    VerticalPager(
                        state = pagerState,
                        userScrollEnabled = scrollEnabled.value,
                        pageContent = { page ->
                            // Page indices wrap around the item list.
                            if (
                                viewModel.displayedItems[page % viewModel.displayedItems.size] is VideoViewModel
                                || viewModel.displayedItems[page % viewModel.displayedItems.size] is BigPictureViewModel
                            ) {
                                // The index wraps by remainder: with 3 items, page 7 gives 7 % 3 =
                                // 1, the second item. The reference is set while this page
                                // composes, just before it is read for this page's
                                // VideoComposable.
                                currentVideo.set(
                                    if (
                                        viewModel.displayedItems[page % viewModel.displayedItems.size]
                                                is BigPictureViewModel
                                    ) {
                                        viewModel.displayedItems[page % viewModel.displayedItems.size].let {
                                            val bigPictureVolumeViewModel: BigPictureViewModel = it as BigPictureViewModel
                                            // A big picture item stands for its parent video. The
                                            // cast throws if that parent is not a VideoViewModel.
                                            bigPictureVolumeViewModel.parentViewModel as VideoViewModel
                                        }
                                    } else {
                                        viewModel.displayedItems[page % viewModel.displayedItems.size] as VideoViewModel
                                    }
                                )
                                // Items of any other type leave the page empty. VideoComposable
                                // gets the unwrapped page index along with the pager state.
                                Box(
                                    modifier = Modifier.fillMaxSize(),
                                    contentAlignment = Alignment.Companion.Center,
                                    content = {
                                        VideoComposable(
                                            videoViewModel = currentVideo.get()!!,
                                            pagerState = pagerState,
                                            index = page,
                                            visibleCover = showCoverDialog,
                                            speedValue = speedValue,
                                            showScrollBar = showScrollBar,
                                            showCollection = showCollection,
                                            totalTimeText = totalTimeText,
                                            currentTimeText = currentTimeText,
                                            seekProgress = seekProgress
                                        )
                                    }
                                )
                            }
                        }
                    )
                    if (showCollection.value) {
                        // Reading showScrollBar here subscribes this scope to its changes. The
                        // resulting strings are discarded.
                        showScrollBar.value.toString()
                        // The overlay appears only after some page has stored a video in the
                        // shared reference.
                        if (currentVideo.get() != null) {
                            showScrollBar.value.toString()
                            // Gets the same scroll bar, seek progress and total time states that
                            // are handed to every page.
                            VideoPlayerScrollableCompose(
                                showScrollBar,
                                seekProgress,
                                totalTimeText
                            )
                        }
                    }
                }
            )
        }
    }
}
