/*
 * Response body whose data field holds a PersonalFollow page. It extends VocBaseResponse and
 * inherits that class's members alongside data.
 */
package cn.com.elrotor.mobile.common.api.zimeitihao

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.network.beans.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class PersonalFollowBeanForRmt(
    @Json(name = "data")
    val data: PersonalFollow?
) : VocBaseResponse()
