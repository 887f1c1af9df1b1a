/*
 * Builds the video area at the top of a news detail screen as a Compose section that hosts a
 * native player view. renderVideoPlayerSection picks one of two shapes from isCollapsed. One is a
 * white top bar that offers to reopen the video. The other is an animated black box in which an
 * AndroidView FrameLayout is handed to NewsDetailVideoUtil to play the news item, overlaid with a
 * gradient bar of back, collapse, TTS and more buttons. The caller owns the collapsed flag: both
 * toggles report through onCollapseRequest and then pause or resume the shared VideoPlayer
 * instance. The mounted FrameLayout is kept in one MutableState shared by the AndroidView
 * callbacks, a disposal effect and a lifecycle observer that uses it to restart playback on
 * resume.
 */
package cn.com.elrotor.mobile.xhnnews.detail.compose.sections

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.util.lerp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.base.util.ScreenUtils
import cn.com.elrotor.mobile.common.actionbar.composables.ActionBarItemGroup
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.utils.ClipHelper
import cn.com.elrotor.mobile.videoplayer.VideoPlayer
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.detail.video.NewsDetailVideoUtil
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * 收起状态下的顶部栏：返回、展开视频、语音朗读、更多。
 */
@Composable
private fun renderCollapsedVideoTopBar(
    newsDetail: News_detail,
    onBackClick: () -> Unit,
    onTtsClick: () -> Unit,
    onMoreClick: () -> Unit,
    isTtsPlaying: Boolean,
    onExpandClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The bar is a fixed 44dp white strip whose three children are placed by alignment inside one
    // Box, so the centre row stays centred on the bar whatever the widths of the side groups.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(intDpToDimen(44))
            .background(Color.White),
    ) {
        Box(
            modifier = Modifier
                .size(intDpToDimen(38))
                .align(Alignment.CenterStart)
                .clickable(onClick = onBackClick)
                .padding(intDpToDimen(9)),
            contentAlignment = Alignment.Center,
        ) {
            AsyncImage(
                model = R.mipmap.icon_back,
                contentDescription = "返回",
                modifier = Modifier.size(intDpToDimen(20)),
            )
        }
        // A tap anywhere in this centre row, on the icon, the item group or the label, triggers
        // onExpandClick; the padding enlarges the touch area beyond the visible content.
        Row(
            modifier = Modifier
                .align(Alignment.Center)
                .clickable { onExpandClick() }
                .padding(horizontal = intDpToDimen(4), vertical = intDpToDimen(6)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                model = cn.com.elrotor.mobile.common.R.mipmap.icon_detail_video_open,
                contentDescription = "展开",
                modifier = Modifier.size(intDpToDimen(12)),
            )
            ActionBarItemGroup(3, Modifier)
            Text(
                text = "展开视频",
                color = Color.Black,
                fontSize = sp(14),
            )
        }
        Row(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = intDpToDimen(9)),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(intDpToDimen(35))
                    .clickable(onClick = onTtsClick),
                contentAlignment = Alignment.Center,
            ) {
                // While reading is active the static icon is swapped for the "tts.json" Lottie
                // asset; the composition and its progress are remembered only while this branch is
                // composed.
                if (isTtsPlaying) {
                    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("tts.json"))
                    // Int.MAX_VALUE iterations keeps the animation looping for as long as
                    // isTtsPlaying stays true.
                    val progress by animateLottieCompositionAsState(
                        composition = composition,
                        iterations = Int.MAX_VALUE,
                    )
                    LottieAnimation(
                        composition = composition,
                        progress = { progress },
                        modifier = Modifier
                            .size(intDpToDimen(35))
                            .padding(intDpToDimen(10)),
                    )
                } else {
                    AsyncImage(
                        model = R.mipmap.icon_tts,
                        contentDescription = "语音朗读",
                        modifier = Modifier.size(intDpToDimen(27)),
                    )
                }
            }
            Box(
                modifier = Modifier
                    .size(intDpToDimen(35))
                    .clickable(onClick = onMoreClick)
                    .padding(intDpToDimen(6)),
                contentAlignment = Alignment.Center,
            ) {
                AsyncImage(
                    model = R.mipmap.icon_more,
                    contentDescription = "更多",
                    modifier = Modifier.size(intDpToDimen(23)),
                )
            }
        }
    }
}

