/*
 * Builds the 24-hour hot-topic broadcast page: a refreshable, paginated list that mixes date rows
 * with playable items, and a player bar laid over its bottom. The page model comes from the host
 * activity's ViewModelStore, and its displayedItems feed both the list and the bar. toPlayableList
 * strips the date rows, so play indexes count only AiBroadcastViewModel entries. Item rows and the
 * bar both drive the shared SPIInstance.audioPlayer: a row starts the queue at its own position,
 * while the bar pauses, resumes or starts the page from its first item.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.services.audio.AudioPlayState
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R

/**
 * 24小时热点播报页：按天分组的热点列表（日期行 + 稿件行），点一行从该条开始连续播报，底部为播放条
 */
@Composable
fun Hot24HourBroadcastComposable(title: String) {
    // The cast fails unless the context is a ViewModelStoreOwner. Models are looked up by class,
    // so every call within the same activity gets the same instance.
    val model = ViewModelProvider(LocalContext.current as ViewModelStoreOwner)
        .get(Hot24HourBroadcastComposableModel::class.java)
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // Retry from the status view and the pull-to-refresh gesture both call model.refresh().
        Tips(model.viewStatus, refresh = { model.refresh() }, errorMessage = { model.errorMessage }, true) {
            SwipeRefreshLayout(
                refreshing = model.isRefreshing(),
                onRefresh = { model.refresh() },
                modifier = Modifier.fillMaxSize(),
                indicator = ComposableSingletons.refreshHeader,
            ) {
                // The remembered list state is handed to the model on every composition, so the
                // model always holds the state the LazyColumn is using.
                val state = rememberLazyListState().also { model.scrollState = it }
                val items = model.displayedItems
                // The bottom padding of 60 lets the last row scroll clear of the 48-high player
                // bar laid over the bottom of the Box.
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = state,
                    contentPadding = PaddingValues(bottom = 60.intDpToDimen()),
                ) {
                    // Keys join the item's own key with its position, so two rows with the same
                    // lazyColumnItemsKey still differ, for example "k::3" and "k::7". A row's key
                    // changes when rows shift. A date row with a null time is formatted as 0.
                    items(count = items.size, key = { "${items[it].lazyColumnItemsKey}::$it" }) { index ->
                        when (val item = items[index]) {
                            is Hot24HourBroadcastDateViewModel -> VocText(
                                DateUtil.formatDateWithRelativeDay(item.time ?: 0),
                                modifier = Modifier.padding(start = 13.intDpToDimen(), top = 12.intDpToDimen(), bottom = 4.intDpToDimen()),
                                color = "#999999".toColor(),
                                fontSize = 12.sp,
                            )
                            is AiBroadcastViewModel -> Hot24HourBroadcastItemComposable(item, items.toPlayableList(), title)
                            else -> {}
                        }
                    }
                }
                // Calls model.loadNextPage() through LoadMoreListHandler, which watches the same
                // list state the LazyColumn scrolls.
                LoadMoreListHandler(state = state, onLoadMore = { model.loadNextPage() })
            }
        }
        // Declared after Tips inside the Box, so it draws over the list, aligned to the bottom. It
        // receives only playable items, so its start index 0 is the first news row, never a date
        // row.
        AiBroadcastPlayerBar(
            modifier = Modifier.align(Alignment.BottomCenter),
            dataList = model.displayedItems.toPlayableList(),
            title = title
        )
    }
}

