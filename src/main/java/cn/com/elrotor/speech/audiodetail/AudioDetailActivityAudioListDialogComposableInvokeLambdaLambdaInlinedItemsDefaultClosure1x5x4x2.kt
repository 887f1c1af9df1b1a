/*
 * Maps a position to a key by passing items[index] through keyOf; invoke forwards to itemAt.
 */
package cn.com.elrotor.speech.audiodetail

class AudioDetailActivityAudioListDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x2(
    private val keyOf: Function1<Any, Any>,
    private val items: List<Any>
) : Function1<Int, Any> {
    /**
     * An index outside the list throws on the list access, before keyOf runs.
     */
    fun itemAt(index: Int) = keyOf(items[index])

    override fun invoke(p1: Int): Any = itemAt(p1)
}
