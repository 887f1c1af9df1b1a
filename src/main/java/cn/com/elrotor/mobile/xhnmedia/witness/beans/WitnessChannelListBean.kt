/*
 * A channel-list response model that adds an optional data list to the inherited response fields.
 * Each item maps the server's capitalised keys to properties that default to empty strings when a
 * key is absent.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class WitnessChannelListBean : VocBaseResponse() {
    @Json(name = "data")
    var data: List<ChannelListItem>? = null

    @JsonClass(generateAdapter = true)
    data class ChannelListItem(

        @Json(name = "ClassID")
        var classID: String? = "",

        @Json(name = "ClassCn")
        var classCn: String? = "",

        @Json(name = "Type")
        var type: String? = "",

        @Json(name = "SiteUrl")
        var url: String? = ""
    )
}
