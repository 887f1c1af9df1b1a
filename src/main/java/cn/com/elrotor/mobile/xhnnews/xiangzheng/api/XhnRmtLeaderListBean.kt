/*
 * Holds the leader list from the data key, alongside the fields it inherits from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnRmtLeaderListBean(
    @Json(name = "data") val data: List<XhnRmtLeader>?
) : VocBaseResponse()
