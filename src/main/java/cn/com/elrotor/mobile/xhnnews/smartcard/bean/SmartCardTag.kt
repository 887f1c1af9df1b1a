/*
 * Holds a tag's id, name and selection flag. A JSON key that is missing falls back to these
 * defaults.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartCardTag(
    @Json(name = "id")
    var id: String? = "",
    @Json(name = "name")
    var name: String? = "",
    @Json(name = "isSelected")
    var isSelected: Boolean = false,
)
