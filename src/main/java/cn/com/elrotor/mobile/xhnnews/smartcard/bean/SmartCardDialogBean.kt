/*
 * Wraps one optional SmartCardDialogData under the JSON key data, alongside the response fields
 * inherited from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SmartCardDialogBean(
    @Json(name = "data")
    var data: SmartCardDialogData? = null
) : VocBaseResponse()
