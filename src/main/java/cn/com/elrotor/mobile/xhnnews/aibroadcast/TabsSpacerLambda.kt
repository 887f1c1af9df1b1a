/*
 * Draws a zero-size Box and ignores the tab positions it receives. A slot that expects a
 * tab-position lambda, such as the one held in ComposableSingletons, therefore shows nothing.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.utils.tablayout.TabPosition

internal object TabsSpacerLambda : @Composable ((List<TabPosition>) -> Unit) {
    @Composable
    override fun invoke(p1: List<TabPosition>) {
        Box(modifier = Modifier.size(intDpToDimen(0)))
    }
}
