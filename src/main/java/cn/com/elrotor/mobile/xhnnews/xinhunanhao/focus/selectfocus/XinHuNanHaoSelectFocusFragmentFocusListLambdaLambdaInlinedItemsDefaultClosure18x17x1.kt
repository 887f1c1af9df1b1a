/*
 * Key function that returns null for every item, whatever its value, so no item supplies its own
 * key.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

object XinHuNanHaoSelectFocusFragmentFocusListLambdaLambdaInlinedItemsDefaultClosure18x17x1 : (Any?) -> Any? {

    fun itemKey(item: Any?): Nothing? {
        return null
    }

    override fun invoke(p1: Any?): Any? {
        return itemKey(item = p1)
    }
}
