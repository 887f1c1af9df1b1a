/*
 * Holds the list of XhnRmtNewsItem read from the JSON "data" key; the list defaults to null.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SmartCardListData(
    @Json(name = "data") var data: List<XhnRmtNewsItem>? = null
)
