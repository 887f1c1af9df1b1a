/*
 * Carries two nullable strings for the refresh icons, read from icon_refresh_indicator and
 * icon_tab_refresh under both Gson and Moshi, and a key absent from the JSON leaves its property
 * null.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class IconRefresh(
    @Expose
    @SerializedName("icon_refresh_indicator")
    @Json(name = "icon_refresh_indicator")
    val iconRefreshIndicator: String?,
    @Expose
    @SerializedName("icon_tab_refresh")
    @Json(name = "icon_tab_refresh")
    val iconTabRefresh: String?
)
