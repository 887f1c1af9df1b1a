/*
 * Holds one entry of the "media" list, with group and account identifiers and names, an avatar, a
 * description and an is_focus value. Every field is a string that defaults to empty when its key
 * is missing.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SmartCardMediaData(
    @Json(name = "group_id")
    var group_id: String = "",
    @Json(name = "group_name")
    var group_name: String = "",
    @Json(name = "account_id")
    var account_id: String = "",
    @Json(name = "account_name")
    var account_name: String = "",
    @Json(name = "avatar")
    var avatar: String = "",
    @Json(name = "describe")
    var describe: String = "",
    @Json(name = "is_focus")
    var is_focus: String = ""
)
