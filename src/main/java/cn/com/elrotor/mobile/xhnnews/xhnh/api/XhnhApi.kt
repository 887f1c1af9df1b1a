/*
 * Builds one request per server action against the wxhnpush.php service and hands the resulting
 * Observable to the caller's observer. Each function starts from the map returned by
 * CgiApi.getVersionHeaders, adds an action key that picks the server operation, then adds its own
 * arguments. It passes the map to a Retrofit service from CgiApi.createService, where the entries
 * travel as query parameters or, for setInfo, as form fields. Calls that act for the user add
 * oauth_token from the stored user info; fetchWeixinView sends none.
 */
package cn.com.elrotor.mobile.xhnnews.xhnh.api

import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhDetailBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhFollowTypeBean
import cn.com.elrotor.mobile.xhnnews.xhnh.bean.XhnhNoFollowBean
import io.reactivex.Observer

class XhnhApi {
    companion object {
        /**
         * 获取微信媒体文章列表
         * @param pageNo Int
         * @param observer Observer<XhnhBean>
         */
        fun fetchWeixinView(pageNo: Int, observer: Observer<XhnhBean>) {
            val headers = CgiApi.getVersionHeaders()
            // The action value selects the operation on the shared endpoint, and the page goes out
            // as its decimal string, so page 0 becomes "0".
            headers["action"] = "get_weixin_view"
            headers["page"] = pageNo.toString()
            // Subscribing starts the request, and its results reach only the given observer.
            CgiApi.createService(XhnhApiInterface::class.java).getWeixinView(headers)
                .subscribe(observer)
        }


        /**
         * 获取已关注的微信媒体列表
         * @param pageNo Int
         * @param observer Observer<XhnhFollowBean>
         */
        fun fetchFollowList(pageNo: Int, observer: Observer<XhnhFollowBean>) {
            val headers = CgiApi.getVersionHeaders()
            // The token is looked up on every call, so a change in the stored user info applies to
            // the next request.
            headers["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            headers["action"] = "get_weixin_my"
            headers["page"] = pageNo.toString()
            CgiApi.createService(XhnhApiInterface::class.java).getFollowList(headers)
                .subscribe(observer)
        }


        /**
         * 获取未关注的微信媒体列表
         * @param pageNo Int
         * @param observer Observer<XhnhNoFollowBean>
         */
        fun fetchNoFollowList(pageNo: Int, observer: Observer<XhnhNoFollowBean>) {
            val headers = CgiApi.getVersionHeaders()
            headers["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            headers["action"] = "get_weixin_gzh"
            headers["page"] = pageNo.toString()
            CgiApi.createService(XhnhApiInterface::class.java).getNoFollowList(headers)
                .subscribe(observer)
        }


        /**
         * 关注微信媒体
         * @param id String
         * @param state String
         * @param observer Observer<BaseBean>
         */
        fun setStore(id: String, state: String, observer: Observer<BaseBean>) {
            val headers = CgiApi.getVersionHeaders()
            headers["action"] = "set_weixin_store"
            headers["id"] = id
            // id and state are forwarded as strings without checks, and postStore sends them as
            // query parameters like the fetch calls.
            headers["state"] = state
            headers["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            CgiApi.createService(XhnhApiInterface::class.java).postStore(headers)
                .subscribe(observer)
        }


        /**
         * 获取已关注的微信媒体类型列表
         * @param observer Observer<XhnhFollowTypeBean>
         */
        fun fetchFollowTypes(observer: Observer<XhnhFollowTypeBean>) {
            val headers = CgiApi.getVersionHeaders()
            headers["action"] = "get_weixin_list"
            headers["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            CgiApi.createService(XhnhApiInterface::class.java).getFollowTypes(headers)
                .subscribe(observer)
        }


        /**
         * 修改微信媒体信息
         * @param title String
         * @param user String
         * @param absContent String
         * @param url String
         * @param img String
         * @param id String
         * @param observer Observer<BaseBean>
         */
        fun setInfo(title:String,user:String,absContent:String,url:String,img:String,id:String,observer: Observer<BaseBean>){
            val headers = CgiApi.getVersionHeaders()
            headers["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            headers["action"] = "set_weixin_info"
            headers["title"] = title
            headers["user"] = user
            // The key is the lowercase abscontent, which is the name the server receives for
            // absContent.
            headers["abscontent"] = absContent
            headers["url"] = url
            headers["img"] = img
            headers["id"] = id
            // postInfo is the only form-encoded POST, so these values go in the request body
            // rather than the URL.
            CgiApi.createService(XhnhApiInterface::class.java).postInfo(headers)
                .subscribe(observer)
        }


        /**
         * 获取微信媒体详情
         * @param id String
         * @param pageNo Int
         * @param observer Observer<XhnhDetailBean>
         */
        fun fetchMedia(id:String,pageNo: Int,observer: Observer<XhnhDetailBean>){
            val headers = CgiApi.getVersionHeaders()
            headers["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
            headers["action"] = "get_weixin_media"
            headers["id"] = id
            // Unlike the other list calls, this one sends both an id and a page, so the paging is
            // scoped to that id.
            headers["page"] = pageNo.toString()
            CgiApi.createService(XhnhApiInterface::class.java).getMedia(headers)
                .subscribe(observer)
        }
    }
}
