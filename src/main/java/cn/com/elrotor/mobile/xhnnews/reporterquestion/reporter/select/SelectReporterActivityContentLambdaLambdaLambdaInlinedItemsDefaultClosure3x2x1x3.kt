/*
 * Turns a list and a transform into an index lookup, where invoking with i returns
 * transform(items[i]).
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.select

class SelectReporterActivityContentLambdaLambdaLambdaInlinedItemsDefaultClosure3x2x1x3(val transform: (Any?) -> Any?, val items: List<*>): (Int) -> Any? {
    fun getItem(i:Int): Any? {
        return transform(items[i])
    }

    override fun invoke(i: Int): Any? {
        return getItem(i)
    }

}
