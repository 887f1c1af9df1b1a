/*
 * Holds one list entry: five string fields and an is_favorite int. Each field falls back to an
 * empty string or 0 when its key is absent.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MyZhuanTiFocusSubData(
	@Json(name = "ID")
	val ID: String = "",
	@Json(name = "ClassCN")
	val ClassCN: String = "",
	@Json(name = "PicUrl")
	val PicUrl: String = "",
	@Json(name = "pubtime")
	val pubtime: String = "",
	@Json(name = "addtime")
	val addtime: String = "",
	@Json(name = "is_favorite")
	val is_favorite: Int = 0
)
