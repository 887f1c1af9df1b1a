/*
 * Shows a list of playback speeds as a full-size lazy column and keeps its scroll position in the
 * given LazyListState. The helper adds one item per speed: AudioSpeedItemRenderer draws each row,
 * and the item content type comes from an object built from the same speeds list.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

class AudioDetailActivityAudioSpeedDialogComposableClosure(
    val state: LazyListState,
    val speeds: List<Float>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        LazyColumn(
            Modifier.fillMaxSize(),
            state = state,
            content = {
                populateSpeedItems(speeds, this)
            }
        )
    }
}

/**
 * Adds one item for each index from 0 to speeds.size - 1, so three speeds give three rows. Each
 * row call makes a new renderer over the shared list.
 */
private fun populateSpeedItems(speeds: List<Float>, lazyColumn: LazyListScope) =
    lazyColumn.items(
        speeds.size,
        contentType = AudioDetailActivityAudioSpeedDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x3(
            AudioDetailActivityAudioSpeedDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x1,
            speeds
        ),
        itemContent = { index -> AudioSpeedItemRenderer(speeds)(this, index) }
    )
