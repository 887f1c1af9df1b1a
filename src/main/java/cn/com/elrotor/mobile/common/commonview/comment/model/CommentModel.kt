/*
 * Wraps the comment, reply, like and delete network calls in one model and turns each result into
 * calls on a BaseCallbackInterface. Every request hands CommentApi or the news service a
 * BaseObserver wrapping an anonymous MvvmNetworkObserver. On success the response is re-emitted
 * through Observable.just, sometimes saved to SharedPreferencesTools first, and delivered to
 * onSuccess on the main thread. On error a fresh VocBaseResponse carries the throwable's message
 * and code to onFailure. Both paths end with onFinish. The companion adds input checking and
 * login-code handling shared with callers.
 */
package cn.com.elrotor.mobile.common.commonview.comment.model

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.api.CommentApi
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.services.loginutil.ILoginService
import cn.com.elrotor.mobile.common.services.xhnnews.INewsService
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenAddCommentBean
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Disposables returned by each subscribe call are never kept, so this annotation silences the
 * lint check that flags ignored results.
 */
@SuppressLint("CheckResult")
class CommentModel {

    companion object {

        /**
         * Loaded once, when the companion object is first used, and shared by every caller of
         * getLoginService.
         */
        private val loginService = VocServiceLoader.load(ILoginService::class.java)

        fun getLoginService(): ILoginService {
            return loginService
        }

        /***
         * 检测评论内容
         */
        fun isValidContent(content: String): Boolean {
            // Trimming every char up to ' ' strips spaces and control characters at both ends, so
            // "  a\n" becomes "a".
            val trimString = content.trim { it <= ' ' }
            // Needs ComposeBaseApplication.instance to be set, since the double-bang throws
            // otherwise; whitespace-only input ends up here and shows the comm_empty toast.
            if (TextUtils.isEmpty(trimString)) {
                MyToast.show(ComposeBaseApplication.instance!!, ComposeBaseApplication.instance!!.resources.getString(R.string.comm_empty))
                return false
            } else if (trimString.length < 2) {
                MyToast.show(ComposeBaseApplication.instance!!, ComposeBaseApplication.instance!!.getString(R.string.comm_short))
                return false
            }
            return true
        }

        /***
         * 处理登录验证码并执行相应操作
         */
        fun handleLoginCode(context: Context, loginCode: Int) {
            // Codes other than the four listed fall through and do nothing.
            when (loginCode) {
                20000 -> getLoginService().gotoLogin(context)
                20001 -> {
                    // For 20001 the stored login info is cleared and LoginEvent(false) is posted
                    // before the login screen opens, so subscribers see the logged-out state
                    // first.
                    SharedPreferencesTools.clearLoginInfo(context)
                    RxBus.getInstance().post(LoginEvent(false))
                    getLoginService().gotoLogin(context)
                }
                // Six empty strings are passed for all of handleTokenException's string arguments
                // after context.
                20002, 20003 -> getLoginService().handleTokenException(
                    context, "", "", "", "", "", "",
                )
            }
        }
    }

    /**
     * 评论 新闻
     */
    fun addComment(id: String, content: String, type: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // An empty gif string makes this the same request as addCommentWithGif without an
        // attachment.
        addCommentWithGif(id, content, type, "", callbackInterface)
    }

    /**
     * 评论 新闻 带GIF
     */
    fun addCommentWithGif(id: String, content: String, type: String, gif: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // The same success and error shape is repeated by every request method below, so a change
        // to callback order should be made in all of them.
        CommentApi.addComment(id, content, type, gif, BaseObserver<VocBaseResponse>(null, object : MvvmNetworkObserver<VocBaseResponse> {
            override fun onResult(vocBaseResponse: VocBaseResponse, isFromCache: Boolean) {
                // observeOn posts onSuccess to the main thread, while the onFinish call below runs
                // right away on the current thread, so onFinish can arrive before onSuccess.
                Observable.just(vocBaseResponse)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { callbackInterface.onSuccess(it) }
                callbackInterface.onFinish()
            }

            override fun onError(e: ResponseThrowable?) {
                // A null throwable gives stateCode 0 and a null message; onFailure and onFinish
                // both run on the thread that delivered the error, with no hop to the main thread.
                val vocBaseResponse = VocBaseResponse()
                vocBaseResponse.message = e?.message
                vocBaseResponse.stateCode = e?.code?:0
                callbackInterface.onFailure(vocBaseResponse)
                callbackInterface.onFinish()
            }
        }))
    }

