/*
 * Holds a nullable XhnhaoCheckStoreData under the "data" key on top of VocBaseResponse, and asks
 * Moshi to generate its adapter.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class XhnhaoCheckStoreBean(

    @Json(name = "data")
    val data: XhnhaoCheckStoreData?
) : VocBaseResponse()
