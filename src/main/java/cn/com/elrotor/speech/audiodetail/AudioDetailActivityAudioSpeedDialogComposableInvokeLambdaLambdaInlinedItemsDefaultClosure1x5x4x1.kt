/*
 * Selector that ignores its argument and returns null for every input.
 */
package cn.com.elrotor.speech.audiodetail


object AudioDetailActivityAudioSpeedDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x1 : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
