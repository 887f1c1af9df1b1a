/*
 * Carries one nullable title under the JSON key "title" for Gson and Moshi; Moshi finds its
 * adapter by the name MoshiRefreshBgJsonAdapter.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class MoshiRefreshBg(
    @SerializedName("title")
    @Json(name = "title")
    @Expose
    val title: String?,
)
