/*
 * Wraps the endpoints of XiangYingApiInterface as static calls. Each method starts from
 * CgiApi.getVersionHeaders(), adds an action key and its own parameters, and builds a fresh
 * service. It then either subscribes the given RxJava Observer or, for uploads and forms, runs the
 * call synchronously. The map travels as URL query parameters rather than HTTP headers, because
 * the interface binds it with @QueryMap.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.api

import cn.com.elrotor.mobile.base.util.CommonTools
import cn.com.elrotor.mobile.network.beans.BaseBean
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingUploadImageBean

import io.reactivex.Observer

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class XiangYingApi {
    companion object {
        public fun fetchMain(observer: Observer<XiangYingPackage>) {
            val header = CgiApi.getVersionHeaders()
            header["action"]="get_xiangyin_main"
            val apiService = CgiApi.createService(XiangYingApiInterface::class.java)
            apiService.fetchMain(header).subscribe(observer)
        }

        public fun fetchTypes(classid:String, observer: Observer<XiangYingTypeBean>) {
            val header = CgiApi.getVersionHeaders()
            header["action"]="get_xiangyin_class"
            header["cid"]=classid
            val apiService = CgiApi.createService(XiangYingApiInterface::class.java)
            apiService.fetchTypes(header).subscribe(observer)
        }

        public fun fetchList(page: Int, classId: String, lastTime: String, observer: Observer<XiangYingShowBean>) {
            val header = CgiApi.getVersionHeaders()
            header["action"]="get_xiangyin_list"
            header["classid"]=classId
            header["page"]=page.toString()
            // Page size is fixed at 10, while page itself is passed through as given with no check
            // on its range.
            header["size"]="10"
            // An empty lastTime leaves out rtime entirely, and any non-empty value is sent
            // verbatim.
            if(lastTime.length>0)
                header["rtime"]=lastTime
            val service = CgiApi.createService(XiangYingApiInterface::class.java)
            service.fetchList(header).subscribe(observer)
        }

        public fun praise(id: String, observer: Observer<BaseBean>) {
            val header = CgiApi.getVersionHeaders()
            header["action"]="set_xiangyin_zan"
            header["id"]=id
            val service = CgiApi.createService(XiangYingApiInterface::class.java)
            service.postPraise(header).subscribe(observer)
        }

        /**
         * execute() blocks the calling thread, so this must run off the Android main thread. The
         * whole file is read into memory and sent as an octet-stream body, and body() yields null
         * when the response is not successful.
         */
        fun uploadImage(map: Map<String,String>, file: File): XiangYingUploadImageBean? {
            val body = CommonTools.fileToByte(file).toRequestBody("application/octet-stream".toMediaType())

            val service = CgiApi.createService(XiangYingApiInterface::class.java)
            return service.uploadImage(map, body).execute().body()
        }

        /**
         * Sends the map as form fields rather than query parameters, with the same synchronous
         * rules as uploadImage.
         */
        fun postForm(map: Map<String, String>):BaseBean? {
            val service = CgiApi.createService(XiangYingApiInterface::class.java)
            return service.postForm(map).execute().body()
        }
    }
}
