/*
 * Posts a reply to a comment. When invoked as a suspend function, it calls the API's replyComment
 * with the given parameter map. It then hands the call result and the observer to a separate
 * coroutine on the IO dispatcher.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance

import io.reactivex.Observer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CommentApiCompanionAddCommentReplyClosure(
    private val map: Map<String, String>,
    private val observer: Observer<VocBaseResponse>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is not used. The follow-up coroutine runs in GlobalScope, so cancelling
     * the caller's scope does not cancel it.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val call = ZimeitiHaoInterfaceInstance.getApi().replyComment(
            map
        )
        // Deliver the reply result to the observer in a separate coroutine
        GlobalScope.launch(Dispatchers.IO, block = CommentApiCompanionAddCommentReplyClosure1x1(call, observer))
    }
}
