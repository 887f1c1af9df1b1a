/*
 * Renders the morning broadcast screen as a pull-to-refresh list: a header built from both view
 * models, a three-column grid of channel entries, an empty view on load failure and a loading view
 * while loading. The receiver SwipeRefreshState's isRefreshing flag drives the indicator and
 * blocks overlapping refreshes. Tapping a channel either jumps to the live screen or stores the
 * wave view model's index and then opens details by string.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.morning

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshState
import cn.com.elrotor.composebase.swiperefreshlayout.header.classic.ClassicRefreshHeader
import cn.com.elrotor.composebase.swiperefreshlayout.header.xhn.XhnLottieRefreshHeader

@Composable
fun SwipeRefreshState.GoodMorningBroadcastComposable(
    morningViewModel: IMorningBroadcastViewModel,
    morningWaveViewModel: IMorningWaveViewModel,
    lazyListState: LazyListState = rememberLazyListState(),
    goMainToLiving: () -> Unit,
    goLiveInfo: (String) -> Unit
) {
    SwipeRefreshLayout(
        refreshing = isRefreshing,
        enabled = true,
        indicator = {
            if (ComposeBaseApplication.isChannelNine) XhnLottieRefreshHeader(it) else ClassicRefreshHeader(
                it
            )
        },
        onRefresh = {
            if (this@GoodMorningBroadcastComposable.isRefreshing) return@SwipeRefreshLayout
            this@GoodMorningBroadcastComposable.setIsRefreshing(true)
            refresh(morningViewModel, morningWaveViewModel)
        }
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(),
            state = lazyListState,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item { WaveStickyHeader(morningViewModel, morningWaveViewModel) }

            lazyGridItems(
                items = morningWaveViewModel.channelList,
                columns = 3,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color.White)
            ) { item, modifier ->
                BroadcastTypeItem(item, modifier) { string: String, type: Int ->
                    if (type == 2) {//直播
                        // Type 2 returns early, so currentWavChannelTypeIndex is left unchanged
                        // and goLiveInfo is not called for live entries.
                        goMainToLiving()
                        return@BroadcastTypeItem
                    }
                    // The current index is recorded before navigating, so it is already stored
                    // when goLiveInfo runs.
                    morningWaveViewModel.currentWavChannelTypeIndex = morningWaveViewModel.index
                    goLiveInfo(string)
                }
            }
            // On loadfail the empty view is added as a last item below the grid rather than
            // replacing it.
            if (morningWaveViewModel.listStatus.value == DataStatus.loadfail) {
                item {
                    GoodMorningEmptyComposable()
                }
            }
        }
        // The loading view sits outside the LazyColumn, after it in the refresh content, rather
        // than as a list item.
        if (morningWaveViewModel.listStatus.value == DataStatus.loading) {
            DefaultLoadingComposable(ModifierWeight)
        }
    }
}
