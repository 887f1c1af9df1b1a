/*
 * Holds one play-time points entry: id, interval, name, points and current play time. Every field
 * is read-only except name.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.audiovideoplaytime

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
@StabilityInferred(parameters = 0)
data class PlayTimePointsBean(
    val id: String,
    val interval: Int,
    var name: String,
    val points: Int,
    val currentPlayTime: Int
)
