/*
 * Sends one comment like to the server and reports back through a BaseCallbackInterface on the
 * main thread. On any result it first records the comment id in preferences, then turns the answer
 * into a BaseBean for onSuccess. Failures go to onFailure, and onFinish follows in both cases.
 */
package cn.com.elrotor.mobile.xhnnews.comment.model

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.commonview.comment.api.XhnapiCommentApiInterface
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 新闻评论的数据操作：给一条评论点赞（记下已赞，详情页据此显示已赞图标）。
 */
class CommentModel {

    fun zanComment(newsId: String, commentId: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        // Starts from the shared request parameters, then adds the comment id as cid and the news
        // id as id.
        val params = ApixhncloudApi.commonParams()
        params["cid"] = commentId
        params["id"] = newsId
        ApixhncloudApi.create(XhnapiCommentApiInterface::class.java)
            .submitCommentUpdate(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BaseObserver<VocBaseResponse>(null, object : MvvmNetworkObserver<VocBaseResponse> {
                override fun onResult(vocBaseResponse: VocBaseResponse, isFromCache: Boolean) {
                    // Saved before the callbacks run, so code inside onSuccess already sees the
                    // comment as liked.
                    SharedPreferencesTools.saveCommentZan(ComposeBaseApplication.instance, commentId)
                    callbackInterface.onSuccess(BaseBean(vocBaseResponse.stateCode, vocBaseResponse.errorID, vocBaseResponse.message))
                    callbackInterface.onFinish()
                }

                override fun onError(e: ResponseThrowable?) {
                    // A null error still yields a BaseBean, with code 0, errorID 0 and a null
                    // message.
                    callbackInterface.onFailure(BaseBean(e?.code ?: 0, 0, e?.message))
                    callbackInterface.onFinish()
                }
            }))
    }
}
