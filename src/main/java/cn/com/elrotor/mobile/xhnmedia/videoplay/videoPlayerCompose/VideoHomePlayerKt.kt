/*
 * Grants watch-video points once per user and news item: after ten seconds of playback it stores a
 * flag keyed by the user's "mobile" value plus newsId, then requests the points. The timer's
 * disposable is kept in the top-level subscription so VideoHomePlayer can cancel it on pause or
 * idle.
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

// Subscription for managing point awarding operation lifecycle
var subscription: Disposable? = null

fun awardWatchPoints(videoPackage: VideoPackage){
        val prefsName = SharedPreferencesTools.getUserInfo("mobile")
        if (AppInfoManager.isPointsEnabled && AppPointsInfo.isPointsTaskEnabled(AppPointsInfo.TYPE_WATCH_VIDEO) && SharedPreferencesTools.isLogin() && !SharedPreferencesTools.getBoolean(
                prefsName + videoPackage.newsId,
                false
            )
        ) {
            // Skipped when points or the task are disabled, the user is logged out, or the flag is
            // already set. Cancelling within ten seconds writes nothing.
            Single.timer(10L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : SingleObserver<Long> {
                        override fun onSubscribe(d: Disposable) {
                            subscription = d
                        }

                        override fun onSuccess(t: Long) {
                            //保存已经获取积分的状态到SharedPreferences
                            val key: String = prefsName + videoPackage.newsId
                            // The flag is written before the request is sent, so a later play of
                            // the same news skips the timer.
                            SharedPreferencesTools.putBoolean(key, true)
                            //请求积分
                            PointsApiUtil.requestPointApi(AppPointsInfo.TYPE_WATCH_VIDEO)

                        }

                        override fun onError(e: Throwable) {
                        }
                    })
        }
}
