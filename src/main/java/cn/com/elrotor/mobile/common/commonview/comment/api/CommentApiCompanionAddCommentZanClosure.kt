/*
 * Sends a comment update through the API's updateComment using the given parameter map. It reports
 * the outcome to an RxJava observer from a coroutine launched on the IO dispatcher.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api

import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance

import io.reactivex.Observer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class CommentApiCompanionAddCommentZanClosure(
    private val map: Map<String, String>,
    private val observer: Observer<VocBaseResponse>
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope argument is ignored. The reporting coroutine is launched in GlobalScope, outside
     * the caller's cancellation.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val response = ZimeitiHaoInterfaceInstance.getApi().updateComment(map)
        GlobalScope.launch(Dispatchers.IO) {

            // Only a NetworkResponse.Success reaches onNext, carrying its body. Any other response
            // becomes onError with a ResponseThrowable that has a fixed message and code 0, so the
            // original error detail is not passed on.
            if (response is NetworkResponse.Success<VocBaseResponse>) {
                observer.onNext(response.body)
            } else {
                observer.onError(ResponseThrowable("点赞失败", Throwable(), 0))
            }
        }
    }
}
