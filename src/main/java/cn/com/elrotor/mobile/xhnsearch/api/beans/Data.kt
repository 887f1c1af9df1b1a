/*
 * Groups six optional sections of a response, each under its own JSON key.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is a nullable var that defaults to null. DataJsonAdapter relies on these defaults
 * for keys that are absent.
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class Data (

    @Json(name = "recommend")
    var recommends :List<Recommend>? = null,

    @Json(name = "entrance")
    var entrances :List<Entrance>? = null,

    @Json(name = "author")
    var author :AuthorData? = null,

    @Json(name = "xiangwen")
    var xiangWen :XiangWenData? = null,

    @Json(name = "square")
    var square :Square? = null,

    @Json(name = "media")
    var media :XhnHaoData? = null

)
