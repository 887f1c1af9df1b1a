/*
 * Holds the role and category string lists of a role check, each defaulting to null.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartCardCheckRoleData(
    @Json(name = "role") var role: List<String>? = null,
    @Json(name = "category") var category: List<String>? = null
)
