/*
 * One entry of ReporterAskComponentData.data: five strings plus a news_data list of
 * XhnRmtNewsItem, where Kotlin defaults make the strings empty and news_data null when omitted.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReporterAskComponentItemData(
    @Json(name = "ID")
    var ID: String? = "",
    @Json(name = "avatar")
    var avatar: String? = "",
    @Json(name = "Username")
    var Username: String? = "",
    @Json(name = "description")
    var description: String? = "",
    @Json(name = "scheme_url")
    var scheme_url: String? = "",
    @Json(name = "news_data")
    var news_data: List<XhnRmtNewsItem>? = null

)