/**
 * 视频播放器组件（Compose），不含顶部返回按钮和标题。
 *
 * 使用 AndroidView 承载 FrameLayout，由 NewsDetailVideoUtil 在其中挂载播放器，
 * 通过 AnimatedVisibility 实现收起/展开动画。
 *
 * 收起时（isCollapsed=true）：隐藏播放器，显示 CollapsedVideoTopBar
 * 展开时（isCollapsed=false）：显示播放器，不显示收起条
 *
 * 竖屏视频时高度为 1.2 * screenWidth + (180dp - 1.2 * screenWidth) * fraction，否则为 180dp
 *
 * 生命周期管理：
 * - ON_RESUME: 重新挂载播放器
 * - ON_PAUSE: 暂停播放（浮窗模式下不暂停）
 */
@Composable
fun renderVideoPlayerSection(
    news: News_detail,
    onBackClick: () -> Unit = {},
    onTtsClick: () -> Unit = {},
    onMoreClick: () -> Unit = {},
    isTtsPlaying: Boolean = false,
    isCollapsed: Boolean = false,
    onCollapseRequest: (Boolean) -> Unit = {},
    fraction: Float = 0f,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val currentLifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState wraps the context and the news item so the lifecycle observer,
    // registered once per lifecycle owner, reads the latest values at event time instead of those
    // captured when it was created.
    val restartPlayback = rememberUpdatedState(context)
    val videoUrl = rememberUpdatedState(news)
    // Holds the FrameLayout the player is mounted in, or null while the expanded box is not
    // composed; the AndroidView factory and update write it, both disposal paths clear it, and the
    // ON_RESUME handler reads it.
    val attachedView = remember { mutableStateOf<ViewGroup?>(null) }
    val expandedHeight = intDpToDimen(180)
    // Portrait height in pixels is 1.2 times the screen width, remembered with no key, so it does
    // not follow later screen-width changes; a 1080px-wide screen gives 1296px, which at density 3
    // becomes 432dp in the next conversion.
    val collapsedHeightPx = remember { (ScreenUtils.getScreenWidth(context) * 1.2f).toInt() }
    val screenWidthDp = LocalDensity.current
    val aspectRatioTargetHeight = remember { with(screenWidthDp) { collapsedHeightPx.toDp() } }
    // Keyed on news.video so the field is parsed again only when it changes; a video counts as
    // portrait only when both dimensions are positive and width is below height, so 720x1280 is
    // portrait while 1280x720 and 0x1280 are not.
    val isPortraitVideo = remember(news.video) {
        // 解析 video 字段，解析失败时按横屏处理
        try {
            val vp = VideoPackage.parser(news.video)
            val w = vp.video?.width ?: 0
            val h = vp.video?.height ?: 0
            w > 0 && h > 0 && w < h
        } catch (e: Exception) {
            false
        }
    }
    // This flag comes from NewsDetailVideoUtil and is collected with lifecycle awareness; when
    // true, the interpolated height is used even if the parsed package did not mark the video as
    // portrait.
    val hasSizeInfo by NewsDetailVideoUtil.getVideoSizeState().collectAsStateWithLifecycle()
    val useRealHeight = isPortraitVideo || hasSizeInfo
    val isExpanding = !isCollapsed
    // A fraction of 0 yields the full portrait height and 1 yields 180dp; with the 432dp example
    // and fraction 0.5, lerp gives 432 + (180 − 432) × 0.5 = 306dp, and values outside 0..1 go
    // past these bounds.
    val targetHeight = if (useRealHeight) {
        // 竖屏 → 在竖屏高度与默认高度之间按 fraction 过渡
        Dp(lerp(aspectRatioTargetHeight.value, expandedHeight.value, fraction))
    } else {
        // 无宽高信息 → 默认横屏高度
        expandedHeight
    }
    // The same height in whole pixels is applied to the FrameLayout's own layout params in the
    // AndroidView update, so the native player view matches the Compose box.
    val targetHeightPx = with(screenWidthDp) { targetHeight.roundToPx() }
    // Keyed on the lifecycle owner: if it changes, the old observer is removed and the view
    // reference cleared before a new observer is registered.
    DisposableEffect(currentLifecycleOwner) {
        observeVideoLifecycle(currentLifecycleOwner, attachedView, restartPlayback, videoUrl, this)
    }
    // The collapsed bar is emitted alongside the AnimatedVisibility below, not in place of it, so
    // when collapsing the bar appears at once while the player box is still shrinking for 300ms.
    if (isCollapsed) {
        renderCollapsedVideoTopBar(
            newsDetail = news,
            onBackClick = onBackClick,
            onTtsClick = onTtsClick,
            onMoreClick = onMoreClick,
            isTtsPlaying = isTtsPlaying,
            onExpandClick = { requestCollapseVideoPlayer(onCollapseRequest) },
        )
    }
    // Hiding shrinks for 300ms and then removes the content from composition, which disposes the
    // AndroidView and the effect inside; showing again recreates the FrameLayout through the
    // factory, so startPlayback runs anew on every expand.
    AnimatedVisibility(
        visible = isExpanding,
        enter = expandVertically(animationSpec = tween(durationMillis = 300, easing = LinearEasing)),
        exit = shrinkVertically(animationSpec = tween(durationMillis = 300, easing = FastOutSlowInEasing)),
    ) {
        Box(
            modifier = modifier
                .fillMaxWidth()
                .height(targetHeight)
                .background(Color.Black),
        ) {
            // Keyed on Unit, it does nothing on recomposition and only clears attachedView when
            // the box leaves composition, which stops ON_RESUME from restarting playback into a
            // discarded view.
            DisposableEffect(Unit) {
                disposeVideoEffect(attachedView)
            }
            // The factory runs once per entry into composition: it creates a full-size
            // FrameLayout, hands it with the news item to NewsDetailVideoUtil.startPlayback, and
            // records it in attachedView.
            AndroidView(
                factory = { ctx: Context ->
                    val layout = FrameLayout(ctx)
                    layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    NewsDetailVideoUtil.startPlayback(ctx, news, layout)
                    attachedView.value = layout
                    layout
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(targetHeight),
                update = { view: FrameLayout ->
                    attachedView.value = view
                    view.layoutParams = view.layoutParams?.also {
                        // The update lambda re-records the view and pushes the current pixel
                        // height into its existing layout params after recomposition; if the view
                        // has no layout params the expression leaves them null.
                        it.height = targetHeightPx
                    }
                },
            )
            // ── 顶部黑色半透明渐变遮罩条（返回按钮 + 收起视频入口直接放这里）──
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(intDpToDimen(40))
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                Color.Black.copy(alpha = 0.7f),
                                Color.Transparent, // 完全透明
                            )
                        )
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 返回按钮
                Box(
                    modifier = Modifier
                        .size(intDpToDimen(42), intDpToDimen(38))
                        .clickable(onClick = onBackClick)
                        .padding(horizontal = intDpToDimen(9), vertical = intDpToDimen(7)),
                    contentAlignment = Alignment.Center,
                ) {
                    AsyncImage(
                        model = cn.com.elrotor.mobile.common.R.mipmap.icon_back_white,
                        contentDescription = "返回",
                        modifier = Modifier.size(intDpToDimen(24)),
                    )
                }
                // 占位，撑开右侧元素
                Spacer(modifier = Modifier.weight(1f))
                // 收起按钮：半透明黑色胶囊，点击收起并暂停播放
                Box(
                    modifier = ClipHelper.clip(2, Modifier.size(intDpToDimen(57), intDpToDimen(22)))
                        .background(Color(0x66000000))
                        .clickable {
                            // Collapsing reports true to the caller and pauses the shared player
                            // right away, without waiting for the shrink animation to finish.
                            onCollapseRequest.invoke(true)
                            VideoPlayer.getInstance().pause()
                        },
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = "收起视频",
                        color = Color.White,
                        fontSize = sp(11),
                    )
                }
                Spacer(modifier = Modifier.width(intDpToDimen(16)))
                // 语音朗读按钮
                Box(
                    modifier = Modifier
                        .size(intDpToDimen(29))
                        .clickable(onClick = onTtsClick),
                    contentAlignment = Alignment.Center,
                ) {
                    // This is the same swap as in the collapsed bar, but it uses the
                    // "tts_white.json" animation for the dark gradient.
                    if (isTtsPlaying) {
                        val composition by rememberLottieComposition(LottieCompositionSpec.Asset("tts_white.json"))
                        val progress by animateLottieCompositionAsState(
                            composition = composition,
                            iterations = Int.MAX_VALUE,
                        )
                        LottieAnimation(
                            composition = composition,
                            progress = { progress },
                            modifier = Modifier
                                .size(intDpToDimen(29))
                                .padding(intDpToDimen(7)),
                        )
                    } else {
                        AsyncImage(
                            model = R.mipmap.icon_tts,
                            contentDescription = "语音朗读",
                            modifier = Modifier
                                .size(intDpToDimen(29))
                                .padding(intDpToDimen(3)),
                        )
                    }
                }
                Spacer(modifier = Modifier.width(intDpToDimen(7)))
                // ── 更多按钮 ──
                Box(
                    modifier = Modifier
                        .size(intDpToDimen(29))
                        .clickable(onClick = onMoreClick)
                        .padding(intDpToDimen(3)),
                    contentAlignment = Alignment.Center,
                ) {
                    AsyncImage(
                        model = cn.com.elrotor.mobile.common.R.mipmap.icon_more_white,
                        contentDescription = "更多",
                        modifier = Modifier.size(intDpToDimen(23)),
                    )
                }
                Spacer(modifier = Modifier.width(intDpToDimen(12)))
            }
        }
    }
}

