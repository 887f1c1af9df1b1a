/*
 * Wraps the comment HTTP calls in static helpers that build a parameter map and hand it to a
 * Retrofit service. Most helpers choose a backend from BaseApplication.sIsXinhunan: XhnapiApi with
 * signed params, or ApixhncloudApi with common params. Both backends go through
 * XhnapiCommentApiInterface, so the same keys can reach different endpoints. Observable helpers
 * return at once and deliver results to the caller's observer, while uploadImage and postNewsSync
 * block on execute() and return the parsed body. getTsCommentList, uploadImage, postNewsSync and
 * deleteComment ignore the flag and always use one fixed backend.
 */
package cn.com.elrotor.mobile.xhnnews.comment.api

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.qiniu.bean.UploadImageBean

import io.reactivex.Observer

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

class CommentApi {
    companion object {
        /**
         * The news id goes into the path comment/{newsid} on either backend. i becomes the page
         * and zt the type query value. For example, i=2 and zt="1" add page=2 and type=1 to the
         * query.
         */
        fun getCommentList(id: String, i: Int, zt: String, observer: Observer<CommentBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("comment")
                params["page"] = i.toString()
                params["type"] = zt
                XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                        .getComments(id, params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getCommonParams()
                params["page"] = i.toString()
                params["type"] = zt
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java)
                        .getComments(id, params)
                        .subscribe(observer)
            }
        }

        /**
         * Always sends a form POST to TsApi's api.php. The form carries op=cmts, a fixed page size
         * of 10, the stored uid and the device id. isNews is forwarded unchanged.
         */
        fun getTsCommentList(id: String, i: Int, isNews: String, observer: Observer<CommentBean>) {

            val params = TsApi.getCommonParams()
            params["op"] = "cmts"
            params["id"] = id
            params["isNews"] = isNews
            params["uid"] = SharedPreferencesTools.getUserInfo("uid")
            params["device_id"] = Tools.getDeviceId()
            params["page"] = i.toString()
            params["limit"] = "10"
            TsApi.createService(TsCommentApiInterface::class.java)
                    .getTsComments(params)
                    .subscribe(observer)
        }

        /**
         * Only page is added here. Both backends hit GET comment/my with their own base params.
         */
        fun getMyComments(i: Int, observer: Observer<MyCommentBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("comment")
                params["page"] = i.toString()
                XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                        .getMyComments(params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getCommonParams()
                params["page"] = i.toString()
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java)
                        .getMyComments(params)
                        .subscribe(observer)
            }
        }

        /**
         * aid is sent as the id query value, together with the page number, to GET comment/reply.
         */
        fun getReplies(aid: String, i: Int, observer: Observer<ReplyBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("comment")
                params["page"] = i.toString()
                params["id"] = aid
                XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                        .getReplies(params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getCommonParams()
                params["page"] = i.toString()
                params["id"] = aid
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java)
                        .getReplies(params)
                        .subscribe(observer)
            }
        }

        /**
         * The two backends post to different endpoints. Signed params go to POST news, and common
         * params go to POST comment/save. id, content and type are the same form fields on both.
         */
        fun postNews(id: String, content: String, type: String, observer: Observer<BaseBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("news")
                params["id"] = id
                params["content"] = content
                params["type"] = type
                XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                        .postNews(params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getCommonParams()
                params["id"] = id
                params["content"] = content
                params["type"] = type
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java)
                        .saveComment(params)
                        .subscribe(observer)
            }
        }

        /**
         * cid identifies the comment being answered. XhnapiApi posts to news/reply, and the cloud
         * backend posts to comment/reply.
         */
        fun postNewsReply(id: String, cid: String, content: String, type: String, observer: Observer<BaseBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("news")
                params["id"] = id
                params["cid"] = cid
                params["content"] = content
                params["type"] = type
                XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                        .postNewsReply(params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getCommonParams()
                params["id"] = id
                params["cid"] = cid
                params["content"] = content
                params["type"] = type
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java)
                        .replyComment(params)
                        .subscribe(observer)
            }
        }

        /**
         * On XhnapiApi, id goes into the PUT path comment/{id} and only cid is a form field. On
         * the cloud backend, id and cid are both form fields of PUT comment/update.
         */
        fun updateComment(id: String, commentID: String, observer: Observer<BaseBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("comment")
                params["cid"] = commentID
                XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                        .updateCommentById(id, params)
                        .subscribe(observer)
            } else {
                val params = ApixhncloudApi.getCommonParams()
                params["cid"] = commentID
                params["id"] = id
                ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java)
                        .editComment(params)
                        .subscribe(observer)
            }
        }

        /**
         * This call blocks: execute() runs the request on the calling thread, so it must not be
         * called on Android's main thread. It returns null when the response is unsuccessful or
         * has no body. The whole file is read into memory and sent as a raw octet-stream body,
         * with news_id and the signed fields as query parameters.
         */
        fun uploadImage(news_id: String, file: File): UploadImageBean? {
            val params = XhnapiApi.buildSignedParams("upload")
            params["news_id"] = news_id
            val file = RequestBody.create("application/octet-stream".toMediaTypeOrNull(), CommonTools.fileToByte(file))
            return XhnapiApi.createService(XhnapiCommentApiInterface::class.java).uploadFile(params, file).execute().body()
        }

        /**
         * Sends a blocking form POST to news on XhnapiApi. Nothing is added to the map here, so
         * the caller must supply every field the endpoint needs.
         */
        fun postNewsSync(map: Map<String, String>): BaseBean? {
            return XhnapiApi.createService(XhnapiCommentApiInterface::class.java)
                    .postNewsSync(map).execute().body()
        }

        /**
         * Always uses the cloud backend. comment_id goes into the DELETE path, and the common
         * params go into the query.
         */
        fun deleteComment(comment_id: String, observer: Observer<BaseBean>) {
            var params = ApixhncloudApi.getCommonParams()
            ApixhncloudApi.createService(XhnapiCommentApiInterface::class.java).deleteComment(comment_id, params).subscribe(observer)
        }
    }
}
