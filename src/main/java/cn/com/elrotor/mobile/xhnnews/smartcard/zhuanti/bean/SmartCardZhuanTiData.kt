/*
 * Holds the page counts and an optional topic list, read from the JSON key "data" and null by
 * default.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SmartCardZhuanTiData(
    @Json(name = "totalpages")
    var totalpages: Int,
    @Json(name = "total")
    var total: Int,
    @Json(name = "data")
    var topic: List<SmartCardTopic>? = null,
)
