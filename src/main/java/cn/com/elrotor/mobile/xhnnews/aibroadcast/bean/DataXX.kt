/*
 * Holds one item made of seven nullable fields, two Int and five String. Each defaults to null, so
 * a missing key and a JSON null give the same value.
 */
package cn.com.elrotor.mobile.xhnnews.aibroadcast.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataXX(
    @Json(name = "classidname")
    val classidname: Int? = null,
    @Json(name = "classname")
    val classname: String? = null,
    @Json(name = "content")
    val content: String? = null,
    @Json(name = "publishdate")
    val publishdate: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "type")
    val type: Int? = null,
    @Json(name = "url")
    val url: String? = null
)
