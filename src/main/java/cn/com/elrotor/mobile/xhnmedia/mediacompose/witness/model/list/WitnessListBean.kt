/*
 * Wraps the list payload found under the JSON key "data"; if the key is absent, data stays null.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WitnessListBean(
        @Json(name = "data")
        var data: WitnessListItem? = null
)
