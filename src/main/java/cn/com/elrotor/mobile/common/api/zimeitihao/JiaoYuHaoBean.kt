/*
 * Response carrying an untyped data payload; its status fields come from VocBaseResponse and are
 * set after construction.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JiaoYuHaoBean(
        @Json(name = "data") val data: Any?
) : VocBaseResponse()
