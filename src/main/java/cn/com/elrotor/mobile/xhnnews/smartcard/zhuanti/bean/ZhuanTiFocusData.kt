/*
 * Carries one optional integer, is_favorite, which becomes 0 when the key is absent from the JSON.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@StabilityInferred(parameters = 1)
@JsonClass(generateAdapter = true)
data class ZhuanTiFocusData(
    @Json(name = "is_favorite") val is_favorite: Int? = 0
)
