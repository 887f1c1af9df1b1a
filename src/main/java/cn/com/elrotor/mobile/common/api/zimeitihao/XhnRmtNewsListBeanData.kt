/*
 * Holds a decoded news list payload: one lead item, city and main item lists, menus, local service
 * entries, paging totals and share text.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so absent JSON keys decode to null; only is_more can be reassigned
 * afterwards.
 */
@JsonClass(generateAdapter = true)
data class XhnRmtNewsListBeanData(
	@Json(name = "news") val news: XhnRmtNewsItem?,
	@Json(name = "city") val city: List<XhnRmtNewsItem>?,
	@Json(name = "data") val data: List<XhnRmtNewsItem>?,
	@Json(name = "list_version") val listVersion: Long?,
	@Json(name = "menu") val menu: List<MenuForXhnRmt>?,
	@Json(name = "entrance") val localCityNewsService: List<LocalCityNewsService>?,   // 本地服务
	@Json(name = "rtime") val rtime: Int?,
	@Json(name = "total") val total: Int?,   // 总数量
	@Json(name = "totalpages") val totalpages: Int?,   // 总页数
	@Json(name = "share_desc") val share_desc: String?,
	@Json(name = "share_img") val share_img: String?,
	@Json(name = "is_more") var is_more: String?,
	@Json(name = "more_url") val more_url: String?
)
