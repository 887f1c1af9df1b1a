/*
 * Holds two optional strings, loading and refresh, bound to the same JSON keys for Gson and Moshi;
 * an omitted refresh becomes an empty string.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class SmartCardData(
    @SerializedName("loading")
    @Json(name = "loading")
    @field:Expose
    val loading: String?,
    @SerializedName("refresh")
    @Json(name = "refresh")
    @field:Expose
    val refresh: String? = "",
)
