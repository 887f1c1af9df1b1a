/*
 * Describes one recommended account inside the data list of XinHuNanHaoRecommendData. Every field
 * is nullable, so partial JSON objects still parse.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XinHuNanHaoRecommendItem(
        @Json(name = "group_id") val groupId: String?,
        @Json(name = "group_name") val groupName: String?,
        @Json(name = "account_id") val accountId: String?,
        @Json(name = "account_name") val accountName: String?,
        @Json(name = "avatar") val avatar: String?,
        @Json(name = "describe") val describe: String?,
        @Json(name = "desc") val desc: String?,
        @Json(name = "is_focus") val isFocus: String?,
        @Json(name = "style") val style: String?,
        @Json(name = "unread") val unread: Int?
)
