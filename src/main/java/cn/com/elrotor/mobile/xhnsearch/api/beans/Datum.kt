/*
 * Holds one record of seven optional fields keyed by their JSON names. The two time fields are
 * kept as raw strings.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property unset.
 */
@StabilityInferred(parameters = 0)
@JsonClass(generateAdapter = true)
data class Datum(

    @Json(name = "id")
    var id: Int? = null,

    @Json(name = "name")
    var name: String? = null,

    @Json(name = "url")
    var url: String? = null,

    @Json(name = "pic")
    var pic: String? = null,

    @Json(name = "start_time")
    var startTime: String? = null,

    @Json(name = "end_time")
    var endTime: String? = null,

    @Json(name = "state")
    var state: Int? = null,


)
