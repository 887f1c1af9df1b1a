/*
 * Maps a list index to a non-null key by applying the stored selector to the item at that index.
 */
package cn.com.elrotor.speech.audiodetail

import kotlin.jvm.functions.Function1

class AudioDetailActivityAudioSpeedDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x2(
    private val keySelector: Function1<Any?, Any>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any {
        return keySelector.invoke(items[index])
    }
}
