package cn.com.elrotor.mobile.xhnmedia.videoplay.videostatistics

import android.content.Context

import cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime.VideoPlayTimePointsInstance
import cn.com.elrotor.mobile.common.services.SPIInstance

object VideoStatisticsManager {

    const val TAG = "VideoStatisticsManager"

    /**
     * 重置重试次数
     */
    fun resetPlayTime() {
        // Clears only the retry count and leaves any shown dialog in place.
        VideoPlayTimePointsInstance.instance.run {
            retryCount = 0
        }
    }

    /**
     * 关闭弹窗并重置重试次数
     */
    fun initPlayTime(context: Context) {
        VideoPlayTimePointsInstance.instance.run {
            dismissDialog(context)
            retryCount = 0
        }
    }

    /**
     * 满足任一条件时检查播放时长
     */
    fun reportPlayTime() {
        // Checks the play time when any one of the three point switches is on; with all three off
        // nothing happens.
        if (SPIInstance.media.isPlayPointsEnabled() || SPIInstance.media.isVideoPointsEnabled() || SPIInstance.media.isWatchPointsEnabled()) {
            VideoPlayTimePointsInstance.instance.run {
                checkPlayTime()
            }
        }
    }
}
