/*
 * Moshi-mapped response whose JSON "data" array becomes a nullable list of AiChatHistoryData, plus
 * the status fields inherited from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AiChatHistoryBean(
    @Json(name = "data")
    var data: List<AiChatHistoryData>? = null
) : VocBaseResponse()