@Composable
private fun Hot24HourBroadcastItemComposable(data: AiBroadcastViewModel, dataList: MutableList<AiBroadcastViewModel>, title: String) {
    // Drives both the dot-or-play-icon choice and the title color. It is read during composition,
    // so it shows the player as it was at the last recomposition.
    val playing = SPIInstance.audioPlayer?.checkCurrentAudio(data, null) == true
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                // dataList holds only playable items, so indexOf gives the position in the queue.
                // For example, in [date, A, date, B], B starts at 1, not 3.
                SPIInstance.audioPlayer?.startAudio(dataList, dataList.indexOf(data))
                // The event is sent after playback is requested. It carries the page title as
                // "type" and the item's title.
                SPIInstance.monitor.trackEvent(
                    "ai_broadcast_item_click",
                    MonitorParams.create().apply {
                        addParam("type", title)
                        addParam("title", data.title)
                    }
                )
            }
            .padding(horizontal = 13.intDpToDimen(), vertical = 9.intDpToDimen()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (playing) {
            AiBroadcastPlayingIcon(modifier = Modifier.size(14.intDpToDimen()))
        } else {
            vocAsyncImage(R.drawable.ic_ai_broadcast_play, modifier = Modifier.size(14.intDpToDimen()))
        }
        VocText(
            data.title,
            modifier = Modifier.padding(start = 8.intDpToDimen()).weight(1f),
            color = (if (playing) "#E11203" else "#1B1102").toColor(),
            fontSize = 15.sp,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * 播放条：显示正在播报的标题；未播放本页内容时点击从第一条开始播报，正在播报时点击暂停/继续
 */
@Composable
fun AiBroadcastPlayerBar(modifier: Modifier, dataList: List<AiBroadcastViewModel>, title: String) {
    // Every use goes through ?., so with no player the bar shows the page title and the play icon,
    // and clicks do nothing.
    val player = SPIInstance.audioPlayer
    val current = player?.currentModelState()?.value
    // The bar only claims the current audio when it is in this page's list. Audio started from
    // another page therefore leaves this page's title showing, and a click restarts from this
    // page's first item.
    val ownsCurrent = current != null && dataList.contains(current)
    // The dot appears only for owned audio in the PLAYING state; a paused or stopped item shows
    // the play icon.
    val playing = ownsCurrent && player?.audioPlayState()?.value == AudioPlayState.PLAYING
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(48.intDpToDimen())
            .background(Color.White)
            .clickable(enabled = dataList.isNotEmpty()) {
                // For owned audio, PLAYING pauses and PAUSED resumes. Any other state calls
                // resetTimer rather than starting the queue again.
                if (ownsCurrent) {
                    when (player?.audioPlayState()?.value) {
                        AudioPlayState.PLAYING -> player.pause()
                        AudioPlayState.PAUSED -> player.resume()
                        else -> player?.resetTimer()
                    }
                } else {
                    // Replaces whatever is playing with this page's list from index 0. The
                    // clickable is disabled for an empty list, so index 0 exists whenever this
                    // runs.
                    player?.startAudio(dataList, 0)
                }
            }
            .padding(horizontal = 13.intDpToDimen()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (playing) {
            AiBroadcastPlayingIcon(modifier = Modifier.size(18.intDpToDimen()))
        } else {
            vocAsyncImage(R.drawable.ic_ai_broadcast_play, modifier = Modifier.size(18.intDpToDimen()))
        }
        Column(modifier = Modifier.padding(start = 8.intDpToDimen()).weight(1f)) {
            // current is non-null whenever ownsCurrent is true, which the !! depends on. Without
            // owned audio, the page title is shown instead.
            VocText(
                if (ownsCurrent) current!!.title else title,
                color = "#1B1102".toColor(),
                fontSize = 14.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * 正在播报的标记（红点）
 */
@Composable
fun AiBroadcastPlayingIcon(modifier: Modifier) {
    // The outer box takes the caller's size (14 in rows, 18 in the bar) and centers an 8-unit
    // circle in it, so the dot sits where the play icon it replaces would be.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        Box(
            modifier = Modifier
                .size(8.intDpToDimen())
                .clip(CircleShape)
                .background("#E11203".toColor())
        )
    }
}

/**
 * 列表中可播报的条目（日期行等其它行不计入），按列表顺序
 */
fun List<BaseComposableModel>.toPlayableList(): MutableList<AiBroadcastViewModel> =
    filterIsInstance<AiBroadcastViewModel>().toMutableList()
