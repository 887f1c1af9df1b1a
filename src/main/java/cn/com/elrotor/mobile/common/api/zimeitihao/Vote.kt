/*
 * Holds a vote as read from JSON: its texts, integer type, style and state codes, start and end
 * times as Long, an optional linked news item, and its options as a VoteItem list. Every property
 * is nullable, so any missing key yields null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi looks for an adapter class in this package named with a
 * JsonAdapter suffix; the key item fills items.
 */
@JsonClass(generateAdapter = true)
data class Vote(
    @Json(name = "id")
    val id: String?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "type")
    val type: Int?,
    @Json(name = "style_type")
    val style_type: Int?,
    @Json(name = "start_time")
    val start_time: Long?,
    @Json(name = "end_time")
    val end_time: Long?,
    @Json(name = "state")
    val state: Int?,
    @Json(name = "stateStr")
    val stateStr: String?,
    @Json(name = "news")
    val news: XhnRmtNewsItem?,
    @Json(name = "item")
    val items: List<VoteItem>?
)
