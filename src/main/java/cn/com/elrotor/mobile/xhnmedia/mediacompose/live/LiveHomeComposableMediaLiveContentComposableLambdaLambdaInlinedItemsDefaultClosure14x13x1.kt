package cn.com.elrotor.mobile.xhnmedia.mediacompose.live

// Default content type of the grid items: always null.
object LiveHomeComposableMediaLiveContentComposableLambdaLambdaInlinedItemsDefaultClosure14x13x1 : (Any?) -> Any? {
    fun key(obj: Any?): Void? = null

    override fun invoke(p1: Any?) = key(p1)
}
