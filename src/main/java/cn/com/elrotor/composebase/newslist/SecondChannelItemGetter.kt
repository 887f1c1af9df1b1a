/*
 * Turns a per-label selector into an index function: get and invoke both apply selector to
 * itemList[index].
 */
package cn.com.elrotor.composebase.newslist

class SecondChannelItemGetter(
    private val selector: (String) -> Any?,
    private val itemList: List<String>
) : Function1<Int, Any?> {
    operator fun get(index: Int): Any? {
        return selector(itemList[index])
    }
    override fun invoke(index: Int): Any? {
        return get(index)
    }
}
