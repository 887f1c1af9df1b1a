/*
 * Extends VocBaseResponse with a nullable Data payload read from the JSON key data.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnCloudZhuanti(
    @Json(name = "data")
    val data: Data?
) : VocBaseResponse()
