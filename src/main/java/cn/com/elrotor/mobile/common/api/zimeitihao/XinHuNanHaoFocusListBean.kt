/*
 * Response envelope that adds a nullable data payload to the fields inherited from
 * VocBaseResponse.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class XinHuNanHaoFocusListBean(
    @Json(name = "data")
    val data: XinHuNanHaoFocusListBeanData?
) : VocBaseResponse()
