/*
 * Disposal result for a lifecycle effect: when Compose disposes the effect, it removes the
 * observer from the owner's lifecycle, so the observer gets no more events.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NewsListComposableNewsListComposableInvokeLambdaLambdaInlinedOnDisposeClosure2x3x13x12x1(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
