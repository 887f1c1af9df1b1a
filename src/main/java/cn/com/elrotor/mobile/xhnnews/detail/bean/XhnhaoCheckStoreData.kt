/*
 * Holds the nullable integer read from a JSON object's "status" field.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnhaoCheckStoreData(
    @Json(name = "status")
    val status: Int?
) {
}
