/*
 * Draws a Box of size zero, which fills a no-argument composable slot without showing anything.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.dimen.intDpToDimen

internal object SpacerLambda : @Composable (() -> Unit) {
    @Composable
    override fun invoke() {
        Box(modifier = Modifier.size(intDpToDimen(0)))
    }
}
