/*
 * Holds five optional values: background, background_color, text_color and text_selected_color as
 * strings, and indicator as a list of strings. Each property is bound to a JSON key equal to its
 * own name for both Gson and Moshi, and since none has a default, every argument must be passed.
 * @field:Expose places the annotation on the backing field, where Gson reads it.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class TopTabStyle(@SerializedName("background")
                       @Json(name = "background")
                       @field:Expose
                       val background: String?,
                       @SerializedName("background_color")
                       @Json(name = "background_color")
                       @field:Expose
                       val background_color: String?,
                       @SerializedName("text_color")
                       @Json(name = "text_color")
                       @field:Expose
                       val text_color: String?,
                       @SerializedName("text_selected_color")
                       @Json(name = "text_selected_color")
                       @field:Expose
                       val text_selected_color: String?,
                       @SerializedName("indicator")
                       @Json(name = "indicator")
                       @field:Expose
                       val indicator: List<String>?,

)
