package cn.com.elrotor.mobile.xhnnews.detail.bean

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 相关zimeiti条目
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class NewsRelatedForRmt(
    @Json(name = "data")
    val data: List<XhnRmtNewsItem>?
) : VocBaseResponse()
