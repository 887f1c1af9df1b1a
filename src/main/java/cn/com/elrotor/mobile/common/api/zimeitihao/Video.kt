/*
 * Describes a video entry from JSON with nullable fields for cover, title, mini_url, vid, an
 * integer video_ui_type and a list of VideoData renditions.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Video(
    @Json(name = "cover")
    val cover: String?,
    @Json(name = "data") val data: List<VideoData>?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "mini_url") val miniUrl: String?,
    @Json(name = "vid")
    val vid: String?,
    @Json(name = "video_ui_type") val videoUiType: Int?
)
