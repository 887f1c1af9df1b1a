/*
 * Response body whose nullable data field is read from the data key; Moshi generates its adapter.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsDetailBeanForRmt(
        @Json(name = "data") val data: NewsDetailBeanForRmtData?
) : VocBaseResponse()
