/*
 * Renders the AI chat screen: a lazy list with an optional agent header, recommended and card
 * question blocks and the messages, plus a quick-question bar pinned to the bottom and a round
 * button shown while the list can still scroll forward. The view model's isScrollButtonVisible
 * flag works as an auto-follow switch. A drag toward earlier items clears it, and reaching the end
 * of the list sets it again. Each change of scrollTrigger pushes the list to the bottom only while
 * the flag is set. Question taps go through handleQaItemClick, which either opens a link or sends
 * the title as a new question.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.VocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.aichat.bean.AiChatAgentBean.QaItem
import cn.com.elrotor.mobile.xhnnews.aichat.model.AiChatComposeModel
import kotlinx.coroutines.launch

/**
 * Composable entry point for AiChatList
 */
@Composable
fun AiChatListComposable(
    modifier: Modifier,
    viewModel: AiChatComposeModel
) {
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Remembered so one connection survives recomposition. A positive y arrives when the user
    // drags toward the start of the list, which clears the follow flag. Returning Offset.Zero
    // consumes nothing, so the list still scrolls normally.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                if (available.y > 0 && viewModel.isScrollButtonVisible) {
                    viewModel.isScrollButtonVisible = false
                }
                return Offset.Zero
            }
        }
    }

    // Reserves 44 via intDpToDimen when the bar has items, otherwise 0.dp. The list and the button
    // are both padded by it so neither sits under the bar.
    val quickQaHeight = if (viewModel.quickQaList.isNotEmpty()) 44.intDpToDimen() else 0.dp

    Box(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = quickQaHeight),
            state = listState,
        ) {
            viewModel.agent.value?.let { agent ->
                item {
                    AiAgentComposable(agent)
                }
            }

            if (viewModel.recommendQaList.isNotEmpty()) {
                item { AiChatListComposableAiChatListComposableClosure1x1x1x2(viewModel)(this) }
            }

            if (viewModel.cardQaList.isNotEmpty()) {
                item { AiChatListComposableAiChatListComposableClosure1x1x1x3(viewModel)(this) }
            }

            if (viewModel.messages.isNotEmpty()) {
                val messages = viewModel.messages
                // The count comes from the messages snapshot. The first lambda reads each
                // message's id and the second returns null for every index.
                items(
                    messages.size,
                    AiChatListComposableAiChatListComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x6x5x2(
                        { it.id },
                        messages
                    ),
                    AiChatListComposableAiChatListComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x6x5x3(
                        { null },
                        messages
                    )
                ) { index ->
                    AiChatListComposableAiChatListComposableLambdaLambdaLambdaInlinedItemsDefaultClosure11x6x5x4(messages, viewModel)(this, index)
                }
            }
        }

        if (viewModel.quickQaList.isNotEmpty()) {
            QuickQaComposable(
                modifier = Modifier.align(Alignment.BottomCenter),
                dataList = viewModel.quickQaList,
                onQaClick = { item -> handleQaItemClick(item, viewModel) }
            )
        }

        // Read once so the button and the effect below see the same value. The button depends only
        // on this value, not on the follow flag.
        val canScrollForward = listState.canScrollForward
        AnimatedVisibility(
            visible = canScrollForward,
            modifier = Modifier
                .padding(bottom = quickQaHeight)
                .align(Alignment.BottomEnd),
            enter = scaleIn(
                animationSpec = tween(300),
                initialScale = 0.6f
            ),
            exit = scaleOut(
                animationSpec = tween(300)
            )
        ) {
            VocAsyncImage(
                data = R.mipmap.ic_chat_go_bottom,
                modifier = Modifier
                    .size(30.intDpToDimen())
                    .align(Alignment.BottomEnd)
                    .noAnimateClick {
                        scope.launch(block = AiChatListComposableAiChatListComposableClosure1x3x1x1x1(listState))
                    }
            )
        }

        // Restarts whenever canScrollForward changes. Once the list has reached its end, following
        // is switched back on so later triggers scroll again.
        LaunchedEffect(canScrollForward) {
            if (!listState.canScrollForward && !viewModel.isScrollButtonVisible) {
                viewModel.isScrollButtonVisible = true
            }
        }

        LaunchedEffect(viewModel.scrollTrigger.value) {
            if (viewModel.isScrollButtonVisible && viewModel.messages.isNotEmpty()) {
                // scrollBy stops at the end of the content, so this large pixel distance lands on
                // the bottom however long the messages are.
                listState.scrollBy(99999f)
            }
        }
    }
}

/**
 * Opens the answer link of link-type ("2") items, otherwise sends the item's title as a question.
 */
fun handleQaItemClick(item: QaItem, viewModel: AiChatComposeModel) {
    // A type "2" item with a null or empty URL falls through to sending its title. A null title is
    // sent as an empty string.
    if ("2" == item.answerTypeId && !item.answerUrl.isNullOrEmpty()) {
        SPIInstance.umeng.openUrl(ComposeBaseApplication.instance, item.answerUrl)
    } else {
        viewModel.sendQuestion(item.qaTitle ?: "")
    }
}
