/*
 * Holds one optional image URL under the JSON key "images_url". The Moshi @Json and Gson
 * @SerializedName annotations give both libraries the same key.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class RefreshBackgroundImage(
    @SerializedName("images_url")
    @Json(name = "images_url")
    @Expose
    val imageUrl: String? // 刷新背景图
)
