package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *    desc   : 核心要闻
 *
 */


@JsonClass(generateAdapter = true)
data class HeXinYaoWenData(
        @Json(name = "data") val data: MutableList<XhnRmtNewsItem>?,
        @Json(name = "img_url") val imgUrl: String?,
        @Json(name = "url") val url: String?
)
