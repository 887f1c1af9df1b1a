package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

// Maps a grid index to the key of the item at that position.
class ItemReporterCardComposableItemReporterCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x2<T>(
    val key: (T) -> Any,
    val list: List<T>,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if index is outside list; the grid must be sized from the
     * same list.
     */
    override fun invoke(index: Int): Any = key(list[index])
}
