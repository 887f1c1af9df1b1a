/*
 * Wraps a nullable Data payload in a response type extending VocBaseResponse for Moshi-generated
 * parsing.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnRmtZhuanti(
    @Json(name = "data")
    val data: Data?
) : VocBaseResponse()
