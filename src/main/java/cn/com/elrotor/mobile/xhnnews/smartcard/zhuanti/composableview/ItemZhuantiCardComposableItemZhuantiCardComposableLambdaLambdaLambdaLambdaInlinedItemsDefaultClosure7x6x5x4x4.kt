/*
 * Renders the list element at a staggered grid index as a zhuanTiCard, casting it to
 * SmartCardTopic first. invoke only forwards to renderItem. renderItem merges the change flags for
 * its arguments, then either composes the card or skips the group when nothing changed.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardTopic

internal class ItemZhuantiCardComposableItemZhuantiCardComposableLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure7x6x5x4x4(val items: List<Any?>) : (LazyStaggeredGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyStaggeredGridItemScope, index: Int, composer: Composer, changed: Int) {
        renderItem(scope, index, composer, changed)
    }

    fun renderItem(lazyStaggeredGridItemScope: LazyStaggeredGridItemScope, index: Int, composer: Composer, changed: Int) {
        // Compute the dirty flags for the scope and index arguments
        var dirty = changed
        // The composer is asked only when the caller left bits 1-2 unset; 0b0100 marks the scope
        // as changed and 0b0010 as unchanged.
        if ((changed and 0b110) == 0) dirty = changed or
                (if (composer.changed(lazyStaggeredGridItemScope)) 0b0100 else 0b0010)
        if ((changed and 0b110000) == 0) dirty = dirty or
                (if (composer.changed(index)) 0b100000 else 0b010000)
        // Example: changed=0 with scope and index both unchanged gives dirty=0b010010; bit 7 is
        // clear, so the card is still composed.
        if ((dirty and 0b10010011) != 0b10010010 || !composer.skipping) {
            if (isTraceInProgress()) traceEventStart(-886456479, dirty, -1, "androidx.compose.foundation.lazy.staggeredgrid.items.<anonymous> (LazyStaggeredGridDsl.kt:345)")
            // Throws ClassCastException for an element that is not a SmartCardTopic.
            val item = items[index] as SmartCardTopic
            composer.t0(-1418083949)
            zhuanTiCard(
                    item,
                    composer,
                    0
            )
            composer.m0()
            if (isTraceInProgress()) traceEventEnd()
        } else {
            composer.skipToGroupEnd()
        }
    }
}
