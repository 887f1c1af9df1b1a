/*
 * Wraps the live and video endpoints of WatchTvApiInterface. Every helper starts from the common
 * parameter map, adds at most one value, and subscribes the caller's Observer with the request on
 * the IO scheduler and delivery on the Android main thread. getLiveList chooses among three
 * endpoints by a type code, while each other helper maps to exactly one endpoint.
 */
package unnamed

import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvLivePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchVideoCastPackage

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class WatchTvApi {
    companion object {
        /**
         * 直播首页
         */
        fun getIndex (observer: Observer<WatchTvIndexPackage?>) {
            // The live home page goes to live/index through getLiveIndex and sends only the common
            // parameters.
            val map = ApixhncloudApi.getCommonParams()
            val watchTvApi = ApixhncloudApi.createService(WatchTvApiInterface::class.java)
            watchTvApi.getLiveIndex(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }

        /**
         * 按 type 获取视频列表
         */
        fun getVideoCastList (type :String,observer: Observer<WatchVideoCastPackage?>) {
            val map = ApixhncloudApi.getCommonParams()
            map["type"] = type
            ApixhncloudApi.createService(WatchTvApiInterface::class.java).getTvList(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }

        /**
         *
         * 预告、现场、回顾  分开。
         * 3 回顾
         * 1 进行中
         * 2 预告
         */
        fun getLiveList (page :String, type : String,observer: Observer<WatchTvLivePackage?>) {
            val map = ApixhncloudApi.getCommonParams()
            map["page"] = page
            // type selects the endpoint rather than being sent as a query value: "1" goes to
            // live/xianchang, "2" to live/yugao and "3" to live/huigu, and only page is added to
            // the map. For example, page="2" with type="3" requests the second page of live/huigu.
            // Any other type, such as "0", sends no request and never calls the observer, not even
            // onSubscribe.
            when (type) {
                "1" -> ApixhncloudApi.createService(WatchTvApiInterface::class.java).getLiveXianchang(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                "2" -> ApixhncloudApi.createService(WatchTvApiInterface::class.java).getLiveYugao(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                "3" -> ApixhncloudApi.createService(WatchTvApiInterface::class.java).getLiveHuigu(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
                else -> {
                }
            }
        }

        /**
         * App 入口
         * sign	签名
         */
        fun getEntrance (sign : String,observer: Observer<WatchTvEntrancePackage?>) {
            val map = ApixhncloudApi.getCommonParams()
            // sign is put exactly as given; this helper computes no signature itself.
            map["sign"] = sign
             ApixhncloudApi.createService(WatchTvApiInterface::class.java).getAppEntrance(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }


    }
}
