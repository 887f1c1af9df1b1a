/*
 * Describes one VideoData entry with nullable fields: definition and its text, duration as a
 * float, height, width and size as integers, and a url.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VideoData(
    @Json(name = "definition")
    val definition: String?,
    @Json(name = "definition_text") val definitionText: String?,
    @Json(name = "duration")
    val duration: Float?,
    @Json(name = "height") val height: Int?,
    @Json(name = "size")
    val size: Int?,
    @Json(name = "url") val url: String?,
    @Json(name = "width") val width: Int?
)
