/*
 * Awards watch-video points once per user and news item. When points are enabled, the watch-video
 * task is on and the user is logged in, a ten-second RxJava timer starts and its Disposable goes
 * into the shared subscription. On completion a preference flag keyed by the stored "mobile" user
 * info plus newsId is saved and the points API requested; disposing earlier, as the player does on
 * pause or idle, cancels the award.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videoPlayerCompose

import cn.com.elrotor.mobile.common.basicdata.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

fun VideoPackage.awardPoints() {
    awardPointsDelayed(this)
}

/** 观看规定时间奖励积分*/
fun awardPointsDelayed(videoPackage: VideoPackage) {
    val manager = SharedPreferencesTools.getUserInfo("mobile")
    if (AppInfoManager.isPointsEnabled && AppPointsInfo.isPointsTaskEnabled(AppPointsInfo.TYPE_WATCH_VIDEO) && SharedPreferencesTools.isLogin()) {
        // An already stored flag skips the timer, so repeated plays of the same item award
        // nothing.
        if (!SharedPreferencesTools.getBoolean(manager + videoPackage.newsId, false)) {
            val subscriber = object : SingleObserver<Long> {
                override fun onSubscribe(d: Disposable) {
                    subscription = d
                }

                override fun onSuccess(aLong: Long) {
                    SharedPreferencesTools.putBoolean(manager + videoPackage.newsId, true)
                    PointsApiUtil.requestPointApi(AppPointsInfo.TYPE_WATCH_VIDEO)
                }

                // Errors leave the flag unset, so a later play can start the timer again.
                override fun onError(e: Throwable) {}
            }
            // 十秒奖励
            Single.timer(10, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        }
    }
}
