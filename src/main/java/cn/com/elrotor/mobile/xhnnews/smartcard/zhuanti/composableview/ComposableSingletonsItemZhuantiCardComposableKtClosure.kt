/*
 * Wraps a call to itemZhuantiCardComposable in a function object, shared through one INSTANCE
 * wherever a (ItemZhuanTICardViewModel, Composer, Int) -> Unit is expected.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposableTarget
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.viewmodel.itemviewmodel.ItemZhuanTICardViewModel

internal class ComposableSingletonsItemZhuantiCardComposableKtClosure :
    (ItemZhuanTICardViewModel, Composer, Int) -> Unit {

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    override fun invoke(item: ItemZhuanTICardViewModel, composer: Composer, idx: Int) {
        // Trace start and end are each guarded by the same check, so they stay paired.
        if (isTraceInProgress()) {
            traceEventStart(477555062, idx, -1, "cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview.ComposableSingletons\$ItemZhuantiCardComposableKt.lambda-1.<anonymous> (ItemZhuantiCardComposable.kt:51)")
        }
        // Only bits 1 to 3 of idx pass through, so idx 0x1F becomes 0x0E.
        itemZhuantiCardComposable(item, composer, idx and 0xe)
        if (isTraceInProgress()) {
            traceEventEnd()
        }
    }

    companion object {
        /**
         * JvmField makes INSTANCE a static field for Java, with no getter.
         */
        @JvmField
        val INSTANCE = ComposableSingletonsItemZhuantiCardComposableKtClosure()
    }
}
