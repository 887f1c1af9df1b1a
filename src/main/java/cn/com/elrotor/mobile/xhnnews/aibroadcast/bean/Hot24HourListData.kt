/*
 * Holds one hot news item, with every property nullable and defaulting to null, so any key may be
 * missing from the JSON.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hot24HourListData(
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "pic")
    val pic: String? = null,
    @Json(name = "picture_url")
    val pictureUrl: String? = null,
    @Json(name = "publish_time")
    val publishTime: Long? = null,
    @Json(name = "tid")
    val tid: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "audioUrl")
    val audioUrl: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "url")
    val url: String? = null
)
