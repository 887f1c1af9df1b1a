/*
 * A titled group of SectionItemData entries; both the title and the list may be null.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionData(
    @Json(name = "section_title") val section_title: String?,
    @Json(name = "items") val items: List<SectionItemData>?
)
