/*
 * Holds the "data" payload of SmartCardAllFocusBean, made of three optional lists of media,
 * reporter and topic entries that are each null by default, and Moshi generates its adapter.
 */
package cn.com.elrotor.mobile.xhnnews.smartcard.zhuanti.bean

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class SmartCardAllFocusData(
    @Json(name = "media")
    var media : List<SmartCardMediaData>? = null,
    @Json(name = "reporter")
    var reporter : List<SmartCardReporterData>? = null,
    @Json(name = "topic")
    var topic : List<SmartCardTopic>? = null,
)
