package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select

/**
 * Maps an index to the transformed item at that position in the list.
 */
class SelectReporterActivityContentLambdaLambdaLambdaInlinedItemsDefaultClosure3x2x1x2(
    val transform: (Any) -> Any,
    val items: List<Any>
): (Int) -> Any {
    /**
     * Applies the transform to the item at the given index.
     */
    override operator fun invoke(index: Int): Any {
        // Throws when the index is outside the list.
        return transform(items[index])
    }
}
