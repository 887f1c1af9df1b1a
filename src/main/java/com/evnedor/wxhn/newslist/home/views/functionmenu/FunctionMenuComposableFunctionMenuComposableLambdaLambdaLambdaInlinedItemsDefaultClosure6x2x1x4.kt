/*
 * Composes one lazy-list row by passing the NewsMenu at the given index, with the captured Context
 * and FunctionMenuViewModel, to drawMenuItemType0. It first records in the changed flags whether
 * the item scope and index differ from the last composition, and bypasses the body when both count
 * as unchanged and the composer permits skipping.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cn.com.elrotor.mobile.common.db.tables.NewsMenu

class FunctionMenuComposableFunctionMenuComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x2x1x4(
    private val items: List<NewsMenu>,
    private val context: Context,
    private val viewModel: FunctionMenuViewModel
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    final override operator fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        // Bits 0x6 belong to item and 0x30 to index; the composer is asked only when the caller
        // left those bits unset, giving 0x4 or 0x20 if changed and 0x2 or 0x10 if not.
        if (changed and 0x6 == 0) {
            changed = (if (composer.changed(item)) 0x4 else 0x2) or changed
        }
        if (changed and 0x30 == 0) {
            changed = changed or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // Skips only when masking with 0x93 leaves exactly 0x92; for example, incoming 0 with
        // nothing changed becomes 0x12, which fails because 0x80 is clear, so the row is drawn.
        if (changed and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, changed, -0x1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            // index must lie within items, or List.get throws before the replace group opens.
            val menu = items[index]
            composer.startReplaceGroup(2005737518)
            drawMenuItemType0(context, menu, viewModel, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
