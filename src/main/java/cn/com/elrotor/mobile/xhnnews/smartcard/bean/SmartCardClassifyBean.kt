package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 获取智慧卡片的角色和类目
 * */
@JsonClass(generateAdapter = true)
class SmartCardClassifyBean(
    @Json(name = "data") var data: List<SmartCardClassifyListData>? = null
) : VocBaseResponse()
