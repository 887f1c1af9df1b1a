/*
 * Immutable article-detail payload with nullable class ID, content, ID and title, mapped from the
 * JSON keys ClassID, Content, ID and title.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailTextData(
        @Json(name = "ClassID") val classID: Int?,
        @Json(name = "Content") val content: String?,
        @Json(name = "ID") val iD: Int?,
        @Json(name = "title") val title: String?
)
