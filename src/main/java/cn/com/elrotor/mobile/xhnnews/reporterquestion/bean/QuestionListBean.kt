/*
 * Describes the reporter Q&A list response for Moshi: the fields inherited from the base response,
 * plus a nested data object that wraps a list of question items, each with ids, a title, a
 * reporter, the linked news and a creation time.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class QuestionListBean : VocBaseResponse() {
    @Json(name = "data")
    var data: QuestionListData? = null

    @JsonClass(generateAdapter = true)
    data class QuestionListData(
        @Json(name = "data")
        var data: List<QuestionListItem>? = null
    )

    /**
     * Every String defaults to an empty string when its key is absent, but an explicit JSON null
     * still yields null.
     */
    @JsonClass(generateAdapter = true)
    data class QuestionListItem(
        @Json(name = "id")
        var id: String? = "",
        @Json(name = "title")
        var title: String? = "",
        @Json(name = "uid")
        var uid: String? = "",
        @Json(name = "reporter_id")
        var reporter_id: String? = "",
        @Json(name = "reporter")
        var reporter: String? = "",
        @Json(name = "news")
        var news: QuestionDetailBean.NewsData? = null,
        @Json(name = "create_time")
        var create_time: String? = ""
    )

}
