/*
 * Pairs a news block with a leader item list; @JsonClass requests a generated Moshi adapter, and
 * either part may be null.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class FirstData(
    @Json(name = "news")
    val news: NewsData?,
    @Json(name = "leader")
    val leader: List<XhnRmtNewsItem>?
)
