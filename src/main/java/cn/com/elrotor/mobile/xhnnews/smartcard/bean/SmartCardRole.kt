/*
 * One selectable role: id, name and description are nullable strings defaulting to empty, and
 * isSelected defaults to false, each read from the JSON key of the same name.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SmartCardRole(
    @Json(name = "id") var id: String? = "",
    @Json(name = "name") var name: String? = "",
    @Json(name = "description") var description: String? = "",
    @Json(name = "isSelected") var isSelected: Boolean = false
)
