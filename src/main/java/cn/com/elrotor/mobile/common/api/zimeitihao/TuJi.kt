package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 图集新闻的一张图（新闻列表项的 tuji 字段）
 */
@JsonClass(generateAdapter = true)
data class TuJi(
    @Json(name = "description")
    val description: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "picture_url")
    val pictureUrl: String?,
    @Json(name = "title")
    val title: String?
)
