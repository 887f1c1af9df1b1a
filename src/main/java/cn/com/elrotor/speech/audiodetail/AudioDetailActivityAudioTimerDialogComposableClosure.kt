/*
 * Renders the timer dialog's list as a full-size LazyColumn, with one row per title. The caller's
 * LazyListState drives the list. Both lists go together to the row builder, but the row count
 * comes from titles alone.
 */
package cn.com.elrotor.speech.audiodetail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.mobile.common.services.audio.AudioTimer

/**
 * 定时关闭弹框（Compose 实现）
 */
internal class AudioDetailActivityAudioTimerDialogComposableClosure(
    private val listState: LazyListState,
    private val titles: List<String>,
    private val timers: List<AudioTimer>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Scroll position lives in listState, so whoever holds that state can read or move this
        // list from outside.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState
        ) {
            addTimerItems(titles, timers)
        }
    }
}

private fun LazyListScope.addTimerItems(
    titles: List<String>,
    timers: List<AudioTimer>,
) {
    // With key = null, rows are identified by position only. An empty titles list produces no
    // rows.
    items(
        count = titles.size,
        key = null,
        contentType = AudioDetailActivityAudioTimerDialogComposableInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure1x5x4x2(titles),
        itemContent = { index -> AudioDetailActivityAudioTimerDialogComposableInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure1x5x4x3(titles, timers)(this, index) }
    )
}
