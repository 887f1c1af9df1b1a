/*
 * Holds one entry of a video's data list. It has definition and definition_text strings, a
 * duration kept as a string rather than a number, integer height and width, and a url. Every field
 * is nullable.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class NewsDetailVideoData(
    @Json(name = "definition")
    val definition: String?,
    @Json(name = "definition_text")
    val definitionText: String?,
    @Json(name = "duration")
    val duration: String?,
    @Json(name = "height")
    val height: Int?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "width")
    val width: Int?
)
