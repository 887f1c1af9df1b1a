/*
 * Builds a LazyColumn centred on both axes whose one item is itemLambda's no-result image, so the
 * placeholder sits in the middle of the list area.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.othersearchfragment

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

// 列表为空时使用的自定义列表，只包含占位图一项
internal val SearchFragmentColumnLambda: @Composable () -> Unit = {
    LazyColumn(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        // Only this one item is emitted, so the column never scrolls through results.
        item(content = ComposableSingletonsSearchFragmentKt.itemLambda)
    }
}
