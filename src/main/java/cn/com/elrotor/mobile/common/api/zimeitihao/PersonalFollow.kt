/*
 * Holds one page of followed entries. total and totalpages arrive as nullable strings rather than
 * numbers, and data carries the PersonalFollowData items.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class PersonalFollow(
    @Json(name = "total")
    val total: String?,
    @Json(name = "totalpages")
    val totalpages: String?,
    @Json(name = "data")
    val data: List<PersonalFollowData>?
)
