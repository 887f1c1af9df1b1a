/*
 * Draws the grid cell at a given index by casting the list entry to SmartCardMediaData and passing
 * it to LanMuCard.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean.SmartCardMediaData
import kotlin.jvm.internal.Lambda

/** Grid item content: one media card per list entry. */
class ItemMediaCardComposableItemMediaCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x5(val items: List<Any>) :
    Lambda<Unit>(4), Function4<LazyGridItemScope, Int, Composer, Int, Unit> {
  @Composable
  override fun invoke(
      scope: LazyGridItemScope,
      index: Int,
      composer: Composer,
      changed: Int
  ) {
    // Bits 1 to 2 of changed describe scope and bits 4 to 5 describe index.
    var dirty = changed
    // When the caller gave no change information for scope, the composer is asked, and bit 2
    // (changed) or bit 1 (unchanged) is set.
    if ((changed and 0b0110) == 0) {
      dirty = (if (composer.changed(scope)) 0b0100 else 0b0010) or changed
    }
    if ((changed and 0b110000) == 0) {
      dirty = dirty or (if (composer.changed(index)) 0b100000 else 0b010000)
    }
    // The body is skipped only when the masked bits report scope and index unchanged, and the
    // composer allows skipping; otherwise the card is drawn again.
    if ((dirty and 0b010010011) == 0b010010010 && composer.skipping) {
      composer.skipToGroupEnd()
    } else {
      if (isTraceInProgress()) {
        traceEventStart(699_646_206, dirty, -1, "androidx.compose.foundation.lazy.grid.items.<anonymous> (LazyGridDsl.kt:464)")
      }
      // A list entry that is not SmartCardMediaData throws ClassCastException.
      val data = items[index] as SmartCardMediaData
      // Each start must be paired with the matching end.
      composer.startReplaceableGroup(1_066_547_481)
      LanMuCard(data)
      composer.endReplaceableGroup()
      if (isTraceInProgress()) {
        // Closes the trace section opened above only while tracing is active.
        traceEventEnd()
      }
    }
  }
}
