/*
 * Carries the nullable share description and image, each bound to its snake_case JSON key for both
 * Moshi and Gson. @Expose keeps them when Gson excludes unexposed fields.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class Share(
    @SerializedName("share_description")
    @Json(name = "share_description")
    @Expose
    val shareDescription: String?,
    @SerializedName("share_img")
    @Json(name = "share_img")
    @Expose
    val shareImg: String?
)
