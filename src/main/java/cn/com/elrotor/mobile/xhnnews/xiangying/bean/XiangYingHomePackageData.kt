/*
 * Bundles a home page response: the arr headline list, the data article list and an optional ad
 * that stays null when absent.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XiangYingHomePackageData(
    @Json(name = "arr") var headData: List<XiangYingHeadListItem>,
    @Json(name = "data") var listData: List<XiangYingListItem>,
    @Json(name = "ad") var daData: XiangYingAdData? = null
) {
    override fun toString(): String {
        return "XiangYingHomePackageData(headData=$headData, listData=$listData, daData=$daData)"
    }
}
