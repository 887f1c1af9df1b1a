/*
 * Routes every comment operation (posting, replying, liking, deleting and listing) to one of
 * several backends, and reports the outcome through an RxJava Observer that the caller supplies.
 * Most methods choose the backend from ComposeBaseApplication.isChannelNine and
 * MediaUtil.isMediaId(id), and inside that first branch from whether the id ends with "_media".
 * Each request starts from a fresh commonParams() map, and the method then adds its own keys. On
 * the Rx routes the observer is subscribed to the returned stream. On the "_media" write routes a
 * GlobalScope coroutine awaits a NetworkResponse and forwards it to the observer, and requestSync
 * alone returns its result directly.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api

import android.text.TextUtils

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.composebase.network.kotlincoroutine.networkresponse.NetworkResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.ZimeitiHaoInterfaceInstance
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenAddCommentBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.UserCommentBean
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.utils.MediaUtil
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

import io.reactivex.Observer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds no state; all members sit in the companion object and are called as
 * CommentApi.method(...).
 */
class CommentApi {
    companion object {

        /**
         * There are three routes. When the channel flag or a media id holds, an id ending in
         * "_media" goes to the ZimeitiHao coroutine service and any other id goes to XhnRmtApi;
         * otherwise the ApixhncloudApi saveComment endpoint is used. The suffix is only checked
         * inside the first branch, so an id such as "42_media" that fails both flag checks is sent
         * to ApixhncloudApi unchanged.
         */
        fun addComment(id: String, content: String, type: String, gif: String, observer: Observer<VocBaseResponse>) {
            if (ComposeBaseApplication.isChannelNine || MediaUtil.isMediaId(id)) {
                if (id.endsWith("_media")) {
                    // 自媒体新闻评论
                    // 采编服务端的接口
                    val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                    // Only the "_media" route sends the id converted by
                    // BaseRouter.getNewsIdFromString; the other routes send the id as given.
                    params["id"] = BaseRouter.getNewsIdFromString(id)
                    params["content"] = content;
                    params["type"] = type;
                    // The imgs key is left out entirely when gif is empty, rather than sent with
                    // an empty value.
                    if (!TextUtils.isEmpty(gif)) {
                        params["imgs"] = gif;
                    }
                    // This is launched in GlobalScope on the default dispatcher, so the suspending
                    // saveComment runs off the main thread and is not cancelled with any caller's
                    // lifecycle.
                    GlobalScope.launch {
                        val result = ZimeitiHaoInterfaceInstance.getInstance().saveComment(params)
                        // Hops to the main dispatcher so that onNext and onError reach the
                        // observer on the main thread. On this route the observer never receives
                        // onSubscribe or onComplete, unlike the subscribe() routes.
                        GlobalScope.launch(Dispatchers.Main) {
                            when (result) {
                                is NetworkResponse.Success -> {
                                    // 将评论成功的业务代码写到这里
                                    observer.onNext(result.body)
                                }

                                else -> {
                                    // Every non-Success response collapses into the same error
                                    // with code 0 and a fresh empty Throwable, so the observer
                                    // cannot tell the kinds of failure apart.
                                    observer.onError(ResponseThrowable("评论失败", Throwable(), 0))
                                }
                            }
                        }
                    }
                } else {
                    val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                    params["id"] = id
                    params["content"] = content;
                    params["type"] = type;
                    if (!TextUtils.isEmpty(gif)) {
                        params["imgs"] = gif;
                    }
                    // On the media branch, ids without the "_media" suffix post to XhnRmtApi with
                    // the raw id and the same keys as the other routes.
                    XhnRmtApi.create(XhnRmtCommentApiInterface::class.java)
                            .saveComment(params)
                            .subscribe(observer);
                }
            } else {
                val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                params["id"] = id
                params["content"] = content;
                params["type"] = type;
                if (!TextUtils.isEmpty(gif)) {
                    params["imgs"] = gif;
                }
                // Default route, taken when neither the channel flag nor MediaUtil.isMediaId
                // holds.
                ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .saveComment(params)
                        .subscribe(observer);
            }

        }


        /**
         * Uses the same three-way routing as addComment and adds cid to every request. The
         * ApixhncloudApi route calls postCommentReply and the XhnRmtApi route calls postReply.
         */
        fun addCommentReply(id: String, cid: String, content: String, type: String, gif: String, observer: Observer<VocBaseResponse>) {
            if (ComposeBaseApplication.isChannelNine || MediaUtil.isMediaId(id)) {
                // 自媒体回复评论
                if (id.endsWith("_media")) {
                    // 自媒体回复评论
                    // 采编服务端的接口
                    val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                    params["id"] = BaseRouter.getNewsIdFromString(id)
                    params["cid"] = cid
                    params["content"] = content
                    params["type"] = type
                    if (!TextUtils.isEmpty(gif)) {
                        params["imgs"] = gif
                    }
                    // The map is cast to Map<String, String> to fit the closure. The value type is
                    // erased at runtime, so the cast checks nothing and nullable values pass
                    // through as they are. The closure runs as the coroutine body on the default
                    // dispatcher.
                    GlobalScope.launch(block = CommentApiCompanionAddCommentReplyClosure(params as Map<String, String>, observer))
                } else {
                    val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                    params["id"] = id
                    params["cid"] = cid
                    params["content"] = content
                    params["type"] = type
                    if (!TextUtils.isEmpty(gif)) {
                        params["imgs"] = gif
                    }
                    XhnRmtApi.create(XhnRmtCommentApiInterface::class.java)
                            .postReply(params)
                            .subscribe(observer);
                }
            } else {
                val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                params["id"] = id
                params["cid"] = cid
                params["content"] = content
                params["type"] = type
                if (!TextUtils.isEmpty(gif)) {
                    params["imgs"] = gif
                }
                ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .postCommentReply(params)
                        .subscribe(observer);
            }
        }

        /**
         * Unlike the other methods this one blocks: execute() performs the request on the calling
         * thread, so it must not be called from the main thread. A null body is returned to the
         * caller as it is.
         */
        fun requestSync(map: Map<String, String>): VocBaseResponse? {
            return XhnapiApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                    .postNewsCall(map).execute().body();
        }

        /**
         * Likes a comment using the same routing as addComment. appid is only added on the
         * "_media" route, while the XhnRmtApi and ApixhncloudApi routes call updateComment and
         * submitCommentUpdate respectively.
         */
        fun addCommentZan(id: String, commentID: String, observer: Observer<VocBaseResponse>) {
            if (ComposeBaseApplication.isChannelNine || MediaUtil.isMediaId(id)) {
                if (id.endsWith("_media")) {
                    // 采编服务端的接口
                    val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                    params["cid"] = commentID
                    // The !! throws a NullPointerException if the application instance has not
                    // been set.
                    params["appid"] = ComposeBaseApplication.instance!!.appId
                    params["id"] = BaseRouter.getNewsIdFromString(id)
                    GlobalScope.launch(block = CommentApiCompanionAddCommentZanClosure(params as Map<String, String>, observer));
                } else {
                    val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                    params["cid"] = commentID
                    params["id"] = id
                    XhnRmtApi.create(XhnRmtCommentApiInterface::class.java)
                            .updateComment(params)
                            .subscribe(observer);
                }
            } else {
                val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                params["cid"] = commentID
                params["id"] = id
                ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .submitCommentUpdate(params)
                        .subscribe(observer);
            }
        }

        /**
         * Chooses the backend from isChannelNine alone, without the media-id check. The
         * channel-nine route passes the id as a separate argument and builds its params with
         * XhnapiApi.commonParams("comment"), while the other route puts id into the ApixhncloudApi
         * map.
         */
        fun addWZCommentZan(id: String, commentID: String, observer: Observer<VocBaseResponse>) {
            if (ComposeBaseApplication.isChannelNine) {
                val params: MutableMap<String, String?> = XhnapiApi.commonParams("comment")
                params["cid"] = commentID;
                XhnapiApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java).updateComment(id, params).subscribe(observer);
            }else{
                val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                params["cid"] = commentID
                params["id"] = id
                ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .updateCommentThumb(params)
                        .subscribe(observer);
            }
        }

