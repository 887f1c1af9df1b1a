/*
 * Shows the broadcast list as a full-size lazy column and ties it to the audio player. Rows come
 * from buildItems, which gives each index to an AudioListItemRenderer. A block built from the list
 * and scroll state is then remembered and launched as an effect keyed on the player's current
 * model, so it runs again whenever that model changes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel

internal class AudioDetailActivityAudioListDialogComposableClosure(
    private val state: LazyListState,
    private val list: List<AiBroadcastViewModel>,
    private val activity: AudioDetailActivity
) : @Composable () -> Unit {
    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke() {
        LazyColumn(modifier = Modifier.fillMaxSize(), state = state, content = {
            buildItems(
                list,
                activity,
                this,
            )
        })
        val currentPlayCard = SPIInstance.audioPlayer.currentModelState().value
        // Keyed on list and state, so the same block is reused across recompositions until either
        // of them changes.
        val scrollToCurrent = remember(list, state) {
            AudioDetailActivityAudioListDialogComposableClosure1x2x1(list, state)
        }
        LaunchedEffect(currentPlayCard, scrollToCurrent)
    }

    companion object {
        fun buildItems(
            list: List<AiBroadcastViewModel>,
            activity: AudioDetailActivity,
            lazyColumn: LazyListScope
        ) {
            // The count is list.size and the key is null, so rows are identified by position. The
            // content type for each index comes from the given selector applied to the list.
            lazyColumn.items(
                list.size,
                null,
                AudioDetailActivityAudioListDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x3(
                    AudioDetailActivityAudioListDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x1,
                    list
                ),
                { index -> AudioListItemRenderer(list, list, activity)(this, index) }
            )
        }
    }
}
