/*
 * Maps a JSON object with the keys data, message, statecode and time. Every property is nullable,
 * and the @Json names fix the keys that the generated adapter reads and writes.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class XhnHaoSearchResultBean(
    @Json(name = "data")
    val `data`: Data?,
    @Json(name = "message")
    val message: String?,
    @Json(name = "statecode")
    val statecode: Int?,
    @Json(name = "time")
    val time: Int?
)
