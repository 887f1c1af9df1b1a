/*
 * Picks the composable for each pager page by index. Page 0 shows Hot24HourBroadcastComposable,
 * pages 1 and 2 share GoodMorningBroadcastComposable, and page 3 shows
 * NewsPaperBroadcastComposable, each with the title at the same list position.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import cn.com.elrotor.mobile.xhnnews.aibroadcast.hot24hour.Hot24HourBroadcastComposable
import cn.com.elrotor.mobile.xhnnews.aibroadcast.morning.GoodMorningBroadcastComposable
import cn.com.elrotor.mobile.xhnnews.aibroadcast.newspaper.NewsPaperBroadcastComposable

internal class AiBroadcastActivityAiBroadcastComposableClosure1x3(private val list: List<String>) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, it: Int) {
        // Any index outside 0..3 draws nothing, and the list must hold at least four titles.
        when (it) {
            0 -> Hot24HourBroadcastComposable(list[0])
            1 -> GoodMorningBroadcastComposable(list[1], it)
            2 -> GoodMorningBroadcastComposable(list[2], it)
            3 -> NewsPaperBroadcastComposable(list[3])
        }
    }
}
