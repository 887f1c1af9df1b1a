/*
 * Maps a JSON object that holds a list of XhnRmtNewsItem under "data", plus ui_type, is_more and
 * more_url. Every property is nullable, and the property uiType is stored under the key ui_type.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class XhnRmtBannerData(
    @Json(name = "data")
    val data: List<XhnRmtNewsItem>?,
    @Json(name = "ui_type")
    val uiType: Int?,
    @Json(name = "is_more")
    val is_more: String?,
    @Json(name = "more_url")
    val more_url: String?
)
