/*
 * Nullable fields mapped one-to-one from JSON keys of the same names. is_reply alone is mutable
 * and defaults to 0, so it may be omitted at construction and changed after parsing.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsDetailReporterBeanData(
    @Json(name = "id") val id: Int?,
    @Json(name = "title") val title: String?,
    @Json(name = "uid") val uid: Int?,
    @Json(name = "create_time") val create_time: String?,
    @Json(name = "reporter") val reporter: String?,
    @Json(name = "username") val username: String?,
    @Json(name = "avatar") val avatar: String?,
    @Json(name = "is_reply") var is_reply: Int? = 0
)
