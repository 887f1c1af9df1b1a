package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 新闻详情页广告（详情数据的 adList 项）
 */
@JsonClass(generateAdapter = true)
data class Ad(
    @Json(name = "id")
    val id: String?,
    @Json(name = "picture")
    val picture: String?,
    @Json(name = "url")
    val url: String?
)
