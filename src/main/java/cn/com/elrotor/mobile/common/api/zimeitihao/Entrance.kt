/*
 * Holds one entry of a JSON payload as eleven nullable, read-only properties, each tied to its
 * wire key by @Json. EntranceJsonAdapter converts it to and from JSON.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No property has a default, so a key missing from the input leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class Entrance(
        @Json(name="url")
        val url: String?,
        @Json(name="type")
        val type: String?,
        @Json(name="title")
        val title: String?,
        @Json(name="scheme")
        val scheme: String?,
        @Json(name="img_url")
        val imgUrl: String?,
        @Json(name="isAtlas")
        val isAtlas: Int?,
        @Json(name="news_id")
        val newsId: String?,
        @Json(name="class_id")
        val classId: String?,
        @Json(name="news_type")
        val newsType: String?,
        @Json(name="picture_url")
        val pictureUrl: String?,
        @Json(name="news_article")
        val newsArticle: String?,
)
