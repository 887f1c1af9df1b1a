/*
 * Groups an optional role and tag, each null by default, under the JSON keys role and tag.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartCardDialogData(
    @Json(name = "role")
    var role: SmartCardRoleData? = null,
    @Json(name = "tag")
    var tag: SmartCardTagData? = null
)
