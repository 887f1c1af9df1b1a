/*
 * Builds query or form maps and starts Retrofit calls for news details, article text, comment
 * updates and leader details, subscribing the caller's RxJava Observer to each one.
 * BaseApplication.sIsXinhunan chooses between the CGI or signed Xhnapi services and the cloud
 * services. Each method starts its request right away and returns nothing.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBean
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import io.reactivex.Observer

@SuppressLint("CheckResult")
class NewsDetailApi {
    companion object {
        /**
         * type 0 获取新闻详情，1 获取领导信息
         */
        private fun fetchNewsDetail(id: String?, zt: String?, type: Int, observer: Observer<NewsDetailPackage>, from: String?) {
            val map = CgiApi.getVersionHeaders()
            // Type 0 adds the user's token, the content action, an optional zt and from. Type 1
            // only sets the leader-info action. Any other value sends no action, leaving only id,
            // DID and the version headers.
            if (type == 0) {
                map["oauth_token"] = SharedPreferencesTools.getUserInfo("oauth_token")
                map["action"] = "get_news_content"
                // zt is left out when null or empty, so zt = "" sends no zt key.
                if (!TextUtils.isEmpty(zt)) map["zt"] = zt
                map["from"] = from
            } else if (type == 1) {
                map["action"] = "get_leader_info"
            }
            map["id"] = id
            map["DID"] = Tools.getDeviceId()
            CgiApi.createService(CgiNewsDetailApiInterface::class.java).getNewsDetail(map).subscribe(observer)
        }

        fun getNewsDetail(id: String?, zt: String?, type: Int, observer: Observer<NewsDetailPackage>, from: String?) {
            if (BaseApplication.sIsXinhunan) {
                fetchNewsDetail(id, zt, type, observer, from)
            } else {
                // This branch is not given type, so the cloud path has no leader-info variant
                // here.
                JavaApiXhnCloudNewsDetail.fetchNewsDetail(id, zt, observer, from)
            }

        }

        /**
         *   获取新闻详情body
         */
        fun getNewsText(id: String, zt: String, classId: String, observer: Observer<DetailTextBean>) {
            val map = CgiApi.getVersionHeaders()
            map["action"] = "get_news_text"
            map["id"] = id
            map["zt"] = zt
            map["classid"] = classId
            map["DID"] = Tools.getDeviceId()
            CgiApi.createService(CgiNewsDetailApiInterface::class.java).getNewsText(map).subscribe(observer)
        }

        /**
         * @param id       新闻id
         */
        fun getNewsDetailCompat(id: String, observer: Observer<BaseBean>) {
            if (BaseApplication.sIsXinhunan) {
                // The Xhnapi branch sends a signed parameter set and puts the id both in the PUT
                // path and as newsid. The cloud branch sends it as id to a different endpoint.
                val map = XhnapiApi.buildSignedParams("news")
                map["newsid"] = id
                XhnapiApi.createService(XhnapiNewsDetailApiInterface::class.java).updateNews(id, map).subscribe(observer)
            } else {
                val map = ApixhncloudApi.getVersionHeaders()
                map["id"] = id
                ApixhncloudApi.createService(XhnapiNewsDetailApiInterface::class.java).updateNewsComment(map).subscribe(observer)
            }

        }

        /**
         * 获取领导详情
         */
        fun getLeaderDetail(id: String, observer: Observer<NewsDetailPackage>) {
            // Always uses the cloud service, whatever sIsXinhunan holds.
            val map = ApixhncloudApi.getVersionHeaders()
            map["id"] = id
            ApixhncloudApi.createService(XhnApiCloudNewsDetailApiInterface::class.java).getLeaderDetail(map).subscribe(observer)
        }

    }
}
