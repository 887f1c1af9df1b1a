/*
 * Holds a list of news items with listVersion, rtime, total and totalpages values, read from the
 * named JSON keys; every field is nullable and has no default.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class NewsData(
    @Json(name = "data")
    val data: List<XhnRmtNewsItem>?,
    @Json(name = "list_version")
    val listVersion: Long?,
    @Json(name = "rtime")
    val rtime: Int?,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "totalpages")
    val totalpages: Int?
)
