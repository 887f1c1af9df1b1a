/*
 * Holds one audio news item parsed by Moshi. It maps snake_case keys such as picture_url and
 * publish_time onto camelCase properties. Every property is nullable and defaults to null, so
 * missing keys are tolerated.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal.audio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsAudioListItemData(
    @Json(name = "content") val content: String? = null,
    @Json(name = "pic") val pic: String? = null,
    @Json(name = "picture_url") val pictureUrl: String? = null,
    @Json(name = "publish_time") val publishTime: Long? = null,
    @Json(name = "tid") val tid: String? = null,
    @Json(name = "title") val title: String? = null,
    @Json(name = "audioUrl") val audioUrl: String? = null,
    @Json(name = "type") val type: Int? = null,
    @Json(name = "url") val url: String? = null
)
