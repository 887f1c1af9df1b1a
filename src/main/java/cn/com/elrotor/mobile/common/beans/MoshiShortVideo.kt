/*
 * Holds short-video settings: two nullable integers, a maximum size, a watermark string and a
 * watermark array, each bound to its snake_case JSON key for Gson and Moshi.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The watermark array's element type is Any, so its elements are not typed further: Moshi and Gson
 * decode untyped numbers as Double, and nested objects and arrays as maps and lists.
 */
@JsonClass(generateAdapter = true)
@NotProguard
data class MoshiShortVideo(
    @SerializedName("is_start")
    @Json(name = "is_start")
    @Expose
    val isStart: Int?,
    @SerializedName("record_max_duration")
    @Json(name = "record_max_duration")
    @Expose
    val recordMaxDuration: Int?,
    @SerializedName("short_video_watermark")
    @Json(name = "short_video_watermark")
    @Expose
    val shortVideoWatermark: String?,
    @SerializedName("short_video_watermark_array")
    @Json(name = "short_video_watermark_array")
    @Expose
    val shortVideoWatermarkArray: List<Any>?,
    @SerializedName("video_max_size")
    @Json(name = "video_max_size")
    @Expose
    val videoMaxSize: Int?,
)
