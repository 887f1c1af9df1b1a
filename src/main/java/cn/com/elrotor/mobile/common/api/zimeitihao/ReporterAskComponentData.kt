/*
 * Holds one JSON-mapped component block: ten optional text fields such as title, phone and jump
 * links, a list of entrances and a list of ReporterAskComponentItemData entries, read and written
 * by ReporterAskComponentDataJsonAdapter.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults apply only when a key is absent: strings fall back to empty and lists to null.
 */
@JsonClass(generateAdapter = true)
data class ReporterAskComponentData(
    @Json(name = "title")
    var title: String? = "",
    @Json(name = "jump_url")
    var jump_url: String? = "",
    @Json(name = "jump_text")
    var jump_text: String? = "",
    @Json(name = "jump_type")
    var jump_type: String? = "",
    @Json(name = "phone")
    var phone: String? = "",
    @Json(name = "phone_icon")
    var phone_icon: String? = "",
    @Json(name = "homepage_text")
    var homepage_text: String? = "",
    @Json(name = "phone_text")
    var phone_text: String? = "",
    @Json(name = "jump_more_title")
    var jump_more_title: String? = "",
    @Json(name = "jump_more_scheme")
    var jump_more_scheme: String? = "",
    @Json(name = "entrance")
    var entrances: List<EntranceItemData>? = null,
    @Json(name = "data")
    var data: List<ReporterAskComponentItemData>? = null
)
