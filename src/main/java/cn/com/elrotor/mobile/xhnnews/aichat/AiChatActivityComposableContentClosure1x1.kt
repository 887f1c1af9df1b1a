/*
 * Composable function object that renders the chat drawer by passing the captured drawer state to
 * the activity's DrawerContent.
 */
package cn.com.elrotor.mobile.xhnnews.aichat

import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable

/**
 * AI 对话页面抽屉
 */
internal class AiChatActivityComposableContentClosure1x1(private val activity: AiChatActivity,private val drawerState: DrawerState) : @Composable () -> kotlin.Unit {
    @Composable
    fun RenderDrawer() {
        activity.DrawerContent(drawerState)
    }

    @Composable
    override fun invoke() {
        RenderDrawer()
    }

}
