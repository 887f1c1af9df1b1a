/*
 * Scores one visible lazy-list item by its offset against half the viewport span left after the
 * item's size.
 */
package com.evnedor.wxhn.newslist.home.views.theme

import androidx.compose.foundation.lazy.LazyListLayoutInfo

// Returns 0 when no visible item has the given index key.
fun LazyListLayoutInfo.itemVisibilityFraction(key: Any): Float {
    val itemsInfo = visibleItemsInfo.find { it.index == key } ?: return 0f
    val startOffset = viewportStartOffset
    val endOffset = viewportEndOffset
    val start = startOffset + endOffset - itemsInfo.size
    // For example, with a viewport of 0..1000 and a size of 200, middle is 400, so an offset of
    // 100 yields (100-400)/400 = -0.75.
    val middle = start / 2f
    return if (itemsInfo.offset > 0f && itemsInfo.offset < middle) {
        (itemsInfo.offset - middle) / middle
    } else if (itemsInfo.offset <= 0f) {
        1f
    } else {
        0f
    }
}
