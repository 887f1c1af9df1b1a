/*
 * Models one response: a base response wrapper whose nullable data holds a list of id/name type
 * entries, a list of reporter items, and image and video limits kept as strings. Generated Moshi
 * adapters read and write each level.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The "" defaults apply only when a key is absent. A key sent as JSON null still leaves its field
 * null.
 */
@JsonClass(generateAdapter = true)
class NewsReporterBean : VocBaseResponse() {

    /**
     * 新闻记者列表Base
     */
    @Json(name = "data")
    var data: NewsReporterData? = null


    /**
     * NewsReporterData
     */
    @JsonClass(generateAdapter = true)
    data class NewsReporterData (

        @Json(name = "type")
        var type : List<NewsReporterTypeData>? = null,

        @Json(name = "reporters")
        var reporters : List<ReporterListBean.ReporterListItem>? = null,

        @Json(name = "images_limit")
        var images_limit : String? = "",

        @Json(name = "videos_limit")
        var videos_limit : String? = ""

    )

    /**
     * NewsReporterTypeData
     */
    @JsonClass(generateAdapter = true)
    data class NewsReporterTypeData (
        @Json(name = "id")
        var id : String? = "",

        @Json(name = "name")
        var name : String? = ""
    )
}
