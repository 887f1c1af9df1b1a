package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

// Maps a grid index to the content type of the item at that position.
class ItemReporterCardComposableItemReporterCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x4<T>(
    val contentType: (T) -> Any?,
    val list: List<T>,
) : (Int) -> Any? {
    /**
     * A null result is passed on as-is; it is never replaced with a default.
     */
    override fun invoke(index: Int): Any? = contentType(list[index])
}
