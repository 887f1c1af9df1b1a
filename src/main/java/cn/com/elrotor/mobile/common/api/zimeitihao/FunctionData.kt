/*
 * Describes an entrance list with its column and row counts and a type string; every field is
 * nullable and has no default.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FunctionData(
        @Json(name = "entrance") val entrance: MutableList<Entrance>?,
        @Json(name="entranceColumnNum") val entranceColumnNum:Int?,
        @Json(name="entranceRowNum") val entranceRowNum:Int?,
        @Json(name = "type") val type: String?
)
