/*
 * Describes one entry of a SectionData list: five optional strings read from the keys title, icon,
 * badge, badgeBg and url.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SectionItemData(
    @Json(name = "title") val title: String?,
    @Json(name = "icon") val icon: String?,
    @Json(name = "badge") val badge: String?,
    @Json(name = "badgeBg") val badgeBg: String?,
    @Json(name = "url") val url: String?
)
