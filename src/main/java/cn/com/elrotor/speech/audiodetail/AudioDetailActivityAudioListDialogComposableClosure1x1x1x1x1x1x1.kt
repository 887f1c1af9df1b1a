/*
 * Plays the chosen model by asking the shared audio player to play its position in the list.
 */
package cn.com.elrotor.speech.audiodetail

import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.speech.AiBroadcastViewModel

internal class AudioDetailActivityAudioListDialogComposableClosure1x1x1x1x1x1x1(
    private val list: List<AiBroadcastViewModel>,
    private val model: AiBroadcastViewModel
) : Function0<Unit> {
    override fun invoke() {
        onItemClick()
    }

    fun onItemClick() {
        // indexOf uses equals and returns the first match; a model not in the list gives -1, which
        // is passed on unchanged.
        SPIInstance.audioPlayer.playIndex(list.indexOf(model))
    }
}
