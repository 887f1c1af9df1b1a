/*
 * Holds one followed item as Moshi reads it. Every key except news has a default, so an absent key
 * yields an empty string, or 0 for is_show_news. ID and id are separate keys, because JSON names
 * match case-sensitively.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartCardMyFocusData(
    @Json(name = "ID") val ID: String = "",
    @Json(name = "id") val id: String = "",
    @Json(name = "ClassCN") val ClassCN: String = "",
    @Json(name = "description") val description: String = "",
    @Json(name = "PicUrl") val PicUrl: String = "",
    @Json(name = "module_type") val module_type: String = "",
    @Json(name = "username") val username: String = "",
    @Json(name = "media_name") val media_name: String = "",
    @Json(name = "media_id") val media_id: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "is_show_news") val is_show_news: Int = 0,
    @Json(name = "news") val news: MutableList<XhnRmtNewsItem>?
)
