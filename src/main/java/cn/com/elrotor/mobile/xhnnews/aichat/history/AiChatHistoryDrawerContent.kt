/*
 * Builds the contents of the AI chat history drawer: a header with the agent's avatar, name and
 * close icon, a gradient button that starts a new conversation, a history label with a clear
 * action, then either the history list or an empty placeholder. The caller supplies the coroutine
 * scope and drawer state, and each action that dismisses the drawer launches drawerState.close()
 * in that scope because closing is a suspend call. A new chat is announced by posting an
 * AiChatNewAskEvent on the RxBus, while clearing goes through AiChatHistoryManager. Whether the
 * list or the placeholder is shown is decided from model.displayedItems when the content composes.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.newslist.commonlist.CommonListComposable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.beans.Agent
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatNewAskEvent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The agent may be null, in which case the header shows an empty avatar source and an empty name
 * instead of failing.
 */
class AiChatHistoryDrawerContent(
    val scope: CoroutineScope,
    val drawerState: DrawerState,
    val model: AiChatHistoryPageViewModel,
    val agent: Agent?
) {
    /**
     * Declared on ColumnScope so it must be called inside a Column, and that receiver is handed on
     * to the empty-state composable below.
     */
    @Composable
    fun ColumnScope.drawerContent() {
        Spacer(modifier = Modifier.height(15.intDpToDimen()))
        Row(
            modifier = Modifier
                .padding(start = 13.intDpToDimen(), end = 17.intDpToDimen()),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // With a null agent the image gets an empty string as its data, so the 27-unit slot is
            // still laid out and keeps the header's height and alignment.
            VocAsyncImage(
                data = agent?.agentAvator ?: "",
                modifier = Modifier
                    .size(27.intDpToDimen()),
            )

            Spacer(modifier = Modifier.width(3.intDpToDimen()))
            VocText(
                text = agent?.agentName ?: "",
                fontSize = 15.sp,
                lineHeight = 19.sp,
                fontWeight = FontWeight.Bold
            )
            // The weighted spacer takes all remaining width, pushing the close icon to the far end
            // of the header row.
            Spacer(modifier = Modifier.weight(1f))
            VocAsyncImage(
                data = R.mipmap.ic_ai_chat_close,
                modifier = Modifier
                    .size(13.intDpToDimen())
                    .noAnimateClick { closeDrawer(scope,drawerState) }
            )
        }
        Spacer(modifier = Modifier.height(22.intDpToDimen()))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 48.intDpToDimen())
                .height(32.intDpToDimen())
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(
                            Color(0xFF1CC1F8),
                            Color(0xFF1A92F3)
                        )
                    ),
                    shape = RoundedCornerShape(16.intDpToDimen())
                )
                .noAnimateClick {
                    // The whole 32-unit-high gradient row is the tap target, so a tap anywhere on
                    // the button, not only on the icon or text, starts a new chat.
                    startNewChat(scope, drawerState)
                },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            VocAsyncImage(
                data = R.mipmap.ic_ai_chat_new_ask_white,
                modifier = Modifier.size(15.intDpToDimen())
            )
            Spacer(modifier = Modifier.width(5.intDpToDimen()))
            VocText(
                text = "新对话",
                fontSize = 14.sp,
                lineHeight = 17.sp,
                color = Color.White,
            )
        }

        Spacer(modifier = Modifier.height(16.intDpToDimen()))

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 13.intDpToDimen(), vertical = 10.intDpToDimen()),
            verticalAlignment = Alignment.CenterVertically
        ) {

            VocText(
                text = "历史对话",
                fontSize = 12.sp,
                lineHeight = 15.sp,
                color = "#838383".toColor(),
            )
            Spacer(modifier = Modifier.weight(1f))
            // Icon and label share one clickable row, so tapping either clears the history.
            Row(
                modifier = Modifier.noAnimateClick(onClick = ::clearHistory),
                verticalAlignment = Alignment.CenterVertically
            ) {
                VocAsyncImage(
                    data = R.mipmap.ic_chat_delete,
                    modifier = Modifier
                        .padding(end = 3.intDpToDimen())
                        .size(11.intDpToDimen())
                )
                VocText(
                    text = "清空",
                    fontSize = 12.sp,
                    lineHeight = 15.sp,
                    color = "#838383".toColor(),
                )
            }

        }

        // An empty displayedItems shows the placeholder instead of an empty list; once items
        // exist, CommonListComposable renders them from the same model.
        if (model.displayedItems.isNotEmpty()) {
            CommonListComposable(model)
        } else {
            AiChatHistoryEmptyComposable(this)
        }
    }

    /**
     * Closing only animates the drawer shut; it does not change the history or the chat.
     */
    private fun closeDrawer(scope: CoroutineScope,drawerState: DrawerState){
        scope.launch {
            drawerState.close()
        }
    }

    /**
     * The close is launched and not awaited, so the event below is posted straight away, before
     * the drawer finishes closing.
     */
    private fun startNewChat(scope: CoroutineScope, drawerState: DrawerState) {
        scope.launch {
            drawerState.close()
        }
        // Listeners for AiChatNewAskEvent on the RxBus react to the new chat; this class only
        // posts it, always with the value 0.
        RxBus.getDefault().post(AiChatNewAskEvent(0))
    }

    /**
     * Clearing leaves the drawer open and asks for no confirmation; the list changes only if the
     * model's displayedItems reflect the removal.
     */
    private fun clearHistory(){
        AiChatHistoryManager.removeAllAsk()
    }
}
