/*
 * Describes one short-video navigation entry with a type, title and url, all nullable strings. The
 * JSON key of each matches its property name exactly for both Moshi and Gson.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class ShortVideoNavBean(
    @SerializedName("type")
    @Json(name = "type")
    @Expose
    val type: String?,
    @SerializedName("title")
    @Json(name = "title")
    @Expose
    val title: String?,
    @SerializedName("url")
    @Json(name = "url")
    @Expose
    val url: String?
)
