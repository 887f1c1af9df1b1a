/*
 * Moshi model whose data holds a list of FocusGroupItem nodes. Each node carries group_id,
 * group_name and child, a list of the same type, so groups nest to any depth.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class XinHuNanHaoFocusHomeBean : VocBaseResponse() {
    @Json(name = "data")
    var data: List<FocusGroupItem>? = null

    @JsonClass(generateAdapter = true)
    data class FocusGroupItem(
        @Json(name = "group_id")
        var group_id: String? = "",
        @Json(name = "group_name")
        var group_name: String? = "",
        @Json(name = "child")
        var child: List<FocusGroupItem>? = null,
    )
}
