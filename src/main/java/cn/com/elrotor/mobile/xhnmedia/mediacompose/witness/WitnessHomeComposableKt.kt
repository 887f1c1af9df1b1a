/*
 * Builds the witness home screen: a view model from the hosting context supplies the channel list,
 * load status and error text, and a scrollable tab row sits above a horizontal pager that shares
 * one PagerState with it. Tapping a tab launches a coroutine that moves the pager to that index.
 * The tab row's selection and each tab's styling are read from the pager's current page, so
 * swiping and tapping both move the highlight. WitnessTabComposable draws one tab label, and
 * getTabTextColor picks its text color by the same page comparison.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import cn.com.elrotor.composebase.composables.NoRippleTheme
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.theme.fontFamily
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.composebase.utils.tablayout.XhnTab
import cn.com.elrotor.mobile.xhnmedia.mediacompose.home.bannerHeight
import cn.com.elrotor.mobile.xhnmedia.mediacompose.home.getSystemBarsPadding
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home.WitnessChannelViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home.WitnessHomeViewModel
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WitnessHomeComposable() {
    // The cast needs the current context to be a ViewModelStoreOwner, or it throws
    // ClassCastException; the provider returns the same instance for that owner on each
    // recomposition, so model state survives.
    val model = ViewModelProvider(LocalContext.current as ViewModelStoreOwner).get(WitnessHomeViewModel::class.java)

    // Page count is read from model.displayedItems on each call, so the pager grows or shrinks with
    // the channel list and starts on the first channel.
    val state=rememberPagerState( initialPage =  0, pageCount = { model.displayedItems.size })

    // scrollToPage is a suspend call, so tab clicks need a scope tied to this composition; its
    // coroutines are cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()
    NoRippleTheme {
        // The top padding adds the system bar inset to the banner height, so the tabs start below
        // both.
        Box(
            modifier = Modifier.padding(top = getSystemBarsPadding().dp + intDpToDimen(bannerHeight)),
            contentAlignment = Alignment.TopStart,
        ) {
            // The error text is passed as a lambda, so it is read when Tips invokes it rather than
            // when this screen recomposes.
            Tips(
                viewStatus = model.viewStatus,
                refresh = {
                    model.refresh()
                },
                errorMessage = {
                    model.errorMessage
                },
            ) {
                Column {
                    // Reading currentPage here keeps the tab indicator in step with swipes as well
                    // as taps.
                    ScrollableTabRow(selectedTabIndex = state.currentPage) {
                        // Tabs follow displayedItems order, so a tab's index equals the pager page
                        // it selects.
                        model.displayedItems.forEachIndexed { index, channelModel ->
                            XhnTab(
                                selected = state.currentPage == index,
                                onClick = {
                                    scope.launch {
                                        // scrollToPage jumps straight to the page without
                                        // animation.
                                        state.scrollToPage(index)
                                    }
                                },
                            ) {
                                // Every item must be a WitnessChannelViewModel or the cast throws;
                                // a null classCn shows an empty label.
                                WitnessTabComposable((channelModel as WitnessChannelViewModel).classCn ?: "", state, index)
                            }
                        }
                    }
                    // weight(1f) gives the pager all the column height left below the tab row.
                    HorizontalPager(state = state, modifier = Modifier.fillMaxWidth().weight(1.0f)) {
                    }
                }
            }
        }
    }
}

@ExperimentalFoundationApi
@Composable
fun WitnessTabComposable(
    it: String,
    pagerState: PagerState,
    page: Int
) {
    // Tab styling depends only on whether this page index matches the pager value read through
    // currentPage, so the tab row and pager stay in step.
    val fontWeight = if (pagerState.currentPage == page) FontWeight.Bold else FontWeight.Normal
    Box(
        modifier = Modifier.padding(horizontal = intDpToDimen(3)),
        contentAlignment = Alignment.Center,
    ) {
        // Clipping comes before background, so the color fills the rounded shape; the padding
        // after it lies inside the colored area.
        VocText(
            text = it,
            modifier = Modifier
                .clip(RoundedCornerShape(intDpToDimen(3)))
                .background(Color(parseColorOrDefault(if(page==pagerState.currentPage) "#FF583A" else "#F9F9F9").toULong()))
                .padding(horizontal = intDpToDimen(13), vertical = intDpToDimen(5)),
            color = getTabTextColor(
                pagerState,
                page,
            ),
            fontSize = sp(13),
            fontWeight = fontWeight,
            fontFamily = fontFamily,
        )
    }
}

/**
 * The selected tab gets Color.Unspecified, leaving the color to the text composable's own
 * handling; other tabs get a fixed color string.
 */
fun getTabTextColor(pagerState: PagerState, page: Int): Color {
    return if (pagerState.currentPage == page) {
        Color.Unspecified
    } else {
        Color(parseColorOrDefault("#74767A").toULong())
    }
}
