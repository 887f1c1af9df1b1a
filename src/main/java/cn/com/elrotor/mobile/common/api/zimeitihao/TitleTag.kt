/*
 * Describes a title tag decoded from JSON: a list of background colour strings, one font colour
 * and the tag's name.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TitleTag(
    @Json(name = "tag_background_color") val tagBackgroundColor: List<String>?,
    @Json(name = "tag_font_color") val tagFontColor: String?,
    @Json(name = "tag_name") var tagName: String?
)
