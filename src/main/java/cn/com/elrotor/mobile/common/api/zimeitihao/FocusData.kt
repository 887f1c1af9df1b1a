/*
 * Holds the is_focus value, an optional Int that defaults to 0 when the key is absent.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FocusData(
        @Json(name = "is_focus") val is_focus: Int? = 0
)
