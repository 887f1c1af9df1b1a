/*
 * Holds one reporter-ask entry parsed from JSON; each text property defaults to an empty string,
 * and news_data to null, when its key is absent.
 */
package cn.com.elrotor.mobile.xhnnews.reporterquestion.bean

import cn.com.elrotor.mobile.common.api.zimeitihao.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReporterAskWeightItemData(
    @Json(name = "ID")
    var ID: String? = "",
    @Json(name = "avatar")
    var avatar: String? = "",
    @Json(name = "Username")
    var Username: String? = "",
    @Json(name = "description")
    var description: String? = "",
    @Json(name = "news_data")
    var news_data: List<XhnRmtNewsItem>? = null
)
