/*
 * Invokes the callback keyed by the event's exact runtime class; subclasses find no entry.
 */
package cn.com.elrotor.composebase.rxbus

/**
 * 表示 EventBus 事件订阅者
 */
internal class RxBusSubscriber(val subscribers: Map<Class<*>, (Any) -> Unit>) {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: Any) {
        subscribers[event::class.java]?.invoke(event)
    }
}
