/*
 * Wraps the "data" object of a response as a ZhuanTiFocusData, on top of the shared fields
 * inherited from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class ZhuanTiFocusBean(
    @Json(name = "data") val data: ZhuanTiFocusData?
) : VocBaseResponse()
