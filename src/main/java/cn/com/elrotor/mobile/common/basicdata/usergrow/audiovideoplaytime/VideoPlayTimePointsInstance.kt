/*
 * Is the video-playback variant of the play-time points tracker. It tags requests and keys with
 * the video type. When tracking starts, it dismisses the audio tracker's dialog so that only one
 * shows.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo

@StabilityInferred(parameters = 1)
object VideoPlayTimePointsInstance : BasePlayTimePoints() {
    init {
        playType = AppPointsInfo.videoPlayTimeType
    }

    override fun startPlayTimeTracking(context: Context) {
        super.startPlayTimeTracking(context)
        AudioPlayTimePointsInstance.dismissDialog(context)
    }
}
