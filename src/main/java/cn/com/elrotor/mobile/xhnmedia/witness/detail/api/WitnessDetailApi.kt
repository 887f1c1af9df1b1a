/*
 * Issues the witness detail network calls: each one builds a parameter map, creates a Retrofit
 * service and subscribes the caller's observer, which receives the response or the error. Most
 * calls choose a backend by BaseApplication.sIsXinhunan. When the flag is set, parameters start
 * from XhnapiApi.buildSignedParams and go to the comment and mujizhe routes. Otherwise they start
 * from ApixhncloudApi version headers and go to the shortvideo routes of the same interface.
 * praiseWitness always goes through CgiApi, and upvoteShortVideo always goes through
 * ApixhncloudApi.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage

import io.reactivex.Observer

class WitnessDetailApi{
    companion object {

        /**
         * The CgiApi endpoint is a single script selected by the action field, and id names the
         * witness item.
         */
        fun praiseWitness(id: String, observer: Observer<BaseBean>) {
            val map = CgiApi.getVersionHeaders()
            map["action"] = "set_mujizhe_zan"
            map["id"] = id
            CgiApi.createService(WitnessDetailApiInterface::class.java).praise(map).subscribe(observer)
        }

        /**
         * Sends status 1 and the device id together with the item id in each upvote request.
         */
        fun upvoteShortVideo(id: String, observer: Observer<BaseBean>) {
            val params: MutableMap<String, String> = ApixhncloudApi.getVersionHeaders()
            params["id"] = id
            params["status"] = "1"
            params["device_number"] = Tools.getDeviceId()
            ApixhncloudApi.createService(WitnessDetailApiInterface::class.java).upvoteShortVideo(params)
                .subscribe(observer)
        }

        /**
         * On the signed path the item id goes into the URL path and type 7 is sent; on the cloud
         * path id is a form field. page is sent as decimal text, so 2 becomes "2".
         */
        fun loadComments(id: String, currentPage: Int, observer: Observer<WitnessCommentPackage>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("comment")
                params["page"] = currentPage.toString()
                params["type"] = "7"
                XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java).getComments(id, params).subscribe(observer)
            } else {
                val params = ApixhncloudApi.getVersionHeaders()
                params["id"] = id
                params["page"] = currentPage.toString()
                ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java).getCommentList(params).subscribe(observer)
            }
        }

        /**
         * id is a comment id here; the signed path sends it under the key id and the cloud path
         * under cid.
         */
        fun loadReplies(id: String, currentPage: Int, observer: Observer<WitnessReplyPackage>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("comment")
                params["id"] = id
                params["page"] = currentPage.toString()
                XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java).getReplies(params).subscribe(observer)
            } else {
                val params = ApixhncloudApi.getVersionHeaders()
                params["cid"] = id
                params["page"] = currentPage.toString()
                ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java).getReplyList(params).subscribe(observer)
            }
        }

        /**
         * Posts a new top-level comment, with type 7 on the signed path and type 8 on the cloud
         * path.
         */
        fun submitWitness(id: String, content: String, observer: Observer<BaseBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("mujizhe")
                params["id"] = id
                params["content"] = content
                params["type"] = "7"
                XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java).postWitness(params).subscribe(observer)
            } else {
                val params = ApixhncloudApi.getVersionHeaders()
                params["id"] = id
                params["content"] = content
                params["type"] = "8"
                ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java).addComment(params).subscribe(observer)
            }
        }

        /**
         * On the signed path the item id goes into the PUT URL and only cid is a field; the cloud
         * path sends both as fields.
         */
        fun praiseComment(id: String, commentID: String, observer: Observer<BaseBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("comment")
                params["cid"] = commentID
                XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java).updateComment(id, params).subscribe(observer)
            } else {
                val params = ApixhncloudApi.getVersionHeaders()
                params["id"] = id
                params["cid"] = commentID
                ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java).upvoteComment(params).subscribe(observer)
            }
        }

        /**
         * Replies to comment cId on item id, using the same type values as submitWitness.
         */
        fun submitReply(id: String, cId: String, content: String, observer: Observer<BaseBean>) {
            if (BaseApplication.sIsXinhunan) {
                val params = XhnapiApi.buildSignedParams("mujizhe")
                params["id"] = id
                params["cid"] = cId
                params["content"] = content
                params["type"] = "7"
                XhnapiApi.createService(XhnapiWitnessDetailApiInterface::class.java).postWitnessReply(params).subscribe(observer)
            } else {
                val params = ApixhncloudApi.getVersionHeaders()
                params["id"] = id
                params["cid"] = cId
                params["content"] = content
                params["type"] = "8"
                ApixhncloudApi.createService(XhnapiWitnessDetailApiInterface::class.java).addReply(params).subscribe(observer)
            }
        }
    }
}
