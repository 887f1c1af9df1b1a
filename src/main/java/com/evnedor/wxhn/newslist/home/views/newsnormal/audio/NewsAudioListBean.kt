/*
 * Wraps the list of audio news items that Moshi reads from the JSON "data" key.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal.audio

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsAudioListBean(
    @Json(name = "data") val data: List<NewsAudioListItemData?>? = null
)