        /**
         * When type is "0" the comment goes to the question endpoint; any other value goes to the
         * news endpoint. The oauth_token is read from preferences on every call.
         */
        fun addXWComment(id: String, content: String, type: String, observer: Observer<in XiangWenAddCommentBean>) {
            if ("0" == type) {
                TsApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .addXiangWenQuestionComment(id, content, SharedPreferencesTools.getString("oauth_token", ""))
                        .subscribe(observer)
            } else {
                TsApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .addXiangWenNewsComment(id, content, SharedPreferencesTools.getString("oauth_token", ""))
                        .subscribe(observer)
            }
        }

        /**
         * Always uses ApixhncloudApi, whatever the flags are. The comment id travels as its own
         * argument and the map carries only the common params.
         */
        fun deleteComment(comment_id: String, observer: Observer<VocBaseResponse>) {
            val params: MutableMap<String, String?> = ApixhncloudApi.commonParams();
            ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                    .deleteComment(comment_id, params)
                    .subscribe(observer);
        }

        /**
         * Same shape as deleteComment, but calls deleteWzComment.
         */
        fun deleteWZComment(comment_id: String, observer: Observer<VocBaseResponse>) {
            val params: MutableMap<String, String?> = ApixhncloudApi.commonParams();
            ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                    .deleteWzComment(comment_id, params)
                    .subscribe(observer);
        }

