/*
 * Holds the decoded reporter home detail response: the status fields inherited from
 * VocBaseResponse plus an optional data object with the reporter's id, profile text, area, type
 * flags and favorite state.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.reporter.home.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReporterHomeDetailBean() : VocBaseResponse() {
    @Json(name = "data")
    var data: ReporterHomeDetailData? = null

    /**
     * The empty-string and false defaults apply only to keys missing from the JSON; a key present
     * with a null value keeps null.
     */
    @JsonClass(generateAdapter = true)
    data class ReporterHomeDetailData(

        @Json(name = "id")
        var id: String? = "",
        @Json(name = "url")
        var url: String? = "",
        @Json(name = "username")
        var username: String? = "",
        @Json(name = "avatar")
        var avatar: String? = "",

        @Json(name = "description")
        var description: String? = "",
        @Json(name = "area_name")
        var area_name: String? = "",
        @Json(name = "is_show_news")
        var is_show_news: String? = "",
        @Json(name = "reporter_type")
        var reporter_type: String? = "",
        @Json(name = "is_favorite")
        var is_favorite: Boolean? = false
    ) {
    }
}
