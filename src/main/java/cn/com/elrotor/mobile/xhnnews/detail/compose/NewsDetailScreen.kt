/*
 * Builds the news detail page as a Compose screen: a Scaffold with an optional top bar, a comment
 * and like bottom bar, and a pinch-zoom content area, all reading one NewsDetailUiState collected
 * from a view model keyed by the news id. Lifecycle callbacks, RxBus events and the view model's
 * one-shot event flow all call into that same model. Scroll state, the measured comment offset,
 * the read-end offset and the bar positions are remembered here and shared between the bars, the
 * content block and the scroll helpers. Sharing and the comment dialog are helpers at the end,
 * called from both bars and from event handling.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.platform.LocalLifecycleOwner
import android.content.ClipData
import android.content.ClipboardManager
import cn.com.elrotor.composebase.composables.findActivity
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.xhnnews.detail.compose.utils.shareNewsPoster
import kotlinx.coroutines.flow.filter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.rxbusevent.AudioCloseEvent
import cn.com.elrotor.mobile.common.rxbusevent.AudioPlayStateEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.rxbusevent.PublishEvent
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.emojicomment.CommentDialogV2
import cn.com.elrotor.mobile.common.views.emojicomment.IEmojiCommentCallback
import cn.com.elrotor.mobile.xhnnews.detail.compose.components.NewsDetailBottomBar
import cn.com.elrotor.mobile.xhnnews.detail.compose.components.NewsDetailPinchZoomWrapper
import cn.com.elrotor.mobile.xhnnews.detail.compose.components.NewsDetailTopBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Every default is a no-op callback or a fresh MediaInfoContext, so a reader outside any provider
 * does nothing instead of failing.
 */
val LocalOnPageIndexChanged: ProvidableCompositionLocal<(Int) -> Unit> = compositionLocalOf { {} }
val LocalMediaInfo: ProvidableCompositionLocal<MediaInfoContext> = compositionLocalOf { MediaInfoContext() }
val LocalOnTargetPositionChanged: ProvidableCompositionLocal<(Int) -> Unit> = compositionLocalOf { {} }

/**
 * The default model is stored under the key "NewsDetail_$newsId", so each news id gets its own
 * view model in the owner's store. fromSource decides whether the comment dialog opens
 * automatically, while fromSourceFlag is the value passed to the view model.
 */
