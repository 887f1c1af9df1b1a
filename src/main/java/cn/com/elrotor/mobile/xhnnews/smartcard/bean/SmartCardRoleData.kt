/*
 * Role section for the dialog: an image string and text, both defaulting to empty, plus the list
 * of SmartCardRole options, null by default.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SmartCardRoleData(
    @Json(name = "image") var image: String? = "",
    @Json(name = "text") var text: String? = "",
    @Json(name = "data") var data: List<SmartCardRole>? = null
)