/**
 * Called from the collapsed bar's expand action: it reports "not collapsed" to the caller, then
 * resumes the singleton player that the collapse button paused.
 */
internal fun requestCollapseVideoPlayer(onCollapseRequest: (Boolean) -> Unit) {
    onCollapseRequest.invoke(false)
    VideoPlayer.getInstance().resume()
}

/**
 * Implements DisposableEffectResult directly instead of calling onDispose; dispose nulls the
 * shared view reference when the owning effect leaves composition.
 */
internal fun disposeVideoEffect(attachedView: MutableState<ViewGroup?>): DisposableEffectResult {
    return object : DisposableEffectResult {
        override fun dispose() {
            attachedView.value = null
        }
    }
}

/**
 * Must be called from inside a DisposableEffect, whose scope is passed in only to build the
 * onDispose result, which ties the observer's registration and removal to that effect's lifetime.
 */
internal fun observeVideoLifecycle(
    lifecycleOwner: LifecycleOwner,
    attachedView: MutableState<ViewGroup?>,
    restartPlayback: State<Context>,
    videoUrl: State<News_detail>,
    disposableEffectScope: DisposableEffectScope,
): DisposableEffectResult {
    // The observer reads restartPlayback and videoUrl through State at event time, so it picks up
    // the current context and news item.
    val observer = LifecycleEventObserver { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // 重新挂载播放器
                attachedView.value?.let {
                    // On resume the player is mounted again into the remembered FrameLayout, and
                    // nothing happens while the box is collapsed and attachedView is null. Adding
                    // the observer to an already resumed lifecycle dispatches ON_RESUME at once,
                    // so this branch can run right after registration.
                    NewsDetailVideoUtil.startPlayback(restartPlayback.value, videoUrl.value, it)
                }
            }

            Lifecycle.Event.ON_PAUSE -> {
                // 非浮窗状态时暂停播放
                if (!VideoPlayer.getInstance().isFloatingActive()) {
                    VideoPlayer.getInstance().pause()
                }
            }

            else -> Unit
        }
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    // Disposal removes the observer first, then clears the shared reference, so no later callback
    // can touch a view left from a previous owner.
    return disposableEffectScope.onDispose {
        lifecycleOwner.lifecycle.removeObserver(observer)
        attachedView.value = null
    }
}
