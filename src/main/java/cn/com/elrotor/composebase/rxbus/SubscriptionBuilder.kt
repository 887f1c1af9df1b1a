/*
 * Collects type-keyed callbacks; each on<T> call wraps the action and replaces any earlier one for
 * T.
 */
package cn.com.elrotor.composebase.rxbus

/**
 * 表示 RxBus 事件订阅构建器
 */
class SubscriptionBuilder {
    @PublishedApi
    internal val subscribers = mutableMapOf<Class<*>, (Any) -> Unit>()

    inline fun <reified T : Any> on(noinline action: (T) -> Unit) {
        subscribers[T::class.java] = SubscriptionBuilderOnClosure(action)
    }
}
