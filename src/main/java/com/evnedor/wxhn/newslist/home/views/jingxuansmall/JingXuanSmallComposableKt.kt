/*
 * Renders a titled block with a "more" button above a horizontal strip of picks, then a grey
 * separator below. When the view model has auto-scroll on, the strip gets an effectively endless
 * item count and starts at its middle index. A launched effect re-checks press, drag and the outer
 * list's scroll status, and starts a scroll job only when the user is not touching the strip and
 * the outer list is not scrolling. Tapping "more" resolves a destination in a fixed order: scheme,
 * then video collection, then router.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuansmall

import android.content.Context
import android.text.TextUtils
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.ListScrollStatus
import cn.com.elrotor.mobile.common.services.IntentUtil
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.webview.SchemeUtil
import coil.compose.AsyncImage
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsCommonText
import com.evnedor.wxhn.newslist.home.views.video.VideoColletionUtil
import kotlinx.coroutines.launch

@Composable
fun JingXuanSmallComposable(item: JingXuanSmallViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // In auto-scroll mode the start index is Int.MAX_VALUE / 2 so the strip has room to move in
    // both directions over its Int.MAX_VALUE item count; otherwise it starts at item 0.
    val listState = rememberLazyListState(if (item.isAutoScroll) Int.MAX_VALUE / 2 else 0)
    // Press and drag flags come from the strip's own interaction source, so they reflect touches
    // on this row only, and they serve as restart keys for the effect below.
    val isPressed by listState.interactionSource.collectIsPressedAsState()
    val isDragged by listState.interactionSource.collectIsDraggedAsState()
    Column(modifier = Modifier.fillMaxWidth()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = intDpToDimen(13), horizontal = intDpToDimen(13))

        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = intDpToDimen(6)),
                verticalAlignment = Alignment.CenterVertically
            ) {
                NewsCommonText(
                    item.title.toString(),
                    15,
                    fontColor = Color.Black
                )
                // The weighted spacer takes all leftover width, pushing the "more" button to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Modifier order matters here: the bottom padding sits outside the border, the
                // inner padding sits inside it, and clickable comes last, so taps register only
                // over the text and arrow, not the padded band.
                Row(
                    modifier = Modifier
                        .padding(bottom = intDpToDimen(5))
                        .border(0.5.dp, Color.LightGray)
                        .padding(
                            start = intDpToDimen(5),
                            top = intDpToDimen(2),
                            bottom = intDpToDimen(2),
                            end = intDpToDimen(5)
                        )
                        .clickable {
                            handleJingXuanClick(item, context)
                        },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    VocText(
                        "更多",
                        color = Color(0xFF333333),
                        fontSize = 10.sp
                    )
                    AsyncImage(
                        R.mipmap.icon_live_arrow,
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = intDpToDimen(1))
                            .width(intDpToDimen(4))
                            .height(intDpToDimen(7))
                    )
                }
            }
            // The strip and its auto-scroll effect are composed only when there is at least one
            // item.
            if (item.jingXuanItems.isNotEmpty()) {
                LazyRow(
                    state = listState,
                    horizontalArrangement = Arrangement.spacedBy(intDpToDimen(8))
                ) {
                    jingXuanLazyRowContent(item, context, this)
                }
                // The effect restarts whenever a touch starts or ends or the outer list's scroll
                // status changes. The job it launches runs in the remembered composable scope, not
                // the effect's own, so a later key change does not cancel it; it ends only when
                // the job finishes or this composable leaves composition.
                LaunchedEffect(isPressed, isDragged, item.isListScrollInProgress.value) {
                    if (item.isAutoScroll
                        && !isPressed
                        && !isDragged
                        && item.isListScrollInProgress.value != ListScrollStatus.SCROLLING) {
                        scope.launch(block = JingXuanSmallComposableJingXuanSmallComposableClosure1x1x3x1x1(item, listState))
                    }
                }
            }
        }
        // A 9 dp light-grey band separates this block from whatever follows in the outer list.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(intDpToDimen(9))
                .background(Color(0xFFF8F8F8))
        )
    }
}

/**
 * Adds the strip's items to the given lazy scope, with Int.MAX_VALUE items in auto-scroll mode and
 * the real item count otherwise; each item's content comes from a closure built with the model and
 * context.
 */
fun jingXuanLazyRowContent(model: JingXuanSmallViewModel, context: Context, lazyScope: LazyListScope) {
    // 自动轮播时条目数不设上限
    lazyScope.items(
        if (model.isAutoScroll) Int.MAX_VALUE else model.jingXuanItems.size,
        itemContent = JingXuanSmallComposableJingXuanSmallComposableClosure1x1x2x1x1(model, context)
    )
}

/**
 * Checks in a fixed order: a non-empty scheme wins, then a non-empty collection_id, and only if
 * both are null or empty does it route with model.router. If the scheme handler reports failure,
 * the scheme is opened as a URL using the application instance instead of the composable's
 * context.
 */
private fun handleJingXuanClick(model: JingXuanSmallViewModel, context: Context) {
    if (!TextUtils.isEmpty(model.scheme)) {
        val success = SchemeUtil.handleSchemeFromPrefs(model.scheme)
        if (!success) {
            SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, model.scheme)
        }
    } else if (!TextUtils.isEmpty(model.collection_id)) {
        VideoColletionUtil.openCollection(
            model.collection_id,
            model.collection_title,
            model.collection_url
        )
    } else {
        IntentUtil.route(context, model.router)
    }
}

/**
 * Moves the list 36 pixels in one scroll session, driving a 0-to-36 animation (600 ms linear by
 * default) and scrolling by each frame's delta. Because it claims UserInput priority, a later
 * scroll of equal or higher priority, such as a user drag, cancels it.
 */
suspend fun autoScroll(
    scrollableState: ScrollableState,
    animationSpec: AnimationSpec<Float> = tween(600, easing = LinearEasing)
) {
    var previousValue = 0f

    scrollableState.scroll(MutatePriority.UserInput) {
        // 实际执行滚动的动画逻辑
        animate(
            initialValue = 0f,
            targetValue = 36f,
            animationSpec = animationSpec
        ) { value: Float, _ ->
            // 按动画的增量滚动
            previousValue += scrollBy(value - previousValue)
        }
    }
}
