/*
 * Carries a nullable status code that defaults to 0 when the status key is absent.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class XhnFavBaseData(
    @Json(name = "status")
    val status: Int? = 0,
)
