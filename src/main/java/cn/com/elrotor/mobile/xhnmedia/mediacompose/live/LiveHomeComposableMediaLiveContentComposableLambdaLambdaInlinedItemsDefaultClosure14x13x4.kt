/*
 * Maps index i to function(list[i]), which may be null; an index outside the list throws
 * IndexOutOfBoundsException.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

class LiveHomeComposableMediaLiveContentComposableLambdaLambdaInlinedItemsDefaultClosure14x13x4<T>(
    private val function: (T) -> Any?,
    private val list: List<T>
) : (Int) -> Any? {
    fun itemAt(index: Int): Any? {
        return function(list[index])
    }

    override fun invoke(p1: Int): Any? {
        return itemAt(p1)
    }
}
