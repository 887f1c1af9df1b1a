/*
 * Holds one page of a paged reply: the page numbers, page size, total count and that page's DataX
 * entries, read from snake_case keys.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.activityfragment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "current_page")
    val currentPage: Int,
    @Json(name = "data")
    val data: List<DataX>,
    @Json(name = "last_page")
    val lastPage: Int,
    @Json(name = "per_page")
    val perPage: Int,
    @Json(name = "total")
    val total: Int
)
