/*
 * Mutable JSON model of eight string fields whose defaults are empty strings;
 * EntranceItemDataJsonAdapter reads and writes it.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent key keeps the empty-string default, while an explicit JSON null sets the property to
 * null.
 */
@JsonClass(generateAdapter = true)
data class EntranceItemData(
        @Json(name="url")
    var url: String? = "",
        @Json(name="type")
    var type: String? = "",
        @Json(name="title")
    var title: String? = "",
        @Json(name="img_url")
    var img_url: String? = "",
        @Json(name="news_type")
    var news_type: String? = "",
        @Json(name="service_id")
    var service_id: String? = "",
        @Json(name="scheme")
    var scheme: String? = "",
        @Json(name="picture_url")
    var picture_url: String? = "",
)
