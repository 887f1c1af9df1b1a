/*
 * Describes one top tab as a data class bound to the same JSON names for both Gson and Moshi. When
 * their keys are absent, logo, logo_selected and url default to an empty string and style defaults
 * to null, while id, text and type have no default.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
@NotProguard
data class TopTabsData(
    @SerializedName("ID")
    @Expose
    @Json(name = "ID")
    val id: String?,
    @SerializedName("text")
    @Expose
    @Json(name = "text")
    val text: String?,
    @SerializedName("logo")
    @Expose
    @Json(name = "logo")
    val logo: String? = "",
    @SerializedName("logo_selected")
    @Expose
    @Json(name = "logo_selected")
    val logo_selected: String? = "",
    @SerializedName("type")
    @Expose
    @Json(name = "type")
    val type: String?,
    @SerializedName("url")
    @Expose
    @Json(name = "url")
    val url: String? = "",
    @SerializedName("style")
    @Expose
    @Json(name = "style")
    val style: TopTabStyle? = null,
) {
    /**
     * Computed from type on every read and never stored, so it takes no part in equals, hashCode
     * or either JSON mapping.
     */
    val pageType: TopTabPageType
        get() = TopTabPageType.fromType(type)
}
