/*
 * Renders one theme card: a tappable background picture with a bottom overlay holding an optional
 * comment strip, a title with a count badge, and an optional horizontal news row, followed by a
 * thin divider. The card takes everything from the ThemeContentViewModel passed in; tapping it
 * opens item.url. The comment strip is a non-scrollable LazyColumn whose state is handed both to
 * its item content and to a coroutine started once on composition. autoScroll is a suspend helper
 * that moves any ScrollableState by 36 pixels over an animation while blocking user input.
 */
@file:JvmName("ThemeContentComposableKt")

package com.evnedor.wxhn.newslist.home.views.theme

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.dp
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import com.evnedor.wxhn.newslist.R
import kotlinx.coroutines.launch

@Composable
fun ThemeContentComposable(
    item: ThemeContentViewModel
) {
    // Read here, outside the lazy scope, so it can be passed to the news-row item content.
    val context = LocalContext.current

    // The comment-strip coroutine runs in this scope, so it lives until ThemeContentComposable
    // leaves composition, not just until the LaunchedEffect does.
    val scope = rememberCoroutineScope()

    Column(modifier = Modifier.fillMaxWidth()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 17.dp, horizontal = 13.dp)
        ) {
            Box(
                modifier = Modifier
                    .height(306.dp)
                    .width(294.dp)
                    .clickable {
                        // Tapping anywhere on the fixed 294 by 306 card passes item.url to
                        // SPIInstance.umeng.openUrl, with the application instance rather than the
                        // local context.
                        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, item.url)
                    }
                    .fillMaxSize()
                    .background(Color.Gray)
                    .clip(
                        RoundedCornerShape(3.dp)
                    )
            ) {
                // Drawn first, so the Column below overlays it; FillBounds stretches the picture
                // to the box, ignoring its aspect ratio.
                VocAsyncImage(
                    data = item.picture,
                    modifier = Modifier.fillMaxSize(),
                    scale = ContentScale.FillBounds
                )
                // Aligned to the box bottom, so the comments, title and news row sit over the
                // lower part of the picture.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = 9.dp
                        )
                        .align(Alignment.BottomCenter)
                ) {
                    // Skipped entirely when there are no comments, so no list state is created and
                    // no coroutine is launched.
                    if (item.comments.isNotEmpty()) {
                        // Remembered inside the if, so it is discarded and recreated if comments
                        // become empty and then non-empty again.
                        val lazyListState = rememberLazyListState()
                        // userScrollEnabled is false, so this 62dp window moves only when code
                        // scrolls lazyListState.
                        LazyColumn(
                            modifier = Modifier
                                .padding(horizontal = 9.dp)
                                .height(62.dp),
                            state = lazyListState,
                            verticalArrangement = Arrangement.spacedBy(4.dp),
                            userScrollEnabled = false
                        ) {
                            // Practically unbounded item count
                            items(
                                Int.MAX_VALUE,
                                itemContent = ThemeContentComposableThemeContentComposableClosure1x1x2x1x1x1x1(item, lazyListState)
                            )
                        }
                        // The Unit key never changes, so the launch happens once each time this
                        // branch enters composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            scope.launch(block = ThemeContentComposableThemeContentComposableClosure1x1x2x1x2x1x1(lazyListState))
                        }
                    }
                    Row(
                        modifier = Modifier
                            .padding(start = 9.dp, top = 4.dp, end = 9.dp, bottom = 10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // weight(1f) gives the title all width left after the 45dp badge; a null
                        // title shows as empty, and text past two lines ends in an ellipsis.
                        VocText(
                            modifier = Modifier.weight(1f),
                            text = item.title ?: "",
                            color = Color.White,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.ExtraBold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                        // Fixed 45 by 17 badge with a 0.8dp white border at 0x66 alpha, about 40
                        // percent opacity.
                        Row(
                            modifier = Modifier
                                .height(17.dp)
                                .width(45.dp)
                                .border(
                                    width = Dp(0.8f), color = Color(0x66FFFFFF)
                                ),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Shows contentId followed by 篇 in white at 0xCC alpha, about 80
                            // percent opacity.
                            VocText(
                                text = "${item.contentId}篇",
                                color = Color(
                                    0xCCFFFFFF
                                ),
                                fontSize = 10.sp
                            )
                            VocAsyncImage(
                                modifier = Modifier
                                    .padding(start = 3.dp)
                                    .size(width = 4.dp, height = 8.dp),
                                data = R.mipmap.ic_theme_arrow
                            )
                        }
                    }

                    // The row is composed only when newsList has entries.
                    if (item.newsList.isNotEmpty()) {
                        val state = rememberLazyListState()
                        LazyRow(
                            state = state,
                            contentPadding = PaddingValues(horizontal = 9.dp),
                            horizontalArrangement = Arrangement.spacedBy(7.dp)
                        ) {
                            // Read once into a local so the count and both item lambdas use the
                            // same list instance.
                            val newsList = item.newsList
                            // Keys are passed as null, so items are identified by position.
                            items(
                                newsList.size,
                                null,
                                ThemeContentComposableThemeContentComposableLambdaLambdaLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure16x15x14x13x12x11x3({ null }, newsList),
                                ThemeContentComposableThemeContentComposableLambdaLambdaLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure16x15x14x13x12x11x4(newsList, context)
                            )
                        }
                    }
                }
            }
        }

        // Divider below the card
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(Dp(0.8f))
                .background(Color(0xFFECECEC))
        )
    }
}

// Scrolls by 36 pixels with the given animation while user input is blocked
suspend fun autoScroll(state: ScrollableState, spec: AnimationSpec<Float> = tween(durationMillis = 600, easing = LinearEasing)) {
    // Total pixels the state has actually consumed so far, used to turn animate's absolute values
    // into per-frame deltas.
    var scrolled = 0f
    // PreventUserInput makes this scroll take over from lower-priority scrolls and block drags
    // while it runs; the call suspends until the animation ends, 600ms linear by default.
    state.scroll(MutatePriority.PreventUserInput) {
        // Each frame scrolls by target-so-far minus consumed-so-far: at value 12 with scrolled 0
        // it asks for 12; if only 5 is consumed near the end of the list, scrolled becomes 5 and
        // the next frame at value 24 asks for 19.
        animate(
            initialValue = 0f,
            targetValue = 36f,
            animationSpec = spec,
            block = { value, _ ->
                scrolled += scrollBy(value - scrolled)
            }
        )
    }
}
