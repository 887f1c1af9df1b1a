package cn.com.elrotor.composebase.newslist.commonlist

// Maps a list index to the key of the item at that position.
class CommonListComposableLoadMoreLazyColumnLambdaLambdaInlinedItemsDefaultClosure8x7x1<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException if index is outside the list's range.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
