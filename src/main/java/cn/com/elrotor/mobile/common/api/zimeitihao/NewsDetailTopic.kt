/*
 * Holds a topic block of a news detail, read by Moshi from the keys named in @Json, with every
 * property nullable.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class NewsDetailTopic(
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "url")
    val url: String?,
    @Json(name = "title_tag")
    val title_tag: TitleTag?,
    @Json(name = "news")
    val news: List<XhnRmtNewsItem>?,
)
