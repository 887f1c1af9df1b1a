/*
 * Base class that response beans extend. Every field carries both a Moshi name and a Gson name so
 * either library maps the same JSON keys, and keys missing from the JSON leave the defaults of 0
 * and null.
 */
package cn.com.elrotor.composebase.network.beans

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * 所有响应通用的字段。Older endpoints send the state as "statecode", newer ones as "state_code";
 * a state of 1 in either means success.
 */
open class VocBaseResponse {
    @JvmField
    @Json(name = "statecode")
    @field:Json(name = "statecode")
    @SerializedName("statecode")
    var oldStateCode: Int = 0

    @JvmField
    @Json(name = "state_code")
    @field:Json(name = "state_code")
    @SerializedName("state_code")
    var stateCode: Int = 0

    @JvmField
    @Json(name = "error_id")
    @field:Json(name = "error_id")
    @SerializedName("error_id")
    var errorID: Int = 0

    @JvmField
    @Json(name = "message")
    @field:Json(name = "message")
    @SerializedName("message")
    var message: String? = null

    @JvmField
    @Json(name = "request_time")
    @field:Json(name = "request_time")
    @SerializedName("request_time")
    var requestTime: String? = null
}
