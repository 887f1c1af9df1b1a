/*
 * Binds one channel to its own WitnessListViewModel, keyed by class id, and draws that model's
 * displayedItems in a two-column grid inside pull-to-refresh. Composing the last cell triggers
 * loadNextPage, and a loading cell follows the items until loadDone. A tap passes the channel's
 * current videos and the tapped index to the witness detail page.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.WitnessListLoadingItem.renderLoadingItem
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.home.WitnessChannelViewModel
import cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list.WitnessListViewModel

/**
 * One channel page of the witness home's pager (written from WitnessChannelPagerContent's call): the channel's short
 * videos (WitnessListViewModel of its class id) two to a row under a pull-to-refresh header; the last row loads the
 * next page, and a video opens the witness detail page.
 */
@Composable
fun WitnessChannelComposable(channel: WitnessChannelViewModel) {
    val classId = channel.classID ?: ""
    // The key keeps one model per class id, so each channel keeps its own list when the user
    // switches between them; a null classID shares the key witness_channel_ with any other blank
    // id.
    val model = viewModel(key = "witness_channel_$classId") { WitnessListViewModel(classId) }
    SwipeRefreshLayout(
        refreshing = model.refreshing.value,
        onRefresh = { model.refresh() },
        indicator = { WitnessListRefreshHeader.renderRefreshHeader(it) },
    ) {
        LazyVerticalGrid(columns = GridCells.Fixed(2), modifier = Modifier.fillMaxSize()) {
            itemsIndexed(model.displayedItems) { index, item ->
                val witness = item as Witness
                Column(
                    Modifier
                        .padding(intDpToDimen(5))
                        .clickable {
                            // The detail page receives a new ArrayList holding only the Witness
                            // items, separate from the displayed list.
                            val videos = ArrayList(model.displayedItems.filterIsInstance<Witness>())
                            SPIInstance.media.startWitnessDetailActivity(witness.id, index, videos, false)
                        }
                ) {
                    // Covers keep a 16:9 box across the cell's width and are cropped to fill it.
                    vocAsyncImage(
                        witness.picture,
                        Modifier.fillMaxWidth().aspectRatio(16f / 9f),
                        ContentScale.Crop
                    )
                    VocText(text = witness.title ?: "", fontSize = sp(14), maxLines = 2)
                }
                // Keyed on the index, so it fires once for each new end: with 10 items the cell at
                // 9 loads, and after the list grows to 20 the cell at 19 loads again.
                if (index == model.displayedItems.size - 1) LaunchedEffect(index) { model.loadNextPage() }
            }
            // An empty list gets no loading cell, so the first load shows no footer.
            if (model.displayedItems.isNotEmpty() && !model.loadDone) {
                item { renderLoadingItem() }
            }
        }
    }
}
