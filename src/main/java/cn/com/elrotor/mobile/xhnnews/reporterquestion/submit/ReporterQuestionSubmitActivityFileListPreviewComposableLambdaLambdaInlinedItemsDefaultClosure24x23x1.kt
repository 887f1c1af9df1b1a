/*
 * Content-type lambda for grid items that returns null for every item, whatever it is given.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.submit

// Default content type: none.
object ReporterQuestionSubmitActivityFileListPreviewComposableLambdaLambdaInlinedItemsDefaultClosure24x23x1 : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
