/*
 * Holds the upload configuration read from JSON. Five fields are required, while max_size and
 * max_width may be absent or null, so they are nullable.
 */
package cn.com.elrotor.composebase.qiniuupload.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "domain")
    val domain: String,
    @Json(name = "endpoint")
    val endpoint: String,
    @Json(name = "expires")
    val expires: Int,
    @Json(name = "filepath")
    val filepath: String,
    @Json(name = "max_size")
    val maxSize: Long?,
    @Json(name = "upToken")
    val upToken: String,
    @Json(name = "max_width")
    val maxWidth: Int?,
)
