/*
 * Is the audio-playback variant of the play-time points tracker. It tags requests and preference
 * keys with the audio type. When tracking starts, it also dismisses the video tracker's dialog.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo

/**
 * 音频播放时长积分
 *
 */
@StabilityInferred(parameters = 1)
object AudioPlayTimePointsInstance : BasePlayTimePoints() {
    init {
        playType = AppPointsInfo.audioPlayTimeType
    }

    override fun startPlayTimeTracking(context: Context) {
        super.startPlayTimeTracking(context)
        VideoPlayTimePointsInstance.dismissDialog(context)
    }
}
