/*
 * Holds a topic's image strings, news items, UI type and count as read from JSON.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A Kotlin caller that omits count gets 5.
 */
@JsonClass(generateAdapter = true)
data class Topic(
    @Json(name = "images") val images: List<String>?,
    @Json(name = "news") val news: List<XhnRmtNewsItem>?,
    @Json(name = "topic_ui_type") val topicUiType: String?,
    @Json(name = "count") val count : Int? = 5
)
