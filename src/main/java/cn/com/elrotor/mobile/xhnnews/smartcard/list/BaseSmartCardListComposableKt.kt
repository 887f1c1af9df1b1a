/*
 * Shows a smart-card news list with a floating refresh button that appears once the list is
 * scrolled past its third item. One LazyListState is shared by the list, the derived visibility
 * flag and the button's click handler, which jumps to the top and then reloads. It also registers
 * an RxBus handler: on a SmartCardPlayAudioEvent while resumed, it builds a playlist from the
 * displayed smart-card items, starts playback and records a tracking event. Caller-supplied
 * subscriptions are added after that handler.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.list

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cn.com.elrotor.composebase.composables.noAnimateClick
import cn.com.elrotor.composebase.dimen.intDpToDimen
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListComposable
import cn.com.elrotor.composebase.rxbus.ObserveRxBusEvents
import cn.com.elrotor.composebase.rxbus.SubscriptionBuilder
import cn.com.elrotor.composebase.theme.XhnTheme
import cn.com.elrotor.mobile.common.services.MonitorParams
import cn.com.elrotor.mobile.common.services.SPIInstance
import cn.com.elrotor.mobile.common.views.vocAsyncImage
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.smartcard.SmartCardUtils
import cn.com.elrotor.mobile.xhnnews.smartcard.event.SmartCardPlayAudioEvent
import cn.com.elrotor.mobile.xhnnews.smartcard.model.SmartCardListViewModel
import kotlinx.coroutines.launch

/**
 * 智能卡 列表页面 BaseSmartCardListComposable
 *
 */
@Composable
fun BaseSmartCardListComposable(
    viewModel: BaseNewsListViewModel,
    isVisible: State<ComposableStatus>,
    onSubscribe: (SubscriptionBuilder.() -> Unit) = {
        // 默认不订阅 RxBus
    },
) {
    // The same state is passed to NewsListComposable, so the button's scroll check and
    // scrollToItem act on the visible list.
    val state = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // 根据 滚动状态判断是否显示「刷新按钮」
    val isShown = remember {
        // derivedStateOf recomposes readers only when the boolean flips, not on every scroll
        // offset change.
        derivedStateOf {
            // Index 3 is the fourth item, so indexes 0 to 2 keep the button hidden, and scrolling
            // from index 2 to 3 shows it.
            state.firstVisibleItemIndex >= 3
        }
    }

    XhnTheme {
        // 第一层, 包进去 列表所在的 第一个容器 Box
        Box(modifier = Modifier.fillMaxSize()) {
            // The wrapper hands each model straight to its content, adding no extra layout around
            // items.
            NewsListComposable(
                viewModel = viewModel,
                isVisible = isVisible,
                state = state,
                lazyColumnItemWrapper = { model, content -> content(model) }
            )
            // 刷新按钮
            AnimatedVisibility(
                visible = isShown.value,
                modifier = Modifier.align(alignment = Alignment.BottomEnd),
                enter = scaleIn(animationSpec = tween(300), initialScale = 0.6f),
                exit = scaleOut(animationSpec = tween(300))
            ) {
                vocAsyncImage(
                    url = R.mipmap.ic_smart_card_refresh,
                    modifier = Modifier
                        .padding(intDpToDimen(10))
                        .width(intDpToDimen(49)).height(intDpToDimen(49))
                        // 回到顶部并刷新列表
                        .noAnimateClick {
                            // scrollToItem suspends, so it runs in the remembered scope, and the
                            // refresh only starts after the jump finishes.
                            scope.launch {
                                state.scrollToItem(0,0)
                                viewModel.refresh()
                            }
                        },
                )
            }
        }
    }

    // 注册 RxBus
    val onSubscribeWrapperEvents: SubscriptionBuilder.() -> Unit = remember(onSubscribe, isVisible, viewModel) {
        {
            // Acting only when ON_RESUMED keeps paused or hidden instances of this list from
            // starting playback.
            on<SmartCardPlayAudioEvent> {
                // 填充播放列表
                if (isVisible.value == ComposableStatus.ON_RESUMED) {
                    // Only SmartCardListViewModel items become playlist entries. Other items are
                    // dropped, and display order is kept.
                    val playList = viewModel.displayedItems.mapNotNull {
                        if (it is SmartCardListViewModel) {
                            return@mapNotNull with(SmartCardUtils) { it.toAiBroadcastModel() }
                        }
                        return@mapNotNull null
                    }
                    // With no smart-card items there is no playback and no tracking event.
                    if (playList.isNotEmpty()) {
                        // Playback always starts at index 0, whichever card raised the event.
                        SPIInstance.audioPlayer.startAudio(playList, 0)

                        // 数据埋点
                        val params = MonitorParams.create()
                        // The event's audioUrl is recorded under the class_id key.
                        params.addParam("class_id", it.audioUrl)
                        params.addParam("title", it.audioTitle)
                        SPIInstance.monitor.trackEvent("smartcard_broadcast", params)
                    }
                }
            }
            // The caller's subscriptions go into the same builder after the built-in handler.
            onSubscribe() // 配置外部逻辑
        }
    }
    // The builder is remembered on onSubscribe, isVisible and viewModel, so it is rebuilt when any
    // of them changes.
    ObserveRxBusEvents(builder = onSubscribeWrapperEvents)
}
