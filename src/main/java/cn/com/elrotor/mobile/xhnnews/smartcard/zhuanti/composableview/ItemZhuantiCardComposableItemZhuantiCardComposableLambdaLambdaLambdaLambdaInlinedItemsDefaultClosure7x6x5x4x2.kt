package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

/**
 * Content-type lambda that returns null for every index, so all items share one content type.
 */
internal class ItemZhuantiCardComposableItemZhuantiCardComposableLambdaLambdaLambdaLambdaInlinedItemsDefaultClosure7x6x5x4x2(val items: List<Any?>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup is kept only for its bounds check; an index outside items throws before null
        // is returned.
        items[index]
        // No content type is given for the items
        return null
    }
}
