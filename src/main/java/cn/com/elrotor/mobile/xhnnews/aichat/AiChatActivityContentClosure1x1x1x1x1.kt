/*
 * Suspending lambda, run with a coroutine scope as receiver, that calls q on the captured drawer
 * state.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope

internal class AiChatActivityContentClosure1x1x1x1x1(private val drawerState: DrawerState) : suspend CoroutineScope.() -> kotlin.Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        drawerState.q()
    }
}
