/*
 * Maps any argument, including null, to null; invoke just forwards to getKey, which ignores its
 * input.
 */
package cn.com.elrotor.speech.audiodetail

object AudioDetailActivityAudioListDialogComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x5x4x1 : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return getKey(p1)
    }

    fun getKey(it: Any?): Nothing? {
        return null
    }
}
