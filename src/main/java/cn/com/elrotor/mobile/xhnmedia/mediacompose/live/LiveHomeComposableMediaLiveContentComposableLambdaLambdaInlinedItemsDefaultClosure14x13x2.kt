/*
 * Maps a grid index to the value function gives for list[index]; an index outside the list throws
 * IndexOutOfBoundsException.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

class LiveHomeComposableMediaLiveContentComposableLambdaLambdaInlinedItemsDefaultClosure14x13x2<T>(private val function: (T) -> Any, private val list: List<T>) :
    (Int) -> Any {
    fun itemAt(index: Int): Any {
        return function(list[index])
    }

    override fun invoke(p1: Int): Any {
        return itemAt(p1)
    }
}
