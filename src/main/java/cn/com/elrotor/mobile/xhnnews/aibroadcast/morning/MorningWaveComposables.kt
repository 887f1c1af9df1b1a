/*
 * Provides the types and small composables behind a radio-channel grid: a load-state enum, a
 * channel record, and two view-model interfaces whose refresh calls the top-level refresh runs
 * together. lazyGridItems turns a flat channel list into LazyColumn rows of equal-width cells.
 * BroadcastTypeItem renders each channel in a cell and reports its id and type on click. The
 * header, empty text and spinner only display content, and of them only the header reads a view
 * model.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.morning

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cn.com.elrotor.mobile.xhnnews.R

// The older morning/evening broadcast page (GoodMorningBroadcastComposable.kt) with its radio-channel
// grid: the view-model interfaces and composables it names, written from its calls.

/** Load state of the channel grid. */
enum class DataStatus { loading, success, loadfail }

/** One radio channel: [id] opens its live page; [type] 2 is the app's own live stream. */
data class BroadcastTypeData(val name: String, val id: String, val type: Int)

interface IMorningBroadcastViewModel {
    val title: String
    fun refresh()
}

interface IMorningWaveViewModel {
    val channelList: List<BroadcastTypeData>
    /** The selected channel type. */
    val index: Int
    /** The channel type to restore on coming back from a channel's live page. */
    var currentWavChannelTypeIndex: Int
    /**
     * listStatus is a Compose State, so composables that read its value recompose when the grid's
     * load state changes.
     */
    val listStatus: State<DataStatus>
    fun refresh()
}

/** Fills the rest of the page. */
val ModifierWeight: Modifier = Modifier.fillMaxSize()

/**
 * One call reloads both the page content and the channel grid, morning model first.
 */
fun refresh(morningViewModel: IMorningBroadcastViewModel, waveViewModel: IMorningWaveViewModel) {
    morningViewModel.refresh()
    waveViewModel.refresh()
}

@Composable
fun WaveStickyHeader(morningViewModel: IMorningBroadcastViewModel, waveViewModel: IMorningWaveViewModel) {
    Text(
        text = morningViewModel.title,
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        fontSize = 17.sp,
        color = Color.Black
    )
}

/** Lays [items] out as rows of [columns] equal cells. */
fun <T> LazyListScope.lazyGridItems(
    items: List<T>,
    columns: Int,
    modifier: Modifier = Modifier,
    itemContent: @Composable (T, Modifier) -> Unit
) {
    // chunked splits the list into rows; for example, 7 channels with columns 3 give rows of 3, 3
    // and 1. Each row is one lazy item, so the grid loads and scrolls by row. columns must be
    // positive, because chunked throws for zero or less.
    items.chunked(columns).forEach { row ->
        item {
            Row(modifier) {
                // Every cell gets weight 1, so cells share the row's width equally.
                row.forEach { itemContent(it, Modifier.weight(1f)) }
                // Pads a short last row with weighted spacers. In the 7-by-3 example, the lone
                // last channel keeps a third of the width instead of stretching across the row.
                repeat(columns - row.size) { Spacer(Modifier.weight(1f)) }
            }
        }
    }
}

@Composable
fun BroadcastTypeItem(item: BroadcastTypeData, modifier: Modifier, onClick: (String, Int) -> Unit) {
    // The caller's modifier, usually the cell weight, comes first. clickable comes before the
    // 12-dp padding, so the padding is inside the click area.
    Box(
        modifier = modifier.clickable { onClick(item.id, item.type) }.padding(12.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(text = item.name, fontSize = 14.sp, color = Color.Black)
    }
}

@Composable
fun GoodMorningEmptyComposable() {
    Text(
        text = stringResource(R.string.good_morning_wave_empty),
        modifier = Modifier.padding(24.dp),
        fontSize = 14.sp,
        color = Color.Gray
    )
}

@Composable
fun DefaultLoadingComposable(modifier: Modifier) {
    // Centers the spinner in whatever space the caller's modifier gives.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator()
    }
}
