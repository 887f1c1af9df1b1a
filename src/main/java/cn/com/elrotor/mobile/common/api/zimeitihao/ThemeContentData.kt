/*
 * Holds one theme's content as decoded from JSON: an article count kept as text, a comment, a
 * numeric id, a news list, a picture and a title.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ThemeContentData(
    @Json(name = "article_num") var articleNum: String?,
    @Json(name = "comment") var comment: ThemeComment?,
    @Json(name = "id") var id: Int?,
    @Json(name = "news") var news: List<XhnRmtNewsItem>?,
    @Json(name = "picture") var picture: String?,
    @Json(name = "title") var title: String?
)
