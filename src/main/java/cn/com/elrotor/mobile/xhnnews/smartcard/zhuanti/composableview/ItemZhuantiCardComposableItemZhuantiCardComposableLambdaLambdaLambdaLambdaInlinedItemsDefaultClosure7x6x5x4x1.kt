/*
 * Maps an index to block(items[index]); an index outside the list throws
 * IndexOutOfBoundsException.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

internal class ItemZhuantiCardComposableItemZhuantiCardComposableLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure7x6x5x4x1(val block: (Any?) -> Any, val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any {
        return block.invoke(items[index])
    }
}
