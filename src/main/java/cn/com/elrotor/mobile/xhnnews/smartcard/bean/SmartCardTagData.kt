/*
 * Holds an image, a text and an optional SmartCardTag list. Moshi maps them to JSON keys of the
 * same names.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartCardTagData(
    @Json(name = "image")
    var image: String? = "",
    @Json(name = "text")
    var text: String? = "",
    @Json(name = "data")
    var data: List<SmartCardTag>? = null
)
