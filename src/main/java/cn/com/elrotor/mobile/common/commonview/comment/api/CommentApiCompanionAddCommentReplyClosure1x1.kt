/*
 * Turns a NetworkResponse that has already arrived into Observer callbacks: a Success hands its
 * body to onNext, and every other variant becomes a ResponseThrowable with code 0. Because it is a
 * suspend (CoroutineScope) -> Unit, it can be passed straight to launch; it ignores the scope and
 * runs on whichever dispatcher launched it.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api

import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse

import io.reactivex.Observer

import kotlinx.coroutines.CoroutineScope

// Delivers the result of a self-media comment reply to the observer
internal class CommentApiCompanionAddCommentReplyClosure1x1(
    private val response: NetworkResponse<VocBaseResponse>,
    private val observer: Observer<VocBaseResponse>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (response) {
            is NetworkResponse.Success -> {
                // 将评论成功的业务代码写到这里
                observer.onNext(response.body)
            }
            else -> {
                observer.onError(ResponseThrowable("评论失败", Throwable(), 0))
            }
        }
    }
}
