/*
 * Turns an index into labelFunction(index, items[index]); for example, index 2 gives
 * labelFunction(2, items[2]).
 */
package cn.com.elrotor.speech.audiodetail

class AudioDetailActivityAudioTimerDialogComposableInvokeLambdaLambdaInlinedItemsIndexedDefaultClosure1x5x4x1<T>(
    val labelFunction: (Int, T) -> Any,
    val items: List<T>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return labelFunction(index, items[index])
    }
}
