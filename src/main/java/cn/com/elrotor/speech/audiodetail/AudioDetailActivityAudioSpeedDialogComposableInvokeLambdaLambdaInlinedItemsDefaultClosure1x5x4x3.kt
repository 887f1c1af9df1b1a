/*
 * Maps a list index to a possibly null value by applying the stored selector to that item.
 */
package cn.com.elrotor.speech.audiodetail


class AudioDetailActivityAudioSpeedDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x3(
    private val keySelector: Function1<Any?, Any?>,
    private val items: List<Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return keySelector.invoke(items[index])
    }
}
