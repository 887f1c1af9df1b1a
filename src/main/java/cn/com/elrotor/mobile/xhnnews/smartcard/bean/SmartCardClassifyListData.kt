/*
 * Holds an id, name and type read from the matching JSON keys, each nullable and defaulting to an
 * empty string.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartCardClassifyListData(
    @Json(name = "id")
    var id: String? = "",
    @Json(name = "name")
    var name: String? = "",
    @Json(name = "type")
    var type: String? = ""
)
