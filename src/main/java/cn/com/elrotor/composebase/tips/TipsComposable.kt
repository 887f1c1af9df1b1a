/*
 * Picks what a screen shows from the ViewStatus held in a MutableState, so a new status written
 * there recomposes this function and switches the branch. SHOW_CONTENT, NO_MORE_DATA and
 * LOAD_MORE_FAILED all pass the caller's content through delayComposable, and the last two also
 * raise a long Toast. REFRESH_ERROR, and EMPTY when no emptyContent is given, build a one-item
 * LazyColumn through the private LazyListScope helpers below, which hand the refresh callback down
 * to that item. LOADING draws either a gray skeleton list or a looping Lottie animation, depending
 * on showSkeleton.
 */
package cn.com.elrotor.composebase.tips

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus
import cn.com.elrotor.composebase.splashactivity.utils.delayComposable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

/**
 * errorMessage is a lambda, so the message is only produced in the LOAD_MORE_FAILED branch.
 * centerVertically only affects the two LazyColumn branches, and showSkeleton only affects
 * LOADING.
 */
@Composable
fun Tips(
    viewStatus: MutableState<ViewStatus>,
    refresh: () -> Unit,
    errorMessage: () -> String,
    showSkeleton: Boolean = false,
    centerVertically: Boolean = false,
    emptyContent: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    // The context is read here, in composable scope, because addRefreshErrorContent runs inside
    // the LazyColumn builder lambda, which is not composable and cannot read LocalContext itself.
    val context = LocalContext.current
    // Reading viewStatus.value here records a snapshot read, which is what lets a status change
    // trigger recomposition of Tips.
    when (viewStatus.value) {
        ViewStatus.SHOW_CONTENT -> delayComposable {
            content()
        }
        // The interop nestedScroll connection lets this list take part in nested scrolling with a
        // View-based parent. This branch fills only the width, while the EMPTY branch fills the
        // whole size.
        ViewStatus.REFRESH_ERROR -> LazyColumn(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .fillMaxWidth(),
            verticalArrangement = if (centerVertically) Arrangement.Center else Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) { addRefreshErrorContent(refresh, context, this) }
        // The content already on screen stays in place, and a Toast is added on top.
        ViewStatus.NO_MORE_DATA -> {
            delayComposable {
                content()
            }
            // The Toast is built with the application instance rather than the local context, and
            // it is called straight from the composable body instead of from an effect.
            Toast.makeText(ComposeBaseApplication.instance, "没有更多了", Toast.LENGTH_LONG).show()
        }
        ViewStatus.EMPTY -> {
            // When emptyContent is null, Tips falls back to a full-size list holding the refresh
            // item. A non-null slot is drawn as given, and Tips wires no refresh into it.
            if (emptyContent == null) {
                LazyColumn(
                    modifier = Modifier
                        .nestedScroll(rememberNestedScrollInteropConnection())
                        .fillMaxSize(),
                    verticalArrangement = if (centerVertically) Arrangement.Center else Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) { addRefreshContent(refresh, this) }
            } else {
                emptyContent()
            }
        }
        ViewStatus.LOADING -> {
            // The skeleton is a 180-high header bar followed by ten rows. All of its shapes are
            // Spacers painted with one shared fill color, and the unfilled Spacers act as gaps.
            if (showSkeleton) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Skeleton placeholder for the header area
                    Spacer(
                        modifier = Modifier
                            .height(180.intDpToDimen())
                            .fillMaxWidth()
                            .background(Color(0xFFF2F2F2))
                    )
                    // Each row is 100.intDpToDimen() high, so the ten rows plus the header come to
                    // 1180 units. This Column has no scroll modifier, so nothing here scrolls.
                    repeat(10) {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier
                                .height(100.intDpToDimen())
                                .fillMaxWidth()
                                .padding(horizontal = 13.intDpToDimen())
                        ) {
                            // weight(1f) gives the text column whatever width is left after the
                            // fixed 10-wide gap and the 96-wide image block, so the image block
                            // keeps its size on narrow screens.
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier
                                    .height(73.intDpToDimen())
                                    .weight(1f)
                            ) {

                                // The first title bar spans the full width of the text column.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(16.intDpToDimen())
                                        .background(Color(0xFFF2F2F2))
                                )
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(5.intDpToDimen())
                                )
                                // The second title bar takes half the width (fillMaxWidth(0.5f)),
                                // so the two lines read as a longer line and a shorter one.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth(0.5f)
                                        .height(16.intDpToDimen())
                                        .background(Color(0xFFF2F2F2))
                                )
                                // The heights 16 + 5 + 16 + 21 add up to 58 of the column's 73,
                                // which leaves 15 for the meta row below, where 12-high bars sit
                                // centered.
                                Spacer(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(21.intDpToDimen())
                                )
                                // fillMaxSize here takes the 15-unit remainder of the text column,
                                // and the bars inside it are centered vertically.
                                Row(
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start,
                                    modifier = Modifier.fillMaxSize()
                                ) {
                                    // The meta row holds bars 40, 20 and 30 wide, separated by
                                    // 5-wide gaps, for 100 units in total.
                                    Spacer(
                                        modifier = Modifier
                                            .width(40.intDpToDimen())
                                            .height(12.intDpToDimen())
                                            .background(Color(0xFFF2F2F2))
                                    )
                                    Spacer(
                                        modifier = Modifier
                                            .width(5.intDpToDimen())
                                            .height(12.intDpToDimen())
                                    )
                                    Spacer(
                                        modifier = Modifier
                                            .width(20.intDpToDimen())
                                            .height(12.intDpToDimen())
                                            .background(Color(0xFFF2F2F2))
                                    )
                                    Spacer(
                                        modifier = Modifier
                                            .width(5.intDpToDimen())
                                            .height(12.intDpToDimen())
                                    )
                                    Spacer(
                                        modifier = Modifier
                                            .width(30.intDpToDimen())
                                            .height(12.intDpToDimen())
                                            .background(Color(0xFFF2F2F2))
                                    )
                                }
                            }
                            // A fixed 10-wide gap separates the text column from the image block
                            // and matches the row's 73 height.
                            Spacer(
                                modifier = Modifier
                                    .width(10.intDpToDimen())
                                    .height(73.intDpToDimen())
                            )
                            // The image placeholder is 96 by 73 and sits at the right end, because
                            // the weighted column before it absorbs the rest of the row.
                            Spacer(
                                modifier = Modifier
                                    .width(96.intDpToDimen())
                                    .height(73.intDpToDimen())
                                    .background(Color(0xFFF2F2F2))
                            )
                        }
                    }
                }
            } else {
                // Without the skeleton, loading shows a full-size column with the animation placed
                // at the top center.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The composition is loaded from the asset file, with "images" as the folder
                    // for its image assets. Through the `by` delegate it stays null until loading
                    // finishes.
                    val composition by rememberLottieComposition(
                        LottieCompositionSpec.Asset("xhn_loading.json"),
                        "images",
                    )
                    // IterateForever keeps progress looping for as long as the LOADING branch
                    // stays composed. Leaving LOADING removes it from composition and stops the
                    // animation.
                    val progress by animateLottieCompositionAsState(
                        composition,
                        iterations = LottieConstants.IterateForever,
                    )
                    // While the composition is still null, there is nothing to draw yet.
                    LottieAnimation(
                        composition = composition,
                        progress = progress
                    )
                }
            }
        }
        // The existing content stays on screen, and errorMessage() supplies the Toast text, so the
        // message is evaluated only in this state.
        ViewStatus.LOAD_MORE_FAILED -> {
            delayComposable {
                content()
            }
            Toast.makeText(ComposeBaseApplication.instance, errorMessage(), Toast.LENGTH_LONG).show()
        }
    }
}

/**
 * Adds a single item to scope, bound to refresh. At its only call site, scope is the same
 * LazyListScope as the receiver, so the list holds exactly one RefreshItem.
 */
private fun LazyListScope.addRefreshContent(
    refresh: () -> Unit,
    scope: LazyListScope,
) {
    scope.item() {
        RefreshItem(refresh)
    }
}

/**
 * Works like addRefreshContent, but it also passes along the context that Tips read, because this
 * builder is not composable and cannot read LocalContext.
 */
private fun LazyListScope.addRefreshErrorContent(
    refresh: () -> Unit,
    context: Context,
    scope: LazyListScope,
) {
    scope.item() {
        RefreshErrorItem(refresh, context)
    }
}
