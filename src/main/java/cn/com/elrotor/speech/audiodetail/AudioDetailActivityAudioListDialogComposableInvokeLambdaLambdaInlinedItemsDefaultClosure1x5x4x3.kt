/*
 * Maps a position to keyOf(items[index]); keyOf may return null here, and invoke hands that null
 * back unchanged.
 */
package cn.com.elrotor.speech.audiodetail

class AudioDetailActivityAudioListDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x3(
    private val keyOf: Function1<Any, Any?>,
    private val items: List<Any>
) : Function1<Int, Any?> {
    fun itemAt(index: Int): Any? {
        return keyOf(items[index])
    }

    override fun invoke(p1: Int) = itemAt(p1)
}
