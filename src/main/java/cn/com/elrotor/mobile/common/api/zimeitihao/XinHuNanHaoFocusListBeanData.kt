/*
 * Inner payload of the focus list response, holding a nullable list of recommend items under the
 * key data.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class XinHuNanHaoFocusListBeanData(
    @Json(name = "data")
    val data: List<XinHuNanHaoRecommendItem>?
)
