package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 检查用户所选择的角色和标签
 * */
@JsonClass(generateAdapter = true)
class SmartCardCheckRoleBean(
    @Json(name = "data") var data: SmartCardCheckRoleData? = null
) : VocBaseResponse()
