/*
 * Routes video play-time bookkeeping to the shared VideoPlayTimePointsInstance. Two calls clear
 * its retry counter, and the report call asks it to check play time only when the points
 * configuration enables the video play-time task.
 */
package cn.com.elrotor.mobile.xhnmedia.videoplay.videostatistics

import android.content.Context

import cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime.VideoPlayTimePointsInstance
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo

object VideoStatisticsManager {

    const val TAG = "VideoStatisticsManager"

    /**
     * 重置重试次数
     */
    fun resetPlayTime() {
        VideoPlayTimePointsInstance.run {
            retryCount = 0
        }
    }

    /**
     * 关闭弹窗并重置重试次数
     */
    fun initPlayTime(context: Context) {
        // The dialog is dismissed with the caller's context before the counter is cleared, while
        // resetPlayTime clears the counter without touching any dialog.
        VideoPlayTimePointsInstance.run {
            dismissDialog(context)
            retryCount = 0
        }
    }

    /**
     * 满足任一条件时检查播放时长
     */
    fun reportPlayTime() {
        // Checks the play time when the video play-time points task is on.
        if (AppPointsInfo.isPointsTaskEnabled(AppPointsInfo.videoPlayTimeType)) {
            VideoPlayTimePointsInstance.run {
                checkPlayTime()
            }
        }
    }
}