        /**
         * unique is only sent when it is neither null nor 0, so both defaults omit the key. For
         * example, unique = 5 and page = 2 send page "2" and unique "5". Routing matches
         * addComment.
         */
        fun getComments(id: String, unique: Int? = 0, page: Int, observer: Observer<in CommentBean>) {
            if (ComposeBaseApplication.isChannelNine || MediaUtil.isMediaId(id)) {
                // 自媒体新闻评论
                if (id.endsWith("_media")) {
                    // 自媒体新闻评论列表
                    // 采编服务端的接口
                    val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                    params["page"] = page.toString()
                    // appid is added only on the "_media" route; the other two routes send page
                    // and unique alone.
                    params["appid"] = ComposeBaseApplication.instance!!.appId
                    if (unique != null && unique != 0) {
                        params["unique"] = unique.toString()
                    }
                    if (ComposeBaseApplication.isChannelNine) {
                        ZimeitiHaoInterfaceInstance.getInstance(false).getCommentList(BaseRouter.getNewsIdFromString(id), params)
                                .subscribe(observer);
                    } else { //启用采编独立评论接口
                        ZimeitiHaoInterfaceInstance.getInstance(false).getCommentList(BaseRouter.getNewsIdFromString(id), params)
                                .subscribe(observer);
                    }
                } else {
                    val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                    params["page"] = page.toString()
                    if (unique != null && unique != 0) {
                        params["unique"] = unique.toString()
                    }
                    XhnRmtApi.create(XhnRmtCommentApiInterface::class.java)
                            .getComment(id, params)
                            .subscribe(observer);
                }
            } else {
                val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                params["page"] = page.toString()
                if (unique != null && unique != 0) {
                    params["unique"] = unique.toString()
                }
                ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .getComment(id, params)
                        .subscribe(observer);
            }
        }

        /**
         * On channel nine the params come from XhnapiApi.commonParams("comment") with appid added,
         * yet the request goes to XhnRmtApi. Otherwise ApixhncloudApi is used with page only.
         */
        fun getMyComments(page: Int, observer: Observer<in MyCommentBean>) {
            if (ComposeBaseApplication.isChannelNine) {
                val params: MutableMap<String, String?> = XhnapiApi.commonParams("comment")
                params["page"] = page.toString()
                params["appid"] = ComposeBaseApplication.instance!!.appId
                XhnRmtApi.create(XhnRmtCommentApiInterface::class.java)
                        .getMyComments(params)
                        .subscribe(observer);
            } else {
                val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                params["page"] = page.toString()
                ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .getMyComments(params)
                        .subscribe(observer);
            }
        }

        /**
         * Always uses ApixhncloudApi through getWzMyComments, independent of isChannelNine.
         */
        fun getMyCommentList(page: Int, observer: Observer<in MyCommentBean>) {
            val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
            params["page"] = page.toString()
            ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                    .getWzMyComments(params)
                    .subscribe(observer);
        }

        /**
         * The aid argument is sent under the key "id"; the channel-nine route also adds appid.
         */
        fun getCommentReplies(aid: String, page: Int, observer: Observer<in ReplyBean>) {
            if (ComposeBaseApplication.isChannelNine) {
                val params: MutableMap<String, String?> = XhnapiApi.commonParams("comment")
                params["page"] = page.toString()
                params["id"] = aid;
                params["appid"] = ComposeBaseApplication.instance!!.appId
                XhnRmtApi.create(XhnRmtCommentApiInterface::class.java)
                        .getReplies(params)
                        .subscribe(observer);
            } else {
                val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                params["page"] = page.toString()
                params["id"] = aid;
                ApixhncloudApi.create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .getReplies(params)
                        .subscribe(observer);
            }
        }

        /**
         * Sends a request only when isChannelNine is true; otherwise the method returns without
         * calling the observer at all.
         */
        fun getUserComments(uid: String, page: Int, observer: Observer<in UserCommentBean>) {
            if (ComposeBaseApplication.isChannelNine) {
                val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
                params["page"] = page.toString()
                params["uid"] = uid;
                XhnRmtApi.create(XhnRmtCommentApiInterface::class.java)
                        .getUserComments(params)
                        .subscribe(observer);
            }
        }

        /**
         * Always asks for ten items per page through XhnCloudCommentApiInterface, the only method
         * here that uses that interface.
         */
        fun getRecentComments(id: String, page: Int, observer: Observer<in CommentBean>) {
            val params: MutableMap<String, String?> = ApixhncloudApi.commonParams()
            params["page"] = page.toString()
            params["limit"] = "10"
            ApixhncloudApi.create<XhnCloudCommentApiInterface>(XhnCloudCommentApiInterface::class.java)
                    .getWzComment(id, params)
                    .subscribe(observer);
        }

        fun getXiangWenComments(id: String, page: Int, type: String, observer: Observer<XiangWenCommentBean>) {
            // The current time in milliseconds, as a decimal string, is taken once and sent with
            // whichever request type selects. Type "0" chooses question comments and any other
            // value chooses news comments.
            val now: String = System.currentTimeMillis().toString()
            if ("0" == type) {
                TsApi
                        .create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .getXiangWenQuestionComments("" + page, id, SharedPreferencesTools.getString("oauth_token", ""), now)
                        .subscribe(observer)
            } else {
                TsApi
                        .create<XhnapiCommentApiInterface>(XhnapiCommentApiInterface::class.java)
                        .getXiangWenNewsComments("" + page, id, SharedPreferencesTools.getString("oauth_token", ""), now)
                        .subscribe(observer)
            }
        }

    }
}
