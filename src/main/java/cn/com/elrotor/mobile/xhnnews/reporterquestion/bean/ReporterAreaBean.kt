/*
 * Moshi-mapped response that adds a nullable list of areas, each an id and name pair, to the
 * fields it inherits from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ReporterAreaBean : VocBaseResponse() {
    @Json(name = "data")
    var data: List<ReporterAreaItem>? = null

    @JsonClass(generateAdapter = true)
    data class ReporterAreaItem(
        @Json(name = "id")
        var id: String? = "",

        @Json(name = "name")
        var name: String? = ""
    )
}
