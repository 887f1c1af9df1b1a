/*
 * Wraps the personal page payload under the JSON key data in a response whose status fields come
 * from the base response.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XinHuNanHaoPersonalPageBean(
        @Json(name = "data")
        val data: XinHuNanHaoPersonalPageData?
) : VocBaseResponse()
