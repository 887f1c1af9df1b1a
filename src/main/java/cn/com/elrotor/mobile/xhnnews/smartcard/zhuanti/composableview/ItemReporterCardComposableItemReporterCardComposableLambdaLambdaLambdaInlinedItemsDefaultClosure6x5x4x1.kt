package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.composableview

// Default item content type: every item maps to null.
object ItemReporterCardComposableItemReporterCardComposableLambdaLambdaLambdaInlinedItemsDefaultClosure6x5x4x1 : (Any?) -> Any? {
    /**
     * Ignores the item, so every entry gets the same null content type.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
