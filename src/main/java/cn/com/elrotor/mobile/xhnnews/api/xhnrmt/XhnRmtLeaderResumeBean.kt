/*
 * Wraps a single optional Data payload under the "data" key, with the remaining response fields
 * inherited from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import androidx.compose.runtime.internal.StabilityInferred

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class XhnRmtLeaderResumeBean(
    @Json(name = "data")
    val data: Data?,
):VocBaseResponse()
