/*
 * Holds one JSON record with seven required, non-null fields. Each @Json annotation maps a
 * snake_case key such as start_time onto its camelCase property.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DataX(
    @Json(name="end_time")
    val endTime: String,
    @Json(name="id")
    val id: Int,
    @Json(name="name")
    val name: String,
    @Json(name="pic")
    val pic: String,
    @Json(name="start_time")
    val startTime: String,
    @Json(name="state")
    val state: Int,
    @Json(name="url")
    val url: String
)
