/*
 * Fetches the two upload configurations declared in QiNiuVideoApiInterface: the S3 one by GET and
 * the PLUpload token by form-encoded POST. Both are keyed only by the appid string resource rather
 * than by the common parameter map the other helpers use. Each call runs on the IO scheduler and
 * reports to the caller's Observer on the main thread.
 */
package unnamed

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.qiniu.bean.PLUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.S3UploadConfigPackage
import cn.com.elrotor.mobile.qiniu.short_video.R

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class QiNiuVideoApi {
    companion object {
        /**
         * 获取 S3 上传参数
         */
        fun getS3UploadConfig (observer: Observer<S3UploadConfigPackage?>) {
            val qiNiuVideoApiInterface = ApixhncloudApi.createService(QiNiuVideoApiInterface::class.java)
            // The !! throws NullPointerException before any request is made if
            // ComposeBaseApplication.instance is still null.
            val appId = ComposeBaseApplication.instance!!.resources.getString(R.string.appid)
            qiNiuVideoApiInterface.getS3UploadConfig(appId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }
        /**
         * 获取 PlUpload 上传参数
         */
        fun getPLUploadConfig (observer: Observer<PLUploadConfigPackage?>) {
            val qiNiuVideoApiInterface = ApixhncloudApi.createService(QiNiuVideoApiInterface::class.java)
            val appId = ComposeBaseApplication.instance!!.resources.getString(R.string.appid)
            qiNiuVideoApiInterface.getPLUploadToken(appId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
        }

    }
}
