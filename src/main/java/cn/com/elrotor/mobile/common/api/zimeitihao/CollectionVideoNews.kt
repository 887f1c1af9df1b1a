/*
 * Holds one page of news items for a video collection, with total, per-page and last-page counts
 * and an optional position index.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CollectionVideoNews(
  @Json(name = "total") val total: Int?,
  @Json(name = "per_page") val per_page: Int?,
  @Json(name = "last_page") val last_page: Int?,
  @Json(name = "data") val data: List<XhnRmtNewsItem>?,
  // 当前视频在合集里的序号
  @Json(name = "index") val index: Int? = null
)
