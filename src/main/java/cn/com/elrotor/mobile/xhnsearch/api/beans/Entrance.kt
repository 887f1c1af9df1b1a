/*
 * Holds an entrance's id, name, icon and url, each a nullable var defaulting to null, so any of
 * them may stay unset.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
data class Entrance(
    @Json(name = "id")
    var id: Int? = null,
    @Json(name = "name")
    var name: String? = null,
    @Json(name = "icon")
    var icon: String? = null,
    @Json(name = "url")
    var url: String? = null
)