    /**
     * 回复 评论
     */
    fun addCommentReply(id: String, cid: String, content: String, type: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // Delegates with an empty gif string, as addComment does.
        addCommentReplyWithGif(id, cid, content, type, "", callbackInterface)
    }

    /**
     * 回复 评论 带GIF
     */
    fun addCommentReplyWithGif(id: String, cid: String, content: String, type: String, gif: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // cid is passed with id so CommentApi can address the reply; the callback handling matches
        // addCommentWithGif.
        CommentApi.addCommentReply(id, cid, content, type, gif, BaseObserver<VocBaseResponse>(null, object : MvvmNetworkObserver<VocBaseResponse> {
            override fun onResult(vocBaseResponse: VocBaseResponse, isFromCache: Boolean) {
                Observable.just(vocBaseResponse)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { callbackInterface.onSuccess(it) }
                callbackInterface.onFinish()
            }

            override fun onError(e: ResponseThrowable?) {
                val vocBaseResponse = VocBaseResponse()
                vocBaseResponse.message = e?.message
                vocBaseResponse.stateCode = e?.code?:0
                callbackInterface.onFailure(vocBaseResponse)
                callbackInterface.onFinish()
            }
        }))
    }

    /**
     * 评论 点赞
     */
    fun addCommentZan(id: String, commentID: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // The local like record is written only on the success path, so a failed request leaves
        // nothing stored.
        CommentApi.addCommentZan(id, commentID, BaseObserver<VocBaseResponse>(null, object : MvvmNetworkObserver<VocBaseResponse> {
            override fun onResult(vocBaseResponse: VocBaseResponse, isFromCache: Boolean) {
                // The liked comment ID is saved first on the scheduler from Schedulers.io(), then
                // onSuccess runs on the main thread. Because doOnNext runs before the hop, the
                // saved like is already stored when onSuccess fires.
                Observable.just(vocBaseResponse)
                        .observeOn(Schedulers.io())
                        .doOnNext { SharedPreferencesTools.saveCommentZan(ComposeBaseApplication.instance, commentID) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { callbackInterface.onSuccess(it) }
                // As in the other methods, this runs before the scheduled save and onSuccess, so
                // callers must not expect the like to be stored when onFinish fires.
                callbackInterface.onFinish()
            }

            override fun onError(e: ResponseThrowable?) {
                val vocBaseResponse = VocBaseResponse()
                vocBaseResponse.message = e?.message
                vocBaseResponse.stateCode = e?.code?:0
                callbackInterface.onFailure(vocBaseResponse)
                callbackInterface.onFinish()
            }
        }))
    }

    /***
     * 问政评论点赞请求
     */
    fun addWZCommentZan(id: String, commentID: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // Saves through the same saveCommentZan as addCommentZan, so likes from both endpoints
        // land in one store keyed by commentID.
        CommentApi.addWZCommentZan(id, commentID, BaseObserver<VocBaseResponse>(null, object : MvvmNetworkObserver<VocBaseResponse> {
            override fun onResult(vocBaseResponse: VocBaseResponse, isFromCache: Boolean) {
                Observable.just(vocBaseResponse)
                        .observeOn(Schedulers.io())
                        .doOnNext { SharedPreferencesTools.saveCommentZan(ComposeBaseApplication.instance, commentID) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { callbackInterface.onSuccess(it) }
                callbackInterface.onFinish()
            }

            override fun onError(e: ResponseThrowable?) {
                val vocBaseResponse = VocBaseResponse()
                vocBaseResponse.message = e?.message
                vocBaseResponse.stateCode = e?.code?:0
                callbackInterface.onFailure(vocBaseResponse)
                callbackInterface.onFinish()
            }
        }))
    }

    /**
     * 新闻点赞
     */
    fun addZan(id: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // The news service is looked up on each call rather than cached like loginService.
        VocServiceLoader.load(INewsService::class.java).addZan(id, BaseObserver<VocBaseResponse>(null, object : MvvmNetworkObserver<VocBaseResponse> {
            override fun onResult(vocBaseResponse: VocBaseResponse, isFromCache: Boolean) {
                // The news id, not a comment id, is stored through saveNewsZan, which, unlike
                // saveCommentZan, takes no context.
                Observable.just(vocBaseResponse)
                        .observeOn(Schedulers.io())
                        .doOnNext { SharedPreferencesTools.saveNewsZan(id) }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { callbackInterface.onSuccess(it) }
                callbackInterface.onFinish()
            }

            override fun onError(e: ResponseThrowable?) {
                val vocBaseResponse = VocBaseResponse()
                // Sets the code before the message, unlike the other error paths; the resulting
                // response is the same.
                vocBaseResponse.stateCode = e?.code?:0
                vocBaseResponse.message = e?.message
                callbackInterface.onFailure(vocBaseResponse)
                callbackInterface.onFinish()
            }

        }))
    }

    /**
     * 删除评论
     */
    fun deleteComment(commentID: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // The observer's type is inferred here; the flow is the same as addCommentWithGif.
        CommentApi.deleteComment(commentID, BaseObserver(null, object : MvvmNetworkObserver<VocBaseResponse> {
            override fun onResult(vocBaseResponse: VocBaseResponse, isFromCache: Boolean) {
                Observable.just(vocBaseResponse)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { callbackInterface.onSuccess(it) }
                callbackInterface.onFinish()
            }

            override fun onError(e: ResponseThrowable?) {
                val vocBaseResponse = VocBaseResponse()
                vocBaseResponse.message = e?.message
                vocBaseResponse.stateCode = e?.code?:0
                callbackInterface.onFailure(vocBaseResponse)
                callbackInterface.onFinish()
            }

        }))
    }

    /**
     * 删除问政评论
     */
    fun deleteWZComment(commentID: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // All result handling is delegated to CommentModelDeleteWZCommentClosure, which receives
        // the callback.
        CommentApi.deleteWZComment(commentID, BaseObserver(null, CommentModelDeleteWZCommentClosure(callbackInterface)))
    }

    /**
     * 稿件评论
     */
    fun addXWComment(id: String, content: String, type: String, callbackInterface: BaseCallbackInterface<VocBaseResponse>) {
        // The server answers with XiangWenAddCommentBean, not VocBaseResponse, so the success path
        // converts it before reaching the callback.
        CommentApi.addXWComment(id, content, type, BaseObserver<XiangWenAddCommentBean>(null, object : MvvmNetworkObserver<XiangWenAddCommentBean> {
            override fun onResult(bean: XiangWenAddCommentBean, isFromCache: Boolean) {
                // Only statecode and message are copied across; any other fields of the bean are
                // dropped.
                val vocBaseResponse = VocBaseResponse()
                vocBaseResponse.stateCode = bean.statecode
                vocBaseResponse.message = bean.message
                Observable.just(vocBaseResponse)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe { callbackInterface.onSuccess(it) }
                callbackInterface.onFinish()
            }

            // onFailure is called on this path, followed by onFinish.
            override fun onError(e: ResponseThrowable?) {
                val vocBaseResponse = VocBaseResponse()
                vocBaseResponse.message = e?.message
                vocBaseResponse.stateCode = e?.code?:0
                callbackInterface.onFailure(vocBaseResponse)
                callbackInterface.onFinish()
            }

        }))
    }

}
