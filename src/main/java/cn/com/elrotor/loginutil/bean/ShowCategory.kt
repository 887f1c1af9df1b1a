/*
 * Holds a label and value pair, both nullable, that is read and written as JSON.
 */
package cn.com.elrotor.loginutil.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ShowCategory(
        @Json(name = "label") val label: String?,
        @Json(name = "value") val value: String?
)