@Composable
fun NewsDetailScreen(
    newsId: String,
    classId: String,
    fromPush: Boolean = false,
    isAtlas: Boolean = false,
    isBigPic: Boolean = false,
    fromSource: Boolean = false,
    detailType: Int = 0,
    commentModeFlag: Int = 0,
    fromSourceFlag: Int = 0,
    bigPicUrl: String? = null,
    title: String? = null,
    onBack: () -> Unit,
    onCommentClick: (News_detail?) -> Unit = {},
    onPositionChanged: () -> Unit = {},
    model: NewsDetailComposeViewModel = viewModel(
        key = "NewsDetail_$newsId",
        factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory builds only NewsDetailComposeViewModel and throws for any other
                // requested class.
                if (!modelClass.isAssignableFrom(NewsDetailComposeViewModel::class.java)) {
                    throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
                }
                // Flags are reshaped for the view model: isAtlas=true becomes 1, commentModeFlag=2
                // becomes false because only 1 maps to true, and fromSourceFlag=3 becomes "3".
                return NewsDetailComposeViewModel(
                    newsId = newsId, classId = classId, fromPushFlag = fromPush, isAtlas = if (isAtlas) 1 else 0,
                    detailType = detailType, commentModeFlag = commentModeFlag == 1, isBigPic = if (isBigPic) 1 else 0,
                    fromSource = fromSourceFlag.toString(), bigPicUrl = bigPicUrl
                ) as T
            }
        }
    ),
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the owner, so a new owner re-registers the observer, and onDispose removes it so
    // the observer does not outlive the screen.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // Each resume rechecks the favourite state and restarts the reading-points timer,
                // and pause cancels it, so the timer only runs while the page is in the
                // foreground.
                Lifecycle.Event.ON_RESUME -> {
                    model.checkFavoriteStatus()
                    model.startReadingPointsTimer()
                }
                Lifecycle.Event.ON_PAUSE -> model.cancelReadingPointsTimer()
                else -> {}
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Collection pauses while the lifecycle is below STARTED.
    val uiState = model.uiState.collectAsStateWithLifecycle()

    // Re-runs whenever news changes, including the first composition, so the callback can receive
    // null before loading finishes.
    LaunchedEffect(uiState.value.news) { onCommentClick(uiState.value.news) }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val scrollState = rememberScrollState()
    // A value of 0 means the comment section has not been measured yet, and every check below
    // treats anything at or below 0 as unknown.
    val commentPosition = remember { mutableIntStateOf(0) }
    // 滚动到距评论区 200 像素以内
    val isNearCommentSection by remember {
        derivedStateOf {
            // Example: with the comments at 3000 px this turns true once the scroll reaches 2800,
            // and it stays false while the position is 0.
            commentPosition.intValue > 0 && scrollState.value >= commentPosition.intValue - 200
        }
    }
    val readEndPosition = remember { mutableIntStateOf(0) }
    // Saved per newsId, so the end-of-reading callback fires at most once per article, even after
    // recreation.
    var isScrollReachedBottom by rememberSaveable(newsId) { mutableStateOf(false) }
    // Restarts when readEndPosition changes, which cancels any earlier wait.
    LaunchedEffect(readEndPosition.intValue) {
        if (readEndPosition.intValue <= 0 || isScrollReachedBottom) return@LaunchedEffect
        // Example: with the read end at 5000 and a 1800 px viewport, first() resumes once the
        // scroll reaches 3200.
        snapshotFlow { scrollState.value + scrollState.viewportSize >= readEndPosition.intValue }
            .filter { it }.first()
        isScrollReachedBottom = true
        onPositionChanged()
    }

    // Float.MAX_VALUE marks a bottom-bar position that has not been measured, and contentBottomPos
    // holds the window bottom of the top bar.
    val bottomBarPos = remember { mutableStateOf(Float.MAX_VALUE) }
    var contentBottomPos by remember { mutableStateOf(0f) }
    val density = LocalDensity.current
    // Converts 5 px to dp and keeps the plain number, for example 2.0 at density 2.5.
    val expectedOffset = with(density) { 5.toDp().value }
    val isShowBottomAction by remember {
        derivedStateOf {
            // True only for media news (is_media == 1) once a bar position is known. Example: a
            // bar at 198 against a top-bar bottom of 200 with an offset of 2.0 gives 198 <= 198,
            // so it is true.
            val n = uiState.value.news ?: return@derivedStateOf false
            n.is_media == 1 &&
                bottomBarPos.value != Float.MAX_VALUE &&
                bottomBarPos.value <= contentBottomPos - expectedOffset
        }
    }

    // The poster handler does nothing until news has loaded and the context resolves to an
    // Activity.
    ObserveRxBusEvents {
        // The player's state and a login change the page's state; the share row's 海报 makes the poster; a published
        // comment reloads the comments.
        on<AudioPlayStateEvent> { model.refreshAudioPlayingState() }
        on<AudioCloseEvent> { model.setAudioPlayingState(false) }
        on<LoginEvent> { model.checkFavoriteStatus(); model.checkMediaFollowStatus() }
        on<SharePosterEvent> { uiState.value.news?.let { news -> context.findActivity()?.let { shareNewsPoster(it, news) } } }
        on<PublishEvent> { model.fetchComments() }
    }

    // Keyed on Unit, so the flow is collected once for the life of the composition. The Activity
    // is looked up per event, and dialogs are skipped when none is found.
    LaunchedEffect(Unit) {
        model.events.collect { event ->
            val activity = context.findActivity()
            when (event) {
                // Scrolling runs in the remembered scope, so the collector goes straight on to the
                // next event instead of waiting for the animation.
                NewsDetailEvent.ScrollToComments -> scrollToCommentSection(scope, scrollState, commentPosition)
                // The plain and emoji requests open the same default dialog here and differ only
                // in which model call emitted them.
                NewsDetailEvent.OpenCommentDialog, NewsDetailEvent.OpenCommentDialogWithEmoji ->
                    activity?.showCommentDialogWithDefaults { content, gif -> model.postComment(content, gif) }
                is NewsDetailEvent.OpenReplyDialog -> activity?.showCommentDialogWithDefaults(hintContent = "回复 ${event.userName}") { content, gif ->
                    model.postReply(event.commentId, content, gif)
                }
                NewsDetailEvent.CommentPosted -> scrollToCommentSection(scope, scrollState, commentPosition)
                is NewsDetailEvent.ShowToast -> MyToast.show(event.message)
                is NewsDetailEvent.CopyToClipboard -> {
                    (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                        .setPrimaryClip(ClipData.newPlainText("comment", event.text))
                    MyToast.show("已复制")
                }
                NewsDetailEvent.NavigateBack -> onBack()
            }
        }
    }

    // Saved per newsId, so the dialog opens automatically at most once. The flag is also set when
    // fromSource is false, which turns the effect into a no-op for the rest of the screen's life.
    var hasAutoOpenedComment by rememberSaveable(newsId) { mutableStateOf(false) }
    LaunchedEffect(uiState.value.news, isBigPic, fromSource, hasAutoOpenedComment) {
        if (!hasAutoOpenedComment && uiState.value.news != null) {
            if (fromSource) {
                model.openCommentDialog()
            }
            hasAutoOpenedComment = true
        }
    }

    // Mirrors isFavorite into LiveData, because the share popup is given a provider for this
    // object instead of a plain value.
    val lvCollect = remember { MutableLiveData(false) }
    LaunchedEffect(uiState.value.isFavorite) { lvCollect.value = uiState.value.isFavorite }

    Scaffold(
        topBar = {
            if (!fromPush) {
                // Records the top bar's bottom edge in window coordinates for the
                // isShowBottomAction comparison.
                Box(modifier = Modifier.onGloballyPositioned { coordinates ->
                    contentBottomPos = coordinates.boundsInWindow().bottom
                }) {
                    NewsDetailTopBar(
                        uiState.value.news,
                        uiState.value.isTtsPlaying,
                        onBack,
                        { model.playAiBroadcast() },
                        { shareNewsDetail(context, newsId, classId, model, uiState, lvCollect) },
                        isShowBottomAction,
                        uiState.value.isMediaFollowed,
                        { model.toggleMediaFollow() },
                    )
                }
            }
        },
        bottomBar = {
            if (uiState.value.news != null &&
                (uiState.value.canComment || uiState.value.commentCount > 0)
            ) {
                NewsDetailBottomBar(
                    uiState.value.canComment,
                    uiState.value.commentCount,
                    uiState.value.likeCount,
                    uiState.value.isLiked,
                    isNearCommentSection,
                    uiState.value.canAskReporter,
                    { model.openCommentDialog() },
                    { scrollToCommentSection(scope, scrollState, commentPosition) },
                    { scrollToTop(scope, scrollState) },
                    { model.likeNews() },
                    { shareNewsDetail(context, newsId, classId, model, uiState, lvCollect) },
                    { SPIInstance.news.startReporterSubmitPage(newsId) },
                    { model.openCommentDialogWithEmoji() },
                    Modifier.navigationBarsPadding(),
                )
            }
        },
        containerColor = Color.White
    ) { innerPadding ->
        NewsDetailPinchZoomWrapper(Modifier.padding(innerPadding)) {
            // bottomBarPos, commentPosition and readEndPosition are passed in as mutable state,
            // and nothing else in this screen writes them.
            NewsDetailScreenNewsDetailScreenClosure13x1(
                uiState, model, bottomBarPos, commentPosition, readEndPosition, fromPush, scrollState,
                onBack, context, newsId, classId, lvCollect
            ).invoke()
        }
    }
}

