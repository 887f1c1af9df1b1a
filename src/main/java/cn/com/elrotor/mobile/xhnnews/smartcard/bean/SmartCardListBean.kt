/*
 * Response body for a smart card list: the JSON "data" object maps to SmartCardListData, null by
 * default, and the remaining fields come from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
class SmartCardListBean(
    @Json(name = "data") var data: SmartCardListData? = null
) : VocBaseResponse()
