/*
 * Renders one pager page as a tappable row with a red bullet and the title of a localNews entry,
 * cut to three lines with an ellipsis. The page index wraps by the list size, so a pager with more
 * pages than entries repeats them. An empty localNews makes the modulo throw. Tapping the row
 * routes to that entry's router and then sets popupsVisible to false.
 */
package cn.com.elrotor.mobile.wxhn.splash.mainpagepopuptasks.localnews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.dimen.scaledDp
import cn.com.elrotor.composebase.dimen.scaledSp
import cn.com.elrotor.mobile.common.services.IntentUtil

internal object ComposableSingletonsLocalNewsKtClosure : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(
        pagerScope: PagerScope,
        index: Int
    ) {
        // The click target is the whole row, so tapping either the bullet or the title triggers
        // the same route.
        Row(
            modifier = Modifier.clickable { onItemClick(index) },
            verticalAlignment = Alignment.CenterVertically
        ) {
            VocText(
                "・",
                Modifier.padding(start = 2.scaledDp),
                Color(0xFFFF3028),
                13.scaledSp,
                fontWeight = FontWeight.Light
            )
            // The index is reduced modulo the list size; with 3 entries, page 4 shows entry 1.
            VocText(
                localNews[index % localNews.size].router.title,
                Modifier
                    .fillMaxWidth()
                    .padding(start = 2.scaledDp),
                Color(0xFF131516),
                13.scaledSp,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
                fontWeight = FontWeight.Light
            )
        }
    }

    // Opens the tapped news item and hides the popup
    fun onItemClick(index: Int) {
        // The same modulo as the title keeps the routed entry matched to the one the user saw.
        IntentUtil.route(
            ComposeBaseApplication.instance,
            localNews[index % localNews.size].router
        )
        // This runs after route returns.
        popupsVisible.value = false
    }
}
