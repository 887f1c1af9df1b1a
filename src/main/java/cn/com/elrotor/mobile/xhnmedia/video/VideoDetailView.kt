/*
 * Keeps all screen state in remembered values: the speed, the sheet flags, the paging switch and
 * the collection info. Effects keyed on those values tie them together. showState expands or
 * collapses the sheet, each settled page asks for its collection, and lifecycle events pause and
 * resume VideoDetailPlayer. Each page wraps a VideoPlayerAndroidView, and only the settled page is
 * told to play. Tapping 倍速 stops paging and opens the sheet, whose content receives the speed,
 * show, dismiss and scroll states.
 */
package cn.com.elrotor.mobile.xhnmedia.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.compose.ui.platform.LocalLifecycleOwner
import cn.com.elrotor.composebase.composables.VocAndroidView
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.vocbottomsheet.BottomSheetState
import cn.com.elrotor.composebase.composables.vocbottomsheet.BottomSheetValue
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoDetailPlayer
import cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose.VideoPlayerAndroidView
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.VideoCollectionModelForXhnRmt
import com.evnedor.wxhn.newslist.newslistfragment.views.video.VideoViewModel

/**
 * VideoDetailFullScreenActivity's screen: a vertical pager of [videos], the settled page playing in
 * VideoDetailPlayer; the title and, when the video is in a collection, the collection's name; 倍速
 * opens the pure-mode bottom dialog, and paging is off while it shows.
 */
@Composable
fun VideoDetailView(videos: List<VideoViewModel>, initialPage: Int, onBack: () -> Unit) {
    // Starts at 1x; every change reruns the effect keyed on it.
    val speed = remember { mutableFloatStateOf(1f) }
    val showState = remember { mutableStateOf(false) }
    val dismissState = remember { mutableStateOf(true) }
    // Feeds userScrollEnabled; the 倍速 tap sets it false, and within this function only the sheet
    // content also receives it.
    val scrollState = remember { mutableStateOf(true) }
    val collectionId = remember { mutableStateOf("") }
    val collectionName = remember { mutableStateOf("") }
    val sheetState = remember { BottomSheetState(BottomSheetValue.Collapsed) }
    // The page count follows videos.size, and initialPage must lie within it, which the activity's
    // clamp ensures.
    val pagerState = rememberPagerState(initialPage) { videos.size }
    val lifecycleOwner = LocalLifecycleOwner.current

    LaunchedEffect(speed.floatValue, block = VideoDetailFullScreenActivityVideoDetailViewClosure2x1(speed))
    // Keyed on showState, so setting it true expands the sheet and setting it false collapses it.
    LaunchedEffect(showState.value) {
        if (showState.value) sheetState.expand() else sheetState.collapse()
    }
    LaunchedEffect(sheetState.isVisible, block = VideoDetailFullScreenActivityVideoDetailViewClosure1x3x1(sheetState, showState, dismissState))
    // settledPage changes only when a swipe comes to rest, so pages passed during a fling send no
    // collection request; a null news_id is sent as empty.
    LaunchedEffect(pagerState.settledPage) {
        videos.getOrNull(pagerState.settledPage)?.let {
            checkVideoCollection(it.news_id ?: "", collectionId, collectionName)
        }
    }
    // Keyed on the owner, so a new owner registers a new observer; a pause of the host pauses
    // playback and a resume resumes it.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                VideoDetailPlayer.getOrCreateInstance().pausePlayback()
            } else if (event == Lifecycle.Event.ON_RESUME) {
                VideoDetailPlayer.getOrCreateInstance().resumePlayback()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        VideoDetailFullScreenActivityVideoDetailViewLambdaLambdaInlinedOnDisposeClosure31x30x1(lifecycleOwner, observer)
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
        VerticalPager(
            state = pagerState,
            userScrollEnabled = scrollState.value,
            modifier = Modifier.fillMaxSize()
        ) { page ->
            val sliderPosition = remember { mutableStateOf(0f) }
            // The factory builds one player view per page from that page's video and the page's
            // own remembered slider position, which starts at 0.
            VocAndroidView(
                factory = { VideoPlayerAndroidView(it, videos[page], sliderPosition, 1) },
                modifier = Modifier.fillMaxSize(),
                update = { view ->
                    // Read in update so that the page that settles starts playing.
                    if (pagerState.settledPage == page) view.play()
                }
            )
        }
        // The back icon calls onBack, which the activity sets to finish.
        Image(
            painter = painterResource(R.mipmap.icon_back),
            contentDescription = "back_btn",
            modifier = Modifier
                .padding(15.intDpToDimen())
                .size(23.intDpToDimen())
                .noAnimateClick(onBack)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomStart)
                .padding(15.intDpToDimen())
        ) {
            // The title follows currentPage, so it changes mid-swipe, while the collection line
            // waits for the settled page's request.
            VocText(videos.getOrNull(pagerState.currentPage)?.title ?: "", color = Color.White, fontSize = 15.sp())
            // Hidden while the name is empty, so pages without a collection show no line.
            if (collectionName.value.isNotEmpty()) {
                VocText("合集 · ${collectionName.value}", color = Color(0xFFCACACA), fontSize = 12.sp())
            }
            VocText(
                "倍速 ${speed.floatValue}x",
                Modifier
                    .padding(top = 10.intDpToDimen())
                    .noAnimateClick {
                        // Paging is turned off before the sheet opens, so a drag on the sheet
                        // cannot swipe the video underneath.
                        scrollState.value = false
                        showState.value = true
                    },
                Color.White,
                13.sp()
            )
        }
        // The sheet's box is composed only while the sheet is visible, and it is pushed down by
        // the sheet's offset, truncated to whole pixels.
        if (sheetState.isVisible) {
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .offset { IntOffset(0, sheetState.offset.toInt()) }
            ) {
                VideoDetailFullScreenActivityVideoDetailViewClosure1x2(speed, showState, dismissState, scrollState)()
            }
        }
    }
}

/**
 * Asks whether the video [newsId] belongs to a collection; the answer fills [collectionId] and
 * [collectionName] (both emptied when it does not, or the request fails).
 */
fun checkVideoCollection(newsId: String, collectionId: MutableState<String>, collectionName: MutableState<String>) {
    // Each call builds a new model and starts its request with refresh, so every settled page
    // sends its own request.
    VideoCollectionModelForXhnRmt(
        VideoDetailFullScreenActivityCheckVideoCollectionClosure(collectionId, collectionName),
        newsId,
        ""
    ).refresh()
}
