/*
 * Turns an index into its item's content type: the numeric argument becomes an Int, selects the
 * item, and transform's possibly null result is returned.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

class XinHuNanHaoSelectFocusFragmentFocusListLambdaLambdaInlinedItemsDefaultClosure18x17x4(private val transform: (Any?) -> Any?, private val items: List<Any?>) : Function1<Any?, Any?> {

    fun getContentType(i: Int): Any? {
        return transform(items.get(i))
    }

    override fun invoke(p1: Any?): Any? {
        return getContentType(i = (p1 as Number).toInt())
    }
}
