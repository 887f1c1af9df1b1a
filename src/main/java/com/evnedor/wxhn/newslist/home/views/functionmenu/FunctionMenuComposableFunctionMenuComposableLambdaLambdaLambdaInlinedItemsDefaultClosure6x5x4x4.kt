/*
 * Composes one lazy-list row from the NewsMenu at the given index by calling drawMenuItemType1
 * with only that menu, so no Context or view model is captured.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cn.com.elrotor.mobile.common.db.tables.NewsMenu

class FunctionMenuComposableFunctionMenuComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x4(
    private val items: List<NewsMenu>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    @Composable
    final override operator fun invoke(
        item: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        var changed = changed
        if (changed and 0x6 == 0) {
            changed = (if (composer.changed(item)) 0x4 else 0x2) or changed
        }
        if (changed and 0x30 == 0) {
            changed = changed or (if (composer.changed(index)) 0x20 else 0x10)
        }
        // Same skip rule as the drawMenuItemType0 row: the body is bypassed only if 0x2, 0x10 and
        // 0x80 are set, 0x1 is clear, and the composer is skipping.
        if (changed and 0x93 == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(-632812321, changed, -0x1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)")
            }
            val menu = items[index]
            // This group key differs from the one around drawMenuItemType0, so the two draw paths
            // sit in separate groups.
            composer.startReplaceGroup(2006368430)
            drawMenuItemType1(menu, composer, 0)
            composer.endReplaceGroup()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }

}
