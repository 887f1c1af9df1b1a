/*
 * Turns a grid index into a content type by passing the string at that index to the contentType
 * lambda.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

class ReporterQuestionSubmitActivityFileListPreviewComposableLambdaLambdaInlinedItemsDefaultClosure24x23x4(
    private val contentType: (Any?) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
