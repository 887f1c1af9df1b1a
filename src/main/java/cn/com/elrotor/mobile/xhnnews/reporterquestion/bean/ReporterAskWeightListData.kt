/*
 * Holds a titled reporter-ask list with a jump link and its entries; text fields default to empty
 * and data to null when absent from JSON.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReporterAskWeightListData(
    @Json(name = "title")
    var title: String? = "",
    @Json(name = "jump_url")
    var jump_url: String? = "",
    @Json(name = "jump_text")
    var jump_text: String? = "",
    @Json(name = "data")
    var data: List<ReporterAskWeightItemData>? = null
)
