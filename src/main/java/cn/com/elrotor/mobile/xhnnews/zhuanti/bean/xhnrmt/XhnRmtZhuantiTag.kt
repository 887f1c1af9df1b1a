/*
 * Moshi holder of a topic's tag ID and tag name. Either value stays null when the JSON lacks TagID
 * or TagName.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 专题的标签（TagID / TagName），由 [XhnRmtZhuantiTagJsonAdapter] 解析。
 */
@JsonClass(generateAdapter = true)
class XhnRmtZhuantiTag {
    @Json(name = "TagID")
    var tagID: String? = null

    @Json(name = "TagName")
    var tagName: String? = null
}