/**
 * Waits up to 2 s for the comment offset to be measured. If it is still 0 the job ends without
 * scrolling, otherwise it animates to that offset.
 */
private fun scrollToCommentSection(
    scope: CoroutineScope,
    scrollState: ScrollState,
    commentPosition: MutableIntState
): Job {
    return scope.launch {
        if (commentPosition.intValue <= 0) {
            // 评论区位置尚未测量时，最多等待 2 秒
            withTimeoutOrNull(2000L) { snapshotFlow { commentPosition.intValue }.filter { it > 0 }.first() }
        }
        if (commentPosition.intValue > 0) {
            scrollState.animateScrollTo(commentPosition.intValue)
        }
    }
}

/**
 * Animates to offset 0 in the caller's scope and returns the job.
 */
private fun scrollToTop(scope: CoroutineScope, scrollState: ScrollState): Job {
    return scope.launch {
        scrollState.animateScrollTo(0)
    }
}

/**
 * Does nothing until news has loaded. The popup gets the article's URL, title and share text and
 * image, a favourite toggle routed through the model, and a provider for lvCollect so it can
 * follow the favourite state.
 */
internal fun shareNewsDetail(
    context: Context,
    newsId: String,
    classId: String,
    detailModel: NewsDetailComposeViewModel,
    uiState: State<NewsDetailUiState>,
    lvCollect: MutableLiveData<Boolean>
): Unit {
    uiState.value.news ?: return
    val news = uiState.value.news!!
    SPIInstance.share.showSharePopup(
        context, news.Url, news.title,
        news.share_desc, news.share_img, null,
        true, false, false, true, true, 0, newsId, classId,
        { detailModel.toggleFavorite() }, { lvCollect }
    )
}

/**
 * The dialog's dismiss callback is empty, so only a submit reaches onComment, with the text and
 * gif strings exactly as the dialog returns them.
 */
internal fun Activity.showCommentDialogWithDefaults(
    fromPush: Boolean = false,
    hintContent: String = "",
    onComment: (String, String) -> Unit
) {
    CommentDialogV2.show(this, hintContent, fromPush, listener = object : IEmojiCommentCallback {
        override fun onSubmit(content: String, gif: String) {
            onComment(content, gif)
        }

        override fun dismiss() {}
    })
}
