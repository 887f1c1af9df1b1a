/*
 * Models a JSON object of four nullable fields, each property bound by @Json to its snake_case
 * key, so absent keys become null.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class Live(
    @Json(name = "cover")
    val cover: String?,
    @Json(name = "live_status")
    val liveStatus: Int?,
    @Json(name = "live_stream")
    val liveStream: String?,
    @Json(name = "live_ui_type")
    val liveUiType: Int?
)
