/*
 * Holds a title tag as parsed from JSON: a list of background colour strings, a font colour and a
 * tag name, all of them optional.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class TitleTag(
    @Json(name = "tag_background_color") val tagBackgroundColor: List<String>?,
    @Json(name = "tag_font_color") val tagFontColor: String?,
    @Json(name = "tag_name") var tagName: String?
)
