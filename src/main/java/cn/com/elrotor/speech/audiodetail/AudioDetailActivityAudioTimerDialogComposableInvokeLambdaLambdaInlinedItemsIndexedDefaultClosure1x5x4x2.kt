/*
 * Reads labels at the given index, throws the value away, and returns null for every index.
 */
package cn.com.elrotor.speech.audiodetail

class AudioDetailActivityAudioTimerDialogComposableInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure1x5x4x2(
    val labels: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        labels[index]
        return null
    }
}
