/*
 * Holds the list found under the nested "data" key of the broadcast response.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Hot24HourData(
    @Json(name = "data")
    val list: List<Hot24HourListData>? = null
)
