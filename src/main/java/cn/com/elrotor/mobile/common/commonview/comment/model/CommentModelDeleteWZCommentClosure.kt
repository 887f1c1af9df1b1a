/*
 * Turns network outcomes into BaseCallbackInterface calls. Success delivers the response to
 * onSuccess and then onFinish. An error becomes a new VocBaseResponse carrying its message and
 * code, which goes to onFailure before onFinish.
 */
package cn.com.elrotor.mobile.common.commonview.comment.model

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class CommentModelDeleteWZCommentClosure(private val callback: BaseCallbackInterface<VocBaseResponse>) :
    MvvmNetworkObserver<VocBaseResponse> {

    override fun onResult(bean: VocBaseResponse, refresh: Boolean) {
        // Re-emits the bean on the main thread so that both callbacks run there.
        Observable.just(bean).observeOn(AndroidSchedulers.mainThread()).subscribe {
            callback.onSuccess(it)
            callback.onFinish()
        }
    }


    override fun onError(e: ResponseThrowable?) {

        VocBaseResponse().apply {
            message = e?.message
            // If e is null, message stays null and stateCode falls back to 0.
            stateCode = e?.code ?: 0
        }.also { callback.onFailure(it) }


        // onFinish runs after the failure has been reported.
        callback.onFinish()
    }
}
