/*
 * Search response carrying one nullable data payload alongside inherited base response fields;
 * getFirstData returns it unchanged.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnRmtSearchBean(
    @Json(name = "data")
    val data: FirstData?,
) : VocBaseResponse() {

    fun getFirstData() : FirstData?{
        return data
    }
}
