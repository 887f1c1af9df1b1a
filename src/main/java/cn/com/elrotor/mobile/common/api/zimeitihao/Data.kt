/*
 * Wraps one page of results: a list of DataX items plus total and totalpages counts, all nullable,
 * so any absent key decodes as null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "data")
    val data: List<DataX>?,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "totalpages")
    val totalpages: Int?
)
