/*
 * Declares Detail, a pair of nullable strings that Gson and Moshi both map from the keys
 * content_css and content_js.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@NotProguard
@JsonClass(generateAdapter = true)
data class Detail(
        @Expose
        @SerializedName(value = "content_css")
        @Json(name = "content_css")
        val contentCss: String?,
        @Expose
        @SerializedName(value = "content_js")
        @Json(name = "content_js")
        val contentJs: String?) {
}
