/*
 * A response with a nullable XhnFavBaseData payload; its other response fields come from
 * VocBaseResponse and are assigned after construction.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class XhnFavBaseBean(
    @Json(name = "data")
    val data: XhnFavBaseData?,
) : VocBaseResponse()
