/*
 * Models the AI chat agent response: the inherited response fields plus a data object that groups
 * three lists of QA items.
 */
package cn.com.elrotor.mobile.xhnnews.aichat.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AiChatAgentBean : VocBaseResponse() {

    @Json(name = "data")
    var data: AgentData? = null

    @JsonClass(generateAdapter = true)
    data class AgentData(
        @Json(name = "recommentQaList") var recommentQaList: List<QaItem>? = null,
        @Json(name = "quickQaList") var quickQaList: List<QaItem>? = null,
        @Json(name = "cardQaList") var cardQaList: List<QaItem>? = null
    )

    /**
     * Each string field defaults to an empty string when no value is given, yet the nullable types
     * still admit null.
     */
    @JsonClass(generateAdapter = true)
    public data class QaItem(
        @Json(name = "qaTitle") var qaTitle: String? = "",
        @Json(name = "qaIcon") var qaIcon: String? = "",
        @Json(name = "orderSet") var orderSet: String? = "",
        @Json(name = "answerTypeId") var answerTypeId: String? = "",
        @Json(name = "answerUrl") var answerUrl: String? = "",
        ) {


    }

}
