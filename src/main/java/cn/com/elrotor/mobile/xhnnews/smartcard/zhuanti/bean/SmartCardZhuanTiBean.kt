/*
 * A response type extending VocBaseResponse that carries one optional SmartCardZhuanTiData under
 * "data", null by default.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SmartCardZhuanTiBean(
        @Json(name = "data")
        var data: SmartCardZhuanTiData? = null,
) : VocBaseResponse()
