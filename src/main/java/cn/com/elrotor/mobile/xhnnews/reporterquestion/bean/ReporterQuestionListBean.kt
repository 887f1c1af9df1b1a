/*
 * Describes the reporter-question list response: an envelope extending VocBaseResponse whose
 * "data" object holds a nested "data" array of question items, each read by Moshi into a nullable
 * property.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi uses ReporterQuestionListBeanJsonAdapter for this type, which
 * also fills the envelope fields inherited from VocBaseResponse.
 */
@JsonClass(generateAdapter = true)
class ReporterQuestionListBean : VocBaseResponse() {
    @Json(name = "data")
    var data: ReporterQuestionLisData? = null

    @JsonClass(generateAdapter = true)
    data class ReporterQuestionLisData(
        @Json(name = "data")
        var data: List<ReporterQuestionLisItem>? = null
    )

    /**
     * Every property accepts null, so the "" and 0 defaults apply only when a key is missing, and
     * an explicit JSON null sets the property to null.
     */
    @JsonClass(generateAdapter = true)
    data class ReporterQuestionLisItem(
        @Json(name = "id")
        var id: String? = "",

        @Json(name = "title")
        var title: String? = "",

        @Json(name = "uid")
        var uid: String? = "",

        @Json(name = "username")
        var username: String? = "",

        @Json(name = "avatar")
        var avatar: String? = "",

        @Json(name = "create_time")
        var create_time: String? = "",

        @Json(name = "reporter_id")
        var reporter_id: String? = "",

        @Json(name = "reporter_type")
        var reporter_type: String? = "",

        @Json(name = "reporter")
        var reporter: String? = "",

        @Json(name = "is_reply")
        var is_reply: Int? = 0
    )
}
