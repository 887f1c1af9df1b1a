/*
 * Suspending block that opens the navigation drawer, ignoring the CoroutineScope it receives.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import androidx.compose.material3.DrawerState

import kotlinx.coroutines.CoroutineScope

internal class AiChatHistoryComposableAiChatHistoryModalNavigationDrawerClosure1x2x1x1(private val drawerState: DrawerState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope){
        // Returns once the open animation completes; cancellation interrupts it.
        drawerState.open()
    }

}
