/*
 * Holds the witness entries decoded from the JSON key "value", defaulting to an empty list when
 * the key is absent.
 */
package cn.com.elrotor.mobile.xhnmedia.mediacompose.witness.model.list

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WitnessListItem(
        @Json(name = "value")
        var value : List<WitnessItem> = arrayListOf()
)
