/*
 * Turns a per-item transform into an index lookup: the index selects an item from items, which is
 * then transformed.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

class XinHuNanHaoSelectFocusFragmentFocusListLambdaLambdaInlinedItemsDefaultClosure18x17x2(private val transform: (Any?) -> Any, private val items: List<Any?>) : Function1<Any?, Any> {

    fun getItem(i: Int): Any {
        return transform(items.get(i))
    }

    override fun invoke(p1: Any?): Any {
        // A non-numeric argument throws on the cast, and fractional numbers are truncated by
        // toInt.
        return getItem(i = (p1 as Number).toInt())
    }
}
