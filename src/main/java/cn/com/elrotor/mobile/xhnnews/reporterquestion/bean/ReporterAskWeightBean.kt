/*
 * Moshi-mapped title, jump link and jump text, plus a list read from the JSON key "type" into
 * data; absent fields default to "" or null.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReporterAskWeightBean(
    @Json(name="title")
    var title: String? = "",
    @Json(name="jump_url")
    var jump_url: String? = "",
    @Json(name="jump_text")
    var jump_text: String? = "",
    @Json(name="type")
    var data: List<ReporterAskWeightListData>? = null

)
