/*
 * Models a JSON object of four nullable strings; the JSON key intro feeds the property
 * introduction, while the other three keys match their property names.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class LocalCityNewsService (
    @Json(name = "name")
    val name: String?,
    @Json(name = "intro")
    val introduction: String?,
    @Json(name = "icon")
    val icon: String?,
    @Json(name = "url")
    val url: String?

        )
