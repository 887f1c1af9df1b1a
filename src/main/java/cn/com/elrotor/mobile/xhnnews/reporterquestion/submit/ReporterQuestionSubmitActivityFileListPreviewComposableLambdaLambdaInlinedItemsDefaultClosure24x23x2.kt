/*
 * Turns a grid index into an item key by looking up the string at that index and passing it to the
 * key lambda.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

class ReporterQuestionSubmitActivityFileListPreviewComposableLambdaLambdaInlinedItemsDefaultClosure24x23x2(
    private val key: (Any?) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
