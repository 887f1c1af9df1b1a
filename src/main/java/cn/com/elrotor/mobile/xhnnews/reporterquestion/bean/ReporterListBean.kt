/*
 * Describes a response whose "data" object wraps a second "data" list of reporter entries. Each
 * entry has six string fields. Moshi code generation is requested for the outer class and for both
 * nested types, and the outer class inherits the error, message, time and state fields that its
 * adapter fills.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReporterListBean: VocBaseResponse() {
    @JsonClass(generateAdapter = true)
    data class ReporterListData(@Json(name = "data") var data: List<ReporterListItem>? = null)
    /**
     * Each "" default applies only when its key is absent, and an explicit JSON null still yields
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class ReporterListItem(@Json(name = "id") var id: String? = "",
                                @Json(name = "username") var username: String? = "",
                                @Json(name = "avatar") var avatar: String? = "",
                                @Json(name = "description") var description: String? = "",
                                @Json(name = "reporter_type") var reporter_type: String? = "",
                                @Json(name = "is_focus") var is_focus: String? = "")

    @Json(name = "data")
    var data: ReporterListData? = null
}
