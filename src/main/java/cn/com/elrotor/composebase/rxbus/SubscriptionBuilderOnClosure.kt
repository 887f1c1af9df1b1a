/*
 * Adapts a typed callback to accept Any; the cast to T is unchecked here.
 */
package cn.com.elrotor.composebase.rxbus

/**
 * 将指定类型的事件回调包装为接收任意事件的回调
 */
class SubscriptionBuilderOnClosure<T>(private val action: (T) -> Unit) : (Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: Any) {
        action(event as T)
    }
}
