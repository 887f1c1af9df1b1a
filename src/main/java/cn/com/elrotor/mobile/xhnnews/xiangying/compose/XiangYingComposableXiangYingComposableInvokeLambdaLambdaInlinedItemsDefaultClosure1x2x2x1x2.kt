package cn.com.elrotor.mobile.xhnnews.xiangying.compose

/**
 * Turns a list index into the key built from the element at that index.
 */
class XiangYingComposableXiangYingComposableInvokeLambdaLambdaInlinedItemsDefaultClosure1x2x2x1x2(
        private val key: (Any?) -> Any,
        private val items: List<Any?>): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
