/*
 * Holds one JinRiLaPing item parsed from JSON. Each property is bound by @Json to its wire key and
 * every field is nullable. When a constructor call leaves out isreply or issupport, that field
 * becomes 1.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter = true makes Moshi look up JinRiLaPingItemDataJsonAdapter by name. That adapter
 * passes every argument itself, so the defaults apply only to keys missing from the JSON.
 */
@JsonClass(generateAdapter = true)
data class JinRiLaPingItemData(
    @Json(name = "news") val data: XhnRmtNewsItem?,
    @Json(name = "ID") val ID: String?,
    @Json(name = "NewsID") val NewsID: String?,
    @Json(name = "UserName") val UserName: String?,
    @Json(name = "Content") val Content: String?,
    @Json(name = "UserID") val UserID: String?,
    @Json(name = "CommentID") val CommentID: String?,
    @Json(name = "images") val images: String?,
    @Json(name = "reply_num") val reply_num: String?,
    @Json(name = "upvote") val upvote: String?,
    @Json(name = "update_time") val update_time: String?,
    @Json(name = "isguest") val isguest: String?,
    @Json(name = "IP") val IP: String?,
    @Json(name = "score") val score: Int?,
    @Json(name = "desc") val desc: String?,
    @Json(name = "avatar") val avatar: String?,
    @Json(name = "isreply") var isreply: Int? = 1,
    @Json(name = "issupport") val issupport: Int? = 1,
)
