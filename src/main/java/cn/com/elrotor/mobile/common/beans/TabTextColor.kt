/*
 * Holds two optional strings, normal and selected, bound to the same JSON keys for Gson and Moshi;
 * neither has a default, so both must be passed.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class TabTextColor(
    @SerializedName("normal")
    @Json(name = "normal")
    @field:Expose
    val normal: String?,
    @SerializedName("selected")
    @Json(name = "selected")
    @field:Expose
    val selected: String?,
)
