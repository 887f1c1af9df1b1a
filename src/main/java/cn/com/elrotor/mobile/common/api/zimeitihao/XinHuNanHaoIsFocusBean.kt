/*
 * Response envelope that adds a nullable FocusData payload to the fields inherited from
 * VocBaseResponse.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class XinHuNanHaoIsFocusBean(
    @Json(name = "data")
    val data: FocusData?,
) : VocBaseResponse() {
}
