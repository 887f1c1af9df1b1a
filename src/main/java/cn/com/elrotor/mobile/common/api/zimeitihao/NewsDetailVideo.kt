package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter from these annotations; the JSON names here must match the options
 * list in the adapter.
 */
@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class NewsDetailVideo(
    @Json(name = "cover")
    val cover: String?,
    @Json(name = "data")
    val `data`: List<NewsDetailVideoData>?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "vid")
    val vid: String?
)
