/*
 * Suspending block that opens the navigation drawer; its CoroutineScope argument is unused.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import androidx.compose.material3.DrawerState

import kotlinx.coroutines.CoroutineScope

internal class AiChatHistoryComposableAiChatHistoryModalNavigationDrawerClosure1x1x1x1x1(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        // Suspends until the opening animation ends.
        drawerState.open()
    }

}
