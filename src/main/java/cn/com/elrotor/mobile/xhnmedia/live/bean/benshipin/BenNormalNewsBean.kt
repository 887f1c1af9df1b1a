/*
 * Moshi-mapped response wrapper that adds one nullable news item, read from the "data" key, to the
 * status fields inherited from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(
    generateAdapter = true
)
data class BenNormalNewsBean(
    @Json(name = "data")
    val data : XhnRmtNewsItem?
) : VocBaseResponse()
