package com.evnedor.wxhn.newslist.home.views.morning

/**
 * Maps a list index to the key of the item at that index.
 */
class MorningComposableMorningComposableLambdaLambdaLambdaInlinedItemsDefaultClosure9x8x7x2(
    val key: (Any?) -> Any,
    val list: List<Any?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside the list.
     */
    override fun invoke(index: Int): Any {
        return key(list[index])
    }
}
