/*
 * Wraps chat content in a modal history drawer, unless Tools.isRockchipDevice() returns true, in
 * which case the content is shown on its own. The drawer's view model is scoped to the current
 * ViewModelStoreOwner. It refreshes when one ask or all asks are removed, and when the drawer
 * opens with nothing displayed. A loaded message list or a back press closes the drawer. The sheet
 * hands its body to AiChatHistoryDrawerContent, and a separate composable draws the empty-history
 * placeholder.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history

import cn.com.elrotor.composebase.composables.hexColor
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import cn.com.elrotor.composebase.composables.VocText
import cn.com.elrotor.composebase.composables.parseColorOrDefault
import cn.com.elrotor.composebase.composables.toColor
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.dimen.sp
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.mobile.common.beans.Agent
import cn.com.elrotor.mobile.common.utils.Tools
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatLoadMessageListEvent
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatRemoveAllAskEvent
import cn.com.elrotor.mobile.xhnnews.aichat.event.AiChatRemoveAskEvent
import kotlinx.coroutines.launch

@Composable
fun AiChatHistoryComposable(
    drawerState: DrawerState,
    agent: Agent?,
    chatContent: @Composable () -> Unit
) {
    if (!Tools.isRockchipDevice()) {
        // Keyed by class on the current store owner, this returns the same instance across
        // recompositions. checkNotNull throws IllegalStateException with the given message if no
        // owner is provided.
        val viewModel = viewModel(
            modelClass = AiChatHistoryPageViewModel::class.java,
            viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            },
        )
        // DrawerState.close is a suspend function, so the back handler and the event callback
        // launch it in this composition-bound scope.
        val coroutineScope = rememberCoroutineScope()
        // Back press closes the open drawer
        BackHandler(
            enabled = drawerState.isOpen,
            onBack = {
                coroutineScope.launch {
                    drawerState.close()
                }
            },
        )
        // chatContent is the drawer's main content, so it stays laid out beneath the sheet.
        ModalNavigationDrawer(
            drawerState = drawerState,
            drawerContent = {
                AiChatHistoryModalNavigationDrawer(agent, drawerState, viewModel)
            },
        ) {
            chatContent()
        }
        // Removing a single ask and removing all asks both trigger a full refresh of the view
        // model, not a local removal.
        ObserveRxBusEvents {
            on<AiChatRemoveAskEvent> {
                viewModel.refresh()
            }
            on<AiChatRemoveAllAskEvent> {
                viewModel.refresh()
            }
            on<AiChatLoadMessageListEvent> {
                // Loading a message list closes the drawer so the chosen conversation is in view.
                coroutineScope.launch {
                    drawerState.close()
                }
            }
        }
        // 兜底
        LaunchedEffect(drawerState.isOpen) {
            // The effect reruns each time isOpen changes. It refreshes only on opening and only
            // when displayedItems is empty, so an already filled list is not reloaded on every
            // open.
            if (drawerState.isOpen && viewModel.displayedItems.isEmpty()) {
                viewModel.refresh()
            }
        }
    } else {
        chatContent()
    }
}

@Composable
fun AiChatHistoryEmptyComposable(scope: ColumnScope) {
    // The caller's ColumnScope is needed for weight(1f), which makes the placeholder take the
    // remaining height of that parent column. The image and text are stacked from the top, centred
    // horizontally.
    Column(
        modifier = with(scope) {
            Modifier
                .padding(top = 100.intDpToDimen())
                .fillMaxWidth()
                .weight(1f)
        },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        VocAsyncImage(
            modifier = Modifier
                .padding(bottom = 10.intDpToDimen())
                .size(78.intDpToDimen(), 67.intDpToDimen()),
            data = cn.com.elrotor.mobile.xhnnews.R.mipmap.ic_ai_chat_history_empty
        )
        VocText(
            text = "暂无对话",
            color = hexColor("#818181"),
            fontSize = 14.sp,
            lineHeight = 17.sp
        )
    }
}

@Composable
fun AiChatHistoryModalNavigationDrawer(
    agent: Agent?, drawerState: DrawerState, viewModel: AiChatHistoryPageViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    ModalDrawerSheet(
        modifier = Modifier.width(256.intDpToDimen()),
        drawerContainerColor = Color.White
    ) {
        // A new AiChatHistoryDrawerContent is built with scope, drawer state, view model and agent
        // on each composition, and its drawerContent runs with it as receiver inside the sheet.
        with(AiChatHistoryDrawerContent(coroutineScope, drawerState, viewModel, agent)) { drawerContent() }
    }
}
