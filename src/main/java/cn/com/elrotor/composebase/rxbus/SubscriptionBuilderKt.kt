/*
 * Ties RxBus subscriptions to a composable's lifetime. The builder lambda runs once per instance
 * key to build a class-to-callback map. A DisposableEffect then registers one subscriber for that
 * map and unregisters it when the map changes or the composable leaves composition.
 */
@file:JvmName("SubscriptionBuilderKt")

package cn.com.elrotor.composebase.rxbus

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember

/**
 * 注册 EventBus 观察者，建议用于观察普通数据事件。
 * 示例：
 * ```
 * ObserveRxBusEvents(this) {
 *   log("instance")
 *   on<NetworkErrorPageEvent> {
 *     log("on NetworkErrorPageEvent")
 *     isShowError.value = true
 *   }
 *   on<RefreshCommunitySubscribeEvent> {
 *     log("on RefreshCommunitySubscribeEvent viewModel.instance:${viewModel.instance}")
 *     viewModel.currentPageStateMachine.stateLoadSucceed.execute()
 *   }
 *   on<RefreshCommunitysEvent> {
 *     log("on RefreshCommunitysEvent viewModel.instance:${viewModel.instance}")
 *     viewModel.onEnvet(it)
 *     viewModel.currentPageStateMachine.stateLoadSucceed.execute()
 *   }
 *   on<ChangeCommunityPageEvent> {
 *     log("on ChangeCommunityPageEvent position:%s".format(it.position))
 *     changePageItem(it.position)
 *   }
 * }
 * ```
 */
@Composable
fun ObserveRxBusEvents(instance: Any? = Unit, builder: SubscriptionBuilder.() -> Unit) {
    // Keyed on instance, so the builder reruns only when instance changes; the default Unit keeps
    // one map for the composable's whole life.
    val subscription = remember(instance) {
        val subscriptionBuilder = SubscriptionBuilder().apply {
            builder()
        }
        subscriptionBuilder.subscribers
    }
    // A new map disposes the old subscriber before the new one is registered.
    DisposableEffect(subscription) {
        subscribeAndDispose(subscription)
    }
}

internal fun DisposableEffectScope.subscribeAndDispose(
    subscribers: Map<Class<*>, (Any) -> Unit>
): DisposableEffectResult {
    // With no on<T> calls there is nothing to register, so disposal does nothing.
    if (subscribers.isEmpty()) return object : DisposableEffectResult {
        override fun dispose() {}
    }
    val subscriber = RxBusSubscriber(subscribers)
    RxBus.getDefault().register(subscriber)
    return object : DisposableEffectResult {
        override fun dispose() {
            // Unregisters the same instance that was registered, so only this composable's
            // callbacks are removed.
            RxBus.getDefault().unregister(subscriber)
        }
    }
}
