/*
 * Moshi-mapped response whose JSON "data" array becomes a nullable list of AiChatAskContentData,
 * beside the status fields it inherits from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.history.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AiChatAskContentBean(
    @Json(name = "data")
    var data: List<AiChatAskContentData>? = null
) : VocBaseResponse()
