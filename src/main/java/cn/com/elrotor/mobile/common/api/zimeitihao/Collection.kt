/*
 * Holds one collection block: UI type, count, image strings, scale mode and news items. Every
 * field is nullable, and only scale_mode defaults to null when it is omitted.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Collection (
    @Json(name = "collection_ui_type") val collection_ui_type:String?,
    @Json(name = "count") val count:Int?,
    @Json(name = "images") val images:List<String>?,
    @Json(name = "scale_mode") val scale_mode:String? = null,//比例
    @Json(name = "news") val news:List<XhnRmtNewsItem>?//数据列表
)
