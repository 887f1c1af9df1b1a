/*
 * Holds one recommendation block read from JSON. The @Json names map snake_case and mixed-case
 * keys onto nullable properties, so the paired adapter leaves the property null for any key that
 * is absent.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XinHuNanHaoRecommendData(
        @Json(name = "scheme") val scheme: String?,
        @Json(name = "class_id") val classId: List<Any?>?,
        @Json(name = "show_num") val showNum: Int?,
        @Json(name = "class_type") val classType: String?,
        @Json(name = "isShowMore") val isShowMore: String?,
        @Json(name = "data") val `data`: List<XinHuNanHaoRecommendItem?>?
)
