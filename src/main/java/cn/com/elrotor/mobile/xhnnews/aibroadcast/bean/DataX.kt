/*
 * Describes one group in the response, with an id, a name and a nullable list of DataXX items.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataX(
    @Json(name = "data")
    val data: List<DataXX>? = listOf(),
    @Json(name = "id")
    val id: String? = "",
    @Json(name = "name")
    val name: String? = "",
)
